/*
 * Holds one day of a price calendar: the date string as the key, the price, the stock count and
 * the oversell flag. It is a plain Serializable bean.
 */
package com.torverex.zhoubianyou.calendar;

import java.io.Serializable;

/** 价格日历里一天的价格和库存 */
public class PriceDateBean implements Serializable {
    private String date;    // yyyy-MM-dd
    private double price;
    /**
     * The setters perform no checks. A bean that was never filled has a null date and 0 for price,
     * stock and overStock.
     */
    private int stock;
    private int overStock;    // 1库存用完仍可超售

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getOverStock() {
        return overStock;
    }

    public void setOverStock(int overStock) {
        this.overStock = overStock;
    }
}
