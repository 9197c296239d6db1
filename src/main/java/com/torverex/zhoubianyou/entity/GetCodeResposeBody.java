/*
 * Holds one string field, code, exactly as set; it is null until then.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 获取短信验证码的返回 */
public class GetCodeResposeBody implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
