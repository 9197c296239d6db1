/*
 * Bundles what a detail page needs to open: the zone id and name, the zone kind, a selected item
 * index, and coordinates. The only constructor requires zoneType, and the two static factories fix
 * it to the spot and hotel values. Callers therefore obtain an instance from a factory and then
 * fill the remaining fields through setters.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 详情介绍页(ActivityInfoDetailActivity)的参数，zoneType 1景点 2酒店 */
public class DetailInfoParameter implements Serializable {
    private int zoneId;
    private String zoneName;
    private int zoneType;
    /**
     * Index of the item that starts selected; defaults to 0 when never set.
     */
    private int selelctItem;
    private double latitude;
    private double longitude;

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public int getZoneType() {
        return zoneType;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }

    public int getSelelctItem() {
        return selelctItem;
    }

    public void setSelelctItem(int selelctItem) {
        this.selelctItem = selelctItem;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Sets only zoneType; every other field starts at 0 or null until its setter is called.
     */
    public DetailInfoParameter(int zoneType) {
        this.zoneType = zoneType;
    }

    /**
     * Returns a new instance on each call, so two callers never share one parameter object.
     */
    public static DetailInfoParameter getSpotParameter() {
        return new DetailInfoParameter(1);
    }

    public static DetailInfoParameter getHotelParameter() {
        return new DetailInfoParameter(2);
    }
}
