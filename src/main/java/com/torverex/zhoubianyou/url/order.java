/*
 * Names the order list and the ticket, hotel and group-buy order detail operations, each returning
 * IMethod.backend of the order endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

/**
 * 订单相关
 */
public enum order implements IMethod {
    /**
     * 订单列表
     */
    OrderListV2,

    /**
     * 门票订单详情
     */
    TicketOrderDetail,
    /**
     * 酒店订单详情
     */
    HotelOrderDetail,
    /**
     * 团购订单详情
     */
    GrouponOrderDetail;


    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/order");
    }
}
