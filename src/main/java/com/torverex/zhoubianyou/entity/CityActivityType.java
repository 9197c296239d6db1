/*
 * Serializable id/name pair plus a long updateTime, each with a getter and setter.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 城市的活动/景点分类，缓存在SharedPreferences里，updateTime为缓存时的elapsedRealtime */
public class CityActivityType implements Serializable {
    private int typeID;
    private String typeName;
    /**
     * 0 until set. elapsedRealtime restarts at boot, so a value saved before a reboot can be
     * larger than the current clock.
     */
    private long updateTime;

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
