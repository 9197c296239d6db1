/*
 * Carries a CityParameter and a selected item index to the city ticket page, with no checks on
 * either value.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 城市门票页参数 */
public class SpotTicketForCityParameter implements Serializable {
    private CityParameter cityParameter;
    /**
     * Defaults to 0 when setSelectItem is never called.
     */
    private int selectItem;

    public CityParameter getCityParameter() {
        return cityParameter;
    }

    public void setCityParameter(CityParameter cityParameter) {
        this.cityParameter = cityParameter;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
