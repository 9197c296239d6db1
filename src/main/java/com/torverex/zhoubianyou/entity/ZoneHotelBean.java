/*
 * Holds one spot or hotel in a collection list: id, name, cover, address, a one-line text and its
 * collection flag, plus price and position fields. Every field is plain state that defaults to 0
 * or null, and no method here computes anything from them.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 收藏列表里的景点/酒店 */
public class ZoneHotelBean implements Serializable {
    private int zoneID;
    private String name;
    private String cover;
    private String address;
    private String oneWord;
    /**
     * The same int flag as ZoneBean.ifColl, and 0 when absent.
     */
    private int ifColl;
    // 旧版酒店列表读取的字段
    private int type;
    /**
     * discountPrice and marketPrice are ints whose unit this class does not set, while discount is
     * kept as a String.
     */
    private int discountPrice;
    private int marketPrice;
    private String discount;
    /**
     * postion is used under this name as it stands. Renaming it changes the getter and setter
     * names too.
     */
    private int postion;

    public int getZoneID() {
        return zoneID;
    }

    public void setZoneID(int zoneID) {
        this.zoneID = zoneID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOneWord() {
        return oneWord;
    }

    public void setOneWord(String oneWord) {
        this.oneWord = oneWord;
    }

    public int getIfColl() {
        return ifColl;
    }

    public void setIfColl(int ifColl) {
        this.ifColl = ifColl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
