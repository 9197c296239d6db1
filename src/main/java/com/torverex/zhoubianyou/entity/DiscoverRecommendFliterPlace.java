/*
 * Holds one place choice in a filter list together with whether it is currently selected. The
 * three-argument constructor sets the place and leaves isSelect false. The empty constructor
 * leaves every field at 0, null or false, so the fields can be filled by setters afterwards.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 地点筛选项，placeType 1城市 2目的地 */
public class DiscoverRecommendFliterPlace implements Serializable {
    private int placeType;
    private int placeId;
    private String placeName;
    /**
     * Selection is held per item; nothing here clears other items when one is selected, so a
     * single-choice list must reset the others itself.
     */
    private boolean isSelect;

    public int getPlaceType() {
        return placeType;
    }

    public void setPlaceType(int placeType) {
        this.placeType = placeType;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public DiscoverRecommendFliterPlace() {
    }

    public DiscoverRecommendFliterPlace(int placeType, int placeId, String placeName) {
        this.placeType = placeType;
        this.placeId = placeId;
        this.placeName = placeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
