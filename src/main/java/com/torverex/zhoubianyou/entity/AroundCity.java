/*
 * Serializable description of a nearby city: id, optional column id, name, short intro, image
 * address, a main flag and a distance. The main flag is stored as given but normalised when read.
 */
package com.torverex.zhoubianyou.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 邻近（周边）城市
 */

public class AroundCity implements Serializable {
    private int fdAroundCityID;// 邻近城市id
    /**
     * Documented as optional, so it stays 0 when never set.
     */
    private int fdcolumnID;//城市id（非必要）
    private String fdName;// 邻近城市名称
    private String fdOneWord;// 邻近城市简介
    private String fdUrl;// 邻近城市图片地址
    private String fdMain;// 邻近城市标识（0：邻近城市，	1：周边城市）,非必要
    private float distance;

    public int getFdcolumnID() {
        return fdcolumnID;
    }

    public void setFdcolumnID(int fdcolumnID) {
        this.fdcolumnID = fdcolumnID;
    }

    public int getFdAroundCityID() {
        return fdAroundCityID;
    }

    public void setFdAroundCityID(int fdAroundCityID) {
        this.fdAroundCityID = fdAroundCityID;
    }

    public String getFdName() {
        return fdName;
    }

    public void setFdName(String fdName) {
        this.fdName = fdName;
    }

    public String getFdOneWord() {
        return fdOneWord;
    }

    public void setFdOneWord(String fdOneWord) {
        this.fdOneWord = fdOneWord;
    }

    public String getFdUrl() {
        return fdUrl;
    }

    public void setFdUrl(String fdUrl) {
        this.fdUrl = fdUrl;
    }

    public String getFdMain() {
        // Returns "1" only when the stored value is exactly "1". Null, empty or any other value,
        // such as "2" or " 1", reads as "0".
        return TextUtils.isEmpty(fdMain) ? "0" : fdMain.equals("1") ? fdMain : "0";
    }

    public void setFdMain(String fdMain) {
        this.fdMain = fdMain;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
