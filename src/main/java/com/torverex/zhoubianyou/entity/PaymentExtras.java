/*
 * Holds the extra charge parameters passed with PaymentChargeReq, here only the subject text.
 */
package com.torverex.zhoubianyou.entity;

/** charge请求的附加参数 */
public class PaymentExtras {
    private String subject;    // 订单标题

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
