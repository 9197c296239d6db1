/*
 * Names city activity, collection, nearby-listing, app welcome, config and update operations; all
 * fifteen constants share one getUrl result from IMethod.backend and the CityActivity endpoint
 * base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 指定目的地-》活动专题
 */
public enum CityActivity implements IMethod {
    GetCityActivityCollectionList_1_2,
    GetCityActivityDetail_1_2,
    SetCityActivityCollection_1_2,
    SetZoneCollection,
    /**获取附近分区列表*/
    GetNearbyZoneList,
    /**获取附近酒店列表*/
    GetNearbyHotelList,
    /**获取App欢迎页*/
    GetAppWelcome,
    /**根据配置类型获取配置*/
    GetPhoneConfigByType,
    /**获取分区栏目类型*/
    GetCityColumnType,
    /**获取App更新*/
    GetAppUpdate,
    /**
     * GetCityActivityType and GetCityActivityType_1_2 are distinct constants that still get the
     * same URL.
     */
    GetCityActivityType,
    GetCityActivityType_1_2,
    SetNewCollection,
    SetCityActivityCollectionRelation,
    GetSpecialDetail_1_2;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/CityActivity");
    }
}
