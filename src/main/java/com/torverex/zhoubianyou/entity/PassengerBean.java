/*
 * Holds one traveller's details: Chinese and English names, gender, contact data, ticket type and
 * several identity document numbers. It passes them between Android components as a Parcelable.
 * Most string getters turn null or "" into "" so form code can show them directly. getFdName falls
 * back to the Chinese surname followed by the given name when no full name is stored. Parcelling
 * uses the raw fields, not getter results, so nulls survive a round trip, and the write order in
 * writeToParcel must match the read order in PassengerBean(Parcel).
 */
package com.torverex.zhoubianyou.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**乘客实体
 */
public class PassengerBean implements Parcelable{
	private String id;
	private String fdName;
	private String fdCnFirstName;
	private String fdCnLastName;
	private String fdEnglish;	//英文名字中是否包含姓或者名
	private String fdEnFirstName;
	private String fdEnLastName;
	private String fdGender;	//用户性别
	private String fdTravelTypeID; //出行类型
	private String fdPhone;
	private String fdEmail;	
	private String fdDefault;///是否默认
	private String fdTypeID;///类型(1成人票，2中间票，3老人票,5小孩票）
	/**
	 * fdIdNumber and fdIDCardNum are separate fields, each with its own getter and Parcel slot.
	 * Setting one does not fill the other.
	 */
	private String fdIdNumber;	//身份证
	private String fdIDCardNum;	//身份证
	private String fdPassportNum;//护照号码
	private String fdHKPassportNum; //港澳证号码
	private String fdTaiwanNum; //入台证号码
	private String fdCountry;//国籍
	private String fdBirth;///生日

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFdName() {
		// With no stored full name, surname "X" and given name "Y" give "XY". If all three are
		// empty the result is "", never null, because both part getters return "".
		if(TextUtils.isEmpty(fdName)){
			return getFdCnLastName()+getFdCnFirstName();
		}
		return fdName;
	}
	public void setFdName(String fdName) {
		this.fdName = fdName;
	}
	public String getFdCnFirstName() {
		if(TextUtils.isEmpty(fdCnFirstName)){
			return "";
		}
		return fdCnFirstName;
	}
	public void setFdCnFirstName(String fdCnFirstName) {
		this.fdCnFirstName = fdCnFirstName;
	}
	public String getFdCnLastName() {
		if(TextUtils.isEmpty(fdCnLastName)){
			return "";
		}
		return fdCnLastName;
	}
	public void setFdCnLastName(String fdCnLastName) {
		this.fdCnLastName = fdCnLastName;
	}
	public String getFdEnglish() {
		return fdEnglish;
	}
	public void setFdEnglish(String fdEnglish) {
		this.fdEnglish = fdEnglish;
	}
	public String getFdEnFirstName() {
		if(TextUtils.isEmpty(fdEnFirstName)){
			return "";
		}
		return fdEnFirstName;
	}
	public void setFdEnFirstName(String fdEnFirstName) {
		this.fdEnFirstName = fdEnFirstName;
	}
	public String getFdEnLastName() {
		if(TextUtils.isEmpty(fdEnLastName)){
			return "";
		}
		return fdEnLastName;
	}
	public void setFdEnLastName(String fdEnLastName) {
		this.fdEnLastName = fdEnLastName;
	}
	public String getFdGender() {
		return fdGender;
	}
	public void setFdGender(String fdGender) {
		this.fdGender = fdGender;
	}
	public String getFdTravelTypeID() {
		return fdTravelTypeID;
	}
	public void setFdTravelTypeID(String fdTravelTypeID) {
		this.fdTravelTypeID = fdTravelTypeID;
	}
	public String getFdPhone() {
		if(TextUtils.isEmpty(fdPhone)){
			return "";
		}
		return fdPhone;
	}
	public void setFdPhone(String fdPhone) {
		this.fdPhone = fdPhone;
	}
	public String getFdEmail() {
		if(TextUtils.isEmpty(fdEmail)){
			return "";
		}
		return fdEmail;
	}
	public void setFdEmail(String fdEmail) {
		this.fdEmail = fdEmail;
	}
	public String getFdDefault() {
		return fdDefault;
	}
	public void setFdDefault(String fdDefault) {
		this.fdDefault = fdDefault;
	}
	public String getFdTypeID() {
		return fdTypeID;
	}
	public void setFdTypeID(String fdTypeID) {
		this.fdTypeID = fdTypeID;
	}
	public String getFdIdNumber() {
		if(TextUtils.isEmpty(fdIdNumber)){
			return "";
		}
		return fdIdNumber;
	}
	public void setFdIdNumber(String fdIdNumber) {
		this.fdIdNumber = fdIdNumber;
	}
	public String getFdIDCardNum() {
		if(TextUtils.isEmpty(fdIDCardNum)){
			return "";
		}
		return fdIDCardNum;
	}
	public void setFdIDCardNum(String fdIDCardNum) {
		this.fdIDCardNum = fdIDCardNum;
	}
	public String getFdPassportNum() {
		if(TextUtils.isEmpty(fdPassportNum)){
			return "";
		}
		return fdPassportNum;
	}
	public void setFdPassportNum(String fdPassportNum) {
		this.fdPassportNum = fdPassportNum;
	}
	public String getFdHKPassportNum() {
		if(TextUtils.isEmpty(fdHKPassportNum)){
			return "";
		}
		return fdHKPassportNum;
	}
	public void setFdHKPassportNum(String fdHKPassportNum) {
		this.fdHKPassportNum = fdHKPassportNum;
	}
	/**
	 * Unlike the other document-number getters, this returns the field unchanged, so it can be
	 * null.
	 */
	public String getFdTaiwanNum() {
		return fdTaiwanNum;
	}
	public void setFdTaiwanNum(String fdTaiwanNum) {
		this.fdTaiwanNum = fdTaiwanNum;
	}
	/**
	 * Leaves every field null. Reads stay non-null only through the getters that substitute "".
	 */
	public PassengerBean(){
		
	}
	public String getFdCountry() {
		if(TextUtils.isEmpty(fdCountry)){
			return "";
		}
		return fdCountry;
	}
	public void setFdCountry(String fdCountry) {
		this.fdCountry = fdCountry;
	}
	public String getFdBirth() {
		if(TextUtils.isEmpty(fdBirth)){
			return "";
		}
		return fdBirth;
	}
	public void setFdBirth(String fdBirth) {
		this.fdBirth = fdBirth;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes all twenty fields in declaration order. Each new field needs a write here and a
		// read at the same position in PassengerBean(Parcel).
		dest.writeString(this.id);
		dest.writeString(this.fdName);
		dest.writeString(this.fdCnFirstName);
		dest.writeString(this.fdCnLastName);
		dest.writeString(this.fdEnglish);
		dest.writeString(this.fdEnFirstName);
		dest.writeString(this.fdEnLastName);
		dest.writeString(this.fdGender);
		dest.writeString(this.fdTravelTypeID);
		dest.writeString(this.fdPhone);
		dest.writeString(this.fdEmail);
		dest.writeString(this.fdDefault);
		dest.writeString(this.fdTypeID);
		dest.writeString(this.fdIdNumber);
		dest.writeString(this.fdIDCardNum);
		dest.writeString(this.fdPassportNum);
		dest.writeString(this.fdHKPassportNum);
		dest.writeString(this.fdTaiwanNum);
		dest.writeString(this.fdCountry);
		dest.writeString(this.fdBirth);
	}

	protected PassengerBean(Parcel in) {
		// Reads back in exactly the write order. Parcel strings are positional, so swapping two
		// reads would silently swap their values.
		this.id = in.readString();
		this.fdName = in.readString();
		this.fdCnFirstName = in.readString();
		this.fdCnLastName = in.readString();
		this.fdEnglish = in.readString();
		this.fdEnFirstName = in.readString();
		this.fdEnLastName = in.readString();
		this.fdGender = in.readString();
		this.fdTravelTypeID = in.readString();
		this.fdPhone = in.readString();
		this.fdEmail = in.readString();
		this.fdDefault = in.readString();
		this.fdTypeID = in.readString();
		this.fdIdNumber = in.readString();
		this.fdIDCardNum = in.readString();
		this.fdPassportNum = in.readString();
		this.fdHKPassportNum = in.readString();
		this.fdTaiwanNum = in.readString();
		this.fdCountry = in.readString();
		this.fdBirth = in.readString();
	}

	/**
	 * Android calls createFromParcel to rebuild a passenger while unparcelling, and newArray when
	 * it needs an array of them.
	 */
	public static final Creator<PassengerBean> CREATOR = new Creator<PassengerBean>() {
		@Override
		public PassengerBean createFromParcel(Parcel source) {
			return new PassengerBean(source);
		}

		@Override
		public PassengerBean[] newArray(int size) {
			return new PassengerBean[size];
		}
	};
}
