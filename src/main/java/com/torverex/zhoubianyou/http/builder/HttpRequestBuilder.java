/*
 * Holds the url, tag, headers, params and id that all request builders share. The fluent setters
 * return the concrete subclass type, so calls chain without casts, for example
 * OkHttpUtils.get().url(u).tag(t).build().
 */
package com.torverex.zhoubianyou.http.builder;

import com.torverex.zhoubianyou.http.request.RequestCall;

import java.util.Map;

/**
 * 各类请求builder的公共部分：url、tag、请求头、参数和请求id
 */
@SuppressWarnings("unchecked")
public abstract class HttpRequestBuilder<T extends HttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    /**
     * Stays 0 when id() is never called, so such requests all report id 0 to their callbacks.
     */
    protected int id;

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public abstract RequestCall build();
}
