/*
 * Carries the search page's city and scope type; serializing it also serializes cityParameter, so
 * CityParameter must be serializable too.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 搜索页参数，type 1全局 2本地 */
public class SearchParameter implements Serializable {
    private CityParameter cityParameter;
    /**
     * A new instance has type 0, which is neither scope in the class note.
     */
    private int type;

    public CityParameter getCityParameter() {
        return cityParameter;
    }

    public void setCityParameter(CityParameter cityParameter) {
        this.cityParameter = cityParameter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
