/*
 * Names booking, cancellation and refund operations for ticket orders, all sharing the ticketOrder
 * endpoint base.
 */
package com.torverex.zhoubianyou.url;

import com.torverex.zhoubianyou.IMethod;

public enum ticketOrder implements IMethod {
    /**门票预定*/
    TicketOrder,
    /**取消门票申请*/
    TicketCancel,
    /**退款申请*/
    TicketRefund;

    @Override
    public String getUrl() {
        return IMethod.backend("http://api.example/oaiv2/ticketOrder");
    }
}
