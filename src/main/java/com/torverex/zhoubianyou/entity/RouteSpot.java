package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/**
 * One stop of a route day (RouteDayList.poiList).
 */
public class RouteSpot implements Serializable {
}
