/*
 * Holds a hotel's detail data as received: identity and contact text, location, a discount price,
 * state flags and lists of recommendation reasons, tags, facilities, services and album pictures.
 * Every accessor is a plain get or set, so nothing is computed or validated and unset lists stay
 * null. facilities and service share the element type HotelServiceBean but are separate lists set
 * independently.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/** 酒店详情 */
public class HotelDetailBean implements Serializable {
    private int zoneID;
    private String name;
    private String cover;
    private String address;
    private String phone;
    /**
     * Kept as text rather than a number, so no year arithmetic or validation happens here.
     */
    private String openYear;
    private String description;
    private String recommendText;
    private String videoUrl;
    /**
     * Primitive doubles default to 0.0, so an unset location cannot be told apart from a real
     * point at 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * Same fen unit as prices elsewhere, so 29900 means 299.00; as a primitive it reads 0 when
     * unset, which looks the same as a real zero.
     */
    private int discountPrice;    // 分
    /**
     * Held as an int; the bean never changes it on its own, so a caller whose action changes this
     * state must call setIfColl to keep it current.
     */
    private int ifColl;
    /**
     * Defaults to 0, so a hotel whose value was never set reads as having no panorama under that
     * convention.
     */
    private int panState;    // 1有全景图
    /**
     * Plain strings, one per reason, kept in the order given.
     */
    private List<String> recommendReasonList;
    private List<LableBean> tags;
    private List<HotelServiceBean> facilities;
    private List<HotelServiceBean> service;
    /**
     * Each entry carries its own picture address and title; the list order is kept exactly as set.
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenYear() {
        return openYear;
    }

    public void setOpenYear(String openYear) {
        this.openYear = openYear;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRecommendText() {
        return recommendText;
    }

    public void setRecommendText(String recommendText) {
        this.recommendText = recommendText;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getIfColl() {
        return ifColl;
    }

    public void setIfColl(int ifColl) {
        this.ifColl = ifColl;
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

    public List<LableBean> getTags() {
        return tags;
    }

    public void setTags(List<LableBean> tags) {
        this.tags = tags;
    }

    public List<HotelServiceBean> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<HotelServiceBean> facilities) {
        this.facilities = facilities;
    }

    public List<HotelServiceBean> getService() {
        return service;
    }

    public void setService(List<HotelServiceBean> service) {
        this.service = service;
    }

    public List<DetailAlbumBean> getAlbum() {
        return album;
    }

    public void setAlbum(List<DetailAlbumBean> album) {
        this.album = album;
    }
}
