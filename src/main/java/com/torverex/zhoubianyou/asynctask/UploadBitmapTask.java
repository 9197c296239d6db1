/*
 * Uploads one image file to a URL off the main thread and reports the outcome to a listener. Call
 * execute(url, filePath). doInBackground returns the server's raw text, and onPostExecute parses
 * it as JSON. Code 0 calls onUploadSuccess with the stored photoId and the "message" field as the
 * image URL; any other code calls onUploadFail with that message.
 */
package com.torverex.zhoubianyou.asynctask;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.UploadUtil;

/**
 * 上传图片后台任务
 *
 */
public class UploadBitmapTask extends AsyncTask<String, Void, String> {

    public static interface OnUploadFinishedListener{

        public void onUploadSuccess(long photoId, String imgUrl);

        public void onUploadFail(String message);
    }

    private OnUploadFinishedListener listener;
    /**
     * Not used for the upload; it is only passed back on success so the caller can match the
     * result to its photo.
     */
    private long photoId;

    public UploadBitmapTask(long photoId, OnUploadFinishedListener listener) {
        this.photoId = photoId;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // At least two parameters are required: index 0 is the upload URL and index 1 is the local
        // file path.
        String url = params[0];
        LogUtil.d(getClass().getSimpleName(), "URL    ===> " + url);
        String file = params[1];
        LogUtil.d(getClass().getSimpleName(), "FILE   ===> " + file);
        String result = UploadUtil.uploadBitmap(url, file);
        LogUtil.d(getClass().getSimpleName(), "RESULT ===> " + result);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // An empty or null result calls neither listener method.
        if(!TextUtils.isEmpty(result)){
            JSONObject json = JSON.parseObject(result);
            if(json.getInteger("code") == 0)
                listener.onUploadSuccess(photoId, json.getString("message"));
            else
                listener.onUploadFail(json.getString("message"));
        }
    }

}
