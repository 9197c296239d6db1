/*
 * Prepares an image for upload: reads it at a reduced size, then writes it as a JPEG into a temp
 * folder under the app cache and gives back the path.
 */
package com.torverex.zhoubianyou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torverex.zhoubianyou.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩
 */
public class BitmapUtil {

    /** 压缩后长边的最大像素 */
    private static final int MAX_SIDE = 1280;

    /**
     * 按长边不超过MAX_SIDE采样读取图片，读取失败为null
     */
    public static Bitmap getBitmapFromPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height, without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The sample size doubles until the long side fits. A 4000x3000 image gives 4000, 2000,
        // then 1000, so sampleSize is 4 and about 1000x750 is decoded. If the size couldn't be
        // read, side isn't positive and sampleSize stays 1.
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 以JPEG（质量80）存到缓存目录的temp文件夹，返回文件路径；失败为null
     */
    public static String saveBitmap2File(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(App.getInstance().getCacheDir(), "temp");
        // The folder is created on first use; null is returned if it can't be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        // A file with the same name is overwritten; try-with-resources closes the stream even when
        // writing fails.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e(e.toString());
            return null;
        }
    }
}
