/*
 * Holds one activity image: its address, a name and caption text; NewsBean keeps a list of these
 * as imgList, and nothing here checks that the address is set.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 活动图片 */
public class ImgBean implements Serializable {
    private String imgUrl;
    private String imgName;
    private String imgText;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgText() {
        return imgText;
    }

    public void setImgText(String imgText) {
        this.imgText = imgText;
    }
}
