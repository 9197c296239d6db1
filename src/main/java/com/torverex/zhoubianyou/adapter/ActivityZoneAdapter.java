/*
 * Shows a zone detail list. Row 0 is a header with the zone's name, address, distance, first image
 * and a tappable address area, and the remaining rows list the zone's activities. The two rows use
 * separate view types, so the list never hands a header view to an activity row or the reverse.
 * The header is inflated anew on every call, while activity rows reuse a ButterKnife holder kept
 * in the view tag.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ActivityZoneBean;

public class ActivityZoneAdapter extends BaseAdapter {

	private static final int TYPE_ZONE = 0;
	private static final int TYPE_ACTIVITY = 1;
	
	private ActivityZoneBean azb;
	private Context ctx;
	
	public ActivityZoneAdapter(Context ctx,ActivityZoneBean azb) {
		this.ctx = ctx;
		this.azb = azb;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_ZONE : TYPE_ACTIVITY;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		int type = getItemViewType(position);
		
		if(type == TYPE_ZONE) {
			v = inflate(R.layout.item_activity_zone_first);
			
			TextView tvTitle = ButterKnife.findById(v, R.id.tv_activity_zone_title);
			tvTitle.setText(azb.getZoneName());
			TextView tvAddr = ButterKnife.findById(v, R.id.tv_activity_zone_addr);
			tvAddr.setText(azb.getAddress());
			TextView tvDistance = ButterKnife.findById(v, R.id.tv_activity_zone_distance);
			tvDistance.setText(String.valueOf(azb.getDistance()));
			// The header image is loaded only when the image list is non-null and non-empty, and
			// only the first image is used.
			if(azb.getImgList() != null && azb.getImgList().size() > 0) {
				ImageView iv = ButterKnife.findById(v, R.id.wiv_activity_zone);
				ImageUtil.display(azb.getImgList().get(0).getImgUrl(), iv, R.drawable.loading_wide_big);
			}
			View rlAddr = ButterKnife.findById(v, R.id.rl_activity_zone_addr);
			rlAddr.setTag(azb);
			// The address area is tagged with the whole zone bean, and its clicks go to the
			// Context, which must implement View.OnClickListener.
			rlAddr.setOnClickListener((View.OnClickListener) ctx);
		}else {
			ViewHolder holder;
			
			if(v == null) {
				v = inflate(R.layout.item_activity_zone);
				holder = new ViewHolder(v);
				v.setTag(holder);
			}else {
				holder = (ViewHolder)v.getTag();
			}
			
			ActivityBean ab = azb.getActivityList().get(position - 1);// - 1:没有减加上头部就大了1
			ImageUtil.display(ab.getImgUrl(), holder.iv, R.drawable.loading_wide_small);
			holder.tvTitle.setText(ab.getActivityName());
			holder.tvSubtitle.setText(ab.getOneWord());
			holder.tvType.setText(ab.getActivityType());
		}
		return v;
	}
	
	@Override
	public int getCount() {
		// For example, 4 activities give 5 rows, and row 3 shows activity index 2.
		return azb.getActivityList().size() + 1;// 多一个为活动列表头部
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values; rows are filled from azb directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private View inflate(int resource) {
		return View.inflate(ctx, resource, null);
	}
	
	static class ViewHolder {
		@BindView(R.id.iv_activity_listitem_zone)
		ImageView iv;
		@BindView(R.id.tv_activity_listitem_zone_title)
		TextView tvTitle;
		@BindView(R.id.tv_activity_listitem_zone_subtitle)
		TextView tvSubtitle;
		@BindView(R.id.tv_activity_listitem_zone_type)
		TextView tvType;
		
		ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
}
