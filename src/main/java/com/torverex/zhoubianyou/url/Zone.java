/*
 * Names zone detail, zone product detail and guide-map operations; getUrl returns the same
 * IMethod.backend result for each, from the Zone endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 目的地、分区信息相关
 */
public enum Zone implements IMethod{
    /**
     * 获取分区信息
     */

    GetZoneDetail,

    /**
     * 获取分区下商品详情
     */

    GetZoneProductDetail,
    /**
     * 获取出行指南
     */
    GetGuideMapList
    ;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/Zone");
    }
}
