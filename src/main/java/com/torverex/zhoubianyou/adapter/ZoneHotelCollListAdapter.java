/*
 * Lists collected zone or hotel entries with a cover image, name, address, one-line text and a
 * collect toggle icon. Toggle clicks go to the hosting Context, which must implement
 * OnClickListener, and find their item through the tag_activity_id tag. Once the outcome is known,
 * mark records one id with its new state, and the next redraw copies that state into the matching
 * bean.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ZoneHotelBean;

import java.util.List;

public class ZoneHotelCollListAdapter extends BaseAdapter<ZoneHotelBean> {

	private int width = 240;
	private int markedId;
	private int markedIfColl;

	public ZoneHotelCollListAdapter(Context ctx, List<ZoneHotelBean> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflate(R.layout.item_activity_collection);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZoneHotelBean zhb = getItem(position);

		// Only the latest mark is kept. Because the state is written into the bean itself, an item
		// updated on an earlier redraw keeps it.
		if (zhb.getZoneID() == markedId) {
			zhb.setIfColl(markedIfColl);
		}

		ImageUtil.display(zhb.getCover(), holder.iv, width,
				R.drawable.loading_square_middle);
		holder.tvTitle.setText(zhb.getName());
		holder.tvZoneName.setText(zhb.getAddress());
		holder.tvTime.setText(zhb.getOneWord());
		holder.tvHoldTime.setVisibility(View.GONE);
		holder.tvMarkIc.setOnClickListener((OnClickListener) ctx);
		holder.tvMarkIc.setTag(R.id.tag_activity_id, zhb);

		// An ifColl of 1 draws the marked icon in red; any other value draws the unmarked icon in
		// white.
		if (zhb.getIfColl() == 1) {
			holder.tvMarkIc.setTextColor(ctx.getResources().getColor(
					R.color.red_mark));
			holder.tvMarkIc.setText(R.string.ic_marked);
		} else {
			holder.tvMarkIc.setTextColor(Color.WHITE);
			holder.tvMarkIc.setText(R.string.ic_mark);
		}
		
		// The bean is also tagged on the row under tag_zone_hotel, separate from the holder kept
		// as the plain tag.
		convertView.setTag(R.id.tag_zone_hotel, zhb);
		return convertView;
	}

	public void mark(int id, int ifColl) {
		markedId = id;
		markedIfColl = ifColl;

		notifyDataSetChanged();
	}

	static class ViewHolder {
		@BindView(R.id.iv_img)
		ImageView iv;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_time)
		TextView tvTime;
		@BindView(R.id.tv_hold_time)
		TextView tvHoldTime;
		@BindView(R.id.tv_mark_ic)
		TextView tvMarkIc;
		@BindView(R.id.tv_zone_name)
		TextView tvZoneName;
		@BindView(R.id.tv_price)
		TextView tvPrice;

		ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

}
