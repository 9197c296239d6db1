/*
 * Serializable filter entry with an icon string, a text label and a selection flag that starts
 * false. The getters and setters store and return the fields unchanged.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

public class DiscoverRecommendFliter implements Serializable {
    private String fliterIcon;
    private String fliterText;
    private boolean isSelect=false;

    public String getFliterIcon() {
        return fliterIcon;
    }

    public void setFliterIcon(String fliterIcon) {
        this.fliterIcon = fliterIcon;
    }

    public String getFliterText() {
        return fliterText;
    }

    public void setFliterText(String fliterText) {
        this.fliterText = fliterText;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter is named setIsSelect while the getter is isSelect; code that relies on bean
     * naming rules must use these exact names.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

}
