/*
 * Holds one charge or order record as plain serializable data: identifiers and times as strings,
 * the amount as a float, and several int flags, each with a getter and setter that store or return
 * the field unchanged. The only logic is getStatusText, which maps the int status onto the four
 * STATUS_ constants and returns a matching Chinese label for display. setStatus does no checking,
 * so any int can be stored and then read back.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

public class CashRecord implements Serializable {
    private String fdAction;
    private String order_no;
    private String order_time;
    private String fdCardID;
    private String fdType;
    private String fdSN;
    private String charge_id;
    private String submit_time;
    /**
     * Stored as a float, so a decimal amount such as 0.1 is kept only approximately and may show
     * rounding when summed or compared.
     */
    private float money;
    private String expired_time;
    /**
     * A new record starts at 0, which equals STATUS_NOT_TREATED, until setStatus is called.
     */
    private int status;
    private int order_id;
    private String action_name;
    private String pay_mode_name;
    private int product_type;
    private int is_tuan;
    private int addition;

    /**
     * These must stay compile-time int constants because getStatusText uses them as switch case
     * labels.
     */
    public static final int STATUS_NOT_TREATED=0;
    public static final int STATUS_SUCCESSFULLY=1;
    public static final int STATUS_FAILED=2;
    public static final int STATUS_EXPIRED=3;

    public String getCharge_id() {
        return charge_id;
    }

    public void setCharge_id(String charge_id) {
        this.charge_id = charge_id;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getPay_mode_name() {
        return pay_mode_name;
    }

    public void setPay_mode_name(String pay_mode_name) {
        this.pay_mode_name = pay_mode_name;
    }

    public String getFdCardID() {
        return fdCardID;
    }

    public void setFdCardID(String fdCardID) {
        this.fdCardID = fdCardID;
    }

    public String getFdType() {
        return fdType;
    }

    public void setFdType(String fdType) {
        this.fdType = fdType;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getFdAction() {
        return fdAction;
    }

    public void setFdAction(String fdAction) {
        this.fdAction = fdAction;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getIs_tuan() {
        return is_tuan;
    }

    public void setIs_tuan(int is_tuan) {
        this.is_tuan = is_tuan;
    }

    public int getAddition() {
        return addition;
    }

    public void setAddition(int addition) {
        this.addition = addition;
    }

    public String getFdSN() {
        return fdSN;
    }

    public void setFdSN(String fdSN) {
        this.fdSN = fdSN;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Values outside 0 to 3 are accepted here; getStatusText then yields an empty label for them.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    /**
     * Returns the label for the current status: 0 gives "未处理" (not processed), 1 "成功" (success), 2
     * "失败" (failed), 3 "过期" (expired).
     */
    public String getStatusText(){
        String result="";
        // No default branch: a status such as 7 matches no case, so result keeps its initial value
        // and the method returns "".
        switch (status){
            case STATUS_NOT_TREATED:
                result="未处理";
                break;
            case STATUS_SUCCESSFULLY:
                result="成功";
                break;
            case STATUS_FAILED:
                result="失败";
                break;
            case STATUS_EXPIRED:
                result="过期";
                break;
        }
        return result;
    }
}
