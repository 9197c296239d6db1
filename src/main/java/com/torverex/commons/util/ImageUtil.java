/*
 * Loads pictures into image views with Picasso, fetches bitmaps for a listener with Universal
 * Image Loader, and blurs bitmaps in memory. Every display method starts from request, which sets
 * the source and the placeholder, then adds its own resizing or rounding and ends with into.
 * fastblur alternates row and column passes of blurLine over one pixel array and writes the result
 * to a copy.
 */
package com.torverex.commons.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.picasso.Picasso;
import com.torverex.zhoubianyou.App;
import com.squareup.picasso.RequestCreator;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedTransformationBuilder;

/**
 * Picture loading of the old screens, through Picasso: the placeholder shows while the picture
 * loads and when the address is empty or fails.
 */
public class ImageUtil {

    public static void display(String url, ImageView iv, int placeholder) {
        request(url, iv, placeholder).into(iv);
    }

    /** Decoded at the given width, height following the picture's ratio. */
    public static void display(String url, ImageView iv, int width, int placeholder) {
        // Example: width 300 on a 600x400 picture decodes at 300x200.
        request(url, iv, placeholder).resize(width, 0).into(iv);
    }

    /** Round picture; size is its width and height in px when greater than 0. */
    public static void displayRound(String url, ImageView iv, int placeholder, int size) {
        RequestCreator rc = request(url, iv, placeholder)
                .transform(new RoundedTransformationBuilder().oval(true).build());
        // Picasso only allows centerCrop after resize, so both stay in this branch. The square
        // crop makes the oval a circle, for example a 96x96 circle for size 96.
        if (size > 0) {
            rc.resize(size, size).centerCrop();
        }
        rc.into(iv);
    }

    public static void displayRound(String url, ImageView iv, int placeholder) {
        displayRound(url, iv, placeholder, 0);
    }

    /** Picture with rounded corners of the given radius in px. */
    public static void displayRoundCorner(String url, ImageView iv, int placeholder, int radius) {
        request(url, iv, placeholder)
                .transform(new RoundedTransformationBuilder().cornerRadius(radius).build()).into(iv);
    }

    private static RequestCreator request(String url, ImageView iv, int placeholder) {
        // Picasso throws on an empty path but takes null as no request, which leaves the
        // placeholder showing.
        RequestCreator rc = Picasso.with(iv.getContext()).load(TextUtils.isEmpty(url) ? null : url);
        // 0 means no placeholder. Otherwise the same drawable also serves for errors.
        if (placeholder > 0) {
            rc.placeholder(placeholder).error(placeholder);
        }
        return rc;
    }

    /**
     * Loads the picture at the given width (height following its ratio) and hands the bitmap to
     * the listener, through Universal Image Loader (set up on first use).
     */
    public static void load(String url, int width, ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        // loadImage throws before init, so the first call sets up the shared loader with the
        // default configuration on the application context.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(App.getInstance()));
        }
        loader.loadImage(url, new ImageSize(width, 0), listener);
    }

    /**
     * Box blur of the given radius in px over a copy of the bitmap (three passes come close to a
     * Gaussian blur). A radius below 1 returns the copy unblurred.
     */
    public static Bitmap fastblur(Bitmap source, int radius) {
        // The mutable copy lets setPixels write back and leaves the source unchanged. A bitmap
        // without a config is copied as ARGB_8888.
        Bitmap bitmap = source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Rows use len w, step 1 and stride w. Columns use len h, step w and stride 1.
        for (int pass = 0; pass < 3; pass++) {
            blurLine(pix, w, h, 1, w, radius);
            blurLine(pix, h, w, w, 1, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each run of len pixels (step apart), for count runs (stride apart). */
    private static void blurLine(int[] pix, int len, int count, int step, int stride, int r) {
        int[] line = new int[len];
        for (int n = 0; n < count; n++) {
            int base = n * stride;
            for (int i = 0; i < len; i++) {
                // Copying the run first makes every average read unblurred values rather than ones
                // already written earlier in this run.
                line[i] = pix[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, k = 0;
                // The window is clipped at the ends and k counts its samples. With r 2 and len 5,
                // i 0 averages 3 pixels and i 2 averages 5, so k is never 0.
                for (int j = Math.max(0, i - r); j <= Math.min(len - 1, i + r); j++, k++) {
                    int c = line[j];
                    // The unsigned shift keeps alpha from sign-extending. The integer division
                    // below rounds each average down.
                    a += c >>> 24;
                    rr += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                pix[base + i * step] = (a / k) << 24 | (rr / k) << 16 | (g / k) << 8 | (b / k);
            }
        }
    }
}
