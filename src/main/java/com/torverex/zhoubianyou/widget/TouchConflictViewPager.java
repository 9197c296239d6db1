/*
 * Lets a ViewPager placed inside a TouchSwipeRefreshLayout share gestures with it. In each touch
 * sequence the pager locks a direction once movement passes 20 on either axis. While horizontal is
 * locked, on every move it tells the refresh layout to report that its child can scroll up and
 * asks its parent not to intercept. Any action other than down or move resets the lock and
 * releases the layout. Until setSwipeLayout supplies a live layout, every touch is dropped.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class TouchConflictViewPager extends ViewPager {

    /**
     * Recorded on ACTION_DOWN. Distances are measured from here, not from the previous move.
     */
    private float startX;
    private float startY;

    /**
     * isLockStatus marks that this gesture's direction is decided. disableScroll holds whether
     * that decision was horizontal.
     */
    private boolean isLockStatus = false;
    private boolean disableScroll = false;

    /**
     * Compared with raw MotionEvent coordinates, so it is in pixels, not dp.
     */
    private static final float minXlength = 20.0f;

    /**
     * Held weakly so the pager does not keep the layout alive.
     */
    private WeakReference<TouchSwipeRefreshLayout> swipeRefreshLayout;

    public TouchConflictViewPager(Context context) {
        super(context);
    }

    public TouchConflictViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLayout(TouchSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = new WeakReference<TouchSwipeRefreshLayout>(swipeRefreshLayout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns without calling super, so the pager neither pages nor consumes touches while no
        // layout is set or the layout has been collected.
        if(swipeRefreshLayout == null || swipeRefreshLayout.get() == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = ev.getX();
                float endY = ev.getY();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);

                // The gesture direction is decided once per touch sequence
                if(!isLockStatus) {
                    // Horizontal needs X to exceed both Y and 20 px. A first move of dx 30, dy 10
                    // locks horizontal. A move of dx 15, dy 5 leaves the direction undecided
                    // until the gesture travels past 20 px on either axis.
                    disableScroll = distanceX > distanceY && distanceX > minXlength;
                    isLockStatus = distanceX > minXlength || distanceY > minXlength;
                }

                // Runs on every move, so the layout's flag follows the locked decision for the
                // whole gesture.
                TouchSwipeRefreshLayout refreshLayout = swipeRefreshLayout.get();
                if(refreshLayout != null) {
                    refreshLayout.setCanScrollUp(!disableScroll);
                }
                // Requested only for a horizontal lock, so vertical gestures can still be
                // intercepted by ancestors.
                if(disableScroll && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // Covers up, cancel and every other action, including extra pointers, all of which end
            // the lock.
            default:
                isLockStatus = false;
                disableScroll = false;
                TouchSwipeRefreshLayout cancelRefreshLayout = swipeRefreshLayout.get();
                if(cancelRefreshLayout != null) {
                    cancelRefreshLayout.setCanScrollUp(true);
                }
                break;
        }
        // Every event reaches the normal ViewPager handling once a layout is set.
        return super.dispatchTouchEvent(ev);
    }


}
