/*
 * Lays out pictures as equal tiles in a RecyclerView grid of spanCount columns. Each tile is
 * screen width divided by spanCount wide, and its height comes from a fixed height-to-width ratio
 * for 2, 3 or 5 columns. getItemCount drops a trailing partial row, so only full rows show. A tap
 * first shrinks the tile and springs it back, and only when that animation ends is the listener
 * told the holder's current adapter position. setDatas keeps the caller's list reference, so it
 * must not be null.
 */
package com.torverex.zhoubianyou.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.interfaces.AnimatorEndListener;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <dl>
 * <dt>首页发现页热门城市及头条推荐视图适配器</dt>
 * <dd>Description:首页发现页热门城市及头条推荐视图适配器</dd>
 * </dl>
 */

public class DiscoverTopRecommendAdapter extends RecyclerView.Adapter  {
    public static final int SPAN_COUNT_2 = 2;
    public static final int SPAN_COUNT_3 = 3;
    public static final int SPAN_COUNT_5 = 5;

    /**
     * The ratios are height over tile width. With a 1080px screen and 2 columns, the tile is 540
     * wide and 540 * 0.33 = 178.2, which truncates to 178px high.
     */
    public static final double SCALE_SIZE_2 = 0.33;   // 高宽比为0.33:1的图片
    public static final double SCALE_SIZE_3 = 0.88;   // 高宽比为0.88:1的图片
    public static final double SCALE_SIZE_5 = 1.18;   // 高宽比为1.18:1的图片

    private Context context;
    private List<ConditonSearchResult> datas;
    private int spanCount;
    private int itemWidth;
    private DisTopRecyViewOnItemClickListener onItemClickListener;

    public interface DisTopRecyViewOnItemClickListener {
        void onTopRecyViewItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.simple_imageview, parent, false);
        return new ImageViewHolder(itemView);
    }

    public DiscoverTopRecommendAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
        // Integer division, for example 1080 / 3 = 360px per tile. Any leftover pixels are simply
        // not used, and a spanCount of 0 throws ArithmeticException.
        this.itemWidth = DisplayUtil.getScreenWidth() / spanCount;
        this.datas = new ArrayList<>();
    }

    private int getItemHeight() {
        int itemHeight;
        switch (spanCount) {
            case SPAN_COUNT_2:
                // The screen width is divided as int before the double multiply. With 5 columns on
                // 1080px that gives 1080 / 5 = 216, then 216 * 1.18 = 254.88, which becomes 254.
                itemHeight = (int) (DisplayUtil.getScreenWidth() / SPAN_COUNT_2 * SCALE_SIZE_2);
                break;
            case SPAN_COUNT_3:
                itemHeight = (int) (DisplayUtil.getScreenWidth() / SPAN_COUNT_3 * SCALE_SIZE_3);
                break;
            case SPAN_COUNT_5:
                itemHeight = (int) (DisplayUtil.getScreenWidth() / SPAN_COUNT_5 * SCALE_SIZE_5);
                break;
            default:
                // Any span count other than 2, 3 or 5 gets a fixed height from a dimension
                // resource instead of a ratio.
                itemHeight = context.getResources().getDimensionPixelSize(R.dimen.discover_recomment_min_h);
                break;
        }
        return itemHeight;
    }

    @Override
    public int getItemCount() {
        int count = datas.size();
        // The count is cut down to a multiple of spanCount. For example 7 items in 3 columns gives
        // 7 - 1 = 6, and 2 items in 3 columns gives 0, so nothing shows.
        if(datas.size() % spanCount != 0){   //保证底部对齐
            count =datas.size() - datas.size() % spanCount;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ConditonSearchResult conditonSearchResult = datas.get(position);
        // onCreateViewHolder only ever creates ImageViewHolder, so this cast holds.
        final ImageViewHolder itemHolder = (ImageViewHolder) holder;

        // Two columns use the wide placeholder and every other span count uses the square one. In
        // both cases the image is requested at the tile's exact size.
        if (spanCount == SPAN_COUNT_2) {
            PicassoImageUtil.loadImage(context, conditonSearchResult.getPictureUrl(),
                    R.drawable.loading_wide_middle, itemWidth, getItemHeight(), itemHolder.imageView);
        } else {
            PicassoImageUtil.loadImage(context, conditonSearchResult.getPictureUrl(),
                    R.drawable.loading_square_middle, itemWidth, getItemHeight(), itemHolder.imageView);
        }
        itemHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewClickZoomAnim(view, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        // The position is read again after the roughly 120ms animation, because
                        // the item may have moved or been removed in the meantime. NO_POSITION
                        // means the holder is no longer bound, and then no click is reported.
                        int mPosition = itemHolder.getAdapterPosition();
                        if (onItemClickListener != null && mPosition!=RecyclerView.NO_POSITION) {
                            onItemClickListener.onTopRecyViewItemClick(itemHolder.itemView,mPosition);
                        }
                    }
                });

            }
        });
    }


    public ConditonSearchResult getItemData(int position) {
        return datas.get(position);
    }

    public void setDatas(List<ConditonSearchResult> datas) {
        // The caller's list is stored as-is rather than copied, so later edits to it show up on
        // the next refresh.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * This is an inner class because it reads the adapter's itemWidth and getItemHeight to size
     * each tile.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The simple_imageview layout must have an ImageView as its root, or this cast fails.
            imageView = (ImageView) itemView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(itemWidth, getItemHeight());
            imageView.setLayoutParams(lllp);
        }
    }

    public void setOnItemClickListener(DisTopRecyViewOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void viewClickZoomAnim(final View v, final AnimatorEndListener endListener) {
        // The tile scales to 90% over 80ms and then back to 100% over 40ms, with the second step
        // started from the first's end callback. endListener fires only once the tile is back at
        // full size.
        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        v.animate().scaleX(1f).scaleY(1f).setDuration(40).setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // A view's animate() returns the same animator each time,
                                        // so the listener would stay attached. Clearing it stops
                                        // later animations on this view from re-running this
                                        // chain.
                                        v.animate().setListener(null);
                                        if (endListener!=null)endListener.onAnimationEnd();
                                    }
                                }).start();
                    }
                }).start();
    }
}
