/*
 * Shows a list of image beans as a scrolling row of image items, one ImageView per bean, loaded
 * through ImageUtil with a wide placeholder. Clicks go to the Context, which must implement
 * View.OnClickListener. Each image carries the whole list and its own position as tags, so that
 * listener can tell which image was tapped.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ImgBean;

import java.util.List;

public class ActivityImgAdapter extends RecyclerView.Adapter<ActivityImgAdapter.ImgViewHolder> {

	private Context ctx;
	private List<ImgBean> list;
	
	public ActivityImgAdapter(Context ctx,List<ImgBean> list) {
		this.ctx = ctx;
		this.list = list;
	}
	
	@Override
	public int getItemCount() {
		// The adapter keeps the list reference it was given rather than a copy, so the count
		// follows that list directly.
		return list.size();
	}

	@Override
	public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The item view is inflated with no parent view.
		View v = View.inflate(ctx, R.layout.item_activity_img, null);
		ImgViewHolder holder = new ImgViewHolder(v);
		holder.iv = (ImageView)v.findViewById(R.id.iv_activity_img);
		return holder;
	}
	
	@Override
	public void onBindViewHolder(ImgViewHolder holder, int position) {
		ImgBean ib = list.get(position);
		holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageUtil.display(ib.getImgUrl(),holder.iv,R.drawable.loading_wide_small);
		// 点击时通过tag取得图片列表和位置
		holder.iv.setTag(R.id.tag_activity_img_list, list);
		// The position is fixed at bind time, and the tag is rewritten on every rebind of the
		// holder.
		holder.iv.setTag(R.id.tag_activity_img_position, position);
		holder.iv.setOnClickListener((View.OnClickListener) ctx);
	}

	static class ImgViewHolder extends RecyclerView.ViewHolder {
		ImageView iv;
		
		public ImgViewHolder(View itemView) {
			super(itemView);
		}
	}
}
