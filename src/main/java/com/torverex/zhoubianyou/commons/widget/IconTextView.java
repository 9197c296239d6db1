/*
 * A TextView that draws its text in the iconfont.ttf typeface. The font is not loaded in the
 * layout editor, and the three-argument constructor keeps the default typeface, since only the
 * two-argument path sets it.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconTextView  extends TextView {
    public IconTextView(Context context) {
        this(context,null);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()){
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            setTypeface(tf);
        }

    }
}
