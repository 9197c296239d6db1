/*
 * Builds the pages of a special-topic pager. Page 0 shows the topic title and HTML description,
 * and each later page shows one activity with its image, texts, price, a favourite mark and a list
 * of highlight lines. mark records the activity whose favourite state changed and calls
 * notifyDataSetChanged. Because getItemPosition always returns POSITION_NONE, every page is then
 * rebuilt and the recorded state is applied to the matching activity. Clicks on an activity page
 * and on its mark go to the Context, which must be a View.OnClickListener.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ActivityHighlightBean;
import com.torverex.zhoubianyou.entity.ActivitySpecialDetailBean;

import java.util.List;

public class ActivitySpecialAdapter extends PagerAdapter {

	/**
	 * Pixel sizes are read once from dimension resources in the constructor and reused for every
	 * highlight line.
	 */
	private int highlightTextSize,basicPadding;
	
	private Context ctx;
	private ActivitySpecialDetailBean asdb;
	private int markActivityId;// 保存当前被收藏的活动id
	/**
	 * The favourite flag to apply to the activity whose ID is markActivityId. A value of 1 shows
	 * the red mark.
	 */
	private int markIfColl;
	
	public ActivitySpecialAdapter(Context ctx,ActivitySpecialDetailBean asdb) {
		this.ctx = ctx;
		this.asdb = asdb;
		
		Resources res = ctx.getResources();
		highlightTextSize = res.getDimensionPixelSize(R.dimen.activity_detail_desc_textSize);
		basicPadding = res.getDimensionPixelSize(R.dimen.basic_padding);
	}
	
	@Override
	public int getCount() {
		// There is one page per activity plus the header page. For example, 3 activities give 4
		// pages.
		return asdb.getActivityList().size() + 1;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v;
		
		if(position == 0) {
			v = View.inflate(ctx, R.layout.item_activity_special_detail_first, null);
			TextView tvTitle = ButterKnife.findById(v, R.id.tv_special_title);
			tvTitle.setText(asdb.getSpecialName());
			TextView tvDesc = ButterKnife.findById(v, R.id.tv_activity_special_desc);
			tvDesc.setText(Html.fromHtml(asdb.getDescript()));// 使用Html解析
		}else {
			ActivityBean ab = asdb.getActivityList().get(position - 1);// position可能是:0,1,2...加上头部容器所以是:-1,0,1...
			
			// The page position, not the list index, is stored on the bean. For example, the
			// second activity (index 1) is stored with 2.
			ab.setPosition(position);
			v = View.inflate(ctx, R.layout.item_activity_special_detail, null);
			v.setOnClickListener((View.OnClickListener) ctx);
			v.setTag(ab);
			ImageView iv = ButterKnife.findById(v, R.id.iv_special);
			ImageUtil.display(ab.getImgUrl(), iv, R.drawable.loading_wide_middle);
			TextView tvTitle = ButterKnife.findById(v, R.id.tv_special_title);
			tvTitle.setText(ab.getActivityName());
			TextView tvSubtitle = ButterKnife.findById(v, R.id.tv_activity_special_subtitle);
			tvSubtitle.setText(ab.getOneWord());
			TextView tvZone = ButterKnife.findById(v, R.id.tv_activity_special_zone);
			tvZone.setText(ab.getZoneName());
			TextView tvPrice = ButterKnife.findById(v, R.id.tv_activity_special_price);
			ab.getPrice();
			tvPrice.setText(ab.getPriceFormat(ctx));
			TextView tvMarkIc = ButterKnife.findById(v, R.id.tv_activity_special_mark_ic);
			// The mark button is tagged with the activity ID, whereas the page view itself is
			// tagged with the whole bean.
			tvMarkIc.setTag(ab.getActivityID());
			tvMarkIc.setOnClickListener((View.OnClickListener) ctx);
			
			if(ab.getActivityID() == markActivityId) {// 如果当前对象是收藏/取消收藏的对象，就修改收藏标识
				// Writing the flag into the bean keeps it through later rebuilds, even after
				// another activity has been marked.
				ab.setIfColl(markIfColl);
			}
			
			if(ab.getIfColl() == 1) {
				tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.red_mark));
			}else {
				tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.white_mark));
			}
			
			List<ActivityHighlightBean> highlights = ab.getHighlights();
			
			// Each page is freshly inflated, so the highlight container starts empty and lines are
			// not duplicated across rebuilds.
			for (ActivityHighlightBean ahb : highlights) {
				TextView tv = new TextView(ctx);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, highlightTextSize);
				tv.setTextColor(Color.BLACK);
				
				tv.setText(ahb.getHighlights());
				tv.setCompoundDrawablePadding(basicPadding);
				tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bar_horizontal_activity_red, 0, 0, 0);
				((ViewGroup)ButterKnife.findById(v, R.id.ll_activity_special_highlights)).addView(tv);
			}
		}
		
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		container.removeView((View)obj);
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;// 刷新item必须
	}
	
	public void mark(int activityId,int markIfColl) {
		this.markActivityId = activityId;
		this.markIfColl = markIfColl;
		
		notifyDataSetChanged();
	}
}
