/*
 * Holds a label as an int key paired with a text value; a new instance has key 0 and a null value
 * until set.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 标签，key区分种类 */
public class LableBean implements Serializable {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
