/*
 * Keeps its own list of filter items and renders each as an icon and a label in a grid.
 * refreshData replaces that list's contents and notifies the grid. getView inflates a cell or
 * reuses one through its tag, then writes the texts and picks the colour from isSelect.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.DiscoverRecommendFliter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现推荐页顶部筛选栏：每格一个图标和文字，选中的格子用主色显示。
 * The same adapter serves every tab; the host swaps the tab's list in with refreshData. The
 * fragments change isSelect on the shared items and then call notifyDataSetChanged.
 */
public class DiscoverRecommendFliterAdapter extends BaseAdapter {

    /**
     * Used to inflate cells and to resolve colours.
     */
    private Context context;
    /**
     * Owned by the adapter and never null once the constructor returns; it holds the same item
     * objects as the list passed in.
     */
    private List<DiscoverRecommendFliter> mList;

    public DiscoverRecommendFliterAdapter(Context context, List<DiscoverRecommendFliter> list) {
        this.context = context;
        refreshData(list);
    }

    /**
     * Copies the items, not the list: a later change of an item's isSelect still shows after
     * notifyDataSetChanged. Null empties the grid.
     */
    public void refreshData(List<DiscoverRecommendFliter> list) {
        // The constructor calls refreshData before any list exists, so the list is created on
        // first use.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Clearing before adding means a refresh replaces the items; it never appends.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // When called from the constructor there are no observers yet, so this has no effect then.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DiscoverRecommendFliter getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell carries its ViewHolder in its tag, so findViewById runs only when a cell
        // is first inflated.
        if (convertView == null) {
            // Passing parent with attach false lets the grid's layout params apply without adding
            // the cell twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_discover_recommend_fliter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DiscoverRecommendFliter fliter = getItem(position);
        holder.fliterIcon.setText(fliter.getFliterIcon());
        holder.fliterText.setText(fliter.getFliterText());
        // The colour is set on every bind in both cases, because a recycled cell would otherwise
        // keep the colour of the item it showed before.
        int color = ContextCompat.getColor(context, fliter.isSelect() ? R.color.app_main_color : R.color.black_text);
        holder.fliterIcon.setTextColor(color);
        holder.fliterText.setTextColor(color);
        return convertView;
    }

    /**
     * Caches the icon and label views of one cell.
     */
    static class ViewHolder {
        TextView fliterIcon;
        TextView fliterText;

        ViewHolder(View view) {
            fliterIcon = (TextView) view.findViewById(R.id.itv_fliter_icon);
            fliterText = (TextView) view.findViewById(R.id.tv_fliter_text);
        }
    }
}
