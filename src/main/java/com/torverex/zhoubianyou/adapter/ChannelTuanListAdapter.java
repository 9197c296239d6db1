/*
 * Renders each hotel search result as a list row with cover, title, rating, star class, distance,
 * trading area and up to two group-buy products. getView reuses convertView through its ViewHolder
 * tag, so each branch must reset any visibility, text or padding a previous row may have changed.
 * Product rows use spannable text: tag icons coloured at fixed offsets, a price whose first
 * character is shrunk, and a struck-through list price. Tapping a product opens its detail page
 * and logs an analytics event using the city set through setCityName. The more link calls back
 * into ChannelTuanListActivity.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.ChannelTuanListActivity;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.TuanProduct;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Relies on BaseAdapter for ctx and getItem; the row data is handed to the superclass.
 */
public class ChannelTuanListAdapter extends BaseAdapter<ConditonSearchResult> {

    /**
     * Fixed at construction; when true, each row shows the distance and its divider line.
     */
    private boolean isLocationCity;
    /**
     * Only read inside click handlers for analytics; a null or empty value is logged as 未知.
     */
    private String cityName;

    public ChannelTuanListAdapter(Context ctx, List<ConditonSearchResult> datas, boolean isLocationCity) {
        super(ctx, datas);
        this.isLocationCity = isLocationCity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the click listeners below capture the result for this position.
        final ConditonSearchResult result = getItem(position);
        final ViewHolder holder;
        // A new row is inflated and bound only once; recycled rows reuse the holder kept in the
        // view tag, so every state below must be set explicitly.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.listitem_channel_tuan, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 酒店封面图
        PicassoImageUtil.loadImage(ctx, result.getPictureUrl(), R.drawable.loading_square_middle, holder.mIvItemCover);

        // 酒店标题
        holder.mTvItemTitle.setText(result.getName());

        // 点评状况
        if (result.getComtotal() > 0) {
            holder.mTvItemRank.setText(getStarStr(result.getComstar()));
            // The 8dp end padding separates the score from the comment count, for example 23
            // comments shows 23条点评. The else branch resets the padding to 0 because a recycled row
            // may still carry it.
            int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, ctx.getResources().getDisplayMetrics());
            holder.mTvItemRank.setPadding(0, 0, end, 0);
            holder.mTvItemCommentCount.setText(String.format(Locale.getDefault(), "%d条点评", result.getComtotal()));
        }else {
            holder.mTvItemRank.setText("");
            holder.mTvItemRank.setPadding(0, 0, 0, 0);
            holder.mTvItemCommentCount.setText("暂无点评");
        }

        // 酒店星级
        holder.mTvItemLevel.setText(getHotelLevel(result.getStar()));

        // 距离
        if (isLocationCity) {
            holder.mViewLine.setVisibility(View.VISIBLE);
            holder.mTvItemDistance.setVisibility(View.VISIBLE);
            // The distance is divided by 1000 before formatting, so 1500 shows as 距您1.5km.
            holder.mTvItemDistance.setText(String.format(Locale.getDefault(), "距您%.1fkm", result.getDistance() / 1000f));
        }else {
            holder.mViewLine.setVisibility(View.GONE);
            holder.mTvItemDistance.setVisibility(View.GONE);
        }

        // 所在商圈
        if (TextUtils.isEmpty(result.getTradingArea())) {
            // This block runs after the distance block and overrides it. With no trading area the
            // divider is hidden even in the location city; with an area it is shown again only
            // when distance is shown too.
            holder.mViewLine.setVisibility(View.GONE);
            holder.mTvItemArea.setText("");
        }else {
            if (isLocationCity) {
                holder.mViewLine.setVisibility(View.VISIBLE);
            }
            holder.mTvItemArea.setText(result.getTradingArea());
        }

        if (result.getProductList() != null && !result.getProductList().isEmpty()) {
            // 特惠团购
            holder.mLlItemProducts.setVisibility(View.VISIBLE);
            // Reset to visible first, since a recycled row may have hidden the second product; it
            // is hidden again below when there is only one product.
            holder.mProductItem2.itemView.setVisibility(View.VISIBLE);

            // 显示更多
            if (result.getProductList().size() > 2) {
                // With three or more products the more link appears and opens hotel detail, but it
                // does nothing unless ctx is a ChannelTuanListActivity.
                holder.mViewLineMore.setVisibility(View.VISIBLE);
                holder.mTvItemProductMore.setVisibility(View.VISIBLE);
                holder.mTvItemProductMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ctx instanceof ChannelTuanListActivity) {
                            ((ChannelTuanListActivity) ctx).startHotelDetailActivity(result.getId(), result.getName(), null);
                        }
                    }
                });
            }else {
                holder.mViewLineMore.setVisibility(View.GONE);
                holder.mTvItemProductMore.setVisibility(View.GONE);
                if (result.getProductList().size() == 1) {
                    holder.mProductItem2.itemView.setVisibility(View.GONE);
                }
            }

            // 只展示前两个团购
            for (int i = 0; i < result.getProductList().size() && i < 2; i++) {
                TuanProduct product = result.getProductList().get(i);
                SpannableString ssContent;
                // The span offsets assume each tag string is one character followed by a space.
                // With both tags, index 0 is the gift card tag and index 2 is the cash-back tag,
                // each set to 14sp in its own colour.
                if (product.getFdCard() == 1 && product.getFdCashBack() == 1) {
                    // 含消费礼卡及返现
                    String item1Content = String.format(Locale.getDefault(), "%s %s %s", ctx.getString(R.string.ic_tag_giftcard),
                            ctx.getString(R.string.ic_tag_cash), product.getProductName());
                    ssContent = new SpannableString(item1Content);
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, ctx.getResources().getDisplayMetrics());
                    ssContent.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.app_main_color)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssContent.setSpan(new AbsoluteSizeSpan(size), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.giftcard_blue)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (product.getFdCard() == 1 && product.getFdCashBack() == 0) {
                    // 含消费礼卡
                    String item1Content = String.format(Locale.getDefault(), "%s %s", ctx.getString(R.string.ic_tag_giftcard), product.getProductName());
                    ssContent = new SpannableString(item1Content);
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, ctx.getResources().getDisplayMetrics());
                    ssContent.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.app_main_color)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (product.getFdCard() == 0 && product.getFdCashBack() == 1) {
                    // 含返现
                    String item1Content = String.format(Locale.getDefault(), "%s %s", ctx.getString(R.string.ic_tag_cash), product.getProductName());
                    ssContent = new SpannableString(item1Content);
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, ctx.getResources().getDisplayMetrics());
                    ssContent.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.giftcard_blue)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Any flag pair other than the three handled ones, including both 0, shows the
                    // product name alone.
                    ssContent = new SpannableString(product.getProductName());
                }
                // Prices are divided by 100 before StringUtil.getDecimalString, so 12800 is passed
                // as 128.0; the list price gets a ￥ prefix.
                Spanned priceStr = getPrice(StringUtil.getDecimalString(product.getPrice() / 100f));
                String priceOldStr = String.format(Locale.getDefault(), "￥%s", StringUtil.getDecimalString(product.getListPrice() / 100f));
                // The loop bound keeps i at 0 or 1, so only the two included product rows are ever
                // written.
                if (i == 0) {
                    holder.mProductItem1.mTvItemTuanPrice.setText(priceStr);
                    holder.mProductItem1.mTvItemTuanPriceOld.setText(priceOldStr);
                    holder.mProductItem1.mItvItemTuanContent.setText(ssContent);
                }else {
                    holder.mProductItem2.mTvItemTuanPrice.setText(priceStr);
                    holder.mProductItem2.mTvItemTuanPriceOld.setText(priceOldStr);
                    holder.mProductItem2.mItvItemTuanContent.setText(ssContent);
                }
            }

            // The listener reads product 0 from the captured result at click time. It opens that
            // product's detail page by id and logs grouplist_product_click with the product, city
            // and hotel names.
            holder.mProductItem1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TuanProduct product = result.getProductList().get(0);
                    AppPageDispatch.startHotelProductDetail(ctx, product.getProductID());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("product", product.getProductName());
                    params.put("city", TextUtils.isEmpty(cityName) ? "未知" : cityName);
                    params.put("hotel", result.getName());
                    AnalysisUtil.getInstance().onEvent(ctx, "grouplist_product_click", params);
                }
            });

            // With a single product the second row was hidden above, so it is given a listener
            // only when a second product exists.
            if (result.getProductList().size() >= 2) {
                holder.mProductItem2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TuanProduct product = result.getProductList().get(1);
                        AppPageDispatch.startHotelProductDetail(ctx, product.getProductID());
                        HashMap<String, String> params = new HashMap<>();
                        params.put("product", product.getProductName());
                        params.put("city", TextUtils.isEmpty(cityName) ? "未知" : cityName);
                        params.put("hotel", result.getName());
                        AnalysisUtil.getInstance().onEvent(ctx, "grouplist_product_click", params);
                    }
                });
            }
        }else {
            // 不是特惠团购
            holder.mLlItemProducts.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Maps star codes 5 down to 1 to a class label; any other value, such as 0, returns an empty
     * string so the label shows nothing.
     */
    private String getHotelLevel(int star) {
        if (star == 5) return "五星级";
        if (star == 4) return "四星级";
        if (star == 3) return "舒适型";
        if (star == 2) return "经济型";
        if (star == 1) return "度假型";
        return "";
    }

    /**
     * Formats price into the discover_price_tuan resource, then shrinks the first character to
     * 10dp and makes the rest bold.
     */
    private Spanned getPrice(String price) {
        SpannableString sbs = new SpannableString(ctx.getString(R.string.discover_price_tuan, price));
        sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new StyleSpan(Typeface.BOLD), 1, sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new AbsoluteSizeSpan(10, true), sbs.length(), sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sbs;
    }

    /**
     * Formats the score to one decimal with the 分 suffix, so 4.5 becomes 4.5分. Only that last
     * character gets 13sp and normal style.
     */
    private SpannableString getStarStr(float star) {
        String starStr = String.format(Locale.getDefault(), "%.1f分", star);
        SpannableString starSpannable = new SpannableString(starStr);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, ctx.getResources().getDisplayMetrics());
        starSpannable.setSpan(new AbsoluteSizeSpan(textSize), starStr.length() - 1, starStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        starSpannable.setSpan(new StyleSpan(Typeface.NORMAL), starStr.length() - 1, starStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return starSpannable;
    }

    /**
     * Only affects events fired after the call, because the click handlers read this field when
     * tapped.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Holds the row's views plus one ProductViewHolder for each of the two included product
     * layouts.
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
        @BindView(R.id.ll_item_products)
        LinearLayout mLlItemProducts;
        @BindView(R.id.tv_item_product_more)
        TextView mTvItemProductMore;
        @BindView(R.id.view_line_more)
        View mViewLineMore;

        ProductViewHolder mProductItem1;
        ProductViewHolder mProductItem2;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

            // Each include root is bound separately, so both product rows can reuse the same child
            // ids without clashing.
            mProductItem1 = new ProductViewHolder(itemView.findViewById(R.id.layout_item_include_1));
            mProductItem2 = new ProductViewHolder(itemView.findViewById(R.id.layout_item_include_2));
        }
    }

    static class ProductViewHolder {

        View itemView;
        @BindView(R.id.tv_item_tuan_price_old)
        TextView mTvItemTuanPriceOld;
        @BindView(R.id.tv_item_tuan_price)
        TextView mTvItemTuanPrice;
        @BindView(R.id.itv_item_tuan_content)
        TextView mItvItemTuanContent;

        ProductViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

            // 原价划线
            mTvItemTuanPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
