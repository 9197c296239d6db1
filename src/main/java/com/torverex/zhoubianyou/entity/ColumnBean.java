/*
 * Serializable holder for one column: a String id, name, subtitle and type, plus a list of
 * ConditonSearchResult items, with buildEmptyColumn producing an empty instance.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ArrayList;
import java.util.List;

/** 首页栏目及其内容 */
public class ColumnBean implements Serializable {
    /**
     * A String here, while ActivityBean's cataID is an int, so comparing the two needs a
     * conversion.
     */
    private String cataID;
    private String cataName;
    private String cataSubName;
    private String type;
    private List<ConditonSearchResult> data;

    public String getCataID() {
        return cataID;
    }

    public void setCataID(String cataID) {
        this.cataID = cataID;
    }

    public String getCataName() {
        return cataName;
    }

    public void setCataName(String cataName) {
        this.cataName = cataName;
    }

    public String getCataSubName() {
        return cataSubName;
    }

    public void setCataSubName(String cataSubName) {
        this.cataSubName = cataSubName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ConditonSearchResult> getData() {
        return data;
    }

    public void setData(List<ConditonSearchResult> data) {
        this.data = data;
    }

    /** 请求失败时用的空栏目，data为空列表 */
    public static ColumnBean buildEmptyColumn() {
        // Every other field stays null, so callers can iterate data or read size 0 without a check
        // but must still null-check the names and the type.
        ColumnBean bean = new ColumnBean();
        bean.setData(new ArrayList<ConditonSearchResult>());
        return bean;
    }
}
