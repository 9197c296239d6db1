/*
 * Immutable pair of latitude and longitude: both are set once by the constructor, with no setters
 * and no range check.
 */
package com.torverex.zhoubianyou.entity;

/** 经纬度(WGS84) */
public class Gps {
    private double wgLat;
    private double wgLon;

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }
}
