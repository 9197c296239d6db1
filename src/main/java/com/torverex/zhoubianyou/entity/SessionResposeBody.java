/*
 * Carries only the session token from a session request; MyResposeBody carries the same session
 * together with a user id.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 获取会话的返回 */
public class SessionResposeBody implements Serializable {
    private String session;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
