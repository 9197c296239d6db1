/*
 * Plain data holder for an activity digest entry: title, description, image URL, and a jump target
 * described by an integer type plus a content string. Getters and setters only store and return
 * fields, with no validation or defaults beyond Java's 0 and null.
 */
package com.torverex.zhoubianyou.entity;

/**
 * 活动简报 实体bean
 *
 */
public class ActivityDigitBean {
	
	private int id;
	private String fdDigitName;//简报标题
	private String fdDigitDescript;//简报描述
	/**
	 * No meaning for particular type values is defined here; code that reads the bean decides how
	 * each one is handled.
	 */
	private int fdDigitUrlType;//跳转URL类型
	private String fdOnlineURL;//图片URL
	private String fdDigitUrlContent;//跳转内容


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFdDigitUrlType() {
		return fdDigitUrlType;
	}

	public String getFdDigitDescript() {
		return fdDigitDescript;
	}

	public void setFdDigitDescript(String fdDigitDescript) {
		this.fdDigitDescript = fdDigitDescript;
	}

	public void setFdDigitUrlType(int fdDigitUrlType) {
		this.fdDigitUrlType = fdDigitUrlType;
	}

	public String getFdDigitName() {
		return fdDigitName;
	}

	public void setFdDigitName(String fdDigitName) {
		this.fdDigitName = fdDigitName;
	}

	public String getFdOnlineURL() {
		return fdOnlineURL;
	}

	public void setFdOnlineURL(String fdOnlineURL) {
		this.fdOnlineURL = fdOnlineURL;
	}

	public String getFdDigitUrlContent() {
		return fdDigitUrlContent;
	}

	public void setFdDigitUrlContent(String fdDigitUrlContent) {
		this.fdDigitUrlContent = fdDigitUrlContent;
	}
}
