/*
 * Collects a string body and its media type and passes both, with the common fields, to
 * PostStringRequest; either stays null if its setter is not called.
 */
package com.torverex.zhoubianyou.http.builder;

import com.torverex.zhoubianyou.http.request.PostStringRequest;
import com.torverex.zhoubianyou.http.request.RequestCall;

import okhttp3.MediaType;

/**
 * 以字符串为请求体的POST
 */
public class PostStringBuilder extends HttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostStringRequest(url, tag, params, headers, content, mediaType, id).build();
    }
}
