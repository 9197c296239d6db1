/*
 * Wraps a hotel's group-buy products as one list; the getter hands back the stored list itself,
 * not a copy, so a caller's edits reach this bean.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/** 酒店的团购产品 */
public class HotelTuanBean implements Serializable {
    private List<HotelTuanRoomBean> products;

    public List<HotelTuanRoomBean> getProducts() {
        return products;
    }

    public void setProducts(List<HotelTuanRoomBean> products) {
        this.products = products;
    }
}
