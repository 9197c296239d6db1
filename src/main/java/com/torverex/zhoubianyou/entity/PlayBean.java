/*
 * Holds one play category as a name and a picture address, both plain strings with no checks,
 * serializable with Java serialization.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 玩乐分类：名称与图片
 */
public class PlayBean implements Serializable {

    private String name;
    private String pictureUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
