/*
 * Converts between dp, sp and pixels, reads the screen width, and measures text and image
 * resources. Most helpers use the system display metrics from Resources.getSystem(), so they need
 * no context; the overloads taking a Context read that context's metrics instead. Image sizes are
 * read by decoding bounds only, without loading pixels.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * 尺寸换算与屏幕、图片尺寸
 */
public class DisplayUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    /** The older form, with the context whose screen is measured. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        // Rounds the same way: 45 px at density 3 gives 15 + 0.5 = 15.5, which is cast to 15.
        return (int) (px / metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font scale, so sp values grow with the system font
        // size.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int sp2px(int sp) {
        return sp2px((float) sp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 给定字号（px）文字的行高
     */
    public static int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The height runs from the ascent, which is negative and above the baseline, down to the
        // descent, and is rounded up to whole pixels.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 图片资源的原始宽度（px，不缩放）
     */
    public static int getImageWidth(Context context, int resId) {
        return decodeBounds(context, resId).outWidth;
    }

    /**
     * 图片资源的宽高比，解析不出尺寸时为0
     */
    public static float getImageRatio(Context context, int resId) {
        BitmapFactory.Options options = decodeBounds(context, resId);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return 0;
        }
        // For example, 300 x 200 gives 1.5.
        return options.outWidth / (float) options.outHeight;
    }

    private static BitmapFactory.Options decodeBounds(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inScaled false reports the resource's own pixel size instead of one scaled for the
        // screen density.
        options.inScaled = false;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return options;
    }

    /**
     * 文字以textSizeSp字号、width宽度排版时是否超过maxLines行
     */
    public static boolean calTextViewLines(String text, int textSizeSp, int width, int maxLines) {
        if (TextUtils.isEmpty(text) || width <= 0) {
            return false;
        }
        TextPaint paint = new TextPaint();
        // The size in sp is turned into pixels first, since TextPaint takes pixels.
        paint.setTextSize(sp2px(textSizeSp));
        // width is in px and decides where lines break; exactly maxLines lines gives false, and
        // only more lines give true.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
        return layout.getLineCount() > maxLines;
    }
}
