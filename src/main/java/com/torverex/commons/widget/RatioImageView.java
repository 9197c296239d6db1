/*
 * An ImageView whose height is worked out from its measured width using width_ratio and
 * height_ratio. These default to 16:9 and can be changed with the Ratio attributes.
 */
package com.torverex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torverex.commons.R;

public class RatioImageView extends ImageView {

    private int width_ratio = 16;
    private int height_ratio = 9;

    public RatioImageView(Context context, AttributeSet attr) {
        super(context, attr);

        TypedArray t = context.obtainStyledAttributes(attr, R.styleable.Ratio);
        // The code-only constructor skips this, so it keeps the 16:9 defaults.
        width_ratio = t.getInteger(R.styleable.Ratio_width_ratio, 16);
        height_ratio = t.getInteger(R.styleable.Ratio_height_ratio, 9);
        t.recycle();

    }

    public RatioImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer maths that truncates: with a width of 320 at 16:9, the height is 320 * 9 / 16 =
        // 180.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()
                * height_ratio / width_ratio);
        // The scale type is set to CENTER_CROP on every measure pass, which overrides any scale
        // type set elsewhere.
        setScaleType(ScaleType.CENTER_CROP);
    }

}
