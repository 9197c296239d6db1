/*
 * Holds a panorama entry as parsed from a response: title, body text, attraction name, entry image
 * address, a result code and a list of PanDetail items. Each PanDetail has its own title, image
 * address, link and size string. Both classes are Serializable, so the whole object, list
 * included, can be passed in one piece.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

public class PanPicBean implements Serializable{
	private String fdPanTitle;///标题
	private String fdContent;///正文
	private String fdObjectName;///景点名称
	private String fdFile_url;///入口图片
	private List<PanDetail>panDetail;///详情
	/**
	 * Stays 0 if never set, which is not the success value 1.
	 */
	private int fdResult;//1:成功

	public int getFdResult() {
		return fdResult;
	}

	public void setFdResult(int fdResult) {
		this.fdResult = fdResult;
	}

	public String getFdPanTitle() {
		return fdPanTitle;
	}

	public void setFdPanTitle(String fdPanTitle) {
		this.fdPanTitle = fdPanTitle;
	}

	public String getFdObjectName() {
		return fdObjectName;
	}

	public void setFdObjectName(String fdObjectName) {
		this.fdObjectName = fdObjectName;
	}

	public String getFdFile_url() {
		return fdFile_url;
	}

	public void setFdFile_url(String fdFile_url) {
		this.fdFile_url = fdFile_url;
	}

	public String getFdContent() {
		return fdContent;
	}

	public void setFdContent(String fdContent) {
		this.fdContent = fdContent;
	}

	public List<PanDetail> getPanDetail() {
		return panDetail;
	}

	public void setPanDetail(List<PanDetail> panDetail) {
		this.panDetail = panDetail;
	}

	/**
	 * Being a static nested class, it needs no enclosing PanPicBean and serializes on its own. It
	 * must stay Serializable for the panDetail list to serialize.
	 */
	public static class PanDetail implements Serializable{
		private String fdTitle;
		private String fdFile_url;
		private String fdUrl;
		private String fdSize;

		public String getFdTitle() {
			return fdTitle;
		}

		public void setFdTitle(String fdTitle) {
			this.fdTitle = fdTitle;
		}

		public String getFdFile_url() {
			return fdFile_url;
		}

		public void setFdFile_url(String fdFile_url) {
			this.fdFile_url = fdFile_url;
		}

		public String getFdUrl() {
			return fdUrl;
		}

		public void setFdUrl(String fdUrl) {
			this.fdUrl = fdUrl;
		}

		public String getFdSize() {
			return fdSize;
		}

		public void setFdSize(String fdSize) {
			this.fdSize = fdSize;
		}
	}

	
}
