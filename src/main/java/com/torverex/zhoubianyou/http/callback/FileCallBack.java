/*
 * Streams a response body to disk in 2048-byte chunks on the OkHttp worker thread, creating the
 * folder if needed, then returns the written File, which OkHttpUtils delivers to onResponse. After
 * each chunk it posts a progress update to the main thread through OkHttpUtils.runOnMainThread.
 */
package com.torverex.zhoubianyou.http.callback;

import com.torverex.zhoubianyou.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 把响应体保存为destFileDir下的destFileName文件，onResponse得到该文件
 */
public abstract class FileCallBack extends HttpRequestCallback<File> {
    /**
     * 目标文件存储的文件夹路径
     */
    private String destFileDir;
    /**
     * 目标文件存储的文件名
     */
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        byte[] buf = new byte[2048];
        // contentLength is -1 when the server sends no length, so progress then stays 0; with
        // total 10000, progress after two 2048-byte chunks is 4096/10000 = 0.4096.
        final long total = response.body().contentLength();
        long sum = 0;
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // A fresh final copy per chunk is needed because sum keeps growing while each
                // posted runnable runs later.
                final long finalSum = sum;
                OkHttpUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(total > 0 ? finalSum * 1.0f / total : 0f, total, id);
                    }
                });
            }
            fos.flush();
        }
        return file;
    }
}
