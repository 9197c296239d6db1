/*
 * Arranges list items as tappable image cells on ViewPager pages, packing them into grids whose
 * row and column counts depend on how many items there are. refreshData copies the given list and
 * then calls calculateCount, which sets rowCount, columnCount, pageCount and the cell size. Only
 * after that does it call notifyDataSetChanged, so getCount and instantiateItem see figures that
 * match the current list. Each page is a GridLayout holding that page's slice of the list. A tap
 * on a cell goes to the optional ChartItemOnClickListener, together with the item's index in the
 * whole list.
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

public class HomePageTopChartPageAdapter extends PagerAdapter {
    /**
     * These public layout figures are recomputed on every refresh; instantiateItem reads them to
     * size each GridLayout and to pick each page's slice.
     */
    public int rowCount, columnCount ;
    public int pageCount;
    public int itemWidth, itemHeight;

    private Context mContext;
    private List< ConditonSearchResult > mList;

    public HomePageTopChartPageAdapter(Context context, List< ConditonSearchResult > list) {
        mContext = context;
        refreshData(list);
    }

    /**
     * Copies into the adapter's own list instead of keeping the caller's, so later changes to the
     * passed list reach the pager only through another refreshData call. Passing null leaves the
     * list empty.
     */
    public void refreshData(List< ConditonSearchResult > list) {
        if(mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        if(list != null) {
            mList.addAll(list);
        }
        calculateCount();
        notifyDataSetChanged();
    }

    /**
     * Up to 4 items use one row of 4, exactly 5 use one row of 5, and 6 to 8 use two rows of 4,
     * all on a single page. Larger lists use 2x5 pages, rounded up: 23 items give 23 / 10 = 2
     * pages, plus 1 for the remainder of 3, so 3 pages. An empty list still yields one page with
     * no cells.
     */
    private void calculateCount() {
        if(mList.size() <= 4) {
            this.rowCount = 1;
            this.columnCount = 4;
            this.pageCount = 1;
        }
        else if(mList.size() == 5) {
            this.rowCount = 1;
            this.columnCount = 5;
            this.pageCount = 1;
        }
        else if(mList.size() >= 6 && mList.size() <= 8){
            this.rowCount = 2;
            this.columnCount = 4;
            this.pageCount = 1;
        }
        else {
            this.rowCount = 2;
            this.columnCount = 5;
            this.pageCount = (mList.size() / (rowCount * columnCount))+ ((mList.size() % (rowCount * columnCount)) == 0 ? 0 : 1);
        }
        itemWidth = DisplayUtil.getScreenWidth() / columnCount;
        // Height is always based on a fifth of the screen, whatever columnCount is. The integer
        // division happens before the 1.05 factor: a width of 1080 gives 216 * 1.05 = 226.8,
        // truncated to 226.
        itemHeight = (int)((DisplayUtil.getScreenWidth() / 5) * 1.05);

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // page key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GridLayout itemLayout = new GridLayout(mContext);
        GridLayout.LayoutParams itemParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemLayout.setLayoutParams(itemParams);
        itemLayout.setColumnCount(columnCount);
        itemLayout.setRowCount(rowCount);
        itemLayout.setOrientation(GridLayout.HORIZONTAL);
        // Walks the page's slice, clipped at the list end: with 23 items and 10 per page, page 2
        // covers indices 20 to 22.
        for(int i = position * columnCount * rowCount; i < Math.min((position + 1) * columnCount * rowCount, mList.size()); i++) {
            final int index = i;
            final ConditonSearchResult result = mList.get(i);
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight)));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemLayout.addView(imageView);
            PicassoImageUtil.loadImage(mContext, result.getPictureUrl(), R.drawable.loading_square_middle, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after pages were
                    // built still receives clicks.
                    if (mChartItemOnClickListener != null) {
                        mChartItemOnClickListener.itemOnClick(v, index, result);
                    }
                }
            });
        }
        container.addView(itemLayout);
        return itemLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    private ChartItemOnClickListener mChartItemOnClickListener;

    public void setChartItemOnClickListener(ChartItemOnClickListener chartItemOnClickListener) {
        this.mChartItemOnClickListener = chartItemOnClickListener;
    }

    public interface ChartItemOnClickListener {
        void itemOnClick(View view, int position, Object data);
    }
}
