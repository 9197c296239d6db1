/*
 * Feeds a ListView of ConditonSearchResult rows, each drawn with the stock one-line
 * simple_list_item_1 layout. The adapter keeps its own copy of the rows. setDatas swaps them
 * without a redraw, while clearData empties them and redraws. setTuan chooses, for all rows at
 * once, whether the price is appended to the name.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the discover tab: places by name; group-buy lists (setTuan) show the price too.
 */
public class TabDiscoverListAdapter extends BaseAdapter {

    private final Context ctx;
    private final LoadMoreListView listView;
    private final List<ConditonSearchResult> datas = new ArrayList<>();
    private boolean tuan;

    public TabDiscoverListAdapter(Context ctx, LoadMoreListView listView) {
        this.ctx = ctx;
        this.listView = listView;
    }

    public void setTuan(boolean tuan) {
        this.tuan = tuan;
    }

    /** Replaces the rows; the caller refreshes the list. */
    public void setDatas(List<ConditonSearchResult> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ConditonSearchResult getItem(int position) {
        // There is no range check, so a position outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast straight back, which relies on every row being the single
        // TextView of simple_list_item_1.
        TextView tv = (TextView) (convertView != null ? convertView
                : View.inflate(ctx, android.R.layout.simple_list_item_1, null));
        ConditonSearchResult result = datas.get(position);
        // With tuan set, a row named X priced 128 reads "X ¥128". Without it, only the name is
        // shown.
        tv.setText(tuan ? result.getName() + " ¥" + result.getPrice() : result.getName());
        return tv;
    }
}
