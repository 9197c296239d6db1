/*
 * Fills news list rows from ObjectBean items and shows each item's collected state as a mark icon.
 * mark stores a per-news override in collMap and redraws the list. getView copies any override
 * into the bean before picking the icon, so the bean keeps the override even when its row is
 * rebound. Clicks on the icon go to the hosting context, which reads the icon's tag.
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
import com.torverex.zhoubianyou.entity.ObjectBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListObjectAdapter extends BaseAdapter<ObjectBean> {
	
	/**
	 * Maps a news id to a collected flag, where 1 means collected; a later mark call for the same
	 * id replaces the earlier value.
	 */
	private Map<Integer, Integer> collMap = new HashMap<Integer, Integer>();
	
	public NewsListObjectAdapter(Context ctx, List<ObjectBean> list) {
		super(ctx, list);
	}
	
	public void mark(int newsId, int ifColl) {
		collMap.put(newsId, ifColl);
		notifyDataSetChanged();
	}
	
	/**
	 * The context must implement View.OnClickListener, or the cast on the mark icon throws
	 * ClassCastException.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
		    convertView = inflate(R.layout.item_news);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ObjectBean ob = getItem(position);
		if (collMap.containsKey(ob.getIntId())) {
			ob.setIfColl(collMap.get(ob.getIntId()).intValue());
		}
		holder.tvTitle.setText(ob.getFdName());
		ImageUtil.display(ob.getFdPicURL(), holder.iv, R.drawable.loading_wide_big);
		holder.tvMarkIc.setOnClickListener((View.OnClickListener) ctx);
			
		holder.tvMarkIc.setTag(ob.getId());
		if (ob.getIfColl() == 1) {
			holder.tvMarkIc.setTextColor(ctx.getResources().getColor(R.color.orange));
			holder.tvMarkIc.setText(R.string.ic_marked);
		} else {
			holder.tvMarkIc.setTextColor(0xffffffff);
			holder.tvMarkIc.setText(R.string.ic_mark);
		}
		
		// The bean is stored under R.id.tag_news so the default tag keeps holding the ViewHolder
		// for reuse.
		convertView.setTag(R.id.tag_news, ob);
		return convertView;
	}
	
	static class ViewHolder {
		@BindView(R.id.iv_news1)
		ImageView iv;
		@BindView(R.id.tv_news_title1)
		TextView tvTitle;
		@BindView(R.id.tv_news_flag1)
		TextView tvFlag;
		@BindView(R.id.itv_news_mark)
		TextView tvMarkIc;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
}
