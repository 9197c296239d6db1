/*
 * Builds one list row per activity search result, with a cover image, title, time, address, price,
 * an optional distance and an optional user-type tag on the cover. getView reuses a recycled row's
 * holder and sets every visibility and text size in both branches, so no state leaks between rows.
 * The isLocationCity flag, fixed at construction, decides for the whole list whether distances are
 * shown. getPrice styles the formatted price text for the price view.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.entity.ActivityTypeBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;

import java.util.List;
import java.util.Locale;

public class ChannelActListAdapter extends BaseAdapter<ConditonSearchResult> {
    /**
     * True shows each result's distance. It cannot change after construction.
     */
    private boolean isLocationCity;

    public ChannelActListAdapter(Context ctx, List<ConditonSearchResult> list, boolean isLocationCity) {
        super(ctx, list);
        this.isLocationCity = isLocationCity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // getItem's result is used without a null check below.
        ConditonSearchResult result = getItem(position);
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.listitem_channel_act, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The cover loads from the result's picture URL, with loading_square_middle as the
        // placeholder image.
        PicassoImageUtil.loadImage(ctx, result.getPictureUrl(), R.drawable.loading_square_middle, holder.mIvItemCover);
        holder.mTvItemTitle.setText(result.getName());
        if (isLocationCity) {
            holder.mTvItemDistance.setVisibility(View.VISIBLE);
            // The distance is divided by 1000 and shown to one decimal, so 1500 gives 距您1.5km.
            holder.mTvItemDistance.setText(String.format(Locale.getDefault(), "距您%.1fkm", result.getDistance() / 1000.0f));
        } else {
            holder.mTvItemDistance.setVisibility(View.GONE);
        }

        holder.mTvItemTime.setText(result.getPartTime());
        holder.mTvItemAddress.setText(result.getAddress());
        // The price is divided by 100 before formatting, so 1250 becomes 12.5. A price of zero or
        // less shows 免费 at 15sp instead.
        if(result.getPrice() > 0) {
            // The text size is set in both branches because a recycled row may keep the other
            // branch's size.
            holder.mTvItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            holder.mTvItemPrice.setText(getPrice(StringUtil.getDecimalString(result.getPrice() / 100.0f)));
        }else {
            holder.mTvItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.mTvItemPrice.setText("免费");
        }
        // Only the first user type is shown, and it is read as an ActivityTypeBean.
        if (result.getUserType() != null && result.getUserType().size() > 0) {
            holder.mTvItemCoverTag.setVisibility(View.VISIBLE);
            holder.mTvItemCoverTag.setText(result.getUserType().get(0).getTypeName());
        } else {
            holder.mTvItemCoverTag.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Puts the price into the discover_price_start string and styles it. The first and last
     * characters are set to 10 dip and everything between is bold, so the text must be at least
     * two characters long for these ranges.
     */
    private Spanned getPrice(String price) {
        SpannableString sbs = new SpannableString(ctx.getString(R.string.discover_price_start, price));
        sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new StyleSpan(Typeface.BOLD), 1, sbs.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new AbsoluteSizeSpan(10, true), sbs.length() - 1, sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sbs;
    }

    /**
     * Holds one row's seven views. ButterKnife.bind finds them once, when the row is first
     * inflated.
     */
    static class ViewHolder {
        @BindView(R.id.iv_item_cover)
        RatioImageView mIvItemCover;
        @BindView(R.id.tv_item_cover_tag)
        TextView mTvItemCoverTag;
        @BindView(R.id.tv_item_title)
        TextView mTvItemTitle;
        @BindView(R.id.tv_item_time)
        TextView mTvItemTime;
        @BindView(R.id.tv_item_address)
        TextView mTvItemAddress;
        @BindView(R.id.tv_item_distance)
        TextView mTvItemDistance;
        @BindView(R.id.tv_item_price)
        TextView mTvItemPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
