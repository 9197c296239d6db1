/*
 * One day of a route: a description plus an ordered list of RouteSpot points, with plain accessors
 * and a toString that nests the spots.
 */
package com.torverex.zhoubianyou.entity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 每天行程路线对象
 *
 * @ClassName RouteDayList
 */
public class RouteDayList {

    private String description;
    /**
     * Starts empty so the no-arg constructor yields a non-null list; the two-arg constructor
     * stores the caller's list as given.
     */
    private List<RouteSpot> poiList = new ArrayList<RouteSpot>();

    public RouteDayList() {
    }

    public RouteDayList(String description, List<RouteSpot> poiList) {
        this.description = description;
        this.poiList = poiList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<RouteSpot> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<RouteSpot> poiList) {
        this.poiList = poiList;
    }

    @Override
    public String toString() {
        return "RouteDayList [description=" + description + ", poiList=" + poiList + "]";
    }
}
