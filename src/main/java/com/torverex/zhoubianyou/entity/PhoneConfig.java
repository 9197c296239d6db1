/*
 * ActiveAndroid model stored in the phoneconfig table, holding one configuration entry per type
 * ID: text, an image file ID, a URL and a start and end time pair. The type constants below name
 * which entry a row is; the unique fdTypeID column allows at most one row per type. With no
 * explicit constructor, the implicit no-argument one remains for ActiveAndroid to build rows when
 * loading.
 */
package com.torverex.zhoubianyou.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * PhoneConfig保存了手机配置的各种内容，按类型ID区分文本、图片和URL
 */
@Table(name = "phoneconfig")
public class PhoneConfig extends Model {
	/**
	 * The IDs are not contiguous: 14, 16 and 17 have no constant here, so do not iterate over a
	 * numeric range.
	 */
	public static final int WELCOME_IMAGE_TYPE_ID = 1;
	public static final int BEFORE_LOGIN_TEXT_TYPE_ID = 2;
	public static final int AFTER_LOGIN_TEXT_TYPE_ID = 3;
	public static final int TEL_TEXT_TYPE_ID = 4;
	public static final int EMAIL_TEXT_TYPE_ID = 5;
	public static final int WEBSITE_TEXT_TYPE_ID = 6;
	public static final int WEIXIN_TEXT_TYPE_ID = 7;
	public static final int ACTIVITY_URL_TYPE_ID = 8;
	public static final int HOTEL_URL_TYPE_ID = 9;
	public static final int ZONE_URL_TYPE_ID = 10;
	public static final int ORDER_ZONE_URL_TYPE_ID = 11;
	public static final int ORDER_HOTEL_URL_TYPE_ID = 12;
	public static final int ORDER_TUAN_URL_TYPE_ID = 13;
	public static final int GIFTCARD_URL_TYPE_ID = 15;
	public static final int NARROW_STRIP_XIAOMI = 18;
	public static final int NARROW_STRIP_360 = 19;
	
	//类型ID，唯一
	@Column(name = "fdTypeID", unique = true)
	private int fdTypeID;
	
	@Column(name = "fdTypeName")
	private String fdTypeName;
	
	@Column(name = "fdFileID")
	private int fdFileID;
	
	@Column(name = "fdContent")
	private String fdContent;
	
	/**
	 * Start and end times are kept as raw strings; nothing here parses or compares them.
	 */
	@Column(name = "fdStartTime")
	private String fdStartTime;
	
	@Column(name = "fdEndTime")
	private String fdEndTime;
	
	@Column(name = "fdUrl")
	private String fdUrl;

	/**
	 * Setters change only the in-memory object; the row is written when the save() inherited from
	 * Model is called.
	 */
	public void setFdTypeID(int fdTypeID) {
		this.fdTypeID = fdTypeID;
	}

	public void setFdTypeName(String fdTypeName) {
		this.fdTypeName = fdTypeName;
	}

	public void setFdFileID(int fdFileID) {
		this.fdFileID = fdFileID;
	}

	public void setFdContent(String fdContent) {
		this.fdContent = fdContent;
	}

	public void setFdStartTime(String fdStartTime) {
		this.fdStartTime = fdStartTime;
	}

	public void setFdEndTime(String fdEndTime) {
		this.fdEndTime = fdEndTime;
	}

	public void setFdUrl(String fdUrl) {
		this.fdUrl = fdUrl;
	}

	public int getFdTypeID() {
		return fdTypeID;
	}

	public String getFdTypeName() {
		return fdTypeName;
	}

	public int getFdFileID() {
		return fdFileID;
	}

	public String getFdContent() {
		return fdContent;
	}

	public String getFdStartTime() {
		return fdStartTime;
	}

	public String getFdEndTime() {
		return fdEndTime;
	}

	public String getFdUrl() {
		return fdUrl;
	}
}
