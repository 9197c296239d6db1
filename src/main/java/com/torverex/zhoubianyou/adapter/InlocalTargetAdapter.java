/*
 * Shows AroundCity destinations in a RecyclerView whose row shape follows direction.
 * onCreateViewHolder sizes each new row for horizontal or vertical use. onBindViewHolder fills the
 * cover and name, plus the one-line text for vertical rows. The data list is the caller's own and
 * starts null, so nothing shows until setDatas is called. While limitCount is true, getItemCount
 * caps the shown items at MAX_COUNT.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.AroundCity;
import com.torverex.zhoubianyou.interfaces.RecycleViewOnItemClickListener;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.List;

/**
 * 周边目的地。横向（本地页的一行）只显示封面和名称，最多 6 个；纵向（周边目的地列表）整行显示，另有简介。
 */
public class InlocalTargetAdapter extends RecyclerView.Adapter<InlocalTargetAdapter.TargetViewHolder> {

    /**
     * Cap on shown items while limitCount is on. For example, with 10 cities only the first 6 are
     * bound.
     */
    private static final int MAX_COUNT = 6;

    private Context mContext;
    private List<AroundCity> mDatas;
    private RecycleViewOnItemClickListener mOnItemClickListener;
    /**
     * LinearLayoutManager.HORIZONTAL (0) or VERTICAL (1); set it before the rows are created.
     */
    private int direction = LinearLayoutManager.HORIZONTAL;
    /**
     * On by default, so a new adapter shows at most MAX_COUNT items.
     */
    private boolean limitCount = true;

    public InlocalTargetAdapter(Context context) {
        mContext = context;
    }

    @Override
    public TargetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycleitem_inlocal_target, parent, false);
        TargetViewHolder holder = new TargetViewHolder(itemView);
        // Inflating with the parent gives the row non-null layout params, which are changed here
        // before returning.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (direction == LinearLayoutManager.HORIZONTAL) {
            // 横向：每格为屏幕宽度的四分之一，封面为正方形
            lp.width = DisplayUtil.getScreenWidth() / 4;
            ViewGroup.LayoutParams coverLp = holder.mIvItemCover.getLayoutParams();
            coverLp.width = lp.width;
            coverLp.height = lp.width;
            holder.mIvItemCover.setLayoutParams(coverLp);
            holder.mTvItemDesc.setVisibility(View.GONE);
        } else {
            // Vertical rows fill the list width, and the cover keeps the size set in its layout.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.mTvItemDesc.setVisibility(View.VISIBLE);
        }
        itemView.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TargetViewHolder holder, final int position) {
        AroundCity city = mDatas.get(position);
        PicassoImageUtil.loadImage(mContext, city.getFdUrl(), R.drawable.loading_square_middle, holder.mIvItemCover);
        holder.mTvItemTitle.setText(city.getFdName());
        // Horizontal rows hide the text view, so it is filled only for other directions. Null or
        // empty text becomes "" so a reused row does not keep old text.
        if (direction != LinearLayoutManager.HORIZONTAL) {
            holder.mTvItemDesc.setText(TextUtils.isEmpty(city.getFdOneWord()) ? "" : city.getFdOneWord());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // position is captured at bind time, so it is the row's position when it was
                    // last bound. The holder is passed along for callers that need its views.
                    mOnItemClickListener.recycleOnItemClick(holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return limitCount && mDatas.size() > MAX_COUNT ? MAX_COUNT : mDatas.size();
    }

    /**
     * Null when there is no data or the position is past the list.
     */
    public AroundCity getItemData(int position) {
        // Reads the full list, so positions past MAX_COUNT still return an item even though they
        // are not shown.
        return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
    }

    /**
     * The whole list, including items past the limit of 6.
     */
    public List<AroundCity> getDatas() {
        return mDatas;
    }

    /**
     * Keeps the caller's list itself.
     */
    public void setDatas(List<AroundCity> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void clear() {
        // Clears the caller's own list in place, since mDatas is that list. With null or empty
        // data nothing is notified.
        if (mDatas != null && mDatas.size() != 0) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    public void setDirection(int direction) {
        // direction is read both when rows are created and when they are bound. Rows created
        // before a change keep their old width and cover size.
        this.direction = direction;
    }

    /**
     * False shows every item instead of the first 6.
     */
    public void setLimitCount(boolean limitCount) {
        // Does not notify the list; the new count applies at the next getItemCount.
        this.limitCount = limitCount;
    }

    public void setOnItemClickListener(RecycleViewOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Caches the three views of recycleitem_inlocal_target so sizing and binding avoid repeated
     * lookups.
     */
    static class TargetViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvItemCover;
        TextView mTvItemTitle;
        TextView mTvItemDesc;

        TargetViewHolder(View itemView) {
            super(itemView);
            mIvItemCover = (ImageView) itemView.findViewById(R.id.iv_item_cover);
            mTvItemTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
            mTvItemDesc = (TextView) itemView.findViewById(R.id.tv_item_desc);
        }
    }
}
