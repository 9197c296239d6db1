/*
 * Lays out one calendar week horizontally and forwards a tap on any of its day cells to a single
 * listener. Cells come either from the inflated XML or, when the XML has none, from
 * onFinishInflate. setWeekDayOnClickListener wires only the children present when it is called, so
 * it must run after inflation.
 */
package com.torverex.zhoubianyou.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 日历的一行：七个DayLayout（周日在前）。布局里没有写格子时自己建七个等宽的格子
 */
public class WeekLayout extends LinearLayout {

    public interface WeekDayOnClickListener {
        void weekDayOnClick(DayLayout dayView);
    }

    public WeekLayout(Context context) {
        super(context);
        init();
    }

    public WeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a row with no children is filled, and children from XML are left as they are. A row
        // built in code with new WeekLayout(context) never receives onFinishInflate and stays
        // empty.
        if (getChildCount() == 0) {
            for (int i = 0; i < 7; i++) {
                // A width of 0 with weight 1 splits the row equally, so each of the seven cells
                // gets one seventh of it.
                addView(new DayLayout(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    /**
     * 点击本行任一格子时把该格子交给listener
     */
    public void setWeekDayOnClickListener(final WeekDayOnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children that are not DayLayout get no click listener.
            if (child instanceof DayLayout) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Even a null listener installs click handlers, which makes the cells
                        // clickable, but taps then do nothing.
                        if (listener != null) {
                            listener.weekDayOnClick((DayLayout) v);
                        }
                    }
                });
            }
        }
    }
}
