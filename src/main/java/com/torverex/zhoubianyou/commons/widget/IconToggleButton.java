/*
 * ToggleButton whose text uses the iconfont.ttf typeface from the app assets, loaded again for
 * each instance. Only the XML constructor exists.
 */
package com.torverex.zhoubianyou.commons.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class IconToggleButton extends ToggleButton {

    public IconToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));
    }
}
