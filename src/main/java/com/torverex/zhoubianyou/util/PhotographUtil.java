/*
 * Builds the files and intents for taking, picking and cropping photos. Files go under the "take"
 * and "crop" subfolders of baseDir. The getXxxFile methods only build paths, so callers must
 * create the folder with makeTakePhotoDir or makeCropPhotoDir before anything is written. Results
 * of the started activities come back to the activity's onActivityResult with the given request
 * code. savePhoto then copies a result file to its final place.
 */
package com.torverex.zhoubianyou.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.torverex.zhoubianyou.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、选图和裁剪头像
 */
public class PhotographUtil {

    private static File baseDir() {
        File dir = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so pictures then go
        // under the app's internal files directory instead.
        return dir != null ? dir : new File(App.getInstance().getFilesDir(), "pictures");
    }

    private static File takePhotoDir() {
        return new File(baseDir(), "take");
    }

    private static File cropPhotoDir() {
        return new File(baseDir(), "crop");
    }

    public static boolean makeTakePhotoDir() {
        File dir = takePhotoDir();
        // True when the folder already exists or was just created. False means later writes into
        // that folder will fail.
        return dir.exists() || dir.mkdirs();
    }

    public static boolean makeCropPhotoDir() {
        File dir = cropPhotoDir();
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 新的拍照文件（按时间命名）
     */
    public static File getTakePhotoFile() {
        // The name uses the current millisecond, so two calls within the same millisecond return
        // the same file.
        return new File(takePhotoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 新的裁剪结果文件（按时间命名）
     */
    public static File getCropPhotoFile() {
        return new File(cropPhotoDir(), "CROP_" + System.currentTimeMillis() + ".jpg");
    }

    public static Intent takePhotoIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    /**
     * 打开相册选图
     */
    public static void getLocalPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相机，照片写入file
     */
    public static void getTakePhoto(Activity activity, File file, int requestCode) {
        Intent intent = takePhotoIntent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 调用系统裁剪，1:1裁成300x300，结果写入outUri
     */
    public static void startPhotoZoom(Activity activity, Uri uri, Uri outUri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Passes this app's read access on uri to the crop activity, which needs it to open the
        // source image.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false, the cropped bitmap is not put in the result intent, so the
        // caller must read the image from outUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 把src复制到dest，成功为true
     */
    public static boolean savePhoto(File dest, File src) {
        if (src == null || !src.exists()) {
            return false;
        }
        // try-with-resources closes both streams even when copying fails. dest is truncated when
        // opened, so a failure mid-copy can leave it partly written while the method returns
        // false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtil.e(e.toString());
            return false;
        }
    }
}
