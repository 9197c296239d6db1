/*
 * Serializable set of arguments passed from the home page to an operations list: a keyword, a
 * category id, a SearchRuleInfo and a CityParameter. It only stores and returns values.
 * SearchRuleInfo and CityParameter must be serializable for the whole object to serialize.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 首页跳转运营列表跳转参数
 */

public class OperateListParameter implements Serializable {
    /**
     * 关键字
     */
    private String keywordk;
    /**
     * 栏目集合分类id
     */
    private int searchId;
    private SearchRuleInfo ruleInfo;
    private CityParameter cityParameter;

    public String getKeywordk() {
        return keywordk;
    }

    public void setKeywordk(String keywordk) {
        this.keywordk = keywordk;
    }

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public SearchRuleInfo getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(SearchRuleInfo ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    public CityParameter getCityParameter() {
        return cityParameter;
    }

    public void setCityParameter(CityParameter cityParameter) {
        this.cityParameter = cityParameter;
    }
}
