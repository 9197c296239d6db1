/*
 * Holds one cashback reply as plain Serializable data: a top-level code and user_type, plus a list
 * of DataBean entries that each carry cashback amounts, display types and a productId for one
 * product. The accessors only read and write fields, with no checks or derived values, so int
 * fields read 0 and object fields read null until set. Serializing the outer object also
 * serializes the list it holds, so each entry must be Serializable too, and the nested class
 * implements the interface for that reason.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

public class SpotProductCashBack implements Serializable {

    private int code;
    private int user_type;
    /**
     * Stored as given by setData rather than copied, and null until set, so callers iterating it
     * must check for null first.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing SpotProductCashBack instance.
     */
    public static class DataBean implements Serializable {

        private int basisCashback;    // 游客购买返现
        private int vipCashback;      // vip购买返现
        private int phoneCashback;    // 手机下单返现
        private int weixinCashback;   // 微信下单返现
        private int isicCashback;     // isic下单返现
        private int showBasisType;    // 游客购买返现显示类型
        private int showVipType;      // vip下单返现显示类型
        /**
         * Kept as a separate count next to phoneCashback; nothing in this class ties the two
         * values together.
         */
        private int phoneCashBackCount;
        private String productId;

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

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getPhoneCashBackCount() {
            return phoneCashBackCount;
        }

        public void setPhoneCashBackCount(int phoneCashBackCount) {
            this.phoneCashBackCount = phoneCashBackCount;
        }
    }
}
