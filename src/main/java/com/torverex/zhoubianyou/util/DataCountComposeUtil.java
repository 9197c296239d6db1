/*
 * Builds comma-separated tracking records from shared static state. Callers set the city bean,
 * city ID, IMEI and user ID first, and every get...Data method then starts from the same base
 * record and ends the line with CRLF. If the city bean is null, the exception is caught and the
 * base part becomes empty, so only the extra fields remain.
 */
package com.torverex.zhoubianyou.util;

import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.entity.CityBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataCountComposeUtil {
	// 城市ID
	private static String Currentcityid;
	private static CityBean citybean;
	// IMEI号码
	private static String IMEI;
	// 用户ID
	private static String UserId;

	/**
	 * 设置CiytBean
	 * @param c
	 */
	public static void setCityBean(CityBean c) {
		citybean = c;
	}

	/**
	 * 设置城市ID
	 * @param id
	 */
	public static void setCurrentcityid(String id) {
		Currentcityid = id;
	}

	/**
	 * 获取数据采集的城市ID
	 * @return
	 */
	public static String getCurrentcityid() {
		// A null city ID is reported as "0". A null IMEI or user ID instead appears as the text
		// "null" through string concatenation.
		return Currentcityid == null ? "0" : Currentcityid;
	}

	/**
	 * 获取CityBean
	 * @return
	 */
	public static CityBean getCityBean() {
		return citybean;

	}

	public static String getIMEI() {
		return IMEI;
	}

	public static void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public static String getUserId() {
		return UserId;
	}

	public static void setUserId(String userId) {
		UserId = userId;
	}

	/**
	 * The fields are, in order: type, time, longitude, latitude, column ID, valid column ID, city
	 * ID, IMEI and user ID.
	 */
	private static String ComposeBaseData(int type) {
		String data = "";
		try {
			data = type + "," + getCurrentTime("yyyyMMddHHmmss") + ","
					+ App.getLongitude() + "," + App.getLatitude() + ","
					+ getCityBean().getColumnID() + ","
					+ getCityBean().getValidColumnID() + ","
					+ getCurrentcityid() + "," + getIMEI() + "," + getUserId();
		} catch (Exception e) {
		}
		return data;
	}

	/**
	 * 获取公共数据
	 * @param counttype
	 * @return
	 */
	public static String getCommonsData(int counttype) {
		String data;
		data = ComposeBaseData(counttype) + "\r\n";
		return data;
	}

	/**
	 * 获取详细数据埋点
	 * @param counttype
	 * @param id
	 * @param index
	 * @return
	 */
	public static String getDetaileData(int counttype, int id, int index) {
		String data;
		// For example, type 12, id 7 and index 2 append ",7,2" to the base record.
		data = ComposeBaseData(counttype) + "," + id + "," + index + "\r\n";
		return data;
	}

	/**
	 * 获取搜索数据
	 * @param counttype
	 * @param keyword
	 * @return
	 */
	public static String getSearchData(int counttype, String keyword) {
		String data;
		data = ComposeBaseData(counttype) + "," + keyword + "\r\n";
		return data;
	}

	/**
	 * 获取格式化时间
	 * @param formatter
	 *            :格式化信息
	 * @return
	 */
	public static String getCurrentTime(String formatter) {
		// A new formatter is built on each call from the caller's pattern, so no SimpleDateFormat
		// instance is shared between threads.
		final SimpleDateFormat sDateFormat = new SimpleDateFormat(formatter);
		final String date = sDateFormat.format(new Date());
		return date;
	}
}
