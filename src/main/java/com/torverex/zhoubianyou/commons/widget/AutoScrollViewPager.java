/*
 * LoopViewPager that can coordinate with a TouchSwipeRefreshLayout during drags. The listener
 * added through setCheckRefreshOnTouchListener watches each gesture. Until the gesture has moved
 * past 20 px, it re-decides on every move whether the drag is horizontal. On each move it passes
 * the inverse of that decision to the layout's setCanScrollUp and, for horizontal drags, asks
 * ancestors not to intercept. Up, cancel and any other action reset the decision and pass true
 * again.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torverex.zhoubianyou.widget.TouchSwipeRefreshLayout;
import com.torverex.zhoubianyou.widget.loopviewpager.LoopViewPager;

import java.lang.ref.WeakReference;

/**
 * A ViewPager that auto-scrolls
 */
public class AutoScrollViewPager extends LoopViewPager {
    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors run this, which disables boundary caching and sets the inherited
     * autoScroll and isRightScroll flags.
     */
    private void init() {
        setBoundaryCaching(false);
        autoScroll = true;
        isRightScroll = false;
    }

    public void setCheckRefreshOnTouchListener(TouchSwipeRefreshLayout swipeRefreshLayout){
        addLoopTouchListener(new CheckRefreshOnTouchListener(swipeRefreshLayout));
    }
    private class CheckRefreshOnTouchListener extends LoopTouchListener{
        private float startX;
        private float startY;
        /**
         * A single 20 px threshold is used both for the horizontal test and for locking the
         * decision.
         */
        private static final float minXlength = 20;
        private boolean isLockStatus = false;
        private boolean disableScroll = false;
        /**
         * Held weakly, so the listener does not keep the layout alive. Each use checks for null.
         */
        private final WeakReference<TouchSwipeRefreshLayout> swipeRefreshLayout;
        public CheckRefreshOnTouchListener(TouchSwipeRefreshLayout swipeRefreshLayout){
            this.swipeRefreshLayout = new WeakReference<>(swipeRefreshLayout);
        }

        @Override
        public void dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:{
                    startX = ev.getX();
                    startY = ev.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE:{
                    if (!isLockStatus){
                        // For example, dx 30 and dy 10 count as horizontal. dx 15 and dy 5 do not,
                        // and because neither passes 20 the decision is made again on the next
                        // move.
                        if (Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY) && Math.abs(ev.getX() - startX) > minXlength){
                            disableScroll = true;
                        }else{
                            disableScroll = false;
                        }
                        // Locked once the gesture travels past 20 px on either axis, so later
                        // moves reuse the decision even if the finger changes direction.
                        isLockStatus = Math.abs(ev.getX() - startX) > minXlength || Math.abs(ev.getY() - startY) > minXlength;
                    }
                    TouchSwipeRefreshLayout refreshLayout = swipeRefreshLayout.get();
                    if (null != refreshLayout){
                        refreshLayout.setCanScrollUp(!disableScroll);
                    }
                    if (disableScroll){
                        if (null != AutoScrollViewPager.this.getParent()){
                            // This request passes up through every ancestor, so none of them takes
                            // over the horizontal drag.
                            AutoScrollViewPager.this.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                // getAction() is compared unmasked, so any other value, including multi-touch
                // pointer actions, also lands here and resets the lock during the gesture.
                default:{
                    isLockStatus = false;
                    disableScroll = false;
                    TouchSwipeRefreshLayout cancelRefreshLayout = swipeRefreshLayout.get();
                    if (null != cancelRefreshLayout){
                        cancelRefreshLayout.setCanScrollUp(true);
                    }
                    break;
                }
            }
        }
    }
}
