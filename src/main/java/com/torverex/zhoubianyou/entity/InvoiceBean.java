/*
 * Holds one invoice record (type, purpose code, title, recipient and mailing details, status) and
 * passes it between Android components as a Parcelable. Most getters return the stored string as
 * is, but getId, getFdAction and getFdTitle turn a missing value into "" so callers need no null
 * check. getActionText maps the purpose code to a display label. The field order in writeToParcel
 * must match the read order in InvoiceBean(Parcel), because Parcel strings are read back by
 * position. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.torverex.zhoubianyou.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class InvoiceBean implements Parcelable{

	private String id;//"id"///唯一索引
	private String fdUserID;
	private String fdTypeID;///类型(1个人，2单位)
	private String fdAction;///用途
	private String fdTitle;///抬头名称
	private String fdDefault;///是否默认
	private String fdAddressee;///收件人
	private String fdAddress;///收件地址
	private String fdPhone;//收件电话
	private String fdStatus;
	private String fdStatusMsg;

	public String getId() {
		// TextUtils.isEmpty is true for both null and "", so either one yields "".
		if(TextUtils.isEmpty(id)){
			return "";
		}
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFdUserID() {
		return fdUserID;
	}

	public void setFdUserID(String fdUserID) {
		this.fdUserID = fdUserID;
	}

	public String getFdTypeID() {
		return fdTypeID;
	}

	public void setFdTypeID(String fdTypeID) {
		this.fdTypeID = fdTypeID;
	}

	public String getFdAction() {
		if(fdAction == null){
			return "";
		}
		return fdAction;
	}

	public void setFdAction(String fdAction) {
		this.fdAction = fdAction;
	}

	public String getFdTitle() {
		if(fdTitle == null){
			return "";
		}
		return fdTitle;
	}

	public void setFdTitle(String fdTitle) {
		this.fdTitle = fdTitle;
	}

	public String getFdDefault() {
		return fdDefault;
	}

	public void setFdDefault(String fdDefault) {
		this.fdDefault = fdDefault;
	}

	public String getFdAddressee() {
		return fdAddressee;
	}

	public void setFdAddressee(String fdAddressee) {
		this.fdAddressee = fdAddressee;
	}

	public String getFdAddress() {
		return fdAddress;
	}

	public void setFdAddress(String fdAddress) {
		this.fdAddress = fdAddress;
	}

	public String getFdPhone() {
		return fdPhone;
	}

	public void setFdPhone(String fdPhone) {
		this.fdPhone = fdPhone;
	}

	public String getFdStatus() {
		return fdStatus;
	}

	public void setFdStatus(String fdStatus) {
		this.fdStatus = fdStatus;
	}

	public String getFdStatusMsg() {
		return fdStatusMsg;
	}

	public void setFdStatusMsg(String fdStatusMsg) {
		this.fdStatusMsg = fdStatusMsg;
	}

	public String getActionText() {
		String text = "";
		// A switch on a null String throws NullPointerException, so null is replaced with "" on
		// the object itself. The field then stays "" and is written to a Parcel as "" rather than
		// null.
		if(fdAction == null){
			fdAction = "";
		}
		// Codes "1" through "6" each map to a fixed label. Any other code, including "", leaves
		// text as "", so "7" returns "".
		switch (fdAction){
			case "1":
				text = "旅游费";
				break;
			case "2":
				text = "代订房费";
				break;
			case "3":
				text = "旅游信息咨询费";
				break;
			case "4":
				text = "会务费";
				break;
			case "5":
				text = "代订门票费";
				break;
			case "6":
				text = "旅游服务费";
				break;
		}

		return text;
	}

	public InvoiceBean(){

	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in declaration order. A new field needs a write here and a read at
		// the same position in InvoiceBean(Parcel).
		dest.writeString(this.id);
		dest.writeString(this.fdUserID);
		dest.writeString(this.fdTypeID);
		dest.writeString(this.fdAction);
		dest.writeString(this.fdTitle);
		dest.writeString(this.fdDefault);
		dest.writeString(this.fdAddressee);
		dest.writeString(this.fdAddress);
		dest.writeString(this.fdPhone);
		dest.writeString(this.fdStatus);
		dest.writeString(this.fdStatusMsg);
	}

	protected InvoiceBean(Parcel in) {
		// Reads the strings back in exactly the order writeToParcel wrote them. If the orders
		// differ, every later value lands in the wrong field without any error.
		this.id = in.readString();
		this.fdUserID = in.readString();
		this.fdTypeID = in.readString();
		this.fdAction = in.readString();
		this.fdTitle = in.readString();
		this.fdDefault = in.readString();
		this.fdAddressee = in.readString();
		this.fdAddress = in.readString();
		this.fdPhone = in.readString();
		this.fdStatus = in.readString();
		this.fdStatusMsg = in.readString();
	}

	public static final Creator<InvoiceBean> CREATOR = new Creator<InvoiceBean>() {
		@Override
		public InvoiceBean createFromParcel(Parcel source) {
			return new InvoiceBean(source);
		}

		@Override
		public InvoiceBean[] newArray(int size) {
			return new InvoiceBean[size];
		}
	};
}
