/*
 * Holds the title, text, image URL and target URL of a share sent from a web page. All four are
 * Strings that stay null until set.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 网页里下发的分享信息 */
public class WebShareInfo implements Serializable {
    private String title;
    private String content;
    /**
     * imgurl and targeturl are plain Strings, and nothing here checks that they are well-formed
     * URLs.
     */
    private String imgurl;
    private String targeturl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTargeturl() {
        return targeturl;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }
}
