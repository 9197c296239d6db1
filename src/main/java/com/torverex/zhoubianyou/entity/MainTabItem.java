/*
 * Pairs a bottom tab position with two icon addresses and the two Drawables made from them; unlike
 * the other entities it is not Serializable, since it holds Drawable objects.
 */
package com.torverex.zhoubianyou.entity;

import android.graphics.drawable.Drawable;

/** 首页底部tab图标，服务端下发图标地址，下载后的图放在selectedDawb/unselectDawb */
public class MainTabItem {
    private int position;
    private String selectedIcon;
    private String unselectIcon;
    /**
     * Both Drawables stay null until the downloaded images are stored, so callers must handle null
     * before drawing the tab.
     */
    private Drawable selectedDawb;
    private Drawable unselectDawb;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getUnselectIcon() {
        return unselectIcon;
    }

    public void setUnselectIcon(String unselectIcon) {
        this.unselectIcon = unselectIcon;
    }

    public Drawable getSelectedDawb() {
        return selectedDawb;
    }

    public void setSelectedDawb(Drawable selectedDawb) {
        this.selectedDawb = selectedDawb;
    }

    public Drawable getUnselectDawb() {
        return unselectDawb;
    }

    public void setUnselectDawb(Drawable unselectDawb) {
        this.unselectDawb = unselectDawb;
    }
}
