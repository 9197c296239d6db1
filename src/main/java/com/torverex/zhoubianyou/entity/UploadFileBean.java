/*
 * Holds an upload response's result code and message. res defaults to 0 when absent, and 0 does
 * not count as success.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 上传文件的返回，res 1成功 */
public class UploadFileBean implements Serializable {
    private int res;
    private String msg;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
