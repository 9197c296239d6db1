/*
 * A ScrollView that fades action bar drawables as the page scrolls and reports scrolling and
 * touches to Callbacks. Below Y_MAX, the first drawable in bgs fades in as the others fade out and
 * the extra views are hidden. At or past Y_MAX, the first is fully opaque, the others are clear
 * and the views are shown. setActionBarBg must be called first, because without drawables
 * onScrollChanged returns early and the callback gets no scroll offsets.
 */
package com.torverex.commons.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可监听滚动状态的ScrollView
 * 额外定制了一套透明方案
 */
public class ScrollView extends android.widget.ScrollView {

    private View[] views;

    /**
     * The scroll offset in pixels at which the fade is complete.
     */
    private static final int Y_MAX = 930;

    private Drawable[] bgs;

    public interface Callbacks {
        /**
         * Called when the scrollView's Y offset changes
         */
        public void onScrollChanged(int scrollY);
        /**
         * Called on a down touch event.
         */
        public void onDownMotionEvent();

        /**
         * Called on an up or cancel touch event.
         */
        public void onUpOrCancelMotionEvent();
    }

    private Callbacks mCallbacks;

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionBarBg(Drawable ... a) {
        bgs = a;
    }

    public void setView(View ... v) {
        this.views = v;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // trans actionbar
        super.onScrollChanged(l, t, oldl, oldt);

        if(bgs == null || bgs.length <= 0){
            return;
        }

        // At the top, only the first drawable is made clear. The other drawables, the views and
        // the callback keep their state from the last scroll.
        if (getScrollY() <= 0) {
            bgs[0].setAlpha(0);
        } else {
            // At or past Y_MAX the first background is opaque, the others clear, and the views
            // are shown.
            if (getScrollY() >= Y_MAX) {
                bgs[0].setAlpha(255);
                for (int i = 1; i < bgs.length; i++)
                    bgs[i].setAlpha(0);
                if(views != null && views.length > 0){
                    for(View v : views){
                        v.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // Linear fade: at scrollY 465, the first drawable gets 465 * 255 / 930 = 127 and
                // the others get (930 - 465) * 255 / 930 = 127.
                bgs[0].setAlpha(getScrollY() > Y_MAX ? 255 : getScrollY() * 255 / Y_MAX);
                for (int i = 1; i<bgs.length; i++) {
                    bgs[i].setAlpha(getScrollY() > Y_MAX ? 0 : (Y_MAX - getScrollY()) * 255 / Y_MAX);
                }
                if(views != null && views.length > 0){
                    for(View v : views){
                        v.setVisibility(View.GONE);
                    }
                }
            }
            if (mCallbacks != null) {
                // Sends the new top offset, and only when the offset is greater than 0.
                mCallbacks.onScrollChanged(t);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCallbacks != null) {
            // Touch events are reported before the normal ScrollView handling, which still runs in
            // every case.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mCallbacks.onUpOrCancelMotionEvent();
                    break;
                case MotionEvent.ACTION_DOWN:
                    mCallbacks.onDownMotionEvent();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }


    public void setCallbacks(Callbacks listener) {
        mCallbacks = listener;
    }
}
