/*
 * Shows search results grouped by kind in an expandable list. Each SearchHybridResults is one
 * group, and its header names the group's type. The group's children are its SearchPoiResult
 * entries followed by one "more" row. Types 1, 2 and 3 map to the scenery, hotel and activity
 * strings in both headers and rows. Group and child ids are their positions, reported as stable.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.SearchHybridResults;
import com.torverex.zhoubianyou.entity.SearchPoiResult;

import java.util.ArrayList;
import java.util.List;

public class SearchHybridListAdapter extends BaseExpandableListAdapter{
	
	private List<SearchHybridResults> list = new ArrayList<SearchHybridResults>();
	private final Context ctx;
	
	public SearchHybridListAdapter(Context ctx, List<SearchHybridResults> list) {
		this.list = list;
		this.ctx = ctx;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within the group, so the "more" row of a group with 3 results
		// has id 3.
		return childPosition;
	}

	// One extra child per group for the "more" entry
	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getList().size() + 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the position, not the SearchHybridResults.
		return groupPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// A fresh row is inflated for every child, so a "more" row never shows icon or type text
		// left over from a result row.
		View view = View.inflate(ctx, R.layout.item_search_list, null);
		ViewHolderChild cHolder = new ViewHolderChild(view);
		view.setTag(cHolder);
		
		// The index one past the last result is the "more" row. With 3 results, children 0 to 2
		// are results and child 3 is "more".
		if (childPosition == list.get(groupPosition).getList().size()) {
			cHolder.tvTitle.setText(ctx.getResources().getString(R.string.search_more));
		} else {
			// Every entry in a group's list must be a SearchPoiResult.
			SearchPoiResult sr = list.get(groupPosition).getList().get(childPosition);
			cHolder.tvTitle.setText(sr.getName());
			// Types outside 1 to 3 leave the icon and type text as inflated.
			switch (sr.getType()) {
			case 1:
				cHolder.icType.setText(R.string.search_scenery_ic);
				cHolder.tvType.setText(R.string.search_scenery);
				break;
			case 2:
				cHolder.icType.setText(R.string.search_hotel_ic);
				cHolder.tvType.setText(R.string.search_hotel);
				break;
			case 3:
				cHolder.icType.setText(R.string.search_activity_ic);
				cHolder.tvType.setText(R.string.search_activity);
				break;
			}
			// Applies the icon font from assets to the type icon and the right-hand view, loading
			// it again on every result row.
			Typeface tf = Typeface.createFromAsset(ctx.getAssets(),"iconfont.ttf");
			cHolder.tvRight.setTypeface(tf);
			cHolder.icType.setTypeface(tf);
		}
		return view;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		ViewHolderGroup gHolder;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.item_search_list_head, null);
			gHolder = new ViewHolderGroup(convertView);
			convertView.setTag(gHolder);
		} else {
			gHolder = (ViewHolderGroup) convertView.getTag();
		}
		
		// The header text follows the group's type, and any other type passes null to setText.
		int type = list.get(groupPosition).getType();
		String headTxt = null;
		if (type == 1) {
			headTxt = ctx.getResources().getString(R.string.search_scenery);
		} else if (type == 2) {
			headTxt = ctx.getResources().getString(R.string.search_hotel);
		} else if (type == 3) {
			headTxt = ctx.getResources().getString(R.string.search_activity);
		}
		gHolder.tvHead.setText(headTxt);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	static class ViewHolderGroup {
		@BindView(R.id.tv_head)
		TextView tvHead;

        ViewHolderGroup(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	static class ViewHolderChild {
		@BindView(R.id.ic_type)
		TextView icType;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_type)
		TextView tvType;
		@BindView(R.id.tv_right)
		TextView tvRight;
		
		ViewHolderChild(View view) {
			ButterKnife.bind(this, view);
		}
	}


}
