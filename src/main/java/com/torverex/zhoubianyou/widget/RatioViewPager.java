/*
 * Makes a ViewPager whose height follows its measured width at a fixed ratio, 16:9 unless the
 * Ratio layout attributes or setRatio change it.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.torverex.zhoubianyou.R;

/**
 * 宽高按比例来的 viewpager
 */

public class RatioViewPager extends ViewPager {
    private float width_ratio = 16;// 控件的宽比例
    private float height_ratio = 9;// 控件的高比例

    public RatioViewPager(Context context) {
        super(context);
    }

    public RatioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.Ratio);
        // Both values are read as integers from the Ratio styleable and stored as floats, falling
        // back to 16 and 9 when the layout leaves them out.
        width_ratio = ta.getInteger(R.styleable.Ratio_ratioWidth, 16);
        height_ratio = ta.getInteger(R.styleable.Ratio_ratioHeight, 9);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is width times height_ratio over width_ratio, then truncated: a 1080px width at
        // 16:9 gives 607.5, so 607.
        setMeasuredDimension(getMeasuredWidth(),
                (int) (getMeasuredWidth() * height_ratio / width_ratio));
    }

    /**
     * 设置ration的值
     *
     * @param ratioVal 控制比例
     */
    public void setRatio(float ratioVal) {
        // ratioVal is width over height: 2 gives 100 and 50, so the next measure makes the height
        // half the width.
        width_ratio = 100;
        height_ratio = width_ratio / ratioVal;

    }
}
