/*
 * Integer codes for statistics records. The hundreds values (100, 200, 300, 800, 900) are passed
 * as countType to DataCountComposeUtil, and the small values label channels and list positions.
 */
package com.torverex.zhoubianyou.datacount;

public class DataCountType {
	//计数类型
	public final static int START = 100;//启动应用
	public final static int JOIN = 300;//参加活动
	public final static int DETAIL = 200;//活动详情

	public final static int CHANNEL_HOME = 1;//主页频道
	public final static int CHANNEL_DISCOVER = 2;//探索频道
	public final static int NEWS_BIG = 21;//新鲜事--大图
	public final static int NEWS_SMALL = 22;//新鲜事--小图
	public final static int MAIN_RECOMMEND = 11;//主页--首页推荐
	public final static int MAIN_NEARBY = 12;//主页--附近推荐
	public final static int DISCOVER_OUTSIDE = 31;//探索--频道页
	public final static int DISCOVER_INSIDE = 32;//探索--频道内
	public final static int ORDER = 800;
	/**
	 * getListObjectData uses this as the record type for every list record.
	 */
	public final static int LISTOBJ = 900;
	public final static int COLLECT_DETAIL = 51;
	public final static int CATEGORY_DETAIL = 71;
	public final static int SEARCH_KEYWOED = 41;
	public final static int NEARBY_RECOMMEND = 61;
}
