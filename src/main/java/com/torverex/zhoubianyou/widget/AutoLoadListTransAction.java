/*
 * List view that fades an action bar in as the list scrolls. The caller first passes a start
 * colour, an end colour and the affected views to setActionBarBg. On each scroll, onScrollChanged
 * estimates the offset from the first visible position, taking every row as 300 px high. It then
 * shows or hides the views, sets vs[0]'s background alpha and blends the text colours until the
 * offset passes Y_MAX.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

import java.util.ArrayList;

public class AutoLoadListTransAction extends AutoLoadMoreListView {
	private ArrayList<Integer> mItemsHeight;   
    private int mItemCount;
    public static final int Y_MAX = 300;
	private int org_color;
	private int tar_color;
	private View[] vs;
	private boolean isMain = true;
	public AutoLoadListTransAction(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
	}
	/**
	 * 设置actionbar颜色和v的样式
	 * @param ocolor 开始color
	 * @param tcolor 结束color
	 * @param v 相关view
	 */
	public void setActionBarBg(int ocolor,int tcolor,View ...v)
	{
		org_color = ocolor;
		tar_color = tcolor;
		vs = v;
	}
	public boolean isMain() {
		return isMain;
	}
	public void setMain(boolean isMain) {
		this.isMain = isMain;
	}

	@Override
	public void init() {
		super.init();
		mItemsHeight = new ArrayList<Integer>();         
		// This reads getAdapter().getCount(), so an adapter must already be set when init runs.
		computeScrollY();
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		int scroll_y = getComputedScrollY();
		if(vs!=null)
		{
			// At or above the top, vs[0] gets the image background and only vs[3] stays visible.
			if(scroll_y<=0)
			{
				vs[0].getBackground().setAlpha(255);
				vs[0].setBackgroundResource(R.drawable.bg_actionbar_in_img);
				vs[3].setVisibility(View.VISIBLE);//action 的标题
				vs[2].setVisibility(View.GONE);
				vs[4].setVisibility(View.GONE);
				vs[1].setVisibility(View.GONE);
			}else
			{
				// Past Y_MAX, vs[2] (main) or vs[4] (not main) replaces vs[1] and vs[3].
				if (scroll_y > Y_MAX) {
					vs[1].setVisibility(View.GONE);
					if(isMain())
						vs[2].setVisibility(View.VISIBLE);//globe 现实
					else
						vs[4].setVisibility(View.VISIBLE);//city name arrow

					vs[3].setVisibility(View.GONE);//action 的标题

				}else
				{
					vs[1].setVisibility(View.VISIBLE);
					if(isMain())
						vs[2].setVisibility(View.GONE);
					else
						vs[4].setVisibility(View.GONE);

					vs[3].setVisibility(View.VISIBLE);//action的标题

				}

				vs[0].setBackgroundResource(R.color.gray_base);
				// 还有待优化;
				vs[0].getBackground().setAlpha(scroll_y > Y_MAX ? 255
						: 255 * scroll_y / Y_MAX);

				// The loop starts at index 4, so vs[4] is both toggled above and recoloured here.
				// Views that are not TextViews are skipped.
				for (int i = 4; i < vs.length; i++) {
					if (vs[i] instanceof TextView) {
						((TextView) vs[i])
								.setTextColor(scroll_y > Y_MAX ? tar_color
										: TransRGB(scroll_y));
					}
				}

			}
			super.onScrollChanged(l, t, oldl, oldt);
		}
	
		
	}
	/**
	 * 获取两种渐变颜色之间的rgb值
	 * @param steep
	 */
	 private int TransRGB(int steep)
	{
		int r = (Color.red(org_color) + (steep *(Color.red(tar_color)-Color.red(org_color))) / Y_MAX);
		int g = (Color.green(org_color) + (steep *(Color.green(tar_color)-Color.green(org_color))) / Y_MAX);
		int b = (Color.blue(org_color) + (steep *(Color.blue(tar_color)-Color.blue(org_color))) / Y_MAX);
		return Color.rgb(r, g, b);
	}

	public void computeScrollY() {
        mItemCount = getAdapter().getCount();         
        for (int i = 0; i < mItemCount; i++) { 
            if(mItemsHeight.size()>i&&mItemsHeight.get(i)!=null)
            {
            	continue;
            }else{
            	// Records 300 for every adapter index not yet present and keeps entries that
            	// already exist.
            	mItemsHeight.add(i, 300);
            }          
        }
        
	}
	/**
	 * 获取正确的滚动距离
	 */
	public int getComputedScrollY() {
        int pos, nScrollY, nItemY;
        // 获取滚动的pos:postion
        pos = this.getFirstVisiblePosition();
        nScrollY = 0;
        View view = this.getChildAt(0);
        if( view != null ) {
            nItemY = view.getTop();
            int stand =0;
            for( int i = 0; i < pos; ++ i ) {
                stand += 300;
            }
             // Offset = rows above × 300 − top of the first child. For example, position 2 with
             // top −40 gives 640. With no children the result is 0.
             nScrollY = stand - nItemY;
        }
        return nScrollY;
	}

}
