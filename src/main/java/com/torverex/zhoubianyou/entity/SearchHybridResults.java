/*
 * Pairs an int result type with a list of SearchPoiResult entries. The list starts empty, so
 * getList returns non-null until setList replaces it.
 */
package com.torverex.zhoubianyou.entity;

import java.util.ArrayList;
import java.util.List;

public class SearchHybridResults {

    //搜索结果类型
    private int type;

    private List<SearchPoiResult> list = new ArrayList<SearchPoiResult>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SearchPoiResult> getList() {
        return list;
    }

    public void setList(List<SearchPoiResult> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "SearchHybridResults [type=" + type + ", list=" + list + "]";
    }
}
