/*
 * Serializable holder for two lists of AllCityBean, a full column list and a hot list. The getters
 * return the stored list references and the setters store the passed lists, so callers that change
 * a list change this object too. Both lists stay null until set.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

public class CityList implements Serializable {

    private List<AllCityBean> ColumnList;

    private List<AllCityBean> hotColumnList;

    public List<AllCityBean> getHotColumnList() {
        return hotColumnList;
    }

    public void setHotColumnList(List<AllCityBean> hotColumnList) {
        this.hotColumnList = hotColumnList;
    }

    public List<AllCityBean> getColumnList() {
        return ColumnList;
    }

    public void setColumnList(List<AllCityBean> columnList) {
        ColumnList = columnList;
    }
}
