/*
 * Binds search results to a RecyclerView, each item showing the result's picture and name; tapping
 * the picture opens SpotDetailActivity for that result.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.SpotDetailActivity;
import com.torverex.zhoubianyou.entity.SearchPoiResult;

import java.util.List;

public class SpotNearbyAdapter extends RecyclerView.Adapter<SpotNearbyAdapter.NearbyViewHolder> {
	private Context ctx;
	private List<SearchPoiResult> list;
	public SpotNearbyAdapter(Context ctx,List<SearchPoiResult> list){
		this.ctx=ctx;
		this.list=list;
	}
	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(NearbyViewHolder holder, int position) {
		
		// Held final so the listener made on each bind captures this position's item. Rebinding a
		// recycled holder replaces it with a listener for the new item.
		final SearchPoiResult anb = list.get(position);
		holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageUtil.display(anb.getPictureUrl(), holder.iv,R.drawable.loading_square_middle);
		holder.iv.setTag(anb);
		holder.iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail screen receives the result's id and name as the zoneId and zoneName
				// extras.
				ctx.startActivity(new Intent(ctx,SpotDetailActivity.class).putExtra("zoneId", anb.getId()).putExtra("zoneName", anb.getName()));
			}
		});
		
		holder.tvTitle.setText(anb.getName());
	}

	@Override
	public NearbyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflated without a parent. The two child views are looked up once here and cached on the
		// holder for later binds.
		View v=View.inflate(ctx, R.layout.item_activity_nearby, null);
		NearbyViewHolder holder=new NearbyViewHolder(v);
		holder.iv=(ImageView) v.findViewById(R.id.iv_activity_nearby);
		holder.tvTitle=(TextView) v.findViewById(R.id.tv_activity_nearby_title);
		return holder;
	}
	static class NearbyViewHolder extends RecyclerView.ViewHolder {
		ImageView iv;
		TextView tvTitle;
		
		public NearbyViewHolder(View itemView) {
			super(itemView);
		}
	}

}
