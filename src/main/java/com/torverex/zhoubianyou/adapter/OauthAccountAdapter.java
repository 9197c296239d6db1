/*
 * Hands a context and an untyped list to the project's list-adapter base class and overrides
 * getView for its rows.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;

import java.util.List;

public class OauthAccountAdapter extends BaseAdapter {

	public OauthAccountAdapter(Context ctx, List list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	
}
