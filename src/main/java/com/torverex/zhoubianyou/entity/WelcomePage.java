/*
 * Plain data holder for one welcome-page entry: an image path, greeting and description, a link, a
 * start and stop window, and approval details. The int constants give the values expected in
 * fdWelcomeUrlType and fdStatus. The setters store whatever is passed without checking it against
 * those constants.
 */
package com.torverex.zhoubianyou.entity;

public class WelcomePage {
    public static final int URL_TYPE_COMMON = 0; // 普通URL
    public static final int URL_TYPE_ACTIVITY = 1; // 活动详情URL
    public static final int URL_TYPE_HTML5 = 2; // 网页URL
    public static final int STATUS_APPROVED = 1; // 审核通过

    private String fdWelcomeName; // 欢迎语
    private String fdWelcomeDescript; // 文字描述
    /**
     * Holds one of URL_TYPE_COMMON, URL_TYPE_ACTIVITY or URL_TYPE_HTML5; the setter accepts any
     * int.
     */
    private int fdWelcomeUrlType; // URL类型 0：普通 1：活动详情 2：http
    /**
     * How this value is read depends on fdWelcomeUrlType, for example a page link for type 2 or
     * activity content for type 1.
     */
    private String fdWelcomeUrlContent; // URL所携带的内容
    private String fdApproverName; // 审批人
    private String fdCreateName; // 创建人
    /**
     * Start and stop times stay as raw strings; nothing here parses them or checks that start
     * comes before stop.
     */
    private String fdStop; // 结束时间
    private String fdStart; // 开始时间
    /**
     * Compared against STATUS_APPROVED (1) by callers; any other value means not approved.
     */
    private int fdStatus; // 审批状态
    private String fdUrl; // 图片路径

    public String getFdWelcomeName() {
        return fdWelcomeName;
    }

    public void setFdWelcomeName(String fdWelcomeName) {
        this.fdWelcomeName = fdWelcomeName;
    }

    public String getFdWelcomeDescript() {
        return fdWelcomeDescript;
    }

    public void setFdWelcomeDescript(String fdWelcomeDescript) {
        this.fdWelcomeDescript = fdWelcomeDescript;
    }

    public int getFdWelcomeUrlType() {
        return fdWelcomeUrlType;
    }

    public void setFdWelcomeUrlType(int fdWelcomeUrlType) {
        this.fdWelcomeUrlType = fdWelcomeUrlType;
    }

    public String getFdWelcomeUrlContent() {
        return fdWelcomeUrlContent;
    }

    public void setFdWelcomeUrlContent(String fdWelcomeUrlContent) {
        this.fdWelcomeUrlContent = fdWelcomeUrlContent;
    }

    public String getFdApproverName() {
        return fdApproverName;
    }

    public void setFdApproverName(String fdApproverName) {
        this.fdApproverName = fdApproverName;
    }

    public String getFdCreateName() {
        return fdCreateName;
    }

    public void setFdCreateName(String fdCreateName) {
        this.fdCreateName = fdCreateName;
    }

    public String getFdStop() {
        return fdStop;
    }

    public void setFdStop(String fdStop) {
        this.fdStop = fdStop;
    }

    public String getFdStart() {
        return fdStart;
    }

    public void setFdStart(String fdStart) {
        this.fdStart = fdStart;
    }

    public int getFdStatus() {
        return fdStatus;
    }

    public void setFdStatus(int fdStatus) {
        this.fdStatus = fdStatus;
    }

    public String getFdUrl() {
        return fdUrl;
    }

    public void setFdUrl(String fdUrl) {
        this.fdUrl = fdUrl;
    }
}
