/*
 * Serializable holder for a special: its name, its description text and the full ActivityBean
 * entries it contains, with plain accessors.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 活动专题：名称、说明与其中的活动
 */
public class ActivitySpecialDetailBean implements Serializable {

    private String specialName;
    private String descript;
    /**
     * Null until set; serialising this bean also serialises each ActivityBean with all its lists.
     */
    private List<ActivityBean> activityList;

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public List<ActivityBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityBean> activityList) {
        this.activityList = activityList;
    }
}
