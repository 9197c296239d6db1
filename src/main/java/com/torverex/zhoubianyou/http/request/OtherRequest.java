/*
 * Builds requests for methods other than GET and the form or string POST. The body comes from an
 * explicit RequestBody or, failing that, from the content string as UTF-8 plain text. buildRequest
 * then picks the builder call by method.
 */
package com.torverex.zhoubianyou.http.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * PUT、DELETE、HEAD、PATCH请求；请求体为requestBody，否则为字符串content
 */
public class OtherRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private RequestBody requestBody;
    private String method;
    private String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
    }

    @Override
    protected RequestBody buildRequestBody() {
        if (requestBody == null && content != null) {
            // The created body is kept in the field, so a second generateRequest reuses it.
            requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        return requestBody;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        // HEAD never carries a body, even when one was built from content.
        if ("HEAD".equals(method)) {
            return builder.head().build();
        }
        if ("DELETE".equals(method) && requestBody == null) {
            return builder.delete().build();
        }
        // OkHttp requires a body for methods such as PUT, so an empty text body is sent instead;
        // for example, put() with no requestBody(...) sends a zero-length text/plain body.
        if (requestBody == null) {
            requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, "");
        }
        return builder.method(method, requestBody).build();
    }
}
