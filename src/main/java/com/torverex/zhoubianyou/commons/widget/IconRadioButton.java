/*
 * RadioButton whose text uses the iconfont.ttf typeface loaded from the app assets. The
 * one-argument constructor delegates to the XML one.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class IconRadioButton extends RadioButton {
    public IconRadioButton(Context context) {
        this(context, null);
    }

    public IconRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new Typeface is created from assets for every instance.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));
    }
}
