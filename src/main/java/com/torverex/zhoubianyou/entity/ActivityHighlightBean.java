/*
 * Serializable holder for the highlight text of one activity, with a plain getter and setter.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 活动亮点
 */

public class ActivityHighlightBean implements Serializable {

    // 亮点内容
    private String highlights;

    public String getHighlights() {
        return highlights;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

}
