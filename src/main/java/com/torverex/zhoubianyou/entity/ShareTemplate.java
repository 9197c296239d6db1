/*
 * Carries one share template's sign id, name, two descriptions and a url through plain getters and
 * setters, alongside four int codes for share targets.
 */
package com.torverex.zhoubianyou.entity;

public class ShareTemplate {        

	/**
	 * Codes 1 to 4 are distinct constants; nothing in this class ties fdSignID or any other field
	 * to them.
	 */
	public static final int CODE_WEIXIN_CIRCLE = 1;
	public static final int CODE_WEIXIN 	   = 2;
	public static final int CODE_SINA          = 3;
	public static final int CODE_QQ            = 4;
	
	private int    fdSignID;
	private String fdShareName;
	private String fdDescription;
	private String fdNewDescription;
	private String 	url;

	public void setFdSignID(int fdSignID) {
		this.fdSignID = fdSignID;
	}

	public void setFdShareName(String fdShareName) {
		this.fdShareName = fdShareName;
	}

	public void setFdDescription(String fdDescription) {
		this.fdDescription = fdDescription;
	}

	public void setFdNewDescription(String fdNewDescription) {
		this.fdNewDescription = fdNewDescription;
	}

	public int getFdSignID() {
		return fdSignID;
	}

	public String getFdShareName() {
		return fdShareName;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFdDescription() {
		return fdDescription;
	}

	public String getFdNewDescription() {
		return fdNewDescription;
	}

}
