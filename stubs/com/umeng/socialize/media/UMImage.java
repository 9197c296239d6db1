// Stand-in for the UMeng share SDK (not served by any registry): a share image given as a URL,
// a drawable resource or a bitmap. Only a URL image answers asUrlImage().
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage implements UMediaObject {

    private String url;
    private int resId;
    private Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The image's URL, or null when it was made from a resource or a bitmap.
     */
    public String asUrlImage() {
        return url;
    }
}
