package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 活动类型标签 */
public class ActivityTypeBean implements Serializable {
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
