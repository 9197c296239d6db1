/*
 * Carries a session token and user id from a login-style response; SessionResposeBody carries only
 * the session, and ModifyPswResposeBody only the user id.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 登录/注册等返回的会话 */
public class MyResposeBody implements Serializable {
    private String session;
    private String user_id;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
