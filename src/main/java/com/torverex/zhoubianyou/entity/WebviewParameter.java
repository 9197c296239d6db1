/*
 * Carries what a web page screen needs: title, URL, whether zoom is allowed, and whether to show a
 * share action along with its share info.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 网页页参数 */
public class WebviewParameter implements Serializable {
    private String title;
    private String url;
    private boolean canZoom;
    /**
     * activityShare and activityShareInfo are set independently, so a true flag with null info is
     * possible and readers must handle it.
     */
    private boolean activityShare;
    private WebShareInfo activityShareInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCanZoom() {
        return canZoom;
    }

    public void setCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
    }

    public boolean isActivityShare() {
        return activityShare;
    }

    public void setActivityShare(boolean activityShare) {
        this.activityShare = activityShare;
    }

    public WebShareInfo getActivityShareInfo() {
        return activityShareInfo;
    }

    public void setActivityShareInfo(WebShareInfo activityShareInfo) {
        this.activityShareInfo = activityShareInfo;
    }

    /**
     * Kept because declaring the two-argument constructor removes Java's implicit no-argument one.
     * The flags start false and the share info starts null.
     */
    public WebviewParameter() {
    }

    public WebviewParameter(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
