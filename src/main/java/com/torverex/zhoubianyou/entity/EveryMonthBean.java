/*
 * Holds one month's recommendation as a name, an image address and the activities listed under it,
 * all stored as given with no checks.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 每月推荐：名称、图片与当月的活动
 */
public class EveryMonthBean implements Serializable {

    private String name;
    private String imgUrl;
    /**
     * Null until set; the setter keeps the caller's list itself, not a copy.
     */
    private List<ActivityBean> activityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<ActivityBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityBean> activityList) {
        this.activityList = activityList;
    }
}
