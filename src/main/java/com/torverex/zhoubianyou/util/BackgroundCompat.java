/*
 * Sets a View's background through an implementation chosen once, at class load, by API level:
 * Jelly Bean and later use setBackground, older releases use setBackgroundDrawable. Callers use
 * only the static setBackground, which delegates to IMPL.
 */
package com.torverex.zhoubianyou.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class BackgroundCompat {

    static BackgroundCompatImpl IMPL;

    static {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            IMPL = new JBBackgroundCompatImpl();
        } else {
            IMPL = new BaseBackgroundCompatImpl();
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        IMPL.setBackground(view,drawable);
    }


    interface BackgroundCompatImpl {
        void setBackground(View v, Drawable d);
    };

    static class JBBackgroundCompatImpl implements BackgroundCompatImpl {
        @Override
        public void setBackground(View v, Drawable d) {
            // On a release below Jelly Bean this implementation sets nothing, but the static block
            // never selects it there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackground(d);
            }
        }
    };

    static class BaseBackgroundCompatImpl implements BackgroundCompatImpl {
        @Override
        public void setBackground(View v, Drawable d) {
            // setBackgroundDrawable is the only setter of the two that exists before Jelly Bean,
            // so this path serves older devices.
            v.setBackgroundDrawable(d);
        }
    };
}
