/*
 * Serializable holder for one date string and two 0/1 flags, which tell whether that date has an
 * activity and whether it has a special one.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

public class ActivityDateBean implements Serializable {

    private String date;
    // 0 没有 ，1有
    private int ifActivity;
    // 0 没有，1有
    private int ifSpecial;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIfActivity() {
        return ifActivity;
    }

    public void setIfActivity(int ifActivity) {
        this.ifActivity = ifActivity;
    }

    public int getIfSpecial() {
        return ifSpecial;
    }

    public void setIfSpecial(int ifSpecial) {
        this.ifSpecial = ifSpecial;
    }

}
