/*
 * Serializable bundle of the data carried from the nearby map screen to the nearby list: a source
 * flag, a title, the search conditions, a selected index and city data. It only stores and returns
 * values. The whole object is serialized, so every ConditonSearchParam in paramList and the
 * CityParameter must also be serializable; otherwise writing it throws NotSerializableException.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 从周边地图跳转至周边列表所携带的数据
 */

public class NearbyMapParameter implements Serializable {
    ////跳转验证来源，判断是周边跳转还是城市周边列表跳转
    private boolean isNearBy = false;
    private String title;
    private List<ConditonSearchParam> paramList;
    /**
     * Stays 0 unless setSelectItem is called.
     */
    private int selectItem = 0;
    private CityParameter cityParameter;


    public List<ConditonSearchParam> getParamList() {
        return paramList;
    }

    public void setParamList(List<ConditonSearchParam> paramList) {
        this.paramList = paramList;
    }

    public boolean isNearBy() {
        return isNearBy;
    }

    public void setNearBy(boolean nearBy) {
        isNearBy = nearBy;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CityParameter getCityParameter() {
        return cityParameter;
    }

    public void setCityParameter(CityParameter cityParameter) {
        this.cityParameter = cityParameter;
    }
}
