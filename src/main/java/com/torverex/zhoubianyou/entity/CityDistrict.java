/*
 * Serializable pair of a district's int id and name, with plain accessors and no logic.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 城市区县 */
public class CityDistrict implements Serializable {
    /**
     * 0 when never set, the same as a real id of 0.
     */
    private int districtID;
    private String districtName;

    public int getDistrictID() {
        return districtID;
    }

    public void setDistrictID(int districtID) {
        this.districtID = districtID;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
