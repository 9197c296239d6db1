/*
 * A toggle button whose text is drawn in the iconfont.ttf typeface from the app assets. This
 * constructor loads the font again for each new instance.
 */
package com.torverex.commons.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class IconToggleButton extends ToggleButton {

    public IconToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "iconfont.ttf");
        setTypeface(tf);
    }

}
