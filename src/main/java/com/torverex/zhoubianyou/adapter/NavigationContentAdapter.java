/*
 * Lists guide-map groups in a RecyclerView. Each row shows a group title and a GridView whose
 * NavContGridItemAdapter is cached by row position in a SparseArray and reused when that position
 * is bound again. Tapping a grid cell opens a web page titled with the zone name, at the URL
 * UrlUtil.zoneMap builds from the zone id. setGuideMapGroups swaps the list and empties the cache
 * so old grid adapters are not reused, but it does not notify the RecyclerView itself.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.GuideMapBean;
import com.torverex.zhoubianyou.entity.GuideMapGroupBean;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.util.ArrayList;

public class NavigationContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private ArrayList<GuideMapGroupBean> guideMapGroups;
	private SparseArray<NavContGridItemAdapter> itemAdaptersArray;

	public NavigationContentAdapter(Context context, ArrayList<GuideMapGroupBean> guideMapGroups) {
		this.context = context;
		this.guideMapGroups = guideMapGroups;
		this.itemAdaptersArray = new SparseArray<NavContGridItemAdapter>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, R.layout.recycleitem_nav_content, null);
		return new NavContentViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final GuideMapGroupBean gmgb = guideMapGroups.get(position);
		NavContentViewHolder itemViewHolder = (NavContentViewHolder) holder;
		NavContGridItemAdapter itemAdapter;
		// The cache key is the row position. A cached adapter keeps the group list it was created
		// with until setGuideMapGroups clears the cache.
		if (itemAdaptersArray.get(position) == null){
			itemAdapter = new NavContGridItemAdapter(context, gmgb.getGuideMapList());
            itemAdaptersArray.put(position, itemAdapter);
        }else{
			itemAdapter = itemAdaptersArray.get(position);
		}
		itemViewHolder.contentGridView.setAdapter(itemAdapter);
		itemViewHolder.groupTitleText.setText(gmgb.getName());
		
		// The click listener is replaced on each bind and reads from the group captured for this
		// row. Its position parameter is the cell index in the grid, which hides the outer row
		// position.
		itemViewHolder.contentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				GuideMapBean gmb = gmgb.getGuideMapList().get(position);
				AppPageDispatch.startWebViewPage(context,gmb.getZoneName(), UrlUtil.zoneMap(gmb.getZoneID()));
			}
			
		});
	}

	@Override
	public int getItemCount() {
		return guideMapGroups.size();
	}

	class NavContentViewHolder extends RecyclerView.ViewHolder {
		TextView groupTitleText;
		GridView contentGridView;

		public NavContentViewHolder(View itemView) {
			super(itemView);
			groupTitleText = (TextView) itemView.findViewById(R.id.tv_content_group_title);
			contentGridView = (GridView) itemView.findViewById(R.id.gridview_nav_content);
		}
	}

	/**
	 * Clearing the cache forces the next bind of each position to build a new grid adapter from
	 * the new groups.
	 */
	public void setGuideMapGroups(ArrayList<GuideMapGroupBean> guideMapGroups) {
		this.guideMapGroups = guideMapGroups;
		if (itemAdaptersArray != null){
			itemAdaptersArray.clear();
		}
	}
}
