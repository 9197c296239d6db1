/*
 * Builds the charge request sent to the payment service: all five values are set once in the
 * constructor and only getters are exposed, so a request can't be changed after creation.
 */
package com.torverex.zhoubianyou.entity;

/** 向支付服务请求charge的参数，以JSON提交 */
public class PaymentChargeReq {
    private String channel;
    /**
     * An int in fen, so 12800 asks for 128.00 yuan.
     */
    private int amount;    // 分
    private String order_no;
    private String product_id;
    private PaymentExtras extras;

    public String getChannel() {
        return channel;
    }

    public int getAmount() {
        return amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getProduct_id() {
        return product_id;
    }

    public PaymentExtras getExtras() {
        return extras;
    }

    public PaymentChargeReq(String channel, int amount, String order_no, String product_id, PaymentExtras extras) {
        this.channel = channel;
        this.amount = amount;
        this.order_no = order_no;
        this.product_id = product_id;
        this.extras = extras;
    }
}
