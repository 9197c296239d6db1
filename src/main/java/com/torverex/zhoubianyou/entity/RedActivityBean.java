/*
 * Holds five fields with plain getters and setters and no logic: three text fields, a URL string
 * and an int status. Nothing in this class checks or converts them, so any meaning of the status
 * value depends on the code that fills it.
 */
package com.torverex.zhoubianyou.entity;

public class RedActivityBean {

    private String fdBuName;
    private String fdBuContent;
    private String fdContent;
    private String fdURL;
    private int fdStatus;

    public String getFdBuName() {
        return fdBuName;
    }

    public void setFdBuName(String fdBuName) {
        this.fdBuName = fdBuName;
    }

    public String getFdBuContent() {
        return fdBuContent;
    }

    public void setFdBuContent(String fdBuContent) {
        this.fdBuContent = fdBuContent;
    }

    public String getFdContent() {
        return fdContent;
    }

    public void setFdContent(String fdContent) {
        this.fdContent = fdContent;
    }

    public String getFdURL() {
        return fdURL;
    }

    public void setFdURL(String fdURL) {
        this.fdURL = fdURL;
    }

    public int getFdStatus() {
        return fdStatus;
    }

    public void setFdStatus(int fdStatus) {
        this.fdStatus = fdStatus;
    }
}
