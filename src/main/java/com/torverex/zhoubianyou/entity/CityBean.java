/*
 * Serializable city record with two id/name pairs, the column pair and the valid pair, plus two
 * main flags. Building it from an AllCityBean fills both pairs and both flags from the same source
 * values, so they start equal and only diverge through setters. deepClone copies all six fields
 * into a fresh instance. CityParameter's CityBean constructor reads the valid pair.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

public class CityBean implements Serializable {

    private String name;

    private int columnID;

    private int fdMain;

    private int validColumnID;

    private String validname;

    private int main;

    public CityBean() {
    }

    /**
     * A null argument leaves every field at its default: ids and flags 0, names null.
     */
    public CityBean(AllCityBean allCityBean) {
        if (allCityBean != null) {
            this.columnID = allCityBean.getFdColumnID();
            this.name = allCityBean.getFdName();
            this.fdMain = allCityBean.getFdMain();
            // The valid pair starts as a copy of the column pair; it differs only if a caller
            // later calls setValidColumnID or setValidname.
            this.validColumnID = allCityBean.getFdColumnID();
            this.validname = allCityBean.getFdName();
            // Both main and fdMain come from getFdMain, so the two flags are equal right after
            // this constructor.
            this.main = allCityBean.getFdMain();
        }
    }

    /**
     * Every field is a primitive or an immutable String, so copying the six fields yields an
     * independent object. A null argument returns an empty bean, not null.
     */
    public static CityBean deepClone(CityBean otherCity) {
        CityBean cityBean = new CityBean();
        if (otherCity != null) {
            cityBean.setColumnID(otherCity.getColumnID());
            cityBean.setName(otherCity.getName());
            cityBean.setFdMain(otherCity.getFdMain());
            cityBean.setValidColumnID(otherCity.getValidColumnID());
            cityBean.setValidname(otherCity.getValidname());
            cityBean.setMain(otherCity.getMain());
        }
        return cityBean;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValidColumnID() {
        return validColumnID;
    }

    public void setValidColumnID(int validColumnID) {
        this.validColumnID = validColumnID;
    }

    public String getValidname() {
        return validname;
    }

    public void setValidname(String validname) {
        this.validname = validname;
    }

    public int getFdMain() {
        return fdMain;
    }

    public void setFdMain(int fdMain) {
        this.fdMain = fdMain;
    }

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }
}
