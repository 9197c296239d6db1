/*
 * Shows one group's guide-map entries in a grid cell by cell. Each cell gets a cover image at a
 * size of 140dp by 140dp with a loading placeholder, the zone name, the district name, and a tag
 * that is visible only for level 1 entries. The adapter reads the list it was given directly, with
 * no copy, so changes to that list show the next time the grid lays out. A null list makes
 * getCount throw.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.GuideMapBean;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;

public class NavContGridItemAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<GuideMapBean> guideMapList;
	public NavContGridItemAdapter(Context context, ArrayList<GuideMapBean> guideMapList){
        this.context = context;
		this.guideMapList = guideMapList;
	}
	
	@Override
	public int getCount() {
		return guideMapList.size();
	}

	@Override
	public Object getItem(int position) {
		return guideMapList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		GuideMapBean gmb = (GuideMapBean) getItem(position);
		
		ViewHolder holder = null;
		// New cells are inflated without a parent and keep their looked-up views in a ViewHolder
		// tag, so recycled cells skip findViewById.
		if(convertView==null) {
			convertView = View.inflate(context, R.layout.recycle_griditem_navcontent, null);
			holder = new ViewHolder();
			holder.coverImgView = (ImageView)convertView.findViewById(R.id.imageview_cover);
			holder.titleTextView = (TextView)convertView.findViewById(R.id.tv_item_nav_con_title);
			holder.addrTextView = (TextView)convertView.findViewById(R.id.tv_item_nav_con_addr);
			holder.tagJinPin = (TextView)convertView.findViewById(R.id.tv_tag_jinpin);
            convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		PicassoImageUtil.loadImage(context, gmb.getPicUrl(), R.drawable.loading_wide_middle, DisplayUtil.dp2px(140), DisplayUtil.dp2px(140),holder.coverImgView);
		holder.titleTextView.setText(gmb.getZoneName());
		holder.addrTextView.setText(gmb.getDistrictName());

		// Visibility is set on both branches because a recycled cell may have shown the tag for an
		// earlier entry.
		if(gmb.getLevel() == 1){
			holder.tagJinPin.setVisibility(View.VISIBLE);
		}else{
			holder.tagJinPin.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	static class ViewHolder{
		ImageView coverImgView;
		TextView titleTextView,addrTextView;
		TextView tagJinPin;
	}
}
