/*
 * Describes one listed attraction or hotel: name, picture, price text, timing values, type, tags
 * and several int flags. Callers fill it through setters and list views read it back. Besides
 * plain accessors it derives values: getUrl and getIntId parse id as an int, getPriceRmb wraps
 * price in a currency string resource, and getPriceFormat builds a styled SpannableString from the
 * first run of digits in price. It is Serializable, so every element of its lists must be
 * serializable too.
 */
package com.torverex.zhoubianyou.entity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**景点实体
 */
public class ObjectBean implements Serializable {
	private String id;///url的信息ID
	private String fdName;///url的文章标题
	private String fdPicURL;
	private String price;
	private int arriveTime;
	private int holdTime;
	private int fdObjectType;///景点的类型(1景点，5酒店)
	private String URL;///url地址

	private List<ActivityTypeBean> oType;//活动类型
	private String zoneName;
	/**
	 * 列表标签
	 * */
	private List<LableBean> lables;
	/**
	 * 运营标签
	 * */
	private List<LableBean> operateLables;

	/**
	 * 是否STA 0 STA 1 非STA
	 * */
	private int isYKQ;

	/**
	 * 是否参团 0 参团 1 非参团
	 * */
	private int groupBuy;
	/*
	* 是否收藏
	* 0 未收藏
	* 1 已收藏*/
	private int ifColl;

	private String cataName;
	private int cataID;
   //判断指定的条目
	private int pos;
	public String getURL() {
		return URL;
	}
	public int getCataID() {
		return cataID;
	}
	public void setCataID(int cataID) {
		this.cataID = cataID;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getCataName() {
		return cataName;
	}
	public void setCataName(String cataName) {
		this.cataName = cataName;
	}
	public int getIfColl() {
		return ifColl;
	}
	public void setIfColl(int ifColl) {
		this.ifColl = ifColl;
	}
	
	public int getIsYKQ(){
		return isYKQ;
	}
	
	public void setIsYKQ(int isYKQ){
		this.isYKQ = isYKQ;
	}
	
	public int getGroupBuy(){
		return groupBuy;
	}
	
	public void setGroupBuy(int groupBuy){
		this.groupBuy = groupBuy;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public int getPos() {
		return pos;
	}
	public void setPos(int pos) {
		this.pos = pos;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFdName() {
		return fdName;
	}
	public void setFdName(String fdName) {
		this.fdName = fdName;
	}
	public String getFdPicURL() {
		return fdPicURL;
	}
	public void setFdPicURL(String fdPicURL) {
		this.fdPicURL = fdPicURL;
	}
	public int getFdObjectType() {
		return fdObjectType;
	}
	public void setFdObjectType(int fdObjectType) {
		this.fdObjectType = fdObjectType;
	}

	public List<ActivityTypeBean> getoType() {
		return oType;
	}
	public void setoType(List<ActivityTypeBean> oType) {
		this.oType = oType;
	}
	public String getZoneName() {
		return zoneName;
	}
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
	public int getArriveTime() {
		return arriveTime;
	}
	public void setArriveTime(int arriveTime) {
		this.arriveTime = arriveTime;
	}
	public int getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(int holdTime) {
		this.holdTime = holdTime;
	}

	/**
	 * Integer.valueOf throws NumberFormatException when id is null or not a whole number, such as
	 * "12a". Otherwise the parsed number is passed to UrlUtil.news.
	 */
	public String getUrl(){
		return UrlUtil.news(Integer.valueOf(id));
	}

	/**
	 * Parses id the same way as getUrl, so a non-numeric id throws the same exception. The Integer
	 * is then unboxed to int.
	 */
	public int getIntId(){
		return Integer.valueOf(id);
	}

	public String getPriceRmb(Context ctx){
		// The literal "免费" is returned unchanged. Any other price, including null, is inserted
		// into the price_rmb format string.
		if("免费".equals(price)){
			return price;
		}else{
			return ctx.getResources().getString(R.string.price_rmb,price);
		}
	}

	public SpannableString getPriceFormat(Context ctx){
		SpannableString sb;
		if("免费".equals(price)){
			sb = new SpannableString(price);
		}else{
			// Only the first run of digits is kept: "128元起" gives "128" and "99.5" gives "99".
			// price must not be null here, because matcher(null) throws NullPointerException.
			Pattern p = Pattern.compile("[0-9]+");
			Matcher m = p.matcher(price);
			if(m.find()){
				sb = new SpannableString(ctx.getResources().getString(R.string.rmb) + " " + m.group() + " " + ctx.getResources().getString(R.string.qi));
				// The span offsets are fixed. Characters 0–2 get 12dp, the last two get 9dp and
				// everything between is bold. These ranges line up with symbol plus space and
				// space plus suffix only when the rmb and qi strings are one character each.
				// Example: digits "128" give a 7-character string, with 12dp on 0–2, bold "128" on
				// 2–5 and 9dp on 5–7.
				sb.setSpan(new AbsoluteSizeSpan(12, true),0,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sb.setSpan(new AbsoluteSizeSpan(9, true),sb.length() - 2,sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sb.setSpan(new StyleSpan(Typeface.BOLD),2,sb.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				// A non-free price with no digits yields an empty string, not the raw price text.
				sb = new SpannableString("");
			}
		}
		return sb;
	}

	public List<LableBean> getLables() {
		return lables;
	}

	public void setLables(List<LableBean> lables) {
		this.lables = lables;
	}

	public List<LableBean> getOperateLables() {
		return operateLables;
	}

	public void setOperateLables(List<LableBean> operateLables) {
		this.operateLables = operateLables;
	}
}
