/*
 * Serializable filter option with an int id, a name and a selection flag that starts false. Three
 * constructors set none, two or all three fields, and toString prints them in one line.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

public class DiscoverRecommendFliterCustom implements Serializable {
    private int Id;
    private String name;
    private boolean isSelect = false;

    public DiscoverRecommendFliterCustom() {
    }

    public DiscoverRecommendFliterCustom(int id, String name) {
        Id = id;
        this.name = name;
    }

    /**
     * Use this form when the option should start selected; the two-argument form leaves isSelect
     * false.
     */
    public DiscoverRecommendFliterCustom(int id, String name, boolean isSelect) {
        Id = id;
        this.name = name;
        this.isSelect = isSelect;
    }

    public int getId() {
        return Id;
    }

    public void setId(int contentId) {
        this.Id = contentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Example: new DiscoverRecommendFliterCustom(3, "Lake") prints
     * "Id:3,name:Lake,isSelect:false".
     */
    @Override
    public String toString() {
        return "Id:" + Id + ",name:" + name + ",isSelect:" + isSelect;
    }


}
