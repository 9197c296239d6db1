/*
 * Declares how a builder accepts parameters, as a whole map or one key-value pair, returning an
 * HttpRequestBuilder.
 */
package com.torverex.zhoubianyou.http.builder;

import java.util.Map;

public interface HasParamsable {
    HttpRequestBuilder params(Map<String, String> params);

    HttpRequestBuilder addParams(String key, String val);
}
