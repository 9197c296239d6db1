/*
 * Renders scenic-spot search results as list rows, in the same way as the hotel list. getView
 * reuses a row or inflates a new one, reads its ViewHolder from the tag, and fills it from one
 * ConditonSearchResult. Helpers format the score and price as styled spans and map the star number
 * to an A-grade label. isLocationCity, fixed at construction, controls the distance text and the
 * separator. The today flag and the discount labels decide which cover tag and which offer tags
 * appear. Because rows are recycled, most branches set a view's shown and hidden states alike.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.LableBean;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;

import java.util.List;
import java.util.Locale;

public class ChannelSpotListAdapter extends BaseAdapter<ConditonSearchResult> {

    /**
     * When true, each row shows its distance and may show the separator line.
     */
    private boolean isLocationCity;

    public ChannelSpotListAdapter(Context ctx, List<ConditonSearchResult> list,boolean isLocationCity) {
        super(ctx, list);
        this.isLocationCity = isLocationCity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConditonSearchResult result = getItem(position);
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given. The holder is kept in the tag
        // so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.listitem_channel_spot, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PicassoImageUtil.loadImage(ctx, result.getPictureUrl(),R.drawable.loading_square_middle, holder.mIvItemCover);
        holder.mTvItemTitle.setText(result.getName());
        // When there are reviews, the score is shown with an 8dp end gap together with the count.
        // Otherwise the text and the padding are both cleared, so a reused row does not keep an
        // earlier item's gap.
        if (result.getComtotal() > 0) {
            holder.mTvItemRank.setText(getStarStr(result.getComstar()));
            // Converts 8dp to whole pixels; for example, a density of 3.0 gives 24.
            int paddingEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, ctx.getResources().getDisplayMetrics());
            holder.mTvItemRank.setPadding(0,0,paddingEnd,0);
            holder.mTvItemCommentCount.setText(String.format(Locale.getDefault(), "%d条点评", result.getComtotal()));
        } else {
            holder.mTvItemRank.setText("");
            holder.mTvItemRank.setPadding(0,0,0,0);
            holder.mTvItemCommentCount.setText("暂无点评");
        }
        holder.mTvItemLevel.setText(getSpotLevel(result.getStar()));
        if (isLocationCity) {
            holder.mViewLine.setVisibility(View.VISIBLE);
            holder.mTvItemDistance.setVisibility(View.VISIBLE);
            // The distance is divided by 1000 and labelled km, so 2500 is shown as "距您2.5km". The
            // decimal separator follows the default locale.
            holder.mTvItemDistance.setText(String.format(Locale.getDefault(), "距您%.1fkm", result.getDistance() / 1000f));
        }else {
            holder.mViewLine.setVisibility(View.GONE);
            holder.mTvItemDistance.setVisibility(View.GONE);
        }
        // This runs after the distance block and overrides it. The separator stays visible only
        // when isLocationCity is true and the district name is non-empty.
        if (TextUtils.isEmpty(result.getDistrictName())) {
            holder.mViewLine.setVisibility(View.GONE);
            holder.mTvItemArea.setText("");
        }else {
            if (isLocationCity) {
                holder.mViewLine.setVisibility(View.VISIBLE);
            }
            holder.mTvItemArea.setText(result.getDistrictName());
        }

        // The price is divided by 100 before StringUtil formats it, so 9900 becomes 99.0.
        holder.mTvItemPrice.setText(getPrice(StringUtil.getDecimalString(result.getPrice() / 100f)));

        // Only the value 1 shows the cover tag. Any other value hides it, which also resets a
        // recycled row.
        if (result.getToday() == 1) {
            holder.mTvCoverTag.setVisibility(View.VISIBLE);
        }else {
            holder.mTvCoverTag.setVisibility(View.GONE);
        }

        //标签
        if (result.getDiscount() != null && result.getDiscount().size() > 0) {
            // Both tags are hidden first, and then shown again only for matching labels. This
            // stops a reused row from keeping stale tags.
            holder.mLlItemTaglayout.setVisibility(View.VISIBLE);
            holder.mTagGiftcard.setVisibility(View.GONE);
            holder.mTagCash.setVisibility(View.GONE);
            // Key 1 shows the gift-card tag and key 2 shows the cash tag. Other keys are ignored,
            // and repeated keys change nothing more.
            for (LableBean lable : result.getDiscount()) {
                if (lable.getKey() == 1) {
                    holder.mTagGiftcard.setVisibility(View.VISIBLE);
                } else if (lable.getKey() == 2) {
                    holder.mTagCash.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null or empty discount list hides the whole tag row.
            holder.mLlItemTaglayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Only 3, 4 and 5 map to a label. Any other value gives an empty string, which leaves the
     * level text blank.
     */
    private String getSpotLevel(int star) {
        String level = "";
        if (star == 5) {
            level = "AAAAA级";
        } else if (star == 4) {
            level = "AAAA级";
        } else if (star == 3) {
            level = "AAA级";
        }
        return level;
    }

    /**
     * Relies on the formatted resource text having at least two characters. Its first and last
     * characters are drawn at 10dp, and the part between them is bold.
     */
    private Spanned getPrice(String price) {
        SpannableString sbs = new SpannableString(ctx.getString(R.string.discover_price_start, price));
        sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//￥字符大小设置
        sbs.setSpan(new StyleSpan(Typeface.BOLD), 1, sbs.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//价格加粗显示
        sbs.setSpan(new AbsoluteSizeSpan(10, true), sbs.length() - 1, sbs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//末尾字符大小设置
        return sbs;
    }

    /**
     * For example, 4.0 gives "4.0分". Only the last character is resized and set to normal style.
     */
    private SpannableString getStarStr(float star) {
        String starStr = String.format(Locale.getDefault(), "%.1f分", star);
        SpannableString starSpannable = new SpannableString(starStr);
        // The size is turned from sp into pixels because an AbsoluteSizeSpan built without the dip
        // flag takes pixels.
        int starSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,13, ctx.getResources().getDisplayMetrics());
        starSpannable.setSpan(new AbsoluteSizeSpan(starSize), starStr.length() - 1, starStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//分字符大小设置
        starSpannable.setSpan(new StyleSpan(Typeface.NORMAL), starStr.length() - 1, starStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//分字符大小不加粗

        return starSpannable;
    }

    /**
     * Holds one row's views so each reuse of the row avoids looking them up again.
     */
    static class ViewHolder {
        @BindView(R.id.iv_item_cover)
        RatioImageView mIvItemCover;
        @BindView(R.id.tv_item_title)
        TextView mTvItemTitle;
        @BindView(R.id.tv_item_rank)
        TextView mTvItemRank;
        @BindView(R.id.tv_item_comment_count)
        TextView mTvItemCommentCount;
        @BindView(R.id.tv_item_level)
        TextView mTvItemLevel;
        @BindView(R.id.tv_item_distance)
        TextView mTvItemDistance;
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.tv_item_area)
        TextView mTvItemArea;
        @BindView(R.id.tag_giftcard)
        TextView mTagGiftcard;
        @BindView(R.id.tag_cash)
        TextView mTagCash;
        @BindView(R.id.tv_item_price)
        TextView mTvItemPrice;
        @BindView(R.id.tv_item_cover_tag)
        TextView mTvCoverTag;
        @BindView(R.id.ll_item_taglayout)
        LinearLayout mLlItemTaglayout;

        ViewHolder(View view) {
            // ButterKnife fills each @BindView field from the row. This throws if an id is missing
            // or a view has the wrong type.
            ButterKnife.bind(this, view);
        }
    }
}
