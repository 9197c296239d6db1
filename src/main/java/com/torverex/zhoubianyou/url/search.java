/*
 * Names three search operations (by condition, by rule id, and plain results) under the search
 * endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 搜索
 */
public enum search implements IMethod {

    GetSearchResultByConditon,
    GetSearchRuleInfoByID,
    GetSearchResult;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/search");
    }
}
