/*
 * Groups a room type's name with its list of products and an open flag.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/** 酒店的一种房型及其产品 */
public class HotelProductBean implements Serializable {
    private String roomName;
    private List<HotelRoomBean> productList;
    /**
     * Display state kept on the data object; it starts false, so every group begins closed until
     * setIsOpen(true), and it is written out with the rest when serialized.
     */
    private boolean isOpen;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public List<HotelRoomBean> getProductList() {
        return productList;
    }

    public void setProductList(List<HotelRoomBean> productList) {
        this.productList = productList;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
