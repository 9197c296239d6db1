/*
 * Holds one guide-map entry: zone id and name, district, picture address and a level, each stored
 * as given with plain getters and setters.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 导览图里的一个景点 */
public class GuideMapBean implements Serializable {
    private int zoneID;
    private String zoneName;
    private String districtName;
    private String picUrl;
    /**
     * An int with no meaning defined here; nothing in this class orders or filters entries by it.
     */
    private int level;

    public int getZoneID() {
        return zoneID;
    }

    public void setZoneID(int zoneID) {
        this.zoneID = zoneID;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
