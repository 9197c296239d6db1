/*
 * Holds a parsed server reply: a head, a Base64-encoded body, and the method and page that a
 * caller can attach.
 */
package com.torverex.commons.http;

import android.text.TextUtils;

import com.torverex.commons.IMethod;
import com.torverex.commons.util.Base64Util;

public class ResponseBean {

    private ResponseHeadBean head;

    private String body;

    private IMethod method;

    /** 请求中传入的页码 */
    private int page;

    public ResponseHeadBean getHead() {
        return this.head;
    }

    public void setHead(ResponseHeadBean head) {
        this.head = head;
    }

    public String getBody() {
        // The body is decoded on every call; null or empty gives null, and otherwise the value
        // must be valid Base64.
        return !TextUtils.isEmpty(body) ? Base64Util.decode(body) : null;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public IMethod getMethod() {
        return method;
    }

    public void setMethod(IMethod method) {
        this.method = method;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
