/*
 * Serializable sort-navigation option with a string id, a display name and a chosen flag that
 * starts false. Three constructors set none, two or all three fields, and toString prints them in
 * one line.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

public class DiscoverRecommendFliterSortNavigation implements Serializable {
    /**
     * Held as a String, unlike the int id in DiscoverRecommendFliterCustom.
     */
    private String navigationId;
    private String navigationName;
    private boolean isChoice = false;

    public DiscoverRecommendFliterSortNavigation() {
    }

    public DiscoverRecommendFliterSortNavigation(String navigationId, String navigationName) {
        this.navigationId = navigationId;
        this.navigationName = navigationName;
    }

    /**
     * Use this form when the option should start chosen; the two-argument form leaves isChoice
     * false.
     */
    public DiscoverRecommendFliterSortNavigation(String navigationId, String navigationName, boolean isChoice) {
        this.navigationId = navigationId;
        this.navigationName = navigationName;
        this.isChoice = isChoice;
    }

    public String getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setIsChoice(boolean isChoice) {
        this.isChoice = isChoice;
    }

    @Override
    public String toString() {
        // No separator comes before "isChoice:": ("1", "Price", true) prints
        // "navigationId:1,navigationName:PriceisChoice:true".
        return "navigationId:" + navigationId + ",navigationName:" + navigationName + "isChoice:" + isChoice;
    }
}
