/*
 * Carries one server response: a head object, a Base64-encoded body, and the request method and
 * page number it belongs to. getBody decodes through Base64Util on every call, while getBase64Body
 * returns the stored text as is. Both return null for a null or empty body.
 */
package com.torverex.zhoubianyou.commons.http;

import android.text.TextUtils;

import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.commons.util.Base64Util;

public class ResponseBean {

    private ResponseHeadBean head;
    private String body;

    private IMethod method;
    private int page;

    public ResponseHeadBean getHead() {
        return head;
    }

    public void setHead(ResponseHeadBean head) {
        this.head = head;
    }

    /**
     * 获取解码后的数据
     */
    public String getBody() {
        // If decoding throws, Base64Util hands back the undecoded text, so callers can receive the
        // raw string.
        return !TextUtils.isEmpty(body) ? Base64Util.decode(body) : null;
    }

    /**
     * 获取未解码的数据
     */
    public String getBase64Body() {
        return !TextUtils.isEmpty(body) ? body : null;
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
