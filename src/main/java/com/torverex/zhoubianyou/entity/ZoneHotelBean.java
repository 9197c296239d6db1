package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 收藏列表里的景点/酒店 */
public class ZoneHotelBean implements Serializable {
    private int zoneID;
    private String name;
    private String cover;
    private String address;
    private String oneWord;
    private int ifColl;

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
}
