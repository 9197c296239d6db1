/*
 * Names geo lookups, city and district lists, weather, destination detail and search operations;
 * getUrl returns IMethod.backend of the Destination endpoint base for all fifteen constants.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 目的地相关
 */
public enum destination implements IMethod{
    /**
     * 根据经纬度获取目的地
     */

    GetDesByGeo,

    /**
     * 根据经纬度获取附近POI列表
     */

    GetPoiListByGeo,

    GetCityList,

    /**
     * 相邻城市列表
     */
    GetAroundCityList,

    /**
     * 城市标签
     */
    GetCityTag,

    /**
     * 指定城市下的区县列表
     */
    GetDistrictsByCity,

    /**
     * 获取目的地天气情况
     */
    GetDestinationWeather,

    /**
     * 目的地详情
     */
    GetDestination,

    /**
     * 查询目的地
     */
    GetDestinationSearchInfo,
    HybridSearch20150909,
    /**
     * HybridSearch2 and the constant above it are distinct names that share the same URL, so only
     * the constant name tells them apart.
     */
    HybridSearch2,
    GetSearchCodeList,
    GetGaodeInfoByCityId,
    GetZoneList,
    GetHotelList;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/Destination");
    }
}
