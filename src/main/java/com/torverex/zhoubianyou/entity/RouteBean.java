/*
 * Describes a travel route with an id, name, description, day count and a list of per-day plans.
 * Each day is a RouteDayList, which in turn holds RouteSpot points. days and dayList are set
 * separately, and nothing here keeps the count equal to the list size.
 */
package com.torverex.zhoubianyou.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅行路线Item对象
 *
 * @ClassName RouteBean
 */
public class RouteBean {

    private int lineID;
    private String name;
    private String description;
    private int days;
    /**
     * Starts as an empty list, so an instance built with the no-arg constructor returns a non-null
     * list until it is replaced.
     */
    private List<RouteDayList> dayList = new ArrayList<RouteDayList>();

    public RouteBean() {
    }

    /**
     * Stores the given list reference itself, so the caller's later changes show through, and
     * passing null leaves dayList null.
     */
    public RouteBean(int lineID, String name, String description, int days, List<RouteDayList> dayList) {
        super();
        this.lineID = lineID;
        this.name = name;
        this.description = description;
        this.days = days;
        this.dayList = dayList;
    }

    public int getLineID() {
        return lineID;
    }

    public void setLineID(int lineID) {
        this.lineID = lineID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public List<RouteDayList> getDayList() {
        return dayList;
    }

    public void setDayList(List<RouteDayList> dayList) {
        this.dayList = dayList;
    }

    @Override
    public String toString() {
        // Includes dayList, so the output also nests each RouteDayList's toString.
        return "RouteBean [lineID=" + lineID + ", name=" + name + ", description=" + description + ", days=" + days + ", dayList=" + dayList + "]";
    }

}
