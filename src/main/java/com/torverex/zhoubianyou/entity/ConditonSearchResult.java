/*
 * Holds one entry of a search, filter or column list, using a single flat set of fields shared by
 * every kind of entry; type tells which fields apply to a given entry. Nothing is derived here:
 * prices, distance, ratings and flags come back exactly as set. The nested lists for discount
 * labels, facilities, user types and group-buy products stay null until their setters run and are
 * kept by reference, not copied.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/** 搜索/筛选/栏目列表里的一项(景点、酒店、活动、团购、链接…)，type区分 */
public class ConditonSearchResult implements Serializable {
    /**
     * Callers read this first, since the other fields mean different things per kind; values not
     * listed in the comment have no meaning defined in this class.
     */
    private int type;    // 1景点 2酒店 3活动 5链接 12客栈…
    private int id;
    private String name;
    private String url;
    private int productID;
    private String pictureUrl;
    private String destName;
    private String districtName;
    private String tradingArea;
    private String address;
    private String oneword;
    private String partTime;    // 活动时间
    private double latitude;
    private double longitude;
    /**
     * In meters, so 1500.0 means 1.5 km; any conversion to kilometres for display happens outside
     * this class.
     */
    private double distance;    // 米
    /**
     * An int in fen, so 12800 is 128.00 yuan; integer division by 100 would drop the fractional
     * part, so convert to a floating type before dividing.
     */
    private int price;    // 分
    /**
     * Same unit as price; with listPrice 15800 and price 12800 the saving is 3000 fen, or 30.00,
     * and nothing here checks that listPrice is the larger.
     */
    private int listPrice;    // 分
    private int sales;
    /**
     * An integer star level kept apart from starText and comstar; this class never keeps the three
     * in step.
     */
    private int star;
    private String starText;    // 星级文字（旧版列表）
    /**
     * A float review score paired with comtotal, the review count; neither is recalculated from
     * the other.
     */
    private float comstar;    // 点评分
    private int comtotal;    // 点评数
    private int confirm;
    private int today;    // 1可订今日
    private int isMap;
    /**
     * Int flags, like today and isMap, so callers compare against a number; no values beyond those
     * in the existing comments are defined here.
     */
    private int ifColl;
    /**
     * Kept as unparsed text; nothing here compares them, so a startTime after endTime is not
     * detected.
     */
    private String startTime;
    private String endTime;
    /**
     * A plain boolean with no link to startTime or endTime; setting it does not check that either
     * time is present.
     */
    private boolean showTimer;
    /**
     * Null until set, and null is a different state from an empty list for any caller that
     * iterates without a check.
     */
    private List<LableBean> discount;
    private List<HotelFacitity> facilities;
    private List<ActivityTypeBean> userType;
    private List<TuanProduct> productList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTradingArea() {
        return tradingArea;
    }

    public void setTradingArea(String tradingArea) {
        this.tradingArea = tradingArea;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOneword() {
        return oneword;
    }

    public void setOneword(String oneword) {
        this.oneword = oneword;
    }

    public String getPartTime() {
        return partTime;
    }

    public void setPartTime(String partTime) {
        this.partTime = partTime;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getListPrice() {
        return listPrice;
    }

    public void setListPrice(int listPrice) {
        this.listPrice = listPrice;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public float getComstar() {
        return comstar;
    }

    public void setComstar(float comstar) {
        this.comstar = comstar;
    }

    public int getComtotal() {
        return comtotal;
    }

    public void setComtotal(int comtotal) {
        this.comtotal = comtotal;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getIsMap() {
        return isMap;
    }

    public void setIsMap(int isMap) {
        this.isMap = isMap;
    }

    public int getIfColl() {
        return ifColl;
    }

    public void setIfColl(int ifColl) {
        this.ifColl = ifColl;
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

    public boolean isShowTimer() {
        return showTimer;
    }

    public void setShowTimer(boolean showTimer) {
        this.showTimer = showTimer;
    }

    public List<LableBean> getDiscount() {
        return discount;
    }

    public void setDiscount(List<LableBean> discount) {
        this.discount = discount;
    }

    public List<HotelFacitity> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<HotelFacitity> facilities) {
        this.facilities = facilities;
    }

    public List<ActivityTypeBean> getUserType() {
        return userType;
    }

    public void setUserType(List<ActivityTypeBean> userType) {
        this.userType = userType;
    }

    public List<TuanProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<TuanProduct> productList) {
        this.productList = productList;
    }

    public String getStarText() {
        return starText;
    }

    public void setStarText(String starText) {
        this.starText = starText;
    }
}
