/*
 * Holds one picker option as an id and display text, both fixed in the constructor since there are
 * no setters.
 */
package com.torverex.zhoubianyou.entity;

/** 列表选择器的一项 */
public class PickerItemBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public PickerItemBean(String id, String content) {
        this.id = id;
        this.content = content;
    }
}
