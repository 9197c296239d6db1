/*
 * Serializable holder for a venue: its text fields, its own images and its ActivityBean list, all
 * set through plain setters.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 活动场所：名称、地址、距离、图片与其中的活动
 */
public class ActivityZoneBean implements Serializable {

    private String zoneName;
    private String address;
    /**
     * Kept as a String, so it is shown as received and needs parsing before any numeric sort.
     */
    private String distance;
    private List<ImgBean> imgList;
    /**
     * Holds full ActivityBean objects, so serialising a zone also carries every activity's own
     * lists; null until set.
     */
    private List<ActivityBean> activityList;

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgBean> imgList) {
        this.imgList = imgList;
    }

    public List<ActivityBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityBean> activityList) {
        this.activityList = activityList;
    }
}
