// Stand-in for ViewPagerIndicator (served only as an apklib; the app calls a fork's API): what the
// circle and line indicators share. It follows the pager it is given: page count from the
// pager's adapter, the current page from its page changes.
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

abstract class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    protected ViewPager viewPager;
    protected int currentPage;

    PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPagerIndicator throws IllegalStateException for a pager without an adapter; here it just
     * counts zero pages.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = view.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    protected int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    /** The current page within the count, also for pagers that report positions past it. */
    protected int getCurrent(int count) {
        return count == 0 ? 0 : ((currentPage % count) + count) % count;
    }

    /**
     * Ignored here, so no dot slides with the scroll as ViewPagerIndicator's unsnapped circle
     * does.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
