/*
 * Holds an account's label text, drawable and state, plus two label strings.
 */
package com.torverex.zhoubianyou.entity;

public class OauthAccount {
	
	public static String STATE_UNBOUND = "绑定";
	public static String STATE_BOUND = "已绑定";
	
	private String text;
	private int drawable;
	private int state;

}
