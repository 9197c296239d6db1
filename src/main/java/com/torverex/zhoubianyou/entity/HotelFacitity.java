/*
 * Holds a single int key for a hotel facility tag; no key meanings are defined in this class.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 酒店设施标签 */
public class HotelFacitity implements Serializable {
    private int key;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
