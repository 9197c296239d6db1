/*
 * A refresh layout whose child-can-scroll-up check can be forced true from outside, which
 * TouchConflictViewPager does during horizontal swipes.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class TouchSwipeRefreshLayout extends KRefreshLayout {
    /**
     * True defers to the base check. False forces canChildScrollUp to return true.
     */
    private boolean canScrollUp = true;

    public TouchSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public TouchSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollUp(boolean canScrollUp) {
        this.canScrollUp = canScrollUp;
    }

    @Override
    public boolean canChildScrollUp() {
        // For example, with the flag false this returns true without consulting the base class.
        return !canScrollUp || super.canChildScrollUp();
    }
}
