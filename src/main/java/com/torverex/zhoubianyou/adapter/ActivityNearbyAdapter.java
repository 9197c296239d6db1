/*
 * Fills one list item per nearby-activity bean with a picture that has a square placeholder and
 * the activity name. Views are reused through a ButterKnife-bound holder stored in each view's
 * tag. The picture carries its bean as a tag and sends clicks to the Context, which must implement
 * View.OnClickListener, so that listener can read which activity was tapped.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ActivityNearbyBean;

import java.util.List;

public class ActivityNearbyAdapter extends BaseAdapter {

	private Context ctx;
	private List<ActivityNearbyBean> list;
	
	public ActivityNearbyAdapter(Context ctx,List<ActivityNearbyBean> list) {
		super(ctx,list);
		this.ctx = ctx;
		this.list = list;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		NearbyViewHolder holder = null;
		// A null view means no recycled row is available, so a new one is inflated and its holder
		// attached. Otherwise the holder saved in the tag is reused.
		if(v == null) {
			v = inflate(R.layout.item_activity_nearby);
			holder = new NearbyViewHolder(v);
			v.setTag(holder);
		}else {
			holder = (NearbyViewHolder)v.getTag();
		}
		
		ActivityNearbyBean anb = list.get(position);
		holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageUtil.display(anb.getPictureUrl(), holder.iv, R.drawable.loading_square_middle);
		holder.iv.setTag(anb);
		holder.iv.setOnClickListener((View.OnClickListener) ctx);
		holder.tvTitle.setText(anb.getActivityName());
		return v;
	}
	
	static class NearbyViewHolder {
		@BindView(R.id.iv_activity_nearby)
		ImageView iv;
		@BindView(R.id.tv_activity_nearby_title)
		TextView tvTitle;
		
		public NearbyViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
}
