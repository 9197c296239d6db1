/*
 * Mutable code/message pair filled through setters; toString gives a short form such as {code=0,
 * message=null} for logs, and an unset code stays 0, which already reads as success.
 */
package com.torverex.zhoubianyou.commons.http;

/**
 * 返回头：code 为 0 表示成功，非零为错误码，message 为服务器说明
 */
public class ResponseHeadBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "{code=" + code + ", message=" + message + "}";
    }
}
