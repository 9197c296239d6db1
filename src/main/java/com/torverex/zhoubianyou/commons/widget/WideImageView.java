/*
 * Overrides measuring so the view's height comes from its width and the height spec is ignored.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Full-width picture of the old screens: its height follows its width at 16:9.
 */
public class WideImageView extends ImageView {

    public WideImageView(Context context) {
        super(context);
    }

    public WideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width mode or a zero width there is nothing to scale from, so normal
        // ImageView measuring applies.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Integer division rounds down: width 1080 gives 9720 / 16 = 607.
        setMeasuredDimension(width, width * 9 / 16);
    }
}
