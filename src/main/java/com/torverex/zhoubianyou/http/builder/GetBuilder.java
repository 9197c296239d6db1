/*
 * Turns the collected url, tag, params, headers and id into a GetRequest and returns its
 * RequestCall; build throws if no url was set.
 */
package com.torverex.zhoubianyou.http.builder;

import com.torverex.zhoubianyou.http.request.GetRequest;
import com.torverex.zhoubianyou.http.request.RequestCall;

/**
 * GET请求
 */
public class GetBuilder extends HttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers, id).build();
    }
}
