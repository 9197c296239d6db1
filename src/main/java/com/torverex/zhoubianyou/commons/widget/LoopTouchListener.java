/*
 * Single callback that receives each MotionEvent; it returns void, so it can observe events but
 * cannot consume them.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.view.MotionEvent;

/**
 * Sees every touch event a LoopViewPager dispatches, before the pager handles it.
 */
public abstract class LoopTouchListener {

    public abstract void dispatchTouchEvent(MotionEvent ev);
}
