/*
 * Adapts a caller-owned list of ConditonSearchResult to a grid. Each cell is a simple_list_item_1
 * TextView showing the result's name.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torverex.zhoubianyou.entity.ConditonSearchResult;

import java.util.List;

/**
 * Grid of the discover page's "周末去哪儿" places, by name.
 */
public class WhereGoGridAdapter extends BaseAdapter {

    private final Context ctx;
    /**
     * Kept by reference, so the caller's later changes show only after notifyDataSetChanged. A
     * null list shows an empty grid.
     */
    private final List<ConditonSearchResult> list;

    public WhereGoGridAdapter(Context ctx, List<ConditonSearchResult> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ConditonSearchResult getItem(int position) {
        // There is no null or range check. This throws when the list is null or the position is
        // out of range.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is cast back to TextView. This holds because every cell is built from
        // the same single-TextView layout.
        TextView tv = (TextView) (convertView != null ? convertView
                : View.inflate(ctx, android.R.layout.simple_list_item_1, null));
        tv.setText(list.get(position).getName());
        return tv;
    }
}
