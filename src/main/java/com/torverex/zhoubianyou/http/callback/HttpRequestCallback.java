/*
 * Subclasses supply parseNetworkResponse to produce a T and receive that T in onResponse.
 * CALLBACK_DEFAULT lets execute run a request with no callback: it parses to null and ignores both
 * outcomes.
 */
package com.torverex.zhoubianyou.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调：parseNetworkResponse在工作线程把响应转成T，onError/onResponse/inProgress在主线程执行
 */
public abstract class HttpRequestCallback<T> {

    /**
     * 下载/上传进度，progress为0~1
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * Used by OkHttpUtils.execute when no callback is given; the response body is still closed
     * there after this returns null.
     */
    public static final HttpRequestCallback CALLBACK_DEFAULT = new HttpRequestCallback() {

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
