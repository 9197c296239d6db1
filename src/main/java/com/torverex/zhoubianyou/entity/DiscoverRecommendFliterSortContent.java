/*
 * Holds one sort or filter option as an id, a display name and a selected flag. Unlike the place
 * filter item, its full constructor takes the initial selection, so a default option can be
 * created already selected.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 排序/筛选弹窗里的一项 */
public class DiscoverRecommendFliterSortContent implements Serializable {
    /**
     * The id is a String, so matching a chosen option needs equals rather than ==, and a null id
     * must be handled first.
     */
    private String contentId;
    private String contentName;
    private boolean isSelect;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public DiscoverRecommendFliterSortContent() {
    }

    public DiscoverRecommendFliterSortContent(String contentId, String contentName, boolean isSelect) {
        this.contentId = contentId;
        this.contentName = contentName;
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
