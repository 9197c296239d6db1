/*
 * Data holder for a scenic spot's basic information: an id string, a name, a picture URL, four
 * text sections held as BaseInfoItem and a traffic block. Accessors only store and return
 * references.
 */
package com.torverex.zhoubianyou.entity;

/**
 * 景点基本信息对象
 *
 */
public class BaseInfoBean {
	
	private String columnID;
	private String name; //景点名称
	
	/**
	 * pictureUrl and the section fields are public, so callers can assign them directly without
	 * the setters; columnID and name go through accessors only.
	 */
	public String pictureUrl;
	
	public BaseInfoItem general;
	public BaseInfoItem visitTime;
	public BaseInfoItem visitSeason;
	public BaseInfoItem tips;
	public BaseInfoTraffic traffic; //交通状况
	
	public BaseInfoItem getGeneral() {
		return general;
	}
	public void setGeneral(BaseInfoItem general) {
		this.general = general;
	}
	public BaseInfoItem getVisitTime() {
		return visitTime;
	}
	public void setVisitTime(BaseInfoItem visitTime) {
		this.visitTime = visitTime;
	}
	public BaseInfoItem getVisitSeason() {
		return visitSeason;
	}
	public void setVisitSeason(BaseInfoItem visitSeason) {
		this.visitSeason = visitSeason;
	}
	public BaseInfoItem getTips() {
		return tips;
	}
	public void setTips(BaseInfoItem tips) {
		this.tips = tips;
	}
	public String getColumnID() {
		return columnID;
	}
	public void setColumnID(String columnID) {
		this.columnID = columnID;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public BaseInfoTraffic getTraffic() {
		return traffic;
	}
	public void setTraffic(BaseInfoTraffic traffic) {
		this.traffic = traffic;
	}
	@Override
	public String toString() {
		// Null fields print as "null"; nested sections rely on their own toString.
		return "BaseInfoBean [columnID=" + columnID + ", name=" + name
				+ ", pictureUrl=" + pictureUrl + ", general=" + general
				+ ", visitTime=" + visitTime + ", visitSeason=" + visitSeason
				+ ", tips=" + tips + ", traffic=" + traffic + "]";
	}
	
	
}
