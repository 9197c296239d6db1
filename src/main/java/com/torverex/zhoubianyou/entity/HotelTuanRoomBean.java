/*
 * Holds one group-buy room product of a hotel: identity, bed type, two prices, several int status
 * flags and three time strings, all set and read through plain accessors with no checks.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 酒店团购产品 */
public class HotelTuanRoomBean implements Serializable {
    /**
     * productId is text here, while OtherProductBean keeps its productID as an int.
     */
    private String productId;
    private String productName;
    private String bedType;
    /**
     * price and listPrice are doubles with no unit fixed in this class, so the same unit must be
     * used on both sides of any comparison or discount calculation.
     */
    private double price;
    private double listPrice;
    /**
     * The flag fields are ints rather than booleans, so a new instance starts every flag at 0
     * until a setter or a deserializer fills it.
     */
    private int cashBack;
    private int giftCardStatus;
    private int refundAvailable;
    private int weekendAvailable;
    private int popularLable;
    private int saleStatus;
    /**
     * Times are kept as raw text; comparing them as strings only orders correctly for fixed-width
     * formats, so parse them before any time arithmetic.
     */
    private String saleStartTime;
    private String startTime;
    private String endTime;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public int getCashBack() {
        return cashBack;
    }

    public void setCashBack(int cashBack) {
        this.cashBack = cashBack;
    }

    public int getGiftCardStatus() {
        return giftCardStatus;
    }

    public void setGiftCardStatus(int giftCardStatus) {
        this.giftCardStatus = giftCardStatus;
    }

    public int getRefundAvailable() {
        return refundAvailable;
    }

    public void setRefundAvailable(int refundAvailable) {
        this.refundAvailable = refundAvailable;
    }

    public int getWeekendAvailable() {
        return weekendAvailable;
    }

    public void setWeekendAvailable(int weekendAvailable) {
        this.weekendAvailable = weekendAvailable;
    }

    public int getPopularLable() {
        return popularLable;
    }

    public void setPopularLable(int popularLable) {
        this.popularLable = popularLable;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getSaleStartTime() {
        return saleStartTime;
    }

    public void setSaleStartTime(String saleStartTime) {
        this.saleStartTime = saleStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
