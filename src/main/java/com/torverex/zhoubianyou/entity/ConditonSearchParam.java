/*
 * Collects optional search filters and turns the ones that are set into a name-to-value map
 * through reflection in getMap. An int field at -1, a double at -1.0, or a String that is null or
 * empty counts as unset and is left out. Map keys are the Java field names, so renaming a field
 * changes the key it is sent under. Apart from getType and getHasGroupon the class only has
 * setters, and getMap is the way to read the values back out.
 */
package com.torverex.zhoubianyou.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ConditonSearchParam implements Serializable {
    /**
     * -1 marks this int filter as unset; getMap skips any int field holding -1.
     */
    private int searchID = -1;
    private String keyword;
    /**
     * -1.0 is the unset marker for coordinates; a stored value of exactly -1.0 is left out of the
     * map like an unset one.
     */
    private double longitude = -1.0;
    private double latitude = -1.0;
    /**
     * Defaults to 1, not -1, so status is present in every map unless it is set to -1.
     */
    private int status = 1;
    private String type;
    private int cityRange = -1;
    private String conditionCityID;
    private String conditionDistrictID;
    private String userTypeID;
    private String tagTypeID;
    private int zoneMap = -1;
    private int hasGroupon = -1;
    private String star;
    private int lowestPrice = -1;
    private int highestPrice = -1;
    private String destinationID;
    private String holdTime;
    private String discount;
    private int confirm = -1;
    private int sort = -1;
    private int page = -1;
    private int limit = -1;
    private int cityID = -1;
    private String conditionBigDistrictID;
    private String tradingArea;
    private String metroStation;

    /**
     * Sets only location, type and city; every other field keeps its unset marker until its setter
     * is called.
     */
    public ConditonSearchParam(double longitude, double latitude, String type, int cityID) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.type = type;
        this.cityID = cityID;
    }

    public void setSearchID(int searchID) {
        this.searchID = searchID;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType(){
        return type;
    }

    public void setCityRange(int cityRange) {
        this.cityRange = cityRange;
    }

    public void setConditionCityID(String conditionCityID) {
        this.conditionCityID = conditionCityID;
    }

    public void setConditionDistrictID(String conditionDistrictID) {
        this.conditionDistrictID = conditionDistrictID;
    }

    public void setUserTypeID(String userTypeID) {
        this.userTypeID = userTypeID;
    }

    public void setTagTypeID(String tagTypeID) {
        this.tagTypeID = tagTypeID;
    }

    public void setZoneMap(int zoneMap) {
        this.zoneMap = zoneMap;
    }

    public void setHasGroupon(int hasGroupon) {
        this.hasGroupon = hasGroupon;
    }

    public int getHasGroupon() {
        return hasGroupon;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setLowestPrice(int lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setHighestPrice(int highestPrice) {
        this.highestPrice = highestPrice;
    }

    public void setDestinationID(String destinationID) {
        this.destinationID = destinationID;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setConditionBigDistrictID(String conditionBigDistrictID) {
        this.conditionBigDistrictID = conditionBigDistrictID;
    }

    public void setTradingArea(String tradingArea) {
        this.tradingArea = tradingArea;
    }

    public void setMetroStation(String metroStation) {
        this.metroStation = metroStation;
    }


    /**
     * Builds a new HashMap on each call by reading every field this class declares; inherited
     * fields are not included, and the map order is not defined.
     */
    public Map<String,Object> getMap(){
        Map<String,Object> params = new HashMap<>();
        Field[] fields = getClass().getDeclaredFields();
        for (int i = 0;i<fields.length;i++){
            Field fld = fields[i];
            // The fields are private, so reflective reads need access enabled first.
            fld.setAccessible(true);
            String name = fld.getName();
            // Field.getType().toString() gives "class java.lang.String" for strings and "int" or
            // "double" for primitives, which is why the checks below use endsWith.
            String type = fld.getType().toString();
            if(type.endsWith("String")){
                // If the field cannot be read, the IllegalAccessException is caught and the field
                // is simply left out of the map.
                try {
                    String value = (String) fld.get(this);
                    // Example: keyword null or "" is skipped, while keyword "lake" becomes the
                    // entry keyword to "lake".
                    if(!TextUtils.isEmpty(value))
                        params.put(name,value);
                } catch (IllegalAccessException e) {
                }
            }else if(type.endsWith("int") || type.endsWith("Integer")){
                try {
                    int value = (int)fld.get(this);
                    // Example: page 2 adds page to 2 as a boxed Integer, page -1 is skipped, and
                    // cityRange 0 is kept because only -1 means unset.
                    if(value != -1)
                        params.put(name,value);
                } catch (IllegalAccessException e) {
                }
            }else if(type.endsWith("double") || type.endsWith("Double")){
                try {
                    double value = (double)fld.get(this);
                    // Exact comparison: only a value of exactly -1.0 is skipped, so latitude 31.2
                    // adds latitude to 31.2.
                    if(value != -1.0)
                        params.put(name,value);
                } catch (IllegalAccessException e) {
                }
            }

        }
        // The caller gets a new map it can change without affecting this object.
        return params;
    }
}
