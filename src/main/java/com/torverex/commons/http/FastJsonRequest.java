/*
 * Sends a POST request through Volley and turns the reply into a ResponseBean. The constructor
 * builds the request body from a RequestBean of the method and its parameters, and posts it to the
 * method's URL. Volley then calls parseNetworkResponse, which uses fastjson to parse the raw bytes
 * into a ResponseBean and picks success or error from the head code. After that, deliverResponse
 * stamps the bean with the request's method and page and passes it to the success listener. The
 * page is remembered from the request parameters so that paged callers can tell which page a reply
 * belongs to.
 */
package com.torverex.commons.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.commons.http.RequestBean;
import com.torverex.zhoubianyou.commons.http.ResponseBean;

import java.util.Map;

public class FastJsonRequest extends JsonRequest<ResponseBean> {

    private String tag = getClass().getSimpleName();
    private IMethod method;
    private Response.Listener<ResponseBean> listener;
    /**
     * When true, a non-zero head code goes to the error listener instead of the caller's success
     * listener.
     */
    private boolean autoErrHandle; // 接口状态号部分错误由框架处理 不需要调用者再处理
    private int page;

    public FastJsonRequest(IMethod method, Response.Listener<ResponseBean> listener, Response.ErrorListener errorListener, Map<String, Object> requestParams, boolean errorHandle) {
        super(Method.POST, method.getUrl(), new RequestBean(method,
                requestParams).toString(), listener, errorListener);
        Log.d(tag, String.format("%-24s", method) + " REQUEST  ===> "
                + requestParams);
        this.method = method;
        this.listener = listener;
        this.autoErrHandle = errorHandle;
        if (requestParams != null && requestParams.containsKey("page")) {
            // The "page" value must be an Integer or the cast throws; a missing key leaves page at
            // 0.
            page = (Integer) requestParams.get("page");
        }
    }

    @Override
    protected Response<ResponseBean> parseNetworkResponse(NetworkResponse response) {
        // The bytes are decoded with the platform default charset, and the whole body is parsed as
        // one ResponseBean object.
        ResponseBean res = JSON.parseObject(new String(response.data),
                ResponseBean.class);

        Log.d(tag, String.format("%-24s", method) + " Head ===> "
                + res.getHead().toString());
        Log.d(tag, String.format("%-24s", method) + " RESPONSE ===> "
                + res.getBody());

        // 状态码为零正确，非零错误
        if (autoErrHandle && res.getHead().getCode() != 0) {
            // With autoErrHandle on, a non-zero head code produces no success Response; it is
            // delivered to the error listener instead.
            return Response.error(new VolleyError(res.getHead().toString()));
        } else {
            // The cache headers are parsed so that Volley can build a cache entry for the reply.
            return Response.success(res,
                    HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    @Override
    protected void deliverResponse(ResponseBean response) {
        response.setMethod(this.method);
        // 如果当前请求中传入了page，则把该onResponse()回调中的ResponseBean内的page属性设置为请求中的page
        if(page > 0){
            response.setPage(page);
        }
        listener.onResponse(response);
    }

}
