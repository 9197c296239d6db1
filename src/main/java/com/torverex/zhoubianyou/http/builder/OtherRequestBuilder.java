/*
 * Builds requests whose HTTP method is fixed at construction, such as PUT from OkHttpUtils.put(),
 * with an optional string body.
 */
package com.torverex.zhoubianyou.http.builder;

import com.torverex.zhoubianyou.http.request.OtherRequest;
import com.torverex.zhoubianyou.http.request.RequestCall;

/**
 * PUT、DELETE等其他方法的请求
 */
public class OtherRequestBuilder extends HttpRequestBuilder<OtherRequestBuilder> {
    private String method;
    private String content;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        // No RequestBody object is passed, so OtherRequest makes the body from content as
        // text/plain, or sends an empty one.
        return new OtherRequest(null, content, method, url, tag, params, headers, id).build();
    }

    public OtherRequestBuilder requestBody(String content) {
        this.content = content;
        return this;
    }
}
