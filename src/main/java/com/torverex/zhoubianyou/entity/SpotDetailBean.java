/*
 * Holds a scenic spot's detail page data: identity, cover, address, opening time, introduction, a
 * price, coordinates, int flags and two lists for recommendation reasons and album images. Every
 * member is a plain field with unchecked accessors, and serializing the bean also serializes both
 * lists.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/** 景点详情 */
public class SpotDetailBean implements Serializable {
    private int zoneID;
    private String name;
    private String cover;
    private String address;
    private String openTime;
    private String introduce;
    /**
     * The price is text holding fen, so "6800" means 68.00 yuan; it must be parsed before any
     * arithmetic, and parsing fails on non-numeric text.
     */
    private String discountPrice;    // 分
    /**
     * Coordinates default to 0.0, so an unset location reads as the real point 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * ifColl, hasMap and panState are ints, not booleans, so the type does not limit them to 0 and
     * 1.
     */
    private int ifColl;
    private int hasMap;
    private int panState;
    private List<String> recommendReasonList;
    /**
     * For the bean to serialize, each DetailAlbumBean in album must itself be serializable, or
     * writing it throws NotSerializableException; both lists default to null.
     */
    private List<DetailAlbumBean> album;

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

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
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

    public int getIfColl() {
        return ifColl;
    }

    public void setIfColl(int ifColl) {
        this.ifColl = ifColl;
    }

    public int getHasMap() {
        return hasMap;
    }

    public void setHasMap(int hasMap) {
        this.hasMap = hasMap;
    }

    public int getPanState() {
        return panState;
    }

    public void setPanState(int panState) {
        this.panState = panState;
    }

    public List<String> getRecommendReasonList() {
        return recommendReasonList;
    }

    public void setRecommendReasonList(List<String> recommendReasonList) {
        this.recommendReasonList = recommendReasonList;
    }

    public List<DetailAlbumBean> getAlbum() {
        return album;
    }

    public void setAlbum(List<DetailAlbumBean> album) {
        this.album = album;
    }
}
