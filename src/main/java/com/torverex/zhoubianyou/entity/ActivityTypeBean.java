/*
 * Plain serializable holder of a type's name, numeric id and image reference, with no logic.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 活动类型标签 */
public class ActivityTypeBean implements Serializable {
    private String typeName;
    /**
     * Defaults to 0 when never set, so an unset id looks like id 0.
     */
    private int typeID;
    private String typeImg;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }
}
