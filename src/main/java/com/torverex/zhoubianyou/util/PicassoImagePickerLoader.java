/*
 * Adapts the image picker's loader interface to PicassoImageUtil.loadLocalImage, loading the path
 * as a local file, resized and centred within the given size, with the same drawable for
 * placeholder and error.
 */
package com.torverex.zhoubianyou.util;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.torverex.zhoubianyou.R;

public class PicassoImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        PicassoImageUtil.loadLocalImage(activity, path, R.drawable.loading_square_middle, R.drawable.loading_square_middle, imageView, width, height);
    }

    /**
     * Does nothing; no cache is cleared.
     */
    @Override
    public void clearMemoryCache() {

    }
}
