/*
 * A GridView that grows its height to fit all of its rows instead of scrolling, and never shows
 * over-scroll effects. When auto-fix is on and the layout is marked as changed, onMeasure measures
 * with a very large AT_MOST height. It writes the result into the layout params as a fixed height
 * and clears the mark. Passes after that measure normally against that fixed height. setAdapter
 * raises the mark, as does a DataSetObserver registered on the current adapter, so each data
 * change causes one expanded measure.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.torverex.zhoubianyou.util.LogUtil;

import java.lang.reflect.Method;

/**
 * 适应高度的GridView
 * 外部只需setAdapter，默认开启适应高度
 */
public class FixedHeightGridView extends GridView {
    /**
     * Turning this off after a height was fixed leaves that height in the layout params.
     */
    private boolean isAutoFixed = true;
    private boolean hasLayoutChanged = true;
    private ListAdapter fixedAdapter;
    /**
     * The observer is moved from the old adapter to the new one in setAdapter; both callbacks only
     * request the next expanded measure.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            hasLayoutChanged = true;
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            hasLayoutChanged = true;
        }
    };

    public FixedHeightGridView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public FixedHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public FixedHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public boolean isAutoFixed() {
        return isAutoFixed;
    }

    public void setIsAutoFixed(boolean isAutoFixed) {
        this.isAutoFixed = isAutoFixed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasLayoutChanged && isAutoFixed) {
            // getLayoutParams must be non-null here, so the view must already have params from a
            // parent when it is measured.
            ViewGroup.LayoutParams oldLp = getLayoutParams();
            oldLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(oldLp);
            // Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 size bits of a
            // MeasureSpec. With AT_MOST, GridView can report the full height of every row.
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The measured total becomes an exact height, so later passes take the else branch
            // with the parent's spec built from this value.
            lp.height = getMeasuredHeight();
            setLayoutParams(lp);
            // Cleared so that only one expanded pass runs per adapter or data change.
            hasLayoutChanged = false;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 通过反射调用GridView声明的onMeasure
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    public void fixedMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Looks up the onMeasure declared on GridView and invokes it on this instance; any
        // exception is logged by its message and swallowed.
        try {
            Class clazz = GridView.class;
            Method method = clazz.getDeclaredMethod(
                    "onMeasure", int.class, int.class);
            method.invoke(this, widthMeasureSpec, heightMeasureSpec);
        } catch (Exception ex) {
            LogUtil.e("FixedHeightGridView fixedMeasure:"+ex.getMessage());
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The old adapter's observer is unregistered first, so only the current adapter can raise
        // hasLayoutChanged; a null adapter just drops the observer.
        if (fixedAdapter != null) {
            fixedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        fixedAdapter = adapter;
        hasLayoutChanged = true;
        if (fixedAdapter != null) {
            fixedAdapter.registerDataSetObserver(dataSetObserver);
        }
    }
}
