/*
 * Holds one search hit: its kind, identity, place, price and display details. It is filled either
 * through the long constructor or through setters after the no-argument constructor. Most members
 * only store and return values. The one with logic is getPriceFormat, which turns priceText into a
 * styled SpannableString using two string resources from the given Context. Fields the long
 * constructor does not take, such as star, distance, tags, lables, userType, lastSale and
 * position, stay at their Java defaults until their setters run.
 */
package com.torverex.zhoubianyou.entity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.torverex.zhoubianyou.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchPoiResult {
	/**
	 * Kind codes kept as plain ints; nothing in this class compares the type field against them,
	 * so callers decide how a value maps to a kind.
	 */
	public static final int TYPE_SPOT     = 1;
	public static final int TYPE_HOTEL    = 2;
	public static final int TYPE_ACTIVITY = 3;
	
	private int type;
	private int id;
	private String name;        // 名称
	private String address;     // 地址
	private double latitude;    // latitude
	private double longitude;   // longitude
	private List<LableBean> lables;
	private List<LableBean> tags;
	
	private String oneword;
	private int status;
	private int book;
	private int price;	      // 价格
	private int destID;       // 目的地id
	private String priceText;
	private String pictureUrl;      // 图片
	
	private String destName;  // 目的地名称
	
	private float star;           // 分数
	
	private String districtName;  // 区域
	
	private int isMap;
	
	private double distance;
	
	private List<ActivityTypeBean> userType;
	
	/**
	 * Boxed Integer, unlike the other numeric fields, so it stays null until set; callers unboxing
	 * it into an int must check for null first.
	 */
	private Integer lastSale;
	private int position;    // 在结果中的位置（旧版地图）
	
	/**
	 * Takes every value by position in this order. status, book, price and destID are adjacent
	 * ints, and priceText, pictureUrl, destName and address are adjacent Strings, so swapping two
	 * arguments of the same type still compiles.
	 */
	public SearchPoiResult(int type, int id, String name, String oneword,
							int status, int book, int price, int destID, 
							String priceText, String pictureUrl, String destName, 
							String address, double latitude, double longitude, int isMap) {
		this.type = type;
		this.id = id;
		this.name = name;
		this.oneword = oneword;
		this.status = status;
		this.book = book;
		this.price = price;
		this.destID = destID;
		this.priceText = priceText;
		this.pictureUrl = pictureUrl;
		this.destName = destName;
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
		this.isMap = isMap;
	}
	
	
	
	public Integer getLastSale() {
		return lastSale;
	}



	public void setLastSale(Integer lastSale) {
		this.lastSale = lastSale;
	}



	public List<ActivityTypeBean> getUserType() {
		return userType;
	}



	public void setUserType(List<ActivityTypeBean> userType) {
		this.userType = userType;
	}



	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
	
	public int getIsMap() {
		return isMap;
	}

	public void setIsMap(int isMap) {
		this.isMap = isMap;
	}
	
	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public SearchPoiResult() {}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getOneword() {
		return oneword;
	}

	public void setOneword(String oneword) {
		this.oneword = oneword;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getBook() {
		return book;
	}

	public void setBook(int book) {
		this.book = book;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getDestID() {
		return destID;
	}

	public void setDestID(int destID) {
		this.destID = destID;
	}

	public String getPriceText() {
		return priceText;
	}

	public void setPriceText(String priceText) {
		this.priceText = priceText;
	}


	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getDestName() {
		return destName;
	}

	public void setDestName(String destName) {
		this.destName = destName;
	}


	public int getType() {
		return type;
	}


	public void setType(int type) {
		this.type = type;
	}

	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}
	


	public List<LableBean> getLables() {
		return lables;
	}



	public void setLables(List<LableBean> lables) {
		this.lables = lables;
	}

	
	public List<LableBean> getTags() {
		return tags;
	}

	public void setTags(List<LableBean> tags) {
		this.tags = tags;
	}

	public SpannableString getPriceFormat(Context ctx) {
		SpannableString ss;
		// The literal "免费" is returned as is, with no styling and no resource lookup; equals is
		// called on the literal, so a null priceText does not fail at this check.
		if ("免费".equals(priceText)) {
			ss = new SpannableString(priceText);
		} else {
			
			// Takes only the first run of ASCII digits, so "128-256" yields "128" and "99.5"
			// yields "99". priceText must be non-null by this point, since Pattern.matcher throws
			// NullPointerException on null.
			Pattern p = Pattern.compile("[0-9]+");
			Matcher m = p.matcher(priceText);
			if(m.find()){
				// Builds the rmb resource, a space, the digits, a space, then the qi resource; for
				// digits "128" the middle of the text is " 128 ".
				ss = new SpannableString(ctx.getResources().getString(R.string.rmb) + " " + m.group() + " " + ctx.getResources().getString(R.string.qi));
				// The offsets are fixed counts, not resource lengths: the first 2 characters get
				// 12 dp, the last 2 get 9 dp and everything between is bold. With one-character
				// resources and digits "128" the text has 7 characters, so 0..2 is the rmb
				// character plus a space, 2..5 is "128" and 5..7 is a space plus the qi character.
				ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new AbsoluteSizeSpan(9, true), ss.length()-2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 2, ss.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				// With no digit anywhere, an empty SpannableString is returned rather than null,
				// so callers can set it on a view without a null check.
				ss= new SpannableString("");
			}
			
		}
		return ss;
	}


	@Override
	public String toString() {
		// Only type, id and name are printed, so two results that differ only in other fields
		// print the same text.
		return "SearchPoiResult [type=" + type + ", id=" + id + ", name="
				+ name + "]";
	}
	
	
	

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
