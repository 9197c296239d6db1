/*
 * Describes one scenic spot's ticket offer: its zone id, map coordinates, cash-back info and a
 * ProductBean whose lists hold the products. A reader picks an index i and takes element i from
 * every list to rebuild one product, for example getName().get(1) together with getPrice().get(1).
 * Nothing here checks that the lists have equal length. Serializing an instance also serializes
 * cashBack and product, so the objects that fill them must be serializable too.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/** 景点的门票产品，product里各列表按下标对应同一产品 */
public class SpotProductBean implements Serializable {
    private int zoneId;
    /**
     * Latitude and longitude default to 0.0, so an unset coordinate reads the same as a real 0.0.
     */
    private double latitude;
    private double longitude;
    private SpotProductCashBack cashBack;
    /**
     * Null until setProduct is called, so callers must check it before reading any list.
     */
    private ProductBean product;

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public SpotProductCashBack getCashBack() {
        return cashBack;
    }

    public void setCashBack(SpotProductCashBack cashBack) {
        this.cashBack = cashBack;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * Static nested, so it can be created and deserialized without a SpotProductBean instance.
     */
    public static class ProductBean implements Serializable {
        private List<Integer> id;
        private List<String> name;
        /**
         * Elements are boxed Double, so a null element throws NullPointerException when it is
         * unboxed to double.
         */
        private List<Double> price;
        private List<Double> listprice;
        private List<String> mode;
        private List<Integer> aheaddays;
        private List<String> aheadtime;
        private List<String> description;
        private List<String> available;
        /**
         * popularLable is indexed like the other lists, and its numbers are used as they stand.
         */
        private List<Integer> popularLable;

        public List<Integer> getId() {
            // Returns the stored list itself, as the other getters do, so changes made through it
            // change this bean.
            return id;
        }

        public void setId(List<Integer> id) {
            this.id = id;
        }

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public List<Double> getPrice() {
            return price;
        }

        public void setPrice(List<Double> price) {
            this.price = price;
        }

        public List<Double> getListprice() {
            return listprice;
        }

        public void setListprice(List<Double> listprice) {
            this.listprice = listprice;
        }

        public List<String> getMode() {
            return mode;
        }

        public void setMode(List<String> mode) {
            this.mode = mode;
        }

        public List<Integer> getAheaddays() {
            return aheaddays;
        }

        public void setAheaddays(List<Integer> aheaddays) {
            this.aheaddays = aheaddays;
        }

        public List<String> getAheadtime() {
            return aheadtime;
        }

        public void setAheadtime(List<String> aheadtime) {
            this.aheadtime = aheadtime;
        }

        public List<String> getDescription() {
            return description;
        }

        public void setDescription(List<String> description) {
            this.description = description;
        }

        public List<String> getAvailable() {
            return available;
        }

        public void setAvailable(List<String> available) {
            this.available = available;
        }

        public List<Integer> getPopularLable() {
            return popularLable;
        }

        public void setPopularLable(List<Integer> popularLable) {
            this.popularLable = popularLable;
        }
    }
}
