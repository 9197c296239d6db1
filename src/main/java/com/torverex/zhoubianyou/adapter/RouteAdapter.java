/*
 * Feeds a Gallery with square cells, each an ImageView showing a bitmap of the item_route layout
 * drawn offscreen for one RouteBean. getView reuses or builds the cell. getbitmap then draws the
 * route's 1-based number and name into a bitmap, which bitmapCache holds under a soft reference.
 * notifyDataSetChanged empties that cache, so bitmaps drawn from older data are not shown after a
 * change.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.RouteBean;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteAdapter extends BaseAdapter{
	private final Context context;
	private List<RouteBean> routeList = new ArrayList<RouteBean>();
	/**
	 * Keyed by position as a string, so position 3 is stored under "3". Soft references let the
	 * garbage collector reclaim bitmaps under memory pressure, and getbitmap then draws them
	 * again.
	 */
	private final Map<String, SoftReference<Bitmap>> bitmapCache;

	public RouteAdapter(Context ctx, List<RouteBean> spotList){
		context = ctx;
		bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
		this.routeList = spotList;
	}
	@Override
	public int getCount() {
		return routeList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the RouteBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}	

	@Override
	public void notifyDataSetChanged() {
		bitmapCache.clear();
		super.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// A cell holds only the ImageView, and all route text is drawn into the bitmap, so
			// recycling needs no holder.
			convertView = createImageView();	
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
		Bitmap bitmap = getbitmap(position);
		imageView.setImageBitmap(bitmap);
	
		return convertView;
	}

	private View createImageView() {
		
		RelativeLayout relativeLayout = new RelativeLayout(context);
		
		// Gallery.LayoutParams size the cell as a direct child of a Gallery.
		Gallery.LayoutParams params = new Gallery.LayoutParams(DisplayUtil.dp2px(context, 100.0F), DisplayUtil.dp2px(context, 100.0F));
		relativeLayout.setLayoutParams(params);
		
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 100.0F), DisplayUtil.dp2px(context, 100.0F));
		relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				
		ImageView imageView = new ImageView(context);
		// The id lets getView find this ImageView again in a recycled cell.
		imageView.setId(R.id.img);
		imageView.setLayoutParams(relativeLayoutParams);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		
		
		relativeLayout.addView(imageView);
		return relativeLayout;
	
	}
	// Renders the item_route layout for the given position into a bitmap, cached per position
	private Bitmap getbitmap(int position) {
		Bitmap bitmap = null;
		SoftReference<Bitmap> softReference = bitmapCache.get(position+"");
		if(softReference == null)
		{
			// A placeholder with no bitmap makes the check below render this position.
			softReference = new SoftReference<Bitmap>(null);
			bitmapCache.put(position+"", softReference);
		}
		if(softReference.get() == null)
		{
			View view = LayoutInflater.from(context).inflate(R.layout.item_route, null);
			// The icon font is loaded from assets on each render and applied to the ic view before
			// drawing.
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
			((TextView)view.findViewById(R.id.ic)).setTypeface(tf);
			TextView routeNum = (TextView)view.findViewById(R.id.tv_num);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dp2px(context, 100.0F), DisplayUtil.dp2px(context, 100.0F));
			view.setLayoutParams(lp);
			RouteBean routeInfo  = routeList.get(position);
			// Numbering starts at 1, so position 0 shows "1".
			routeNum.setText(""+(position+1));
			TextView name = (TextView)view.findViewById(R.id.tv);
			name.setText(routeInfo.getName());
			
			// Measuring with EXACTLY specs and then laying out at the measured size gives the
			// detached view the cell's size. Without that layout the view has zero size and no
			// drawing cache to capture.
			view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(context, 100.0F), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(context, 100.0F), View.MeasureSpec.EXACTLY));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());	
			view.buildDrawingCache();
			bitmap = view.getDrawingCache();
			softReference = new SoftReference<Bitmap>(bitmap);
			bitmapCache.put(position+"", softReference);		
		}
		else 
			bitmap = softReference.get();
		
		return bitmap;

	}

}
