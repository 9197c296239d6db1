/*
 * Serializable record for a news item in a collection list: id, name, image URL, city text,
 * collected flag and collector count. Fields have plain accessors with no checks.
 */
package com.torverex.zhoubianyou.entity;

import com.torverex.zhoubianyou.util.UrlUtil;

import java.io.Serializable;

public class NewsCollBean implements Serializable{

	private int newID;
	private String newName;
	private String imgUrl;
	private String citys;
	private int ifColl;//是否被收藏
	private int collCount;//收藏人数
	
	public int getNewID() {
		return newID;
	}
	public void setNewID(int newID) {
		this.newID = newID;
	}
	public String getNewName() {
		return newName;
	}
	public void setNewName(String newName) {
		this.newName = newName;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getCitys() {
		return citys;
	}
	public void setCitys(String citys) {
		this.citys = citys;
	}
	public int getIfColl() {
		return ifColl;
	}
	public void setIfColl(int ifColl) {
		this.ifColl = ifColl;
	}
	public int getCollCount() {
		return collCount;
	}
	public void setCollCount(int collCount) {
		this.collCount = collCount;
	}
	/**
	 * Built from newID on each call rather than stored, so it always matches the latest setNewID.
	 */
	public String getUrl() {
        return UrlUtil.news(newID);
	}
}
