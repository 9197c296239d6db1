/*
 * Serializable city id and name pair used as the city selection inside the parameter objects. Each
 * converting constructor accepts null and then leaves id 0 and name null. The AllCityBean and
 * CityBean sources use different getters for the id.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

public class CityParameter implements Serializable {
    private int cityId;
    private String cityName;

    public CityParameter() {
    }

    public CityParameter(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    /**
     * Takes the id from the around-city id field.
     */
    public CityParameter(AroundCity city) {
        if (city != null) {
            this.cityId = city.getFdAroundCityID();
            this.cityName = city.getFdName();
        }
    }

    public CityParameter(AllCityBean cityBean) {
        if (cityBean != null) {
            this.cityId = cityBean.getFdColumnID();
            this.cityName = cityBean.getFdName();
        }
    }

    /**
     * Uses the valid pair, not columnID and name, so a bean whose valid fields were changed yields
     * those values.
     */
    public CityParameter(CityBean cityBean) {
        if (cityBean != null) {
            this.cityId = cityBean.getValidColumnID();
            this.cityName = cityBean.getValidname();
        }
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
