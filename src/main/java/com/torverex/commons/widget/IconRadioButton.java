/*
 * A radio button whose text is drawn in the iconfont.ttf typeface from the app assets. The
 * one-argument constructor calls the two-argument one, so both set the font.
 */
package com.torverex.commons.widget;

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
        Typeface tf = Typeface
                .createFromAsset(context.getAssets(), "iconfont.ttf");
        setTypeface(tf);
    }

}
