/*
 * Carries extra data for a payment request. The device IP address and a referrer id are filled in
 * when the object is built. It also holds a payment method code, a string that starts empty and a
 * token id, and each of these can be replaced through its setter.
 */
package com.torverex.zhoubianyou.entity;

import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.util.PhoneInfoUtil;

import java.io.Serializable;

public class ExtensionBean implements Serializable{

	/**
	 * Field initializers run on every construction, so each new instance queries the local IP and
	 * reads App.getInstance().deviceId; the App instance must already exist when one is built.
	 */
	private String ip_address = PhoneInfoUtil.getLocalIpAddress();
	private int pay_method;
	private String bd_string = "";
	private String token_id;
	/** 现金券分享者id */
    private String refer_cust = App.getInstance().deviceId;
	
	public final static int APPUNIONPAYMETHOD = 17;
	public final static int APPALIPAYMETHOD = 18;
	/**微信支付*/
    public final static int APPWXMETHOD = 19;
	
	public String getIp_address() {
		return ip_address;
	}
	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}
	public int getPay_method() {
		return pay_method;
	}
	public void setPay_method(int pay_method) {
		this.pay_method = pay_method;
	}
	public String getBd_string() {
		return bd_string;
	}
	public void setBd_string(String bd_string) {
		this.bd_string = bd_string;
	}
	public String getToken_id() {
		return token_id;
	}
	public void setToken_id(String token_id) {
		this.token_id = token_id;
	}

	public String getRefer_cust() {
		return refer_cust;
	}

	public void setRefer_cust(String refer_cust) {
		this.refer_cust = refer_cust;
	}
}
