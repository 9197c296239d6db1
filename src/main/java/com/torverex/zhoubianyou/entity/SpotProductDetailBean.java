/*
 * Carries the full detail of one spot product as Serializable data. This covers the product name,
 * purchase limits, the buyer fields an order needs, notice texts, cashback, a dated price list,
 * album images, tags, other products, and the spot's name, cover, address and description. Every
 * member is a plain getter or setter with no checks, conversions or defaults, so int fields read 0
 * and object fields read null until set. Lists and nested beans are stored and returned by
 * reference, so a change made through a getter's result changes this bean. Serializing it also
 * needs every CashBackBean, PriceDateBean, DetailAlbumBean, LableBean and OtherProductBean it
 * holds to be Serializable.
 */
package com.torverex.zhoubianyou.entity;

import com.torverex.zhoubianyou.calendar.PriceDateBean;

import java.io.Serializable;
import java.util.List;

public class SpotProductDetailBean implements Serializable {
    /**
     * Set alongside msg; this class gives its values no meaning, so any check against it belongs
     * to the caller.
     */
    private int code;
    private String msg;
    private String productName;
    private String dayLimit;
    private String timeLimit;
    /**
     * Kept as a String, unlike the int price, so any numeric comparison with an order quantity
     * needs parsing first, and a null or non-numeric value must be handled by the caller.
     */
    private String minNum;
    private String maxNum;
    /**
     * A bare int with no unit attached anywhere in this class.
     */
    private int fdPayTime;
    /**
     * This and the following ...Needed fields are ints, not booleans, so which value means
     * required is decided by whoever fills and reads the bean, not here.
     */
    private int IDCardNeeded;
    private int emailNeeded;
    private int addressNeeded;
    private int pinyinNeeded;
    private int passportNeeded;
    private int orderMemoNeeded;
    private String contactNeed;
    private String buyNotice;                                       // 购物须知
    private String description;                                     // 景点介绍
    private int canUseGiftCard;
    /**
     * A String kept next to the int canUseGiftCard flag; the two are stored independently and
     * nothing here keeps them consistent.
     */
    private String canUseGiftCardNum;
    private CashBackBean cashback;                                  // 返现金额信息
    private List<PriceDateBean> priceList;                          // 价格、库存 信息
    private String invoice;
    /**
     * album, tags and productList are each null until set, and none is replaced by an empty list,
     * so a response without them leaves null here.
     */
    private List<DetailAlbumBean> album;
    private List<LableBean> tags;                                   // 标签
    private List<OtherProductBean> productList;                     // 其他产品
    private String zoneName;                                        // 景点名
    private String zoneCover;
    private String zoneAddress;                                     // 景点地址
    private String zoneDescription;
    private String refundNotice;                                    // 退款须知
    private String useNotice;                                       // 使用须知
    private int price;                                              // 价格
    /**
     * sales and isBuying change only through their setters; any counting or state change happens
     * in the code that calls them.
     */
    private int sales;
    private int isBuying;
    /**
     * Sale start and end times are kept as Strings with no parsing, so their format is whatever
     * the setter was given, and comparing them needs the caller to parse them.
     */
    private String saleStartTime;
    private String saleEndTime;
    private int zoneID;
    private List<String> recommendReasonList;                         // 产品推荐理由


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getMinNum() {
        return minNum;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public int getFdPayTime() {
        return fdPayTime;
    }

    public void setFdPayTime(int fdPayTime) {
        this.fdPayTime = fdPayTime;
    }

    public int getIDCardNeeded() {
        return IDCardNeeded;
    }

    public void setIDCardNeeded(int IDCardNeeded) {
        this.IDCardNeeded = IDCardNeeded;
    }

    public int getEmailNeeded() {
        return emailNeeded;
    }

    public void setEmailNeeded(int emailNeeded) {
        this.emailNeeded = emailNeeded;
    }

    public int getAddressNeeded() {
        return addressNeeded;
    }

    public void setAddressNeeded(int addressNeeded) {
        this.addressNeeded = addressNeeded;
    }

    public int getPinyinNeeded() {
        return pinyinNeeded;
    }

    public void setPinyinNeeded(int pinyinNeeded) {
        this.pinyinNeeded = pinyinNeeded;
    }

    public int getPassportNeeded() {
        return passportNeeded;
    }

    public void setPassportNeeded(int passportNeeded) {
        this.passportNeeded = passportNeeded;
    }

    public int getOrderMemoNeeded() {
        return orderMemoNeeded;
    }

    public void setOrderMemoNeeded(int orderMemoNeeded) {
        this.orderMemoNeeded = orderMemoNeeded;
    }

    public String getContactNeed() {
        return contactNeed;
    }

    public void setContactNeed(String contactNeed) {
        this.contactNeed = contactNeed;
    }

    public String getBuyNotice() {
        return buyNotice;
    }

    public void setBuyNotice(String buyNotice) {
        this.buyNotice = buyNotice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCanUseGiftCard() {
        return canUseGiftCard;
    }

    public void setCanUseGiftCard(int canUseGiftCard) {
        this.canUseGiftCard = canUseGiftCard;
    }

    public String getCanUseGiftCardNum() {
        return canUseGiftCardNum;
    }

    public void setCanUseGiftCardNum(String canUseGiftCardNum) {
        this.canUseGiftCardNum = canUseGiftCardNum;
    }

    public CashBackBean getCashback() {
        return cashback;
    }

    public void setCashback(CashBackBean cashback) {
        this.cashback = cashback;
    }

    /**
     * Returns the stored list itself, so sorting or editing the result reorders or changes this
     * bean's price data.
     */
    public List<PriceDateBean> getPriceList() {
        return priceList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through this bean.
     */
    public void setPriceList(List<PriceDateBean> priceList) {
        this.priceList = priceList;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public List<DetailAlbumBean> getAlbum() {
        return album;
    }

    public void setAlbum(List<DetailAlbumBean> album) {
        this.album = album;
    }

    public List<LableBean> getTags() {
        return tags;
    }

    public void setTags(List<LableBean> tags) {
        this.tags = tags;
    }

    public List<OtherProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<OtherProductBean> productList) {
        this.productList = productList;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneCover() {
        return zoneCover;
    }

    public void setZoneCover(String zoneCover) {
        this.zoneCover = zoneCover;
    }

    public String getZoneAddress() {
        return zoneAddress;
    }

    public void setZoneAddress(String zoneAddress) {
        this.zoneAddress = zoneAddress;
    }

    public String getZoneDescription() {
        return zoneDescription;
    }

    public void setZoneDescription(String zoneDescription) {
        this.zoneDescription = zoneDescription;
    }

    public String getRefundNotice() {
        return refundNotice;
    }

    public void setRefundNotice(String refundNotice) {
        this.refundNotice = refundNotice;
    }

    public String getUseNotice() {
        return useNotice;
    }

    public void setUseNotice(String useNotice) {
        this.useNotice = useNotice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getIsBuying() {
        return isBuying;
    }

    public void setIsBuying(int isBuying) {
        this.isBuying = isBuying;
    }

    public String getSaleStartTime() {
        return saleStartTime;
    }

    public void setSaleStartTime(String saleStartTime) {
        this.saleStartTime = saleStartTime;
    }

    public String getSaleEndTime() {
        return saleEndTime;
    }

    public void setSaleEndTime(String saleEndTime) {
        this.saleEndTime = saleEndTime;
    }

    public int getZoneID() {
        return zoneID;
    }

    public void setZoneID(int zoneID) {
        this.zoneID = zoneID;
    }

    /**
     * Returns the stored list or null, never an empty list created here, so callers showing the
     * reasons must check for null.
     */
    public List<String> getRecommendReasonList() {
        return recommendReasonList;
    }

    public void setRecommendReasonList(List<String> recommendReasonList) {
        this.recommendReasonList = recommendReasonList;
    }

}
