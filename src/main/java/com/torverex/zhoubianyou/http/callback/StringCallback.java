/*
 * Reads the whole response body into one String via OkHttp's ResponseBody.string and hands it to
 * onResponse.
 */
package com.torverex.zhoubianyou.http.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 响应体作为字符串交给onResponse
 */
public abstract class StringCallback extends HttpRequestCallback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
