/*
 * Serializable holder for cashback amounts and display flags. It covers base, VIP, phone, WeChat
 * share and binding bonus amounts, the user's VIP type and a remaining count. It has no logic:
 * getters return stored values unchanged, and every field is 0 until set.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

public class CashBackBean implements Serializable {
    //基本返现金额
    private int basisCashback;
    //vip返现
    private int vipCashback;
    //手机返现
    private int phoneCashback;
    //微信分享返现金额
    private int weixinCashback;
    //微信和手机绑定赠送
    private int isicCashback;
    //vip返现类型，0，无vip，1，普通vip，2，白金vip
    private int user_type;
    //是否显示vip返现
    private int showVipType;
    //是否显示基本返现 1 不显示，0显示
    private int showBasisType;
    //还可以获取微信返现的次数
    private int phoneCashBackCount;


    public int getBasisCashback() {
        return basisCashback;
    }

    public void setBasisCashback(int basisCashback) {
        this.basisCashback = basisCashback;
    }

    public int getVipCashback() {
        return vipCashback;
    }

    public void setVipCashback(int vipCashback) {
        this.vipCashback = vipCashback;
    }

    public int getPhoneCashback() {
        return phoneCashback;
    }

    public void setPhoneCashback(int phoneCashback) {
        this.phoneCashback = phoneCashback;
    }

    public int getWeixinCashback() {
        return weixinCashback;
    }

    public void setWeixinCashback(int weixinCashback) {
        this.weixinCashback = weixinCashback;
    }

    public int getIsicCashback() {
        return isicCashback;
    }

    public void setIsicCashback(int isicCashback) {
        this.isicCashback = isicCashback;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    /**
     * Because 0 means shown, a bean whose flag was never set keeps the base cashback visible.
     */
    public int getShowBasisType() {
        return showBasisType;
    }

    public void setShowBasisType(int showBasisType) {
        this.showBasisType = showBasisType;
    }

    public int getShowVipType() {
        return showVipType;
    }

    public void setShowVipType(int showVipType) {
        this.showVipType = showVipType;
    }

    public int getPhoneCashBackCount() {
        return phoneCashBackCount;
    }

    public void setPhoneCashBackCount(int phoneCashBackCount) {
        this.phoneCashBackCount = phoneCashBackCount;
    }
}
