/*
 * Lays out activity-type cells with an icon and a name, using the base class's list and context
 * and reusing views through a ButterKnife holder. Positions alternate between two view types by
 * parity, so even and odd cells are recycled separately, and odd cells hide their vertical
 * divider. When the item count is even, the horizontal divider of each of the last two cells gets
 * new layout params with a 10 dp margin. The last cell gets the margin on the right and the one
 * before it gets it on the left.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ActivityTypesGridBean;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.List;

public class ActivityTypesAdapter extends BaseAdapter<ActivityTypesGridBean> {

	public ActivityTypesAdapter(Context ctx,List<ActivityTypesGridBean> list) {
		super(ctx,list);
	}
	
	@Override
	public int getItemViewType(int position) {
		return position % 2;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = inflate(R.layout.item_activity_type);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		ActivityTypesGridBean atb = getItem(position);
		// The icon is loaded only when a URL is present; otherwise no load is started for this
		// cell.
		if(!TextUtils.isEmpty(atb.getImgUrl())) {
			ImageUtil.display(atb.getImgUrl(), holder.btnIcon, 60);
		}
		holder.btnType.setText(atb.getTypeName());
		
		//　不同样式
		int type = getItemViewType(position);
		int size = list.size();
		if(type == 1) holder.verLine.setVisibility(View.GONE);
		// For example, with 6 items position 5 gets a right margin and position 4 a left margin.
		// With 5 items neither branch applies, and the divider keeps its existing params.
		if(size % 2 == 0 && position == size - 1) {
			// Each new params object aligns the divider to the bottom, left and right of
			// ll_activity, so it spans that view's width minus the margin.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, DisplayUtil.dp2px(ctx, 10), 0);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_activity);
			params.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_activity);
			params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ll_activity);
			holder.acrLine.setLayoutParams(params);
		}else if(size % 2 == 0 && position == size - 2) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(DisplayUtil.dp2px(ctx, 10), 0, 0, 0);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_activity);
			params.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_activity);
			params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ll_activity);
			holder.acrLine.setLayoutParams(params);
		}
		
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.iv_activity_ic)
		ImageView btnIcon;
		@BindView(R.id.tv_activity_type)
		TextView btnType;
		@BindView(R.id.iv_line_vertical)
		ImageView verLine;
		@BindView(R.id.iv_line_across)
		ImageView acrLine;
		
		ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
}
