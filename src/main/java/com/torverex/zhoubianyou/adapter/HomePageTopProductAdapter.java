/*
 * Feeds a RecyclerView row of product cards from a private list of ConditonSearchResult items.
 * refreshData fills that list and notifies the view. onCreateViewHolder inflates a card and caches
 * its three views in ProductViewHolder, and onBindViewHolder writes the cover, title and price and
 * attaches a click handler. A listener set with setOnItemListener receives the clicked item
 * through onFinish; without one, taps do nothing.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.interfaces.EventObjectListener;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页"旅行特辑"横向卡片：封面、标题和起价。点击把该条数据交给 setOnItemListener 的监听。
 */
public class HomePageTopProductAdapter extends RecyclerView.Adapter<HomePageTopProductAdapter.ProductViewHolder> {

    private Context context;
    private List<ConditonSearchResult> mList;
    private EventObjectListener onItemListener;

    /**
     * refreshData runs here, so mList exists before the first getItemCount or bind.
     */
    public HomePageTopProductAdapter(Context context, List<ConditonSearchResult> list) {
        this.context = context;
        refreshData(list);
    }

    /**
     * Copies the given items; null empties the row.
     */
    public void refreshData(List<ConditonSearchResult> list) {
        // One ArrayList is created on the first call and reused afterwards. Clearing before adding
        // makes each call replace the items rather than append to them.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemListener(EventObjectListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycleitem_homepage_top_product, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // position is always below getItemCount, so it is a valid index into mList.
        final ConditonSearchResult result = mList.get(position);
        // 封面按 160 x 100 dp 加载
        PicassoImageUtil.loadImage(context, result.getPictureUrl(), R.drawable.loading_wide_middle,
                DisplayUtil.dp2px(160), DisplayUtil.dp2px(100), holder.coverImage);
        holder.titleText.setText(result.getName());
        // 价格以分为单位，没有价格时不显示
        if (result.getPrice() > 0) {
            holder.priceText.setVisibility(View.VISIBLE);
            // The price is divided by 100 as a float before formatting. For example, 12900 becomes
            // 129.0, which is then placed in the discover_price_start string.
            holder.priceText.setText(context.getString(R.string.discover_price_start, StringUtil.getDecimalString(result.getPrice() / 100f)));
        } else {
            holder.priceText.setVisibility(View.GONE);
        }
        // result is final, so the handler keeps the item bound at this moment. The listener field
        // is read at click time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onFinish(result);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The constructor always calls refreshData, so after construction this returns the list
        // size.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the three views found once per inflated card, so binding does no lookups.
     * findViewById returns null for an id missing from recycleitem_homepage_top_product.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView priceText;

        ProductViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_item_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_item_title);
            priceText = (TextView) itemView.findViewById(R.id.tv_item_price);
        }
    }
}
