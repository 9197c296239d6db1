/*
 * Holds what a QQ sign-in returns: user id, access token, nickname and avatar URL. All four are
 * Strings set one by one, and the token is serialized with the rest of the object.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** QQ授权得到的用户信息 */
public class UserInfoQQ implements Serializable {
    /**
     * uid is null until setUid is called.
     */
    private String uid;
    private String access_token;
    private String nickname;
    private String figureurl;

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
