/*
 * Names booking, cancellation and refund operations for hotel orders, all mapped to the HotelOrder
 * endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

public enum HotelOrder implements IMethod {
    /**预定酒店*/
    HotelOrder,
    /**取消酒店申请*/
    HotelCancel,
    /**退款申请*/
    HotelRefundApply;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/HotelOrder");
    }
}
