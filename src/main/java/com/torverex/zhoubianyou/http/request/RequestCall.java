/*
 * Wraps one built request so it can be run through OkHttpUtils and cancelled later. The OkHttp
 * Call is created lazily from the shared client and then reused.
 */
package com.torverex.zhoubianyou.http.request;

import com.torverex.zhoubianyou.http.OkHttpUtils;
import com.torverex.zhoubianyou.http.callback.HttpRequestCallback;

import okhttp3.Call;

/**
 * 一次可执行的请求
 */
public class RequestCall {
    private OkHttpRequest okHttpRequest;
    private Call call;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public Call getCall() {
        // The Call is created once, so generateRequest runs only on the first getCall and later
        // calls return the same Call.
        if (call == null) {
            call = OkHttpUtils.getOkHttpClient().newCall(okHttpRequest.generateRequest());
        }
        return call;
    }

    public int getId() {
        return okHttpRequest.getId();
    }

    public void execute(HttpRequestCallback callback) {
        OkHttpUtils.execute(this, callback);
    }

    public void cancel() {
        // Until getCall has run there is no Call, and cancel does nothing.
        if (call != null) {
            call.cancel();
        }
    }
}
