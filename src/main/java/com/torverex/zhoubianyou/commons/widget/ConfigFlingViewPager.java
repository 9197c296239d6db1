/*
 * ViewPager whose touch paging can be switched off with setFling(false). Both touch handlers then
 * return false without calling the ViewPager versions, so the pager neither intercepts nor
 * consumes touches.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ConfigFlingViewPager extends ViewPager {

    private boolean isFling = true;

    public ConfigFlingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFling(boolean fling) {
        this.isFling = fling;
    }

    public boolean getFling() {
        return isFling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits, so super never sees the event while isFling is false.
        return isFling && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isFling && super.onInterceptTouchEvent(ev);
    }

}
