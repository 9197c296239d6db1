/*
 * Pairs a name with a list of GuideMapGroupBean tabs; Java serialization of it succeeds only if
 * the list's elements are serializable too.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GuideMapTabBean implements Serializable{
    private String name;
    private ArrayList<GuideMapGroupBean> tabs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<GuideMapGroupBean> getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList<GuideMapGroupBean> tabs) {
        this.tabs = tabs;
    }
}
