/*
 * Holds one server-sent config value as fdContent text; any phone number inside it is read as
 * plain text.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 服务端下发的客服电话等配置 */
public class PhoneConfigBean implements Serializable {
    private String fdContent;

    public String getFdContent() {
        return fdContent;
    }

    public void setFdContent(String fdContent) {
        this.fdContent = fdContent;
    }
}
