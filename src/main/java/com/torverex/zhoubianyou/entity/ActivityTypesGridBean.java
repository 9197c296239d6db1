/*
 * Serializable holder for one grid cell's id, name and image URL, each with a getter and setter.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 活动分类格子：分类id、名称与图标
 */
public class ActivityTypesGridBean implements Serializable {

    /**
     * 0 until set, which cannot be told apart from a real type id of 0.
     */
    private int typeID;
    private String typeName;
    /**
     * Stored as given; null when absent.
     */
    private String imgUrl;

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
