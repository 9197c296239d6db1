/*
 * Serializable holder for one activity: the server fields and the fields older screens read, each
 * with a getter and setter, plus two read-only helpers. getPriceFormat turns the free-form price
 * text into a styled label. getDateList(begin, end, full) parses one of the two day-string lists
 * and keeps the days that fall in a half-open range. Unset lists stay null and unset numbers stay
 * 0, so callers must null-check before iterating.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 活动详情/收藏列表里的活动 */
public class ActivityBean implements Serializable {
    private int activityID;
    private String activityName;
    private String imgUrl;
    private String oneWord;
    private String zoneName;
    private String address;
    /**
     * Free text kept as received; getDateList parses the yyyy-MM-dd lists below, not this field.
     */
    private String date;    // 活动时间
    private String phone;
    private String price;    // 价格文字，如"免费"、"50元起"
    private String priceText;    // 价格说明(html)
    /**
     * Stays 0.0 when never set, so an unset position cannot be told apart from a real 0
     * coordinate.
     */
    private double latitude;
    private double longitude;
    private int ifColl;    // 1已收藏
    private int orderType;    // 1可在线预订(orderUrl)
    /**
     * Kept independently of orderType; nothing here checks that a URL is present when orderType is
     * 1.
     */
    private String orderUrl;
    private List<ActivityHighlightBean> highlights;
    private List<ImgBean> imgList;
    // 旧版界面读取的字段
    private int objectID;
    private int objectType;
    private String type;
    private String userType;
    private int position;
    private int cataID;
    private int zoneID;
    private int holdTime;
    private int arriveTime;
    private String activityType;
    private String activityDate;
    private String showDate;
    private List<LableBean> lables;
    private List<LableBean> operateLables;
    private List<ActivityNearbyBean> nearbyActivity;
    private List<String> dateList;
    private List<String> fullDateList;

    public ActivityBean() {
    }

    /**
     * Only id and name are set; every other field keeps its default of null or 0.
     */
    public ActivityBean(int activityID, String activityName) {
        this.activityID = activityID;
        this.activityName = activityName;
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOneWord() {
        return oneWord;
    }

    public void setOneWord(String oneWord) {
        this.oneWord = oneWord;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getIfColl() {
        return ifColl;
    }

    public void setIfColl(int ifColl) {
        this.ifColl = ifColl;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public List<ActivityHighlightBean> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<ActivityHighlightBean> highlights) {
        this.highlights = highlights;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgBean> imgList) {
        this.imgList = imgList;
    }

    /**
     * 列表里显示的价格：免费原样显示，否则取第一段数字显示为"￥ 数字 起"，没有数字时为空
     */
    public SpannableString getPriceFormat(Context ctx) {
        // A null price and an empty price both become "", which has no digits and so ends in the
        // empty label.
        String str = TextUtils.isEmpty(price) ? "" : price;
        SpannableString sb;
        // Only the exact text 免费 is kept as-is and unstyled; any longer text containing it goes
        // through the digit search.
        if ("免费".equals(str)) {
            sb = new SpannableString(str);
        } else {
            // Only the first run of ASCII digits is used, so "50元起" gives 50, "12.5" gives 12 and
            // "80-120" gives 80. The pattern is compiled again on every call.
            Matcher m = Pattern.compile("[0-9]+").matcher(str);
            if (m.find()) {
                // The spans below use fixed offsets (the first two characters, the last two, and
                // the middle). These line up with the parts only when both resources are one
                // character long, as in "￥ 50 起".
                sb = new SpannableString(ctx.getResources().getString(R.string.rmb) + " " + m.group() + " " + ctx.getResources().getString(R.string.qi));
                // The true flag means the sizes are in dip, not pixels.
                sb.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new AbsoluteSizeSpan(9, true), sb.length() - 2, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // For "￥ 50 起" (length 6): chars 0-1 are at 12dip, chars 4-5 at 9dip, and chars
                // 2-3, the digits, are bold.
                sb.setSpan(new StyleSpan(Typeface.BOLD), 2, sb.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Text that is neither 免费 nor contains any digit yields an empty label, not the
                // raw price.
                sb = new SpannableString("");
            }
        }
        return sb;
    }

    public int getObjectID() {
        return objectID;
    }

    public void setObjectID(int objectID) {
        this.objectID = objectID;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCataID() {
        return cataID;
    }

    public void setCataID(int cataID) {
        this.cataID = cataID;
    }

    public int getZoneID() {
        return zoneID;
    }

    public void setZoneID(int zoneID) {
        this.zoneID = zoneID;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    public int getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(int arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public List<LableBean> getLables() {
        return lables;
    }

    public void setLables(List<LableBean> lables) {
        this.lables = lables;
    }

    public List<LableBean> getOperateLables() {
        return operateLables;
    }

    public void setOperateLables(List<LableBean> operateLables) {
        this.operateLables = operateLables;
    }

    public List<ActivityNearbyBean> getNearbyActivity() {
        return nearbyActivity;
    }

    public void setNearbyActivity(List<ActivityNearbyBean> nearbyActivity) {
        this.nearbyActivity = nearbyActivity;
    }

    /**
     * Returns the raw string list as stored; the overload below converts and filters it.
     */
    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<String> getFullDateList() {
        return fullDateList;
    }

    public void setFullDateList(List<String> fullDateList) {
        this.fullDateList = fullDateList;
    }

    /**
     * 日历上显示的日期：[begin, end) 内举办活动的日子（dateList），full 为 true 时只取已满的日子
     * （fullDateList）；日期为 yyyy-MM-dd
     */
    public List<Date> getDateList(Date begin, Date end, boolean full) {
        List<Date> dates = new ArrayList<>();
        // A null chosen list gives an empty result, never null; the input's order and duplicates
        // are kept.
        List<String> days = full ? fullDateList : dateList;
        if (days == null) {
            return dates;
        }
        // A new SimpleDateFormat is built per call, so no instance is shared between threads. It
        // parses in the device's default time zone, so each day becomes that zone's midnight. It
        // also parses leniently, so an out-of-range day rolls into the next month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (String day : days) {
            try {
                // parse(String) needs only a leading match, so text after the date, such as a
                // time, is ignored. A string that cannot be parsed throws and is skipped below
                // without failing the rest.
                Date d = format.parse(day);
                // The range is half-open: a day equal to begin is kept and one equal to end is
                // dropped. Because days are midnights, a begin later than midnight drops its own
                // day; for example, begin at 10:00 excludes that day.
                if (!d.before(begin) && d.before(end)) {
                    dates.add(d);
                }
            } catch (ParseException e) {
                // not a day
            }
        }
        return dates;
    }
}
