/*
 * Holds one operator-set search rule: a code, name, subtitle, picture address, keyword, a list
 * display style and a default tab.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 运营搜索规则(列表样式、关键字等) */
public class SearchRuleInfo implements Serializable {
    private int code;
    private String name;
    private String subTitle;
    private String picUrl;
    private String keyWord;
    /**
     * Values outside 0 to 3 are not rejected by the setter, so code that switches on this field
     * must handle them; a new instance starts at 0.
     */
    private int listType;    // 0列表 1内嵌 2排行榜 3大视图
    /**
     * defaultTab is a plain int with no range check, and defaults to 0.
     */
    private int defaultTab;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }
}
