/*
 * Groups the two request callbacks: one receives the parsed ResponseBean, the other the failure
 * exception.
 */
package com.torverex.zhoubianyou.interfaces;

import com.torverex.zhoubianyou.commons.http.ResponseBean;

public class HttpResponse {

    public interface Listener {
        void onResponse(ResponseBean response);
    }

    public interface ErrorListener {
        void onErrorResponse(Exception err);
    }

}
