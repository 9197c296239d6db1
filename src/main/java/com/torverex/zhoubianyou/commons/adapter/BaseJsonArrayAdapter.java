/*
 * Base list adapter backed by a fastjson JSONArray. getCount and getItem read the shared arr
 * directly, and addMore appends a page to that same array and then asks attached lists to redraw.
 * Subclasses supply getView and can build rows with inflate.
 */
package com.torverex.zhoubianyou.commons.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public abstract class BaseJsonArrayAdapter extends android.widget.BaseAdapter implements IAddMore {

    protected Context ctx;
    public JSONArray arr;

    public BaseJsonArrayAdapter(Context ctx, JSONArray arr) {
        this.ctx = ctx;
        this.arr = arr;
    }

    @Override
    public void addMore(List more) {
        this.arr.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arr.size();
    }

    @Override
    public String getItem(int position) {
        // Returns each element in string form, whatever its JSON type.
        return arr.getString(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    protected View inflate(int resource) {
        return View.inflate(ctx, resource, null);
    }

}
