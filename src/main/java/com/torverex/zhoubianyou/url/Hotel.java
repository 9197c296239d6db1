/*
 * Names hotel detail and room-product queries, including by date and as a price list; each
 * constant returns IMethod.backend of the hotel endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 酒店相关
 */
public enum Hotel implements IMethod {
    /**酒店详情*/
    GetHotelDetail,
    /**酒店房型*/
    GetHotelProducts,
    /**酒店房型详情*/
    GetHotelProductDetail,
    /**按日期获取酒店房型*/
    GetHotelProductsByDate,
    /**酒店房型价格列表*/
    HotelProductPriceList;
    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/hotel");
    }
}
