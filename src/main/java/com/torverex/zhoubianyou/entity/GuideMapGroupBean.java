/*
 * Groups guide-map entries under a name.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ArrayList;

/** 导览图分组 */
public class GuideMapGroupBean implements Serializable {
    private String name;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only ArrayList instances; it is
     * kept by reference and is null until set.
     */
    private ArrayList<GuideMapBean> guideMapList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<GuideMapBean> getGuideMapList() {
        return guideMapList;
    }

    public void setGuideMapList(ArrayList<GuideMapBean> guideMapList) {
        this.guideMapList = guideMapList;
    }
}
