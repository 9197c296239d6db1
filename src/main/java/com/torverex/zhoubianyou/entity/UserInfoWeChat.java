/*
 * Holds what a WeChat sign-in returns: openid, access and refresh tokens, token lifetime, nickname
 * and avatar URL. It shares field names with UserInfoQQ but has no common supertype, so each
 * sign-in type is read through its own class.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 微信授权得到的用户信息 */
public class UserInfoWeChat implements Serializable {
    /**
     * openid takes the place that uid holds in the QQ and Sina classes.
     */
    private String openid;
    private String access_token;
    private String refresh_token;
    /**
     * Kept as a String, like the Sina class's expires_in, so it must be parsed before it can be
     * used as a number.
     */
    private String expires_in;
    private String nickname;
    private String figureurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }
}
