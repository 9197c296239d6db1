/*
 * Shows a fastjson JSONArray as a grid of one-line text rows. The array is held as given, not
 * copied. Count, item and text are read from it at each call, so changes to the array show on the
 * next refresh.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

/**
 * Grid of hot search words: each item of the array is an object whose "name" is shown.
 */
public class HotKeyAdapter extends BaseAdapter {

    private final Context ctx;
    private final JSONArray hotlist;

    public HotKeyAdapter(Context ctx, JSONArray hotlist) {
        this.ctx = ctx;
        this.hotlist = hotlist;
    }

    @Override
    public int getCount() {
        return hotlist == null ? 0 : hotlist.size();
    }

    @Override
    public Object getItem(int position) {
        return hotlist.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) (convertView != null ? convertView
                : View.inflate(ctx, android.R.layout.simple_list_item_1, null));
        // The "name" key is read at each bind. A missing key yields null, which TextView shows as
        // empty text.
        tv.setText(hotlist.getJSONObject(position).getString("name"));
        return tv;
    }
}
