/*
 * Holds one review as plain fields with getters and setters; nothing is computed or checked, so
 * any value, including a null string or a star score outside the usual range, is stored and
 * returned as given.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 点评：用户、内容、评分与时间
 */
public class Comment implements Serializable {

    private String userName;
    private String content;
    private float star;
    /**
     * Kept as text, so no date parsing, formatting or ordering happens in this class.
     */
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
