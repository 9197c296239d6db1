/*
 * Static helpers that load images into ImageViews with Picasso. The many loadImage overloads only
 * fill in defaults and all funnel into the eight-argument form. For the two known image hosts it
 * rewrites the URL into a server-side thumbnail URL, with width capped at DEFAULT_WIDTH. Other
 * hosts get on-device downscaling through SizeTransformation when both sizes are positive. Each
 * final URL is recorded per context in urlMaps, so clearImageCache can invalidate those entries in
 * Picasso's memory cache. RoundedTransformation turns a RoundedImageView's border and corner
 * settings into a Picasso transformation.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedTransformationBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicassoImageUtil {

    /**
     * Upper bound for thumbnail widths, and the width used when no size is given.
     */
    public static final int DEFAULT_WIDTH = 640;
    /**
     * Quality number written into thumbnail URLs for the first host.
     */
    public static final int DEFAULT_QUALITY = 50;
    private static final String IMAGEHOSTNAME = "image.example";
    private static final String ALIYUN_OSS_IMAGE = "img-cn-shenzhen.aliyuncs.com";
    private static final int errorResId = R.drawable.loading_square_middle;
    private static final int loadingResId = R.drawable.loading_square_middle;
    /**
     * Created on first use, keyed by the context passed to loadImage; an entry stays until
     * clearImageCache is called with that context.
     */
    private static Map<Object, List<String>> urlMaps;

    public static void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        // A resource id of 0 loads nothing and leaves the view as it is.
        if(resId != 0) {
            Picasso.with(context).load(resId).into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, loadingResId, errorResId, 0, 0, imageView, true);
    }
    public static void loadImage(Context context, String url, ImageView imageView, boolean isUseCache) {
        loadImage(context, url, loadingResId, errorResId, 0, 0, imageView, isUseCache);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        loadImage(context, url, loadingResId, errorResId, width, height, imageView, true);
    }
    public static void loadImage(Context context, String url, ImageView imageView, int width, int height, boolean isUseCache) {
        loadImage(context, url, loadingResId, errorResId, width, height, imageView, isUseCache);
    }

    public static void loadImage(Context context, String url, @DrawableRes int loadingAndErrorResId, ImageView imageView) {
        loadImage(context, url, loadingAndErrorResId, loadingAndErrorResId, 0, 0, imageView, true);
    }
    public static void loadImage(Context context, String url, @DrawableRes int loadingResId, @DrawableRes int errorResId, ImageView imageView) {
        loadImage(context, url, loadingResId, errorResId, 0, 0, imageView, true);
    }
    public static void loadImage(Context context, String url, @DrawableRes int loadingAndErrorResId, ImageView imageView, boolean isUseCache) {
        loadImage(context, url, loadingAndErrorResId, loadingAndErrorResId, 0, 0, imageView, isUseCache);
    }
    public static void loadImage(Context context, String url, @DrawableRes int loadingResId, @DrawableRes int errorResId, ImageView imageView, boolean isUseCache) {
        loadImage(context, url, loadingResId, errorResId, 0, 0, imageView, isUseCache);
    }

    public static void loadImage(Context context, String url, @DrawableRes int loadingAndErrorResId, int width, int height, ImageView imageView) {
        loadImage(context, url, loadingAndErrorResId, loadingAndErrorResId, width, height, imageView, true);
    }
    public static void loadImage(Context context, String url, @DrawableRes int loadingResId, @DrawableRes int errorResId, int width, int height, ImageView imageView) {
        loadImage(context, url, loadingResId, errorResId, width, height, imageView, true);
    }
    public static void loadImage(Context context, String url, @DrawableRes int loadingAndErrorResId, int width, int height, ImageView imageView, boolean isUseCache) {
        loadImage(context, url, loadingAndErrorResId, loadingAndErrorResId, width, height, imageView, isUseCache);
    }
    public static void loadImage(Context context, String url, @DrawableRes int loadingResId, @DrawableRes int errorResId, int width, int height, ImageView imageView, boolean isUseCache) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL shows the loading drawable, not the error drawable.
            Picasso.with(context).load(loadingResId).into(imageView);
        } else {
            boolean doTransform = false;
            // A case-insensitive substring match, so the host name may appear anywhere in the URL.
            if (url.toLowerCase().contains(IMAGEHOSTNAME)) {
                if (width > 0 && height > 0) {
                    // Height is ignored for thumbnails; e.g. width 1080 becomes 640 and the URL
                    // gains .640-50 plus the original extension.
                    if (width > DEFAULT_WIDTH) {
                        width = DEFAULT_WIDTH;
                        url = getThumbUrl(url, width, DEFAULT_QUALITY);
                    } else {
                        url = getThumbUrl(url, width, DEFAULT_QUALITY);
                    }
                } else {
                    url = getThumbUrl(url, DEFAULT_WIDTH, DEFAULT_QUALITY);
                }
            } else if (url.toLowerCase().contains(ALIYUN_OSS_IMAGE)) {
                // For this host, e.g. width 300 appends @300w_1l; widths over 640 are capped the
                // same way.
                if (width > 0 && height > 0) {
                    if (width > DEFAULT_WIDTH) {
                        width = DEFAULT_WIDTH;
                        url = getAliyunThumbUrl(url, width);
                    } else {
                        url = getAliyunThumbUrl(url, width);
                    }
                } else {
                    url = getAliyunThumbUrl(url, DEFAULT_WIDTH);
                }
            } else {
                if (width > 0 && height > 0) {
                    // Other hosts are downscaled on the device, and only when both sizes are
                    // positive.
                    doTransform = true;
                }
            }

            // Records the rewritten URL, the one Picasso caches under, so clearImageCache
            // invalidates the right entry.
            addUrlToMap(url, context);
            // RGB_565 uses two bytes per pixel and has no alpha channel; the context tag groups
            // the request under that context in Picasso.
            RequestCreator requestCreator = Picasso.with(context).load(url).placeholder(loadingResId).error(errorResId).config(Bitmap.Config.RGB_565).tag(context);
            if (!isUseCache) {
                // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of it,
                // so the image is fetched again.
                requestCreator = requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            }
            if (doTransform) {
                // Width and height here are the caller's values, because the capping above only
                // runs for the two rewritten hosts.
                requestCreator.transform(new SizeTransformation(width, height)).into(imageView);
            } else {
                requestCreator.into(imageView);
            }
        }
    }

    public static String getThumbUrl(String url, int width, int height, int quality) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(IMAGEHOSTNAME)) {
            String realStr = url.substring(url.lastIndexOf("."));
            return url + "." + width + "x" + height + "-" + quality + realStr;
        }
        return url;
    }

    /** The older form, at the default quality. */
    public static String getThumbUrl(String url, int width) {
        return getThumbUrl(url, width, DEFAULT_QUALITY);
    }

    public static String getThumbUrl(String url, int width, int quality) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(IMAGEHOSTNAME)) {
            // e.g. .../a.jpg with 640 and 50 becomes .../a.jpg.640-50.jpg; URLs on other hosts
            // come back unchanged.
            String realStr = url.substring(url.lastIndexOf("."));
            return url + "." + width + "-" + quality + realStr;
        }
        return url;
    }
    private static String getAliyunThumbUrl(String url, int width) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(ALIYUN_OSS_IMAGE)) {
            // e.g. width 640 appends @640w_1l; other hosts come back unchanged.
            return url + "@" + width + "w_1l";
        }
        return url;
    }

    private static void addUrlToMap(String url, Context context) {
        if (urlMaps == null) {
            urlMaps = new HashMap<>();
        }
        if (urlMaps.get(context) == null) {
            List<String> urls = new ArrayList<>();
            urls.add(url);
            urlMaps.put(context, urls);
        } else if (!urlMaps.get(context).contains(url)) {
            urlMaps.get(context).add(url);
        }
    }

    public static void clearImageCache(Context context) {
        if (urlMaps != null && urlMaps.containsKey(context)) {
            // Invalidates every recorded URL for this context in Picasso, then drops the entry so
            // later loads start a new list.
            for (int i = 0; i < urlMaps.get(context).size(); i++) {
                Picasso.with(context).invalidate(urlMaps.get(context).get(i));
            }
            urlMaps.remove(context);
        }
    }

    public static void loadLocalImage(Context context, String url, @DrawableRes int loadingResId, @DrawableRes int errorResId, ImageView imageView, int width, int height) {
        // The url is a file path; resize then centerInside fits the whole image within width by
        // height and keeps its aspect ratio.
        Picasso.with(context).load(new File(url)).placeholder(loadingResId).error(errorResId).resize(width, height).centerInside().into(imageView);
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, until one side equals the request and the
     * other is at least its request, so the result covers the requested box.
     */
    private static class SizeTransformation implements Transformation {
        private int reqWidth = 0;
        private int reqHeight = 0;

        SizeTransformation(int reqWidth, int reqHeight) {
            this.reqWidth = reqWidth;
            this.reqHeight = reqHeight;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap bitmap = source;
            // Only shrinks; if either source side is at or below its request, the bitmap is
            // returned unchanged.
            if (reqWidth > 0 && reqHeight > 0 && source.getHeight() > reqHeight && source.getWidth() > reqWidth) {

                final float xSize = ((float) source.getWidth()) / reqWidth;
                final float ySize = ((float) source.getHeight()) / reqHeight;

                int newWidth = 0;
                int newHeigth = 0;
                // Divides by the smaller ratio; e.g. 2000x1000 with 400x400 gives ratios 5 and
                // 2.5, so the result is 800x400.
                if (xSize > ySize) {
                    newWidth = (int) (source.getWidth() / ySize);
                    newHeigth = (int) (source.getHeight() / ySize);
                } else {
                    newWidth = (int) (source.getWidth() / xSize);
                    newHeigth = (int) (source.getHeight() / xSize);
                }
                bitmap = Bitmap.createScaledBitmap(source, newWidth, newHeigth, false);

                if (bitmap != source) {// If the transformation didn't change the bitmap, don't recycle it.
                    source.recycle();
                }
            }
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key to cache transformed results, so each requested size is cached
            // separately.
            return "SizeTransformation:reqWidth=" + reqWidth + ",reqHeight=" + reqHeight;
        }
    }

    /**
     * Reads the view's border colour, border width, corner radius and oval flag each time
     * getRoundedTransformation is called. It reuses one builder, so each call overwrites the
     * settings of the last.
     */
    public static class RoundedTransformation {
        private RoundedImageView roundedImageView;
        private RoundedTransformationBuilder builder = new RoundedTransformationBuilder();

        public RoundedTransformation(RoundedImageView roundedImageView) {
            this.roundedImageView = roundedImageView;
        }

        public Transformation getRoundedTransformation() {
            builder.borderColor(roundedImageView.getBorderColor());
            builder.borderWidth(roundedImageView.getBorderWidth());
            builder.cornerRadius(roundedImageView.getCornerRadius());
            builder.oval(roundedImageView.isOval());
            return builder.build();
        }
    }
}
