/*
 * Holds one group-buy product from a list: id, name, two prices in fen and two further ints, all
 * kept as plain state with no checks.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 团购列表里的产品 */
public class TuanProduct implements Serializable {
    private int productID;
    private String productName;
    /**
     * Stored in fen, so 1999 means 19.99 yuan. Divide by 100 for display, and keep integer math
     * until then so that cents stay exact.
     */
    private int price;    // 分
    private int listPrice;    // 分
    /**
     * fdCard and fdCashBack default to 0 when absent.
     */
    private int fdCard;
    private int fdCashBack;

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getListPrice() {
        return listPrice;
    }

    public void setListPrice(int listPrice) {
        this.listPrice = listPrice;
    }

    public int getFdCard() {
        return fdCard;
    }

    public void setFdCard(int fdCard) {
        this.fdCard = fdCard;
    }

    public int getFdCashBack() {
        return fdCashBack;
    }

    public void setFdCashBack(int fdCashBack) {
        this.fdCashBack = fdCashBack;
    }
}
