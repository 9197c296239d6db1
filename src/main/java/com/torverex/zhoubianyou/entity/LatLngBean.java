/*
 * Holds a latitude and longitude pair as doubles.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 城市中心的坐标
 */
public class LatLngBean implements Serializable {

    /**
     * Both default to 0.0, which is itself a valid point, so an unset bean can't be told apart
     * from one at 0,0.
     */
    private double latitude;
    private double longitude;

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
}
