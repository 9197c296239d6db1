/*
 * Describes one hotel room product as it is listed for sale: id and name, sale window and status,
 * base price, room facts and notice texts, coupon-eligibility flags and a list of per-date prices.
 * It is a plain Serializable bean with a getter and setter per field and no logic. Java
 * serialization of an instance also serializes its pricesArray elements, so those elements must be
 * serializable whenever the list holds any.
 */
package com.torverex.zhoubianyou.entity;

import com.torverex.zhoubianyou.calendar.PriceDateBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and adding or
 * removing fields makes earlier serialized instances fail to deserialize.
 */
public class HotelRoomBean implements Serializable {

    /**
     * Held as an int here, while HotelOrderDetail keeps its productID as a String, so comparing
     * the two needs a conversion.
     */
    private int productID;
    private String productName;
    /**
     * The sale window is kept as raw strings; nothing in this class parses or compares them.
     */
    private String saleStartTime;
    private String saleEndTime;
    /**
     * Stored as a plain int code with no meaning defined in this class.
     */
    private int saleStatus;
    /**
     * A double, unlike HotelOrderDetail's string amounts, and never scaled or formatted here.
     */
    private double price;
    private String area; //	房间大小
    private String bedType; //	床型
    private String bedTypeDesc; //	床型描述
    private String addBed; //	加床
    private String addBedDesc; //	加床说明
    private String network; //	网络
    private String manualFeeInclude; //	费用包含说明
    private String manualFeeNotInclude; //	费用不包含说明
    private String manualUseNotice; //	使用说明
    private String refundNotice; //	退款说明
    private String tips; //	温馨提示
    /**
     * These two flags are ints rather than booleans, so callers test them against a number.
     */
    private int giftCard; //	是否可以使用抵用卡
    private int cashBack; //	是否可以使用返现卡
    private int popularLable; //房型标签 0热销 1超值特惠
    /**
     * Each element carries the price for one date.
     */
    private List<PriceDateBean> pricesArray; //	价格列表

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSaleStartTime() {
        return saleStartTime;
    }

    public void setSaleStartTime(String saleStartTime) {
        this.saleStartTime = saleStartTime;
    }

    public String getSaleEndTime() {
        return saleEndTime;
    }

    public void setSaleEndTime(String saleEndTime) {
        this.saleEndTime = saleEndTime;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getGiftCard() {
        return giftCard;
    }

    public void setGiftCard(int giftCard) {
        this.giftCard = giftCard;
    }

    public int getCashBack() {
        return cashBack;
    }

    public void setCashBack(int cashBack) {
        this.cashBack = cashBack;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public String getBedTypeDesc() {
        return bedTypeDesc;
    }

    public void setBedTypeDesc(String bedTypeDesc) {
        this.bedTypeDesc = bedTypeDesc;
    }

    public String getAddBed() {
        return addBed;
    }

    public void setAddBed(String addBed) {
        this.addBed = addBed;
    }

    public String getAddBedDesc() {
        return addBedDesc;
    }

    public void setAddBedDesc(String addBedDesc) {
        this.addBedDesc = addBedDesc;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getManualFeeInclude() {
        return manualFeeInclude;
    }

    public void setManualFeeInclude(String manualFeeInclude) {
        this.manualFeeInclude = manualFeeInclude;
    }

    public String getManualFeeNotInclude() {
        return manualFeeNotInclude;
    }

    public void setManualFeeNotInclude(String manualFeeNotInclude) {
        this.manualFeeNotInclude = manualFeeNotInclude;
    }

    public String getManualUseNotice() {
        return manualUseNotice;
    }

    public void setManualUseNotice(String manualUseNotice) {
        this.manualUseNotice = manualUseNotice;
    }

    public String getRefundNotice() {
        return refundNotice;
    }

    public void setRefundNotice(String refundNotice) {
        this.refundNotice = refundNotice;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getPopularLable() {
        return popularLable;
    }

    public void setPopularLable(int popularLable) {
        this.popularLable = popularLable;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean
     * too.
     */
    public List<PriceDateBean> getPricesArray() {
        return pricesArray;
    }

    public void setPricesArray(List<PriceDateBean> pricesArray) {
        this.pricesArray = pricesArray;
    }
}
