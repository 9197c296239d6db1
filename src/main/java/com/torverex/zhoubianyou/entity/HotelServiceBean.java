/*
 * Holds one hotel service or facility entry: a display name and an int state flag, serializable
 * with Java serialization.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 酒店服务/设施项，state 1有 */
public class HotelServiceBean implements Serializable {
    private String name;
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
