/*
 * Keeps the head and the caller's parameter map by reference and builds the JSON text anew on
 * every toString call, so edits made to that map after construction appear in the output.
 */
package com.torverex.zhoubianyou.commons.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.IMethod;

import java.util.Map;

/**
 * 请求包：{"head":{"method":"方法名"},"body":{参数}}，toString() 即发往 method.getUrl() 的内容
 */
public class RequestBean {

    private RequestHeadBean head;
    private Map<String, Object> body;

    public RequestBean(IMethod method, Map<String, Object> reqParams) {
        this(new RequestHeadBean(method), reqParams);
    }

    public RequestBean(RequestHeadBean head, Map<String, Object> reqParams) {
        this.head = head;
        this.body = reqParams;
    }

    @Override
    public String toString() {
        JSONObject headJson = new JSONObject();
        // Only the method's toString is written; a null head or method throws NullPointerException
        // here.
        headJson.put("method", head.getMethod().toString());
        JSONObject json = new JSONObject();
        json.put("head", headJson);
        json.put("body", body);
        return JSON.toJSONString(json);
    }
}
