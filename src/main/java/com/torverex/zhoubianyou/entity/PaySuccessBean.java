/*
 * Holds what the payment-success page shows: order ids, product title, a success message and
 * notes, the product type and a zone with its coordinates, all set through unchecked accessors.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 支付成功页的数据 */
public class PaySuccessBean implements Serializable {
    /**
     * orderId and orderNumber are separate texts; nothing here ties one to the other.
     */
    private String orderId;
    private String orderNumber;
    private String productTitle;
    private String productSuccess;    // 成功提示
    private String productCommons;    // 说明
    private int productType;
    /**
     * zoneId is text here while SpotDetailBean keeps zoneID as an int, so moving a zone between
     * them needs parsing.
     */
    private String zoneId;
    /**
     * Latitude and longitude default to 0.0, a real point, so a missing location reads as 0,0
     * rather than as absent.
     */
    private double latitude;
    private double longitude;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductSuccess() {
        return productSuccess;
    }

    public void setProductSuccess(String productSuccess) {
        this.productSuccess = productSuccess;
    }

    public String getProductCommons() {
        return productCommons;
    }

    public void setProductCommons(String productCommons) {
        this.productCommons = productCommons;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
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
