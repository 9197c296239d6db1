/*
 * Serializable holder of a tag's id and name plus a columnID, with plain accessors.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 城市推荐页的标签 */
public class CityTag implements Serializable {
    private int tagID;
    private String tagName;
    /**
     * A separate int from tagID; both are 0 until set.
     */
    private int columnID;

    public int getTagID() {
        return tagID;
    }

    public void setTagID(int tagID) {
        this.tagID = tagID;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }
}
