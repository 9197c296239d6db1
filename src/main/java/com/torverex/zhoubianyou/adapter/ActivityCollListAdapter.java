/*
 * Backs a list view of collected activities with its own copy of ActivityBean rows. Callers
 * replace or append rows, set a row's collected flag by activity id, or swap a single row, and
 * each of these redraws. getView recycles rows through the holder shared with
 * SpotHotelCollListAdapter and reports taps on the mark icon to a listener set from outside.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.interfaces.MarkIconClickListener;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的活动：封面、活动名、地点、一句话介绍、价格和收藏图标。行布局与 SpotHotelCollListAdapter 相同。
 */
public class ActivityCollListAdapter extends BaseAdapter {

    private Context context;
    private List<ActivityBean> mList;
    /**
     * Optional; while unset, taps on a row's mark icon do nothing.
     */
    private MarkIconClickListener<ActivityBean> markIconClickListener;

    public ActivityCollListAdapter(Context context, List<ActivityBean> list) {
        this.context = context;
        refreshData(list);
    }

    /**
     * Replaces the contents rather than the list object: the given beans are copied into the
     * adapter's own ArrayList, and null simply empties it.
     */
    public void refreshData(List<ActivityBean> list) {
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
     * Appends after the current rows; null adds nothing but still triggers a redraw.
     */
    public void addData(List<ActivityBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the collected state of the activity with this id and redraws.
     */
    public void mark(int activityId, int ifColl) {
        // Every bean with a matching id is updated, so duplicates all change together; with no
        // match nothing changes but the list still redraws.
        if (mList != null) {
            for (ActivityBean bean : mList) {
                if (bean.getActivityID() == activityId) {
                    bean.setIfColl(ifColl);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the updated bean at position and redraws, e.g. after its collected state changed.
     */
    public void refreshItem(ActivityBean bean, int position) {
        // A position outside 0..size-1 is ignored with no redraw.
        if (mList != null && position >= 0 && position < mList.size()) {
            mList.set(position, bean);
            notifyDataSetChanged();
        }
    }

    public void setMarkIconClickListener(MarkIconClickListener<ActivityBean> markIconClickListener) {
        this.markIconClickListener = markIconClickListener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Null for a position outside the list.
     */
    @Override
    public ActivityBean getItem(int position) {
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a bean across refreshData or
        // addData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpotHotelCollListAdapter.CollectionViewHolder holder;
        // A fresh row is inflated and tagged with its holder only when there is nothing to
        // recycle; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_collection, parent, false);
            holder = new SpotHotelCollListAdapter.CollectionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpotHotelCollListAdapter.CollectionViewHolder) convertView.getTag();
        }
        final ActivityBean bean = getItem(position);
        PicassoImageUtil.loadImage(context, bean.getImgUrl(), R.drawable.loading_square_middle, holder.coverImage);
        holder.titleText.setText(bean.getActivityName());
        holder.zoneNameText.setText(bean.getZoneName());
        holder.timeText.setText(bean.getOneWord());
        // 没有价格的活动不显示价格
        CharSequence price = bean.getPriceFormat(context);
        if (TextUtils.isEmpty(price)) {
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(price);
        }
        // Only an ifColl equal to 1 shows as collected; any other value shows as not collected.
        holder.showMark(context, bean.getIfColl() == 1);
        // A new listener is set on every bind, replacing the one from the row's earlier position,
        // so the callback gets the bean and position shown now.
        holder.markIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markIconClickListener != null) {
                    markIconClickListener.onClickMark(bean, position);
                }
            }
        });
        return convertView;
    }
}
