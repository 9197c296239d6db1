/*
 * Holds the IMethod that RequestBean reads back when it writes the head; there is no setter, so it
 * stays fixed after construction.
 */
package com.torverex.zhoubianyou.commons.http;

import com.torverex.zhoubianyou.IMethod;

/**
 * 请求头：要调用的方法，写出时为方法名
 */
public class RequestHeadBean {

    private IMethod method;

    public RequestHeadBean(IMethod method) {
        this.method = method;
    }

    public IMethod getMethod() {
        return method;
    }
}
