/*
 * Gives one static entry point for posting a request. It wraps the arguments in a FastJsonRequest,
 * sets a fixed retry policy and hands the request to the caller's queue, where Volley sends it and
 * calls the listeners.
 */
package com.torverex.commons.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.commons.http.ResponseBean;

import java.util.Map;

public class HttpHelper {

    /**
     * Timeout in milliseconds for each attempt.
     */
    private static final int TIMEOUT = 5000;
    /**
     * Zero retries, so a timed-out or failed request goes to the error listener after a single
     * attempt of about 5 s.
     */
    private static final int MAX_RETRIES = 0;
    private static final float BACKOFF_MULT = 1f;

    /**
     * @param reqQueue 队列
     * @param method 方法名
     * @param listener 返回Listener
     * @param eListener 错误Listener
     * @param requestParams 请求参数
     * @param autoErrorHandle 错误自动响应
     */
    public static void post(RequestQueue reqQueue, IMethod method,
            Response.Listener<ResponseBean> listener,
            Response.ErrorListener eListener,
            Map<String, Object> requestParams, boolean autoErrorHandle) {

        // Echoes the method and parameters to standard output on every call.
        System.out.print("!!!" + method + "!!!" + requestParams + "\r\n");
        Request<ResponseBean> req = new FastJsonRequest(method, listener,
                eListener, requestParams, autoErrorHandle);
        req.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, MAX_RETRIES,
                BACKOFF_MULT));
        reqQueue.add(req);
    }
}
