/*
 * Holds one album picture's address and title exactly as given; nothing is loaded, checked or
 * transformed in this class.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 相册里的一张图 */
public class DetailAlbumBean implements Serializable {
    private String waterUrl;
    private String title;

    public String getWaterUrl() {
        return waterUrl;
    }

    public void setWaterUrl(String waterUrl) {
        this.waterUrl = waterUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
