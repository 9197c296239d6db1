/*
 * Immutable pair of order type and order id: both are set only by the constructor and there are no
 * setters, so a receiver of the event cannot change its contents.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 删除订单成功时经EventBus发出的订单 */
public class DeleteOrderBean implements Serializable {
    private int ordertype;
    private String orderId;

    public int getOrdertype() {
        return ordertype;
    }

    public String getOrderId() {
        return orderId;
    }

    public DeleteOrderBean(int ordertype, String orderId) {
        this.ordertype = ordertype;
        this.orderId = orderId;
    }
}
