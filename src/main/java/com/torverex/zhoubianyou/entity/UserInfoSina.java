/*
 * Holds what a Sina Weibo sign-in returns: uid, access token, token lifetime, screen name and
 * large avatar URL, all as Strings with no checks.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 新浪微博授权得到的用户信息 */
public class UserInfoSina implements Serializable {
    private String uid;
    private String access_token;
    /**
     * expires_in is text, so callers must parse it into a number before any time arithmetic. A
     * null or non-numeric value fails that parse.
     */
    private String expires_in;
    private String screen_name;
    private String avatar_large;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getAvatar_large() {
        return avatar_large;
    }

    public void setAvatar_large(String avatar_large) {
        this.avatar_large = avatar_large;
    }
}
