/*
 * Subclasses choose the HTTP method and the body through two hooks. generateRequest sets the url,
 * tag and headers first, then calls buildRequestBody and passes its result to buildRequest. build
 * wraps this request object in a RequestCall.
 */
package com.torverex.zhoubianyou.http.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 由builder收集的内容生成okhttp3的Request
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
        // The check runs after the fields are set but still makes construction fail, so a builder
        // whose url() was never called throws from build().
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Headers.Builder.add appends, and builder.headers replaces any headers already on
                // the Request.Builder, so only this map's entries are set here.
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        builder.headers(headerBuilder.build());
        // The body is built before buildRequest so that subclasses receive it as an argument;
        // GetRequest gets null.
        return buildRequest(builder, buildRequestBody());
    }

    public int getId() {
        return id;
    }
}
