/*
 * Holds one order row from the order list: product and place text, status codes, price and counts,
 * flags for partner, package and Disney orders, and a payment countdown built from two time
 * fields. All members are plain fields with unchecked accessors; ints serve as flags and codes,
 * and a new instance starts them at 0.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 订单列表里的订单 */
public class OrderBean implements Serializable {
    private String order_id;
    private int product_type;
    private String product_name;
    private String zone_name;
    private String address;
    /**
     * status and groupon_status are int codes while refund_status is text, so they can't be
     * compared to each other directly, and app_status_name holds a ready display label.
     */
    private int status;
    private String refund_status;
    private int groupon_status;
    private String app_status_name;
    /**
     * Being an int in fen, 12800 means 128.00 yuan; dividing by 100 with integer arithmetic would
     * drop the cents, so use floating or decimal division for display.
     */
    private int sum_price;    // 分
    private int count;
    private int room_count;
    /**
     * days is text even though count and room_count are ints, so parse it before arithmetic.
     */
    private String days;
    private String enter_time;
    private int payway;
    /**
     * cancel, del and toComment are int flags; the type does not restrict them to 0 and 1.
     */
    private int cancel;
    private int del;
    private int toComment;
    private String QRcode;
    private int isPartner;
    private String partnerAbName;
    private int isPackageOrder;
    private String packageOrderDetail;
    private int isDisneyOrder;
    /**
     * Seconds left when the list was fetched; it pairs with currentSystetime, which is in
     * milliseconds, so the time left later is this value minus the elapsed milliseconds divided by
     * 1000: 900 s captured at 50,000 ms leaves 840 s at 110,000 ms.
     */
    private long residual_payment_time;    // 剩余支付秒数
    /**
     * elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, but it
     * restarts at boot, so a stored value only means something within the same boot.
     */
    private long currentSystetime;    // 取到列表时的elapsedRealtime

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public int getGroupon_status() {
        return groupon_status;
    }

    public void setGroupon_status(int groupon_status) {
        this.groupon_status = groupon_status;
    }

    public String getApp_status_name() {
        return app_status_name;
    }

    public void setApp_status_name(String app_status_name) {
        this.app_status_name = app_status_name;
    }

    public int getSum_price() {
        return sum_price;
    }

    public void setSum_price(int sum_price) {
        this.sum_price = sum_price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRoom_count() {
        return room_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getEnter_time() {
        return enter_time;
    }

    public void setEnter_time(String enter_time) {
        this.enter_time = enter_time;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public int getDel() {
        return del;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public int getToComment() {
        return toComment;
    }

    public void setToComment(int toComment) {
        this.toComment = toComment;
    }

    public String getQRcode() {
        return QRcode;
    }

    public void setQRcode(String QRcode) {
        this.QRcode = QRcode;
    }

    public int getIsPartner() {
        return isPartner;
    }

    public void setIsPartner(int isPartner) {
        this.isPartner = isPartner;
    }

    public String getPartnerAbName() {
        return partnerAbName;
    }

    public void setPartnerAbName(String partnerAbName) {
        this.partnerAbName = partnerAbName;
    }

    public int getIsPackageOrder() {
        return isPackageOrder;
    }

    public void setIsPackageOrder(int isPackageOrder) {
        this.isPackageOrder = isPackageOrder;
    }

    public String getPackageOrderDetail() {
        return packageOrderDetail;
    }

    public void setPackageOrderDetail(String packageOrderDetail) {
        this.packageOrderDetail = packageOrderDetail;
    }

    public int getIsDisneyOrder() {
        return isDisneyOrder;
    }

    public void setIsDisneyOrder(int isDisneyOrder) {
        this.isDisneyOrder = isDisneyOrder;
    }

    public long getResidual_payment_time() {
        return residual_payment_time;
    }

    public void setResidual_payment_time(long residual_payment_time) {
        this.residual_payment_time = residual_payment_time;
    }

    public long getCurrentSystetime() {
        return currentSystetime;
    }

    public void setCurrentSystetime(long currentSystetime) {
        this.currentSystetime = currentSystetime;
    }
}
