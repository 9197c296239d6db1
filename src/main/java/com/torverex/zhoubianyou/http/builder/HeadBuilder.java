/*
 * Keeps the GET builder's url, tag, params, headers and id, but builds the call as a HEAD request
 * through OtherRequest.
 */
package com.torverex.zhoubianyou.http.builder;

import com.torverex.zhoubianyou.http.request.OtherRequest;
import com.torverex.zhoubianyou.http.request.RequestCall;

public class HeadBuilder extends GetBuilder {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }

}
