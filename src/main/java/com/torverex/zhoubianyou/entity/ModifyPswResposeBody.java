/*
 * Carries the single user_id field from a password-change response; the field name keeps its
 * underscore form.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 修改密码的返回：用户id
 */
public class ModifyPswResposeBody implements Serializable {

    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
