/*
 * Lays out a list of icon results as pages of a fixed grid for a ViewPager. The constructor picks
 * rows, columns and page count from the list size, and instantiateItem fills one GridLayout per
 * page with the slice of items for that page. Clicks report each item's absolute index and result
 * to a listener set through setChartItemOnClickListener. The grid shape is fixed at construction,
 * so later changes to the list are not reflected in the page count.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页图标的适配器
 */
public class HomeTopChartPageAdapter extends PagerAdapter{
    private List<ConditonSearchResult> datas;
    private ChartItemOnClickListener mChartItemOnClickListener;
    private Context mContext;
    public int rowCount;        //几行
    public int columnCount;     //几列
    public int pageCount;       //几页
    public int itemWidth;       //宽度
    public int itemHeight;      //高度

    //设置行,列 当前根据数据计算行列
    public HomeTopChartPageAdapter(Context context,List<ConditonSearchResult> datas) {
        this.datas = datas == null ? new ArrayList<ConditonSearchResult>(): datas;
        mContext = context;
        // Up to 4 items give one row of 4, exactly 5 give one row of 5, and 6 to 8 give two rows
        // of 4, all on a single page. Anything larger uses pages of 2 by 5. A null list counts as
        // empty and takes the first branch.
        if (this.datas.size() <= 4) {
           this.rowCount = 1;
           this.columnCount = 4;
           this.pageCount = 1;
        } else if (this.datas.size() == 5){
            this.rowCount = 1;
            this.columnCount = 5;
            this.pageCount = 1;
        }else if (this.datas.size() >= 6 && this.datas.size() <= 8) {
            this.rowCount = 2;
            this.columnCount = 4;
            this.pageCount = 1;
        } else {
            this.rowCount = 2;
            this.columnCount = 5;
            // Rounds up to whole pages of 10. For example, 23 items give (23 + 9) / 10 = 3 pages.
            this.pageCount = (this.datas.size() + 9) / 10;
        }
        // Width fills the screen across the chosen column count, but height is always based on a
        // fifth of the screen. On a 1080px screen with 4 columns that is 270px wide and (int)(216
        // × 1.05) = 226px tall.
        itemWidth = DisplayUtil.getScreenWidth(mContext) / columnCount;
        itemHeight = (int)( ( (DisplayUtil.getScreenWidth(mContext) / 5)  *1.05));
    }
    //页数
    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matching is by identity because instantiateItem returns the GridLayout itself as the
        // page key.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridLayout itemLayout = new GridLayout(mContext);
        GridLayout.LayoutParams itemParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        itemLayout.setLayoutParams(itemParams);
        itemLayout.setColumnCount(columnCount);
        itemLayout.setRowCount(rowCount);
        itemLayout.setOrientation(GridLayout.HORIZONTAL);
        // Each page covers columnCount × rowCount items starting at position times that size,
        // capped at the list end. With 2 by 5 and 23 items, page 2 shows indexes 20 to 22.
        for(int i = columnCount * position * rowCount; i < Math.min((position+1)*columnCount*rowCount,datas.size());i++) {
            final ConditonSearchResult result = datas.get(i);
            ImageView imageView= new ImageView(mContext);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(itemWidth,itemHeight));
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemLayout.addView(imageView);
            PicassoImageUtil.loadImage(mContext,result.getPictureUrl(),R.drawable.loading_square_middle,imageView);
            // Copied to a final local so the click handler reports the item's index in the whole
            // list, not its slot on the page.
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing until a listener has been set.
                    if(mChartItemOnClickListener != null)
                        mChartItemOnClickListener.itemOnClick(v,index,result);

                }
            });
        }
        container.addView(itemLayout);
        return itemLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public void setChartItemOnClickListener(ChartItemOnClickListener chartItemOnClickListener) {
        this.mChartItemOnClickListener = chartItemOnClickListener;
    }
    public interface ChartItemOnClickListener {
        public void itemOnClick(View view,int position,Object bean);
    }
}
