/*
 * Holds one news item with its images and two int flags, and adds two fixed display helpers for
 * the quality flag that return constants rather than reading the bean's fields.
 */
package com.torverex.zhoubianyou.entity;

import com.torverex.zhoubianyou.R;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯：标题、网址、图片、收藏状态（ifColl 为 1 已收藏）与精选标记
 */
public class NewsBean implements Serializable {

    private int id;
    private String title;
    private String url;
    private int ifColl;
    /**
     * qualityFlag is an int, not a boolean, so any positive value such as 2 counts the same as 1
     * under an above-zero test.
     */
    private int qualityFlag;
    /**
     * imgList defaults to null, and the getter returns the stored list itself.
     */
    private List<ImgBean> imgList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIfColl() {
        return ifColl;
    }

    public void setIfColl(int ifColl) {
        this.ifColl = ifColl;
    }

    public int getQualityFlag() {
        return qualityFlag;
    }

    public void setQualityFlag(int qualityFlag) {
        this.qualityFlag = qualityFlag;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgBean> imgList) {
        this.imgList = imgList;
    }

    /** Text of the quality flag shown on the row while qualityFlag is above 0. */
    public String getFlagStr() {
        return "精选";
    }

    /** Background of the quality flag. */
    public int getFlagDrawable() {
        // Returns a resource id, not a Drawable; it must be resolved through a Context's resources
        // before drawing.
        return R.drawable.bg_bounder_orange;
    }
}
