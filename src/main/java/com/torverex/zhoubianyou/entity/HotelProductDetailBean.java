/*
 * Holds everything a hotel product detail page shows in one flat object: a result code and
 * message, the hotel's summary, the product's name, room, prices and sales, sale and stay windows,
 * room facts, notices, purchase limits and nested cashback, tag, album and related-product data.
 * The code and msg pair sits beside the content fields, so one instance carries both the outcome
 * and the data. Nothing is computed or cross-checked here; price is never compared with listPrice,
 * and minNum is not kept at or below maxNum.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;
import java.util.List;

/** 酒店产品详情 */
public class HotelProductDetailBean implements Serializable {
    /**
     * No code values are defined here; msg is stored independently and may be null even when code
     * is set.
     */
    private int code;
    private String msg;
    private int hotelID;
    private String hotelName;
    private String hotelCover;
    private String hotelAddress;
    private String hotelDescription;
    private String productName;
    private String roomName;
    private int groupon;    // 1团购产品
    /**
     * In fen, so 19900 is 199.00; divide by 100.0 rather than 100 to keep the fraction.
     */
    private int price;    // 分
    /**
     * Same unit as price; with listPrice 25900 and price 19900 the difference is 6000 fen, or
     * 60.00.
     */
    private int listPrice;    // 分
    private int sales;
    /**
     * Flag held as an int; its values are not defined in this class.
     */
    private int isBuying;
    /**
     * The sale window and the stay window are two separate start and end pairs held as unparsed
     * text; nothing checks that each start comes before its end.
     */
    private String saleStartTime;
    private String saleEndTime;
    private String startTime;
    private String endTime;
    /**
     * Room facts are all strings, including maxGuest, so a caller that needs a numeric guest limit
     * must parse it.
     */
    private String area;
    private String floor;
    private String bedType;
    private String addBed;
    private String network;
    private String smoke;
    private String maxGuest;
    /**
     * Notice texts are stored verbatim and may be null; each has its own plain accessor pair.
     */
    private String manualFeeInclude;
    private String manualFeeNotInclude;
    private String manualUseNotice;
    private String refundNotice;
    private String tips;
    /**
     * An int flag rather than a boolean, so callers compare it against a number.
     */
    private int canUseGiftCard;
    /**
     * A single nested object that is null when never set, so reading its fields needs a null check
     * first.
     */
    private CashBackBean cashback;
    /**
     * Invoice information is a plain String here, unlike the field-by-field invoice data that
     * FillOrderInvoiceBean copies from InvoiceBean.
     */
    private String invoice;
    /**
     * Purchase quantity bounds as received; both default to 0, and nothing here enforces minNum <=
     * maxNum, so a quantity picker must handle zero or a pair such as min 2 with max 1.
     */
    private int minNum;
    private int maxNum;
    private List<String> recommendReasonList;
    private List<LableBean> tags;
    private List<DetailAlbumBean> album;
    /**
     * Related products typed OtherProductBean rather than this class, so each carries only that
     * type's fields.
     */
    private List<OtherProductBean> productList;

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

    public int getHotelID() {
        return hotelID;
    }

    public void setHotelID(int hotelID) {
        this.hotelID = hotelID;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelCover() {
        return hotelCover;
    }

    public void setHotelCover(String hotelCover) {
        this.hotelCover = hotelCover;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getHotelDescription() {
        return hotelDescription;
    }

    public void setHotelDescription(String hotelDescription) {
        this.hotelDescription = hotelDescription;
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

    public int getGroupon() {
        return groupon;
    }

    public void setGroupon(int groupon) {
        this.groupon = groupon;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public String getAddBed() {
        return addBed;
    }

    public void setAddBed(String addBed) {
        this.addBed = addBed;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getSmoke() {
        return smoke;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public String getMaxGuest() {
        return maxGuest;
    }

    public void setMaxGuest(String maxGuest) {
        this.maxGuest = maxGuest;
    }

    public String getManualFeeInclude() {
        return manualFeeInclude;
    }

    public void setManualFeeInclude(String manualFeeInclude) {
        this.manualFeeInclude = manualFeeInclude;
    }

    public String getManualFeeNotInclude() {
        return manualFeeNotInclude;
    }

    public void setManualFeeNotInclude(String manualFeeNotInclude) {
        this.manualFeeNotInclude = manualFeeNotInclude;
    }

    public String getManualUseNotice() {
        return manualUseNotice;
    }

    public void setManualUseNotice(String manualUseNotice) {
        this.manualUseNotice = manualUseNotice;
    }

    public String getRefundNotice() {
        return refundNotice;
    }

    public void setRefundNotice(String refundNotice) {
        this.refundNotice = refundNotice;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getCanUseGiftCard() {
        return canUseGiftCard;
    }

    public void setCanUseGiftCard(int canUseGiftCard) {
        this.canUseGiftCard = canUseGiftCard;
    }

    public CashBackBean getCashback() {
        return cashback;
    }

    public void setCashback(CashBackBean cashback) {
        this.cashback = cashback;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public List<String> getRecommendReasonList() {
        return recommendReasonList;
    }

    public void setRecommendReasonList(List<String> recommendReasonList) {
        this.recommendReasonList = recommendReasonList;
    }

    public List<LableBean> getTags() {
        return tags;
    }

    public void setTags(List<LableBean> tags) {
        this.tags = tags;
    }

    public List<DetailAlbumBean> getAlbum() {
        return album;
    }

    public void setAlbum(List<DetailAlbumBean> album) {
        this.album = album;
    }

    public List<OtherProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<OtherProductBean> productList) {
        this.productList = productList;
    }
}
