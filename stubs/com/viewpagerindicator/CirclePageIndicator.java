// Stand-in for ViewPagerIndicator's CirclePageIndicator (a fork's API): one dot per page of the
// pager, the current one filled; with setSelectDiff(true) the current dot has its own radius.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CirclePageIndicator extends PageIndicatorView {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float selectRadius;
    private boolean selectDiff;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Only View reads attrs here: radius and colours start from fixed values, whereas
     * ViewPagerIndicator reads them from the layout's attributes and the indicator style.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        selectRadius = radius;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0xFFCCCCCC);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFF6F00);
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setSelectDiff(boolean selectDiff) {
        this.selectDiff = selectDiff;
        requestLayout();
        invalidate();
    }

    public void setSelectRadius(float selectRadius) {
        this.selectRadius = selectRadius;
        requestLayout();
        invalidate();
    }

    private float maxRadius() {
        return selectDiff ? Math.max(radius, selectRadius) : radius;
    }

    /** Distance between the centres of two dots. */
    private float step() {
        return 2 * maxRadius() + radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        float dots = count == 0 ? 0 : (count - 1) * step() + 2 * maxRadius();
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + dots);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * maxRadius());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        int current = getCurrent(count);
        float dots = (count - 1) * step() + 2 * maxRadius();
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - dots) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + maxRadius() + i * step();
            if (i == current) {
                canvas.drawCircle(cx, cy, selectDiff ? selectRadius : radius, fillPaint);
            } else {
                canvas.drawCircle(cx, cy, radius, pagePaint);
            }
        }
    }
}
