/*
 * Shows a ranking of at most 6 ConditonSearchResult items in a RecyclerView. Each row shows a
 * 1-based rank badge (red for the first, yellow after), a cover, a name, a visit count with the
 * number coloured, and an online-map tag when isMap is 1. setDatas keeps the caller's list itself,
 * so clear empties that same list. Each cell is sized to half the screen width minus 30dp, and
 * clicks go to the listener with the holder and the bound position.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.interfaces.RecycleViewOnItemClickListener;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.List;
import java.util.Locale;

public class InlocalSpotRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ConditonSearchResult> mDatas;
    private Context mContext;
    private RecycleViewOnItemClickListener mOnItemClickListener;

    public InlocalSpotRankingAdapter(Context context) {
        mContext = context;
    }


    static class SpotRankingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_cover)
        RatioImageView mIvItemCover;
        @BindView(R.id.tv_item_sort_tag)
        TextView mTvItemSortTag;
        @BindView(R.id.tv_item_title)
        TextView mTvItemTitle;
        @BindView(R.id.tv_item_onlinemap_tag)
        TextView mTvItemOnlinemapTag;
        @BindView(R.id.tv_item_count_people)
        TextView mTvItemCountPeople;

        public SpotRankingViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 封面与条目宽度：半个屏幕宽度减去两侧15dp边距
            int padding = 15;
            // The 15dp margin converted to pixels, so a 1080 px screen at density 3 gives pad 45
            // and a width of 540 - 90 = 450.
            int pad = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, padding, itemView.getContext()
                            .getResources().getDisplayMetrics());
            ViewGroup.LayoutParams layoutParams = mIvItemCover.getLayoutParams();

            layoutParams.width = DisplayUtil.getScreenWidth()/2-pad*2;

            mIvItemCover.setLayoutParams(layoutParams);
            itemView.requestLayout();

            // The row is given the cover's width so both match, which relies on inflating with a
            // parent so the layout params exist.
            ViewGroup.LayoutParams layoutParams1 = itemView.getLayoutParams();
            layoutParams1.width = layoutParams.width;
            itemView.setLayoutParams(layoutParams1);
            itemView.requestLayout();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycleitem_inlocal_spot_ranking, parent, false);
        return new SpotRankingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ConditonSearchResult data = mDatas.get(position);
        SpotRankingViewHolder viewHolder = (SpotRankingViewHolder) holder;
        viewHolder.mTvItemSortTag.setText(String.format(Locale.getDefault(), "%d", position + 1));
        if (position == 0) {
            viewHolder.mTvItemSortTag.setBackgroundResource(R.drawable.bg_ranking_red);
        } else {
            viewHolder.mTvItemSortTag.setBackgroundResource(R.drawable.bg_ranking_yellow);
        }
        PicassoImageUtil.loadImage(mContext, data.getPictureUrl(), viewHolder.mIvItemCover);
        viewHolder.mTvItemTitle.setText(data.getName());
        // Only the number is coloured through the HTML font tag.
        viewHolder.mTvItemCountPeople.setText(Html.fromHtml(String.format(Locale.getDefault(),
                "<font color='#FF9D00'>%d</font>人去过", data.getSales())));

        if (data.getIsMap() == 1) {
            viewHolder.mTvItemOnlinemapTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvItemOnlinemapTag.setVisibility(View.GONE);
        }

        // The listener is looked up at click time, so one set later still works; the position is
        // the one captured at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.recycleOnItemClick(holder, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives 0, and longer lists are cut to 6.
        return mDatas == null ? 0 : mDatas.size() > 6 ? 6 : mDatas.size();
    }

    /**
     * Returns null for a null list or an index past the end, and ignores the 6-item cap.
     */
    public ConditonSearchResult getItemData(int position) {
        return mDatas == null || position >= mDatas.size() ? null : mDatas.get(position);
    }


    public void setDatas(List<ConditonSearchResult> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void clear() {
        // Notifies only when something was removed.
        if (mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(RecycleViewOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


}
