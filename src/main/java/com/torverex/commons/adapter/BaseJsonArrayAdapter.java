/*
 * List adapter backed by a fastjson JSONArray: the row count comes from the array, items are read
 * as strings, and addMore appends a page and refreshes the list. Subclasses build the row views
 * with inflate and the stored context.
 */
package com.torverex.commons.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public abstract class BaseJsonArrayAdapter extends BaseAdapter implements IAddMore {
	protected Context ctx;
	public JSONArray arr;

	public BaseJsonArrayAdapter(Context ctx, JSONArray arr) {
		this.ctx = ctx;
		this.arr = arr;
	}

	@Override
	public void addMore(List more) {
		// Appends to the same array the adapter reads from; notifyDataSetChanged then makes the
		// list redraw with the new count.
		arr.addAll(more);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return arr.size();
	}

	@Override
	public String getItem(int position) {
		return arr.getString(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	protected View inflate(int resource) {
		return View.inflate(ctx, resource, null);
	}
}
