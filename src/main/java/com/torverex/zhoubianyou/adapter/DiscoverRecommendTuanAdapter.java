/*
 * Holds an owned list of search results that refreshData replaces, addData extends and clearData
 * empties, each followed by a notify. getView reuses ChannelTuanListAdapter's holder, fills the
 * hotel header (cover, title, reviews, level, distance, area), then binds up to two products
 * through bindProduct. A product tap goes to the listener set with
 * setTuanProductItemClickListener. A "more" tap is replayed as an item click on adapterView.
 * isShowCity is read only while binding, so changing it affects rows only as they are next drawn.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.TuanProduct;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 发现推荐页的团购列表：每行一家酒店及其前两个团购产品，行布局与频道团购列表（listitem_channel_tuan）相同。
 * 点产品交给 TuanProductItemClickListener；点"更多"按整行点击处理，由列表的 item 点击打开酒店详情。
 */
public class DiscoverRecommendTuanAdapter extends BaseAdapter {

    /**
     * Receives the single product that was tapped.
     */
    public interface TuanProductItemClickListener {
        void onClick(TuanProduct product);
    }

    /**
     * Used for inflating, image loading and string resources.
     */
    private Context context;
    /**
     * Owned by the adapter and never null after the constructor.
     */
    private List<ConditonSearchResult> mList;
    /**
     * Receives the "more" taps as item clicks.
     */
    private ListView adapterView;
    /**
     * Defaults to showing the city.
     */
    private boolean isShowCity = true;
    /**
     * May be null; product taps then do nothing.
     */
    private TuanProductItemClickListener tuanProductItemClickListener;

    /**
     * adapterView may be null, and "more" taps are then ignored.
     */
    public DiscoverRecommendTuanAdapter(Context context, List<ConditonSearchResult> list, ListView adapterView) {
        this.context = context;
        this.adapterView = adapterView;
        refreshData(list);
    }

    /**
     * True puts the destination city before the trading area.
     */
    public void setShowCity(boolean showCity) {
        // Does not notify the list, so rows already on screen keep their old area text until they
        // are bound again.
        isShowCity = showCity;
    }

    public void setTuanProductItemClickListener(TuanProductItemClickListener listener) {
        this.tuanProductItemClickListener = listener;
    }

    public void refreshData(List<ConditonSearchResult> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends for paging; a null list adds nothing but still notifies.
     */
    public void addData(List<ConditonSearchResult> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves an empty list rather than null, so getCount and later addData keep working.
     */
    public void clearData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row layout is shared with the channel list, so the holder type comes from
        // ChannelTuanListAdapter and its view ids must match listitem_channel_tuan.
        final ChannelTuanListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_channel_tuan, parent, false);
            holder = new ChannelTuanListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChannelTuanListAdapter.ViewHolder) convertView.getTag();
        }
        // A final copy so the "more" listener can pass this row to performItemClick.
        final View rowView = convertView;
        ConditonSearchResult result = mList.get(position);

        PicassoImageUtil.loadImage(context, result.getPictureUrl(), R.drawable.loading_square_middle, holder.mIvItemCover);
        holder.mTvItemTitle.setText(result.getName());

        // 点评
        if (result.getComtotal() > 0) {
            // The score is printed with one decimal, so a comstar of 4.56 shows as "4.6分".
            holder.mTvItemRank.setText(String.format(Locale.getDefault(), "%.1f分", result.getComstar()));
            holder.mTvItemCommentCount.setText(String.format(Locale.getDefault(), "%d条点评", result.getComtotal()));
        } else {
            // Clearing the score matters because a recycled row would otherwise keep the previous
            // hotel's value.
            holder.mTvItemRank.setText("");
            holder.mTvItemCommentCount.setText("暂无点评");
        }
        holder.mTvItemLevel.setText(getHotelLevel(result.getStar()));

        // 距离以米为单位，1234 显示为"距您1.2km"
        holder.mTvItemDistance.setVisibility(View.VISIBLE);
        // The f suffix makes the division floating point, so 1234 becomes 1.234 before %.1f rounds
        // it.
        holder.mTvItemDistance.setText(String.format(Locale.getDefault(), "距您%.1fkm", result.getDistance() / 1000f));

        // 所在城市和商圈
        String area = result.getTradingArea() == null ? "" : result.getTradingArea();
        if (isShowCity && !TextUtils.isEmpty(result.getDestName())) {
            // With destName 杭州 and area 西湖 this gives "杭州 西湖"; with an empty area it gives just
            // "杭州".
            area = TextUtils.isEmpty(area) ? result.getDestName() : result.getDestName() + " " + area;
        }
        holder.mTvItemArea.setText(area);
        // The separator line is hidden when there is no area text to separate.
        holder.mViewLine.setVisibility(TextUtils.isEmpty(area) ? View.GONE : View.VISIBLE);

        final List<TuanProduct> products = result.getProductList();
        // A null or empty product list hides the whole product block.
        if (products != null && !products.isEmpty()) {
            holder.mLlItemProducts.setVisibility(View.VISIBLE);
            bindProduct(holder.mProductItem1, products.get(0));
            if (products.size() >= 2) {
                // The second item's visibility is set in both cases, because a recycled row may
                // have hidden or shown it for another hotel.
                holder.mProductItem2.itemView.setVisibility(View.VISIBLE);
                bindProduct(holder.mProductItem2, products.get(1));
            } else {
                holder.mProductItem2.itemView.setVisibility(View.GONE);
            }
            // 超过两个团购时显示"更多"
            if (products.size() > 2) {
                holder.mViewLineMore.setVisibility(View.VISIBLE);
                holder.mTvItemProductMore.setVisibility(View.VISIBLE);
                // A new listener is set on every bind, so a recycled row reports its current
                // position and view rather than old ones.
                holder.mTvItemProductMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterView != null) {
                            // ListView positions count header views, so with one header, adapter
                            // row 0 is list position 1.
                            adapterView.performItemClick(rowView, position + adapterView.getHeaderViewsCount(), getItemId(position));
                        }
                    }
                });
            } else {
                holder.mViewLineMore.setVisibility(View.GONE);
                holder.mTvItemProductMore.setVisibility(View.GONE);
            }
        } else {
            holder.mLlItemProducts.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Replaces the item's click listener on each bind, so a recycled item opens the product it now
     * shows.
     */
    private void bindProduct(ChannelTuanListAdapter.ProductViewHolder item, final TuanProduct product) {
        // 价格以分为单位，12800 显示为 128
        item.mTvItemTuanPrice.setText(getPrice(StringUtil.getDecimalString(product.getPrice() / 100f)));
        // The list price uses the same cents-to-yuan division and a ￥ prefix, so 19900 becomes
        // "￥199".
        item.mTvItemTuanPriceOld.setText(String.format(Locale.getDefault(), "￥%s", StringUtil.getDecimalString(product.getListPrice() / 100f)));
        item.mItvItemTuanContent.setText(product.getProductName());
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tuanProductItemClickListener != null) {
                    tuanProductItemClickListener.onClick(product);
                }
            }
        });
    }

    /**
     * Stars 1 to 5 each map to a label; any other value gives an empty one.
     */
    private String getHotelLevel(int star) {
        return star == 5 ? "五星级" : star == 4 ? "四星级" : star == 3 ? "舒适型" : star == 2 ? "经济型" : star == 1 ? "度假型" : "";
    }

    /**
     * The currency sign at 10dp, the amount bold.
     */
    private Spanned getPrice(String price) {
        // The spans below assume the formatted resource starts with a single-character currency
        // sign.
        SpannableString sbs = new SpannableString(context.getString(R.string.discover_price_tuan, price));
        // The true argument makes 10 a dip size rather than a pixel size.
        sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bold span covers everything after the first character.
        sbs.setSpan(new StyleSpan(Typeface.BOLD), 1, sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sbs;
    }
}
