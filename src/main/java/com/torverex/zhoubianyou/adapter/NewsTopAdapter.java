/*
 * Builds one pager page per ObjectBean from the news row layout, with the collect mark and its
 * background hidden. Each page shows the title and picture. It sends clicks to the hosting context
 * with the bean as the view's tag, and it is added to the container and returned as the page's
 * key.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.commons.adapter.BasePagerAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ObjectBean;

import java.util.List;

public class NewsTopAdapter extends BasePagerAdapter<ObjectBean> implements View.OnClickListener {
	
	public NewsTopAdapter(Context ctx, List<ObjectBean> list) {
		super(ctx, list);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ObjectBean ob = list.get(position);
		
		View v = inflate(R.layout.item_news);
		ButterKnife.findById(v, R.id.itv_news_mark).setVisibility(View.INVISIBLE);  // top的news不需要star
		ButterKnife.findById(v, R.id.itv_news_mark_bg).setVisibility(View.INVISIBLE);
		TextView tv = ButterKnife.findById(v, R.id.tv_news_title1); tv.setText(ob.getFdName());
		ImageView iv = ButterKnife.findById(v, R.id.iv_news1);
		ImageUtil.display(ob.getFdPicURL(), iv, R.drawable.loading_wide_big);
		
		// Casting ctx requires the hosting context to implement View.OnClickListener.
		v.setOnClickListener((View.OnClickListener) ctx);
		v.setTag(ob);
		
		container.addView(v);
		return v;
	}

	@Override
	public void onClick(View v) {

	}
	
}
