/*
 * ScrollView that reports scroll position, touch down, touch up or cancel, and reaching the bottom
 * to a Callbacks listener, and fades action bar drawables by scroll offset. Between 0 and 930 px,
 * the first drawable's alpha rises from 0 to 255 while the others fall from 255 to 0, and the
 * views from setView are hidden. At 930 or more, the first is opaque, the others are transparent
 * and the views are shown.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScrollView extends android.widget.ScrollView {

    private Callbacks mCallbacks;
    /**
     * Scroll offset at which the fade completes.
     */
    private static final int Y_MAX = 930;
    private Drawable[] bgs;
    private View[] views;

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionBarBg(Drawable... bgs) {
        this.bgs = bgs;
    }

    public void setView(View... v) {
        views = v;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The bottom is reached when the visible height plus the offset covers the full content.
        // For example, height 800, offset 1200 and range 2000 fire it. It fires on every scroll
        // change made at the bottom.
        if(getHeight() + t >= computeVerticalScrollRange()) {
            if(mCallbacks != null) {
                mCallbacks.onScrollBottom();
            }
        }

        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(t);
        }
        if (bgs != null && bgs.length > 0) {
            // At the top only bgs[0] is reset; the other drawables keep whatever alpha they last had.
            if (getScrollY() <= 0) {//滚动距离小于头部时，头部透明
                bgs[0].setAlpha(0);
            } else if (getScrollY() >= Y_MAX) {//滚动距离超过头部高度时，头部展示
                bgs[0].setAlpha(255);
                for (int i = 1; i < bgs.length; i++)
                    bgs[i].setAlpha(0);

                if (views != null && views.length > 0) {
                    for (View v : views)
                        v.setVisibility(View.VISIBLE);
                }
            } else {//头部渐变
                // For example, a scrollY of 465 gives 465 * 255 / 930 = 127 for the first drawable
                // and (930 - 465) * 255 / 930 = 127 for the others.
                bgs[0].setAlpha(getScrollY() > Y_MAX ? 255 : getScrollY() * 255 / Y_MAX);
                for (int i = 1; i < bgs.length; i++)
                    bgs[i].setAlpha(getScrollY() > Y_MAX ? 0 : (Y_MAX - getScrollY()) * 255 / Y_MAX);
                if (views != null && views.length > 0) {
                    for (View v : views)
                        v.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only down, up and cancel are reported. The event always reaches the normal ScrollView
        // handling.
        if (mCallbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mCallbacks.onDownMotionEvent();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mCallbacks.onUpOrCancelMotionEvent();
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

    /**
     * Receives scroll offsets, touch start and end, and bottom hits from this view.
     */
    public interface Callbacks {
        public void onScrollChanged(int scrollY);

        public void onDownMotionEvent();

        public void onUpOrCancelMotionEvent();

        public void onScrollBottom();
    }
}
