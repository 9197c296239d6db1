/*
 * Holds one group of search results of a single type: a title, the keyword, a total count, a hit
 * marker and the rows in dataList, each row a nested SearchResultList.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/** 搜索结果的一组(按类型) */
public class SearchResultBean implements Serializable {
    private int type;
    private String title;
    private String keyword;
    /**
     * totalNum is stored apart from dataList, so it need not equal dataList.size().
     */
    private int totalNum;
    /**
     * hitType and hitID are plain ints that default to 0 on a new instance.
     */
    private int hitType;
    private int hitID;
    private List<SearchResultList> dataList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getHitType() {
        return hitType;
    }

    public void setHitType(int hitType) {
        this.hitType = hitType;
    }

    public int getHitID() {
        return hitID;
    }

    public void setHitID(int hitID) {
        this.hitID = hitID;
    }

    public List<SearchResultList> getDataList() {
        return dataList;
    }

    public void setDataList(List<SearchResultList> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested and Serializable, which is needed because serializing the outer bean also
     * writes every row in dataList.
     */
    public static class SearchResultList implements Serializable {
        private int objectID;
        private int objectType;
        private String name;
        private String productName;
        /**
         * Price is an int in fen, so 6800 means 68.00 yuan, unlike OtherProductBean which keeps
         * fen as a double.
         */
        private int price;    // 分

        public int getObjectID() {
            return objectID;
        }

        public void setObjectID(int objectID) {
            this.objectID = objectID;
        }

        public int getObjectType() {
            return objectType;
        }

        public void setObjectType(int objectType) {
            this.objectType = objectType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }
}
