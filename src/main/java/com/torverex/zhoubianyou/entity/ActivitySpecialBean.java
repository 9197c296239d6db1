/*
 * Serializable data holder for an activity topic: id, name, description, jump URL, plus a list
 * position that callers record themselves. Fields start at 0 or null, and accessors only store and
 * return them.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * 活动专题 实体
 *
 */
public class ActivitySpecialBean implements Serializable {
	
	
	private int postion;
	
	private int id;
	private String fdSpecialName;//专题名称
	private String fdDescript;//简报描述
	private String fdOnlineURL;//跳转url
	
	public ActivitySpecialBean(){
		super();
	}
	
	
	
	/**
	 * Sets only the id, name and URL; the description stays null and the position 0 until they are
	 * set.
	 */
	public ActivitySpecialBean(int id, String fdSpecialName,String fdOnlineURL) {
		super();
		this.id = id;
		this.fdSpecialName = fdSpecialName;
		this.fdOnlineURL = fdOnlineURL;
	}

	public int getPostion() {
		return postion;
	}
	public void setPostion(int postion) {
		this.postion = postion;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getFdSpecialName() {
		return fdSpecialName;
	}
	public void setFdSpecialName(String fdSpecialName) {
		this.fdSpecialName = fdSpecialName;
	}
	public String getFdDescript() {
		return fdDescript;
	}
	public void setFdDescript(String fdDescript) {
		this.fdDescript = fdDescript;
	}
	public String getFdOnlineURL() {
		return fdOnlineURL;
	}
	public void setFdOnlineURL(String fdOnlineURL) {
		this.fdOnlineURL = fdOnlineURL;
	}
	
	
	
}
