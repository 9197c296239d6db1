/*
 * Builds comma-separated statistics log lines, each ending in CRLF, from a shared static context
 * (device id, user id, version code, current city and station id) plus fields for each event.
 * Callers set that context first through the static setters and setCityBean. Every public get*Data
 * method then starts from ComposeBaseData, which reads the context with the current time and App's
 * longitude and latitude, and appends its own fields. saveCity separately writes the chosen city
 * into SharedPreferences.
 */
package com.torverex.zhoubianyou.datacount;

import android.content.SharedPreferences;

import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.entity.CityBean;
import com.torverex.zhoubianyou.entity.DataCountParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataCountComposeUtil {
	private static String IMEI;//设备IMEI
	private static String UserId;//用户id
	private static int VerCode;//当前版本号
	/**
	 * Read by ComposeBaseData on every record, and null until setCityBean runs.
	 */
	private static CityBean citybean;
	private static int Stationid;//广播id

	/**
	 * Also overwrites Stationid with the bean's valid column id, so the two station fields in a
	 * record differ only after a later setStationid call.
	 */
	public static void setCityBean(CityBean citybean) {
		DataCountComposeUtil.citybean = citybean;
		DataCountComposeUtil.Stationid = citybean.getValidColumnID();
	}

	public static int getVerCode() {
		return VerCode;
	}

	public static void setVerCode(int verCode) {
		VerCode = verCode;
	}

	public static int getStationid() {
		return Stationid;
	}

	public static void setStationid(int stationid) {
		Stationid = stationid;
	}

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

	public static boolean saveCity(SharedPreferences sp, int cityId, String cityName, int cityismain, int currentid, String currentname, int currentismain) {
		// Writes all six keys in one editor and uses commit, which writes synchronously and
		// returns whether the write succeeded.
		return sp.edit().putInt("city_id", cityId).putString("city_name", cityName).putInt("city_id_ismain", cityismain).putInt("city_ValidColumnID", currentid).putString("city_ValidColumnName", currentname).putInt("validcity_id_ismain", currentismain).commit();
	}


	/**
	 * 编写基础数据
	 */
	private static String ComposeBaseData(int countType) {
		// Produces eleven fields: type, time, longitude, latitude, city column id, the bean's
		// station id, the static Stationid, IMEI, user id, install channel (always 0) and version
		// code. For example type 200, column 5, station 7, IMEI "x", user "u" and version 3 give
		// "200,<time>,<lon>,<lat>,5,7,7,x,u,0,3".
		String baseData = "";
		// If no city bean is set, the first getter call throws, the catch returns baseData while
		// it is still empty, and callers append their fields to "".
		try {
			int ColumnId = DataCountComposeUtil.getCityBean().getColumnID();//城市id
			int StationId = DataCountComposeUtil.getCityBean().getValidColumnID();//当前城市广播id
			// This pattern gives a fixed fourteen-digit timestamp in the device's current time
			// zone.
			String CurrentTime = getCurrentTime("yyyyMMddHHmmss");
			String IMEI = getIMEI();//设备IMEI
			String UserId = getUserId();//用户id
			int installReference = 0;//安装渠道
			baseData = countType + ","//操作类型
					+ CurrentTime + ","//当前时间
					+ App.getLongitude() + "," + App.getLatitude() + "," + ColumnId + "," +//经度、纬度
					StationId + "," + Stationid + "," + IMEI + ","
					+ UserId + ","
					+ installReference + "," + VerCode;//当前版本号
			return baseData;
		} catch (Exception e) {
			return baseData;
		}
	}

	public static String getCommonsData(int countType) {
		// Base fields only, with no event fields, followed by the CRLF line end.
		String logdata = DataCountComposeUtil.ComposeBaseData(countType);
		logdata += "\r\n";
		return logdata;
	}

	/**
	 * 编写详情记录
	 */
	public static String getDetailData(int countType, DataCountParams countParams) {
		// A null params object yields an empty string instead of a line.
		if (countParams == null) {
			return "";
		}
		// Any positive list object id turns this into a list record of type LISTOBJ (900), and the
		// countType passed in is ignored.
		if (countParams.getListObjId() > 0) {//列表
			return getListObjectData(countParams);
		}
		String logdata = DataCountComposeUtil.ComposeBaseData(countType);
		// Five event fields follow the eleven base fields, so a detail line has sixteen in total.
		logdata += "," + countParams.getObjectId() + "," + countParams.getObjIndex() + "," + countParams.getChannelId() + "," + countParams.getColumnId() + "," + countParams.getObjectType();
		logdata += "\r\n";
		return logdata;
	}

	/**
	 * 详情记录的旧写法：各项直接给出
	 */
	public static String getDetaileData(int countType, int objectId, int objIndex, int channelId, int columnId, int objectType) {
		// Same layout as getDetailData, but it never switches to a list record and takes each
		// field directly.
		String logdata = DataCountComposeUtil.ComposeBaseData(countType);
		logdata += "," + objectId + "," + objIndex + "," + channelId + "," + columnId + "," + objectType;
		logdata += "\r\n";
		return logdata;
	}

	public static String getDetailOrderData(int countType, int objectId, int objIndex, int channelId, int columnId, int objectType, int orderId) {
		String logdata = DataCountComposeUtil.ComposeBaseData(countType);
		// The detail layout with the order id appended as a seventeenth field.
		logdata += "," + objectId + "," + objIndex + "," + channelId + "," + columnId + "," + objectType + "," + orderId;
		logdata += "\r\n";
		return logdata;
	}

	public static String getListObjectData(DataCountParams countParams) {
		if (countParams == null) {
			return "";
		}
		String logdata = DataCountComposeUtil.ComposeBaseData(DataCountType.LISTOBJ);
		// The list id sits between column id and object type, so list records carry seventeen
		// fields in a different layout from detail records.
		logdata += "," + countParams.getObjectId() + "," + countParams.getObjIndex() + "," + countParams.getChannelId() + "," + countParams.getColumnId() + "," + countParams.getListObjId() + "," + countParams.getObjectType();
		logdata += "\r\n";
		return logdata;
	}

	public static String getSearchData(int countType, int objectid, String keyword) {
		String logdata = DataCountComposeUtil.ComposeBaseData(countType);
		logdata += "," + objectid + "," + keyword;
		logdata += "\r\n";
		return logdata;
	}

	public static String getCurrentTime(String pattern) {
		// A new formatter is built on every call, so concurrent callers share no SimpleDateFormat
		// state.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		return sdf.format(new Date());
	}
}
