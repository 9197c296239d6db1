/*
 * Holds what a failed-order page needs: a numeric failure code, a title and text to show, and the
 * product type, zone id and coordinates of the item involved. Fields default to 0 or null until
 * set, and nothing here validates them.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 下单失败页的数据 */
public class CommitOrderFailedBean implements Serializable {
    /**
     * No meanings for the codes are defined in this class; the value is passed through exactly as
     * set.
     */
    private int failcode;
    private String title;
    private String commons;
    private int productType;
    private int zoneId;
    /**
     * Primitive doubles default to 0.0, so an unset position cannot be told apart from a real
     * point at 0,0.
     */
    private double latitude;
    private double longitude;

    public int getFailcode() {
        return failcode;
    }

    public void setFailcode(int failcode) {
        this.failcode = failcode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommons() {
        return commons;
    }

    public void setCommons(String commons) {
        this.commons = commons;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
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
}
