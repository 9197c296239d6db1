/*
 * A Serializable data holder for an activity listing, holding name, subtitle, description, start
 * and stop strings, picture and link URLs, and an Integer time-bucket code; getTagTime turns that
 * code into a display label using the SEARCH_TIME constants.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 互动和活动的实体类
 */
public class InteractiveActivityBean implements Serializable{

    /**
     * These codes are compared against screeningTime in getTagTime; SEARCH_TIME_ALL has no case
     * there, so it falls through to the default label.
     */
    public final static int SEARCH_TIME_ALL = 0;
    public final static int SEARCH_TIME_COMING = 1;
    public final static int SEARCH_TIME_ING = 2;
    public final static int SEARCH_TIME_OVER = 3;
    private String fdInteractiveName;
    private String fdInteractiveSub;
    private String fdDescript;
    private String fdStart;
    private String fdStop;
    private String fdPicURL;
    private String fdURL;
    private Integer screeningTime;

    public String getFdInteractiveName() {
        return fdInteractiveName;
    }

    public void setFdInteractiveName(String fdInteractiveName) {
        this.fdInteractiveName = fdInteractiveName;
    }

    public String getFdInteractiveSub() {
        return fdInteractiveSub;
    }

    public void setFdInteractiveSub(String fdInteractiveSub) {
        this.fdInteractiveSub = fdInteractiveSub;
    }

    public String getFdDescript() {
        return fdDescript;
    }

    public void setFdDescript(String fdDescript) {
        this.fdDescript = fdDescript;
    }

    public String getFdStart() {
        return fdStart;
    }

    public void setFdStart(String fdStart) {
        this.fdStart = fdStart;
    }

    public String getFdStop() {
        return fdStop;
    }

    public void setFdStop(String fdStop) {
        this.fdStop = fdStop;
    }

    public String getFdPicURL() {
        return fdPicURL;
    }

    public void setFdPicURL(String fdPicURL) {
        this.fdPicURL = fdPicURL;
    }

    public String getFdURL() {
        return fdURL;
    }

    public void setFdURL(String fdURL) {
        this.fdURL = fdURL;
    }

    public Integer getScreeningTime() {
        return screeningTime;
    }

    public void setScreeningTime(Integer screeningTime) {
        this.screeningTime = screeningTime;
    }

    /**
     * Unboxes screeningTime for the switch, so a null value throws NullPointerException. Code 2,
     * code 0 and any code without its own case all get the same label; for example, 3 yields the
     * SEARCH_TIME_OVER label and 5 yields the default.
     */
    public String getTagTime(){
        String result;
        switch (screeningTime){
            case SEARCH_TIME_ING:
                result = "进行中";
                break;
            case SEARCH_TIME_COMING:
                result = "即将开始";
                break;
            case SEARCH_TIME_OVER:
                result = "已结束";
                break;
            default:
                result = "进行中";
                break;
        }
        return result;
    }
}
