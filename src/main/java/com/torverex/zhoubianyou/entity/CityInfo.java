/*
 * Serializable holder of a single picture URL string, null until set, with one getter and one
 * setter.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 城市信息(本地页头图) */
public class CityInfo implements Serializable {
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
