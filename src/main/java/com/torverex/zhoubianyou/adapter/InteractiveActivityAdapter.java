/*
 * Feeds a list view with activity cards, each row showing a picture loaded through
 * PicassoImageUtil, a time tag whose background depends on the bean's screening state, a name, and
 * a start-to-stop date range. The adapter owns its list: refreshAdapter replaces the contents and
 * addData appends. Both notify the view, so getView re-reads rows from the updated list.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.InteractiveActivityBean;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InteractiveActivityAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Created on the first refresh or add and never set back to null, so after construction it is
	 * always a list, possibly empty.
	 */
	private List<InteractiveActivityBean> mList;
	public InteractiveActivityAdapter(Context ctx, List<InteractiveActivityBean> list) {
		context = ctx;
		// Reuses refreshAdapter so the list exists before the view asks for a count; a null
		// argument gives an empty adapter.
		refreshAdapter(list);
	}
	
	public void addData(List<InteractiveActivityBean> list) {
		if(null == mList) {
			mList = new ArrayList<>();
		}
		// A null page is skipped, but the view is still notified.
		if(null != list) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	public void refreshAdapter(List<InteractiveActivityBean> list) {
		if(null == mList) {
			mList = new ArrayList<>();
		}
		// Clearing before adding means the list ends up holding only the new items.
		mList.clear();
		if(null != list) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return null == mList ? 0 : mList.size();
	}

	@Override
	public Object getItem(int item) {
		return mList.get(item);
	}

	@Override
	public long getItemId(int id) {
		// Row ids are just positions, so they do not follow an item across refreshes.
		return id;
	}

	@Override
	public View getView(int pos, View v, ViewGroup viewgroup) {
		
		InteractiveViewHolder holder;
		// A recycled row already carries its holder in its tag. A new row is inflated without a
		// parent and gets a fresh holder.
		if (v == null) {
			holder = new InteractiveViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.item_interactive_activity, null);
			v.setTag(holder);
		} else {
			holder = (InteractiveViewHolder) v.getTag();
		}

		// The child views are looked up again on every bind, so the holder needs nothing carried
		// over from a previous row.
		holder.itemImg = (ImageView) v.findViewById(R.id.interactive_item_img);
		holder.itemTagLayout = (LinearLayout) v.findViewById(R.id.interactive_item_taglayout);
		holder.itemTag = (TextView) v.findViewById(R.id.interactive_item_tag);
		holder.itemTitle = (TextView) v.findViewById(R.id.interactive_item_title);
		holder.itemTime = (TextView) v.findViewById(R.id.interactive_item_time);

		InteractiveActivityBean bean = mList.get(pos);
		if (null != bean) {
			
			PicassoImageUtil.loadImage(context, bean.getFdPicURL(), R.drawable.loading_wide_middle, holder.itemImg);
			
			holder.itemTag.setText(bean.getTagTime());

			// Values 1 and 3 share the finished background and 2 uses the in-progress one; any
			// other value leaves whatever background the row had before.
			switch (bean.getScreeningTime()) {
			case 1:
				holder.itemTagLayout.setBackgroundResource(R.drawable.interactive_activity_timefinish_tagbg);
				break;
			case 2:
				holder.itemTagLayout.setBackgroundResource(R.drawable.interactive_activity_timeprogress_tagbg);
				break;
			case 3:
				holder.itemTagLayout.setBackgroundResource(R.drawable.interactive_activity_timefinish_tagbg);
				break;
			}
			holder.itemTitle.setText(bean.getFdInteractiveName());
			// Both ends go through format, so a missing or unparsable time shows as an empty
			// string on its side of the 至 separator.
			holder.itemTime.setText(String.format("%1$s至%2$s", format(bean.getFdStart()), format(bean.getFdStop())));
		}
		return v;
	}

	/**
	 * Converts a "yyyy-MM-dd HH:mm:ss" timestamp into a "yyyy.MM.dd" date and drops the time of
	 * day. Empty input, or a parse failure (after its stack trace is printed), returns an empty
	 * string.
	 */
	private String format(String s) {
		String date = "";
		if (!TextUtils.isEmpty(s)) {
			try {
				SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				Date oDate = oSimpleDateFormat.parse(s);
				SimpleDateFormat oSimpleDateFormat1 = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
				date = oSimpleDateFormat1.format(oDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	/**
	 * Holds a row's child views and is stored as the row's tag, so getView can find it when the
	 * row is reused.
	 */
	class InteractiveViewHolder {
		public ImageView itemImg;
		public LinearLayout itemTagLayout;
		public TextView itemTag;
		public TextView itemTitle;
		public TextView itemTime;
	}

	/**
	 * Callback that receives the clicked row's view together with its bean.
	 */
	public interface InteractiveOnItemClickListener {
		
		void onItemClick(View view, InteractiveActivityBean bean);
	}
}
