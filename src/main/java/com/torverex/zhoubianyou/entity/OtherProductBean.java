/*
 * Holds another product offered by the same scenic spot or hotel, with an int id, names, two
 * prices and a sales count.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 同景点/酒店的其他产品 */
public class OtherProductBean implements Serializable {
    private int productID;
    private String productName;
    private String roomName;
    /**
     * Prices are doubles holding fen, so 9900.0 means 99.00 yuan; the class does not require
     * listPrice to be above price.
     */
    private double price;    // 分
    private double listPrice;    // 分
    private int sales;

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

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
