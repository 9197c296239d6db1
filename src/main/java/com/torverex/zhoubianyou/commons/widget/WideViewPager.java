/*
 * Swaps the height spec for an exact height derived from the width, then lets ViewPager measure as
 * usual.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 宽幅ViewPager：高度随宽度按16:9计算（详情页顶部图集）
 */
public class WideViewPager extends ViewPager {

    public WideViewPager(Context context) {
        super(context);
    }

    public WideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Rounds down, e.g. width 720 gives 405; a width size of 0 gives height 0.
        int height = width * 9 / 16;
        // EXACTLY makes that height binding whatever the layout requested.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
