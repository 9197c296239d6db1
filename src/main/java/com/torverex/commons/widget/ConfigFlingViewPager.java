/*
 * A ViewPager whose swiping can be turned off. When isFling is false, both touch handlers return
 * false, so the pager neither handles touches nor takes them from its children.
 */
package com.torverex.commons.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ConfigFlingViewPager extends ViewPager {

    /**
     * Swiping is enabled by default.
     */
    private boolean isFling = true;

    public ConfigFlingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFling(boolean isfling) {
        this.isFling = isfling;
    }

    public boolean getFling(){
        return this.isFling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isFling ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isFling ? super.onInterceptTouchEvent(event) : false;
    }

}
