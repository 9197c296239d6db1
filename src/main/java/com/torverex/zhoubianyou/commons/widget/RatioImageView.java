/*
 * ImageView whose measured height follows its measured width by a width-to-height ratio. The ratio
 * is 16:9 unless the Ratio attributes or setRatio change it, and the image is always
 * center-cropped.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torverex.zhoubianyou.R;

public class RatioImageView extends ImageView {

    private float width_ratio = 16;
    private float height_ratio = 9;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Ratio);
        // The attributes are read as integers, so XML can only give whole-number ratios.
        width_ratio = array.getInteger(R.styleable.Ratio_ratioWidth, 16);
        height_ratio = array.getInteger(R.styleable.Ratio_ratioHeight, 9);

        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the normal measure pass and the height is derived from it. For
        // example, a width of 320 at 16:9 gives 320 * 9 / 16 = 180.
        setMeasuredDimension(getMeasuredWidth(), (int) ((getMeasuredWidth() * height_ratio) / width_ratio));
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Stores the ratio as 100 against 100 / width2Height. For example, 2.0 gives 100:50, which is
     * half the width. No layout is requested, so the change takes effect at the next measure.
     */
    public void setRatio(float width2Height) {
        width_ratio = 100;
        height_ratio = width_ratio / width2Height;
    }

}
