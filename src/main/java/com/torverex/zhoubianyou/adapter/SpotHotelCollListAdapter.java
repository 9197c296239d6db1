/*
 * Shows collected spots and hotels in a ListView and keeps its own ArrayList copy of the beans, so
 * the caller's lists are never stored. refreshData replaces the rows, addData appends a page, and
 * refreshItem swaps one bean in place. Each of them calls notifyDataSetChanged so the list
 * redraws. getView recycles rows through CollectionViewHolder. A tap on the mark icon passes the
 * bean and its position to the registered MarkIconClickListener, which decides how the collected
 * state changes.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ZoneHotelBean;
import com.torverex.zhoubianyou.interfaces.MarkIconClickListener;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的景点、酒店：封面、名称、地址、一句话介绍和收藏图标。点收藏图标交给 setMarkIconClickListener 的监听切换收藏。
 */
public class SpotHotelCollListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created by the refreshData call in the constructor. After that it is only cleared or filled,
     * never replaced.
     */
    private List<ZoneHotelBean> mList;
    /**
     * Optional. While it is null, taps on the mark icon do nothing.
     */
    private MarkIconClickListener<ZoneHotelBean> markIconClickListener;

    public SpotHotelCollListAdapter(Context context, List<ZoneHotelBean> list) {
        this.context = context;
        refreshData(list);
    }

    public void refreshData(List<ZoneHotelBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Clearing before addAll makes this a full replacement. For example, 5 rows followed by
        // refreshData(null) leaves 0 rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so 10 rows plus a page of 10 gives 20. A null page adds
     * nothing but still triggers a redraw.
     */
    public void addData(List<ZoneHotelBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Puts the updated bean at position and redraws, e.g. after its collected state changed.
     */
    public void refreshItem(ZoneHotelBean bean, int position) {
        // An out-of-range position is ignored with no redraw, so a stale position from an earlier
        // list cannot throw.
        if (mList != null && position >= 0 && position < mList.size()) {
            mList.set(position, bean);
            notifyDataSetChanged();
        }
    }

    public void setMarkIconClickListener(MarkIconClickListener<ZoneHotelBean> markIconClickListener) {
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
    public ZoneHotelBean getItem(int position) {
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so after refreshData the same id can refer to a
        // different bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CollectionViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_collection, parent, false);
            holder = new CollectionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectionViewHolder) convertView.getTag();
        }
        // bean is dereferenced directly below. This relies on the ListView passing only positions
        // within getCount, where getItem never returns null.
        final ZoneHotelBean bean = getItem(position);
        PicassoImageUtil.loadImage(context, bean.getCover(), R.drawable.loading_square_middle, holder.coverImage);
        holder.titleText.setText(bean.getName());
        holder.zoneNameText.setText(bean.getAddress());
        holder.timeText.setText(bean.getOneWord());
        // The shared layout has a price field that this list never shows. It is hidden on every
        // bind, including recycled rows.
        holder.priceText.setVisibility(View.GONE);
        // The mark is set on every bind because a recycled row may still show the previous bean's
        // icon.
        holder.showMark(context, bean.getIfColl() == 1);
        // A new listener is attached on each bind, so a recycled row reports its current bean and
        // position. The listener field is read at tap time, so setting it after rows are drawn
        // still takes effect.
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

    /**
     * Row of item_activity_collection, shared with ActivityCollListAdapter.
     */
    static class CollectionViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView zoneNameText;
        TextView timeText;
        TextView priceText;
        TextView markIcon;

        /**
         * Looks up each child once per inflated row. findViewById returns null for a missing id,
         * which would make the later setText or setVisibility calls throw.
         */
        CollectionViewHolder(View view) {
            coverImage = (ImageView) view.findViewById(R.id.iv_img);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            zoneNameText = (TextView) view.findViewById(R.id.tv_zone_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            markIcon = (TextView) view.findViewById(R.id.tv_mark_ic);
        }

        /**
         * Collected (ifColl 1) shows the filled icon in red, otherwise the outline icon in gray.
         */
        void showMark(Context context, boolean isMarked) {
            if (isMarked) {
                markIcon.setText(R.string.ic_marked);
                markIcon.setTextColor(ContextCompat.getColor(context, R.color.red_mark));
            } else {
                markIcon.setText(R.string.ic_mark);
                markIcon.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
            }
        }
    }
}
