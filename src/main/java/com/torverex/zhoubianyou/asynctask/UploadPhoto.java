/*
 * Posts one file as the multipart part "photo" to the given URL and reports the outcome through
 * OnUploadFinishedListener. The reply body is parsed as JSON. A "code" of 0 counts as success and
 * passes the "message" field on. Any other code, an empty body or a transport error is reported as
 * a failure.
 */
package com.torverex.zhoubianyou.asynctask;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.http.HttpRequestParams;
import com.torverex.zhoubianyou.http.HttpUtils;
import com.torverex.zhoubianyou.http.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class UploadPhoto {

    /*
     * 上传结果监听
     * */
    public interface OnUploadFinishedListener {
        void onUploadSuccess(String msg);

        void onUploadFail(String msg);

    }

    public static void startUpload(String url, File file, final OnUploadFinishedListener listener) {
        HttpRequestParams params = new HttpRequestParams();
        params.addParameterFile("photo", file);
        HttpUtils.postData(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors give the listener a fixed failure text, not the exception
                // message.
                listener.onUploadFail("上传失败");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = JSON.parseObject(response);
                    // Any non-zero code is a failure, and the server's message goes to
                    // onUploadFail unchanged.
                    if (obj.getInteger("code") == 0) {
                        listener.onUploadSuccess(obj.getString("message"));
                    } else {
                        listener.onUploadFail(obj.getString("message"));
                    }

                } else {
                    listener.onUploadFail("上传失败");
                }
            }
        });
    }
}
