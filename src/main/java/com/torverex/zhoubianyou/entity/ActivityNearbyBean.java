/*
 * Serializable holder for one nearby-activity entry: id, name, picture URL, zone name and price
 * text. Its getPriceFormat builds a styled price label by the same rules and offsets as
 * ActivityBean's, so a change to one should be mirrored in the other.
 */
package com.torverex.zhoubianyou.entity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.torverex.zhoubianyou.R;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 附近的活动（活动详情下方的两列）
 */
public class ActivityNearbyBean implements Serializable {

    private int activityID;
    private String activityName;
    private String pictureUrl;
    private String zoneName;
    private String price;

    public int getActivityID() {
        return activityID;
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 列表里显示的价格：免费原样显示，否则取第一段数字显示为"￥ 数字 起"，没有数字时为空
     */
    public SpannableString getPriceFormat(Context ctx) {
        // A null or empty price becomes "", which later gives an empty label.
        String str = TextUtils.isEmpty(price) ? "" : price;
        SpannableString sb;
        if ("免费".equals(str)) {
            sb = new SpannableString(str);
        } else {
            // Only the first digit run is used: "200元" gives 200 and "9.9" gives 9.
            Matcher m = Pattern.compile("[0-9]+").matcher(str);
            if (m.find()) {
                // The result is rmb, space, digits, space, qi; the span offsets assume both
                // resources are one character long.
                sb = new SpannableString(ctx.getResources().getString(R.string.rmb) + " " + m.group() + " " + ctx.getResources().getString(R.string.qi));
                sb.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The last two characters get 9dip; for "￥ 200 起" (length 7) these are chars 5-6,
                // the space and 起.
                sb.setSpan(new AbsoluteSizeSpan(9, true), sb.length() - 2, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Bold spans 2 to length-2, here chars 2-4, the digits 200.
                sb.setSpan(new StyleSpan(Typeface.BOLD), 2, sb.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Text that is not 免费 and has no digits gives an empty label.
                sb = new SpannableString("");
            }
        }
        return sb;
    }
}
