/*
 * Shows a flat list of SearchPoiResult rows, each with a title, a type icon and a type label. Rows
 * are recycled through a ButterKnife-bound ViewHolder kept in the view tag. Types 1, 2 and 3
 * select the scenery, hotel and activity strings.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.SearchPoiResult;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter<SearchPoiResult> {
	
	private final List<SearchPoiResult> list = new ArrayList<SearchPoiResult>();
	
	public SearchListAdapter(Context ctx, List<SearchPoiResult> list) {
		super(ctx, list);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// A new row is inflated and bound only when no recycled view is given; otherwise the
		// holder stored in its tag is reused.
		if (convertView == null) {
			convertView = inflate(R.layout.item_search_list);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		SearchPoiResult sr = getItem(position);
		holder.tvTitle.setText(sr.getName());
		
		// Each case sets both the icon text and the label, so a recycled row has both replaced for
		// these types.
		switch (sr.getType()) {
		case 1:
			holder.icType.setText(R.string.search_scenery_ic);
			holder.tvType.setText(R.string.search_scenery);
			break;
		case 2:
			holder.icType.setText(R.string.search_hotel_ic);
			holder.tvType.setText(R.string.search_hotel);
			break;
		case 3:
			holder.icType.setText(R.string.search_activity_ic);
			holder.tvType.setText(R.string.search_activity);
			break;
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		@BindView(R.id.ic_type)
		TextView icType;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_type)
		TextView tvType;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
}
