/*
 * A mutable record for one order, made of many mostly String fields with plain getters and
 * setters, plus two nested Parcelable types held in lists. A few getters substitute defaults for
 * empty values, and two derive display prices from totalPay divided by 100. The whole record,
 * nested lists included, crosses an Android Parcel through writeToParcel and the protected Parcel
 * constructor, which must handle the fields in the same sequence and with the same types. Setters
 * store values unchecked, except that the remaining payment time is clamped at zero.
 */
package com.torverex.zhoubianyou.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torverex.zhoubianyou.util.FormatUtil;

import java.util.List;

/**
 * Implements Parcelable, so state survives a Parcel only through the explicit field-by-field copy
 * below; a field added to this class is lost across a Parcel unless it is added to both
 * writeToParcel and the Parcel constructor.
 */
public class HotelTuanOrderDetail implements Parcelable {

    /**
     * Location, price, status and time values are held as strings with no parsing on set; of
     * these, only totalPay is ever parsed, and only by the two price getters.
     */
    private String zoneName;
    private String zoneAddress;
    private String zoneLat;
    private String zoneLng;
    private String productName;
    private String syncID;
    /**
     * Kept as a string; getPayPrice and getDisplayTotalPrice parse it with Double.parseDouble and
     * divide by 100, so it needs a plain decimal value such as "2500" to yield a price.
     */
    private String totalPay;
    private String phone;
    private String orderStatus;
    private String itemStatus;
    private String submitTime;
    /**
     * Kept as a string; getCount reports "1" when it is null or empty, so callers never receive a
     * missing count.
     */
    private String count;
    private String zoneID;
    private String productID;
    private String playDate;
    private String syncKey;
    private String productAddress;
    private String wicket;
    private String aheadDays;
    private String aheadTime;
    private String zoneImage;
    private String productPrice;
    private String productListPrice;
    private String productDescription;
    private String productNotice;
    /**
     * Separate from giftCardMoney below; getPayPrice subtracts only giftCardMoney, so this value
     * has no effect on the computed pay price.
     */
    private int giftcardPay;
    private String realPay;
    private int cashback;
    private String refundStatus;
    private String groupStatus;
    private String expire;
    private String zonePhone;
    private String refundCount;

    /**
     * Null until set or restored; a Parcel round trip keeps null apart from empty, because
     * writeTypedList marks a null list and createTypedArrayList turns that mark back into null.
     */
    private List<GrouponsBean> groupons;

    private List<ContactsBean> contacts;
    private String source_id;
    private String partnerID;
    private String partnerName;
    private String partnerAbName;
    private int isPartner;
    private String client;
    private int itemID;
    private String fdProductTypeID;
    private String fdRefundStatus;
    private String fdPayTime;
    private int is_tuan;
    private String app_status_name;
    /**
     * Never negative when assigned through setResidual_payment_time, but the Parcel constructor
     * assigns it directly without that clamp.
     */
    private long residual_payment_time;

    private int refundTypeCode; // 退款方式
    private int giftCardMoney; // 礼品卡支付金额
    private int backMoney; // 订单可退现金
    private int backGiftCardMoney; // 订单可退积分
    private int cancel;
    private int del;
    private int bookingObject;
    private String useNotice;
    private int grouponBookingLog;
    private int grouponBookingButton;
    private int toComment;
    private int alreadyComment;

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneAddress() {
        return zoneAddress;
    }

    public void setZoneAddress(String zoneAddress) {
        this.zoneAddress = zoneAddress;
    }

    public String getZoneLat() {
        return zoneLat;
    }

    public void setZoneLat(String zoneLat) {
        this.zoneLat = zoneLat;
    }

    public String getZoneLng() {
        return zoneLng;
    }

    public void setZoneLng(String zoneLng) {
        this.zoneLng = zoneLng;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSyncID() {
        return syncID;
    }

    public void setSyncID(String syncID) {
        this.syncID = syncID;
    }

    /**
     * Returns "0" for null or empty so that Double.parseDouble in getDisplayTotalPrice never sees
     * an empty string; any other text, numeric or not, is returned unchanged.
     */
    public String getTotalPay() {
        return TextUtils.isEmpty(totalPay) ? "0" : totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * Null or empty becomes "1", not "0", so an order with no count reads as a single unit.
     */
    public String getCount() {
        return TextUtils.isEmpty(count) ? "1" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getZoneID() {
        return zoneID;
    }

    public void setZoneID(String zoneID) {
        this.zoneID = zoneID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getSyncKey() {
        return syncKey;
    }

    public void setSyncKey(String syncKey) {
        this.syncKey = syncKey;
    }

    public String getProductAddress() {
        return productAddress;
    }

    public void setProductAddress(String productAddress) {
        this.productAddress = productAddress;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    public String getAheadDays() {
        return aheadDays;
    }

    public void setAheadDays(String aheadDays) {
        this.aheadDays = aheadDays;
    }

    public String getAheadTime() {
        return aheadTime;
    }

    public void setAheadTime(String aheadTime) {
        this.aheadTime = aheadTime;
    }

    public String getZoneImage() {
        return zoneImage;
    }

    public void setZoneImage(String zoneImage) {
        this.zoneImage = zoneImage;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductListPrice() {
        return productListPrice;
    }

    public void setProductListPrice(String productListPrice) {
        this.productListPrice = productListPrice;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    /**
     * Declared among the methods, yet written to and read from the Parcel right after
     * productListPrice; its place in the Parcel sequence is what must stay fixed, not its place
     * here.
     */
    private String refundType;

    /**
     * Substitutes a fixed placeholder literal for a null or empty description; writeToParcel
     * writes the raw field, so the placeholder is never stored or parcelled.
     */
    public String getProductDescription() {
        return TextUtils.isEmpty(productDescription) ? "暂无" : productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductNotice() {
        return productNotice;
    }

    public void setProductNotice(String productNotice) {
        this.productNotice = productNotice;
    }

    public int getGiftcardPay() {
        return giftcardPay;
    }

    public void setGiftcardPay(int giftcardPay) {
        this.giftcardPay = giftcardPay;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public int getCashback() {
        return cashback;
    }

    public void setCashback(int cashback) {
        this.cashback = cashback;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getZonePhone() {
        return zonePhone;
    }

    public void setZonePhone(String zonePhone) {
        this.zonePhone = zonePhone;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(String refundCount) {
        this.refundCount = refundCount;
    }

    public List<GrouponsBean> getGroupons() {
        return groupons;
    }

    public void setGroupons(List<GrouponsBean> groupons) {
        this.groupons = groupons;
    }

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPartnerAbName() {
        return partnerAbName;
    }

    public void setPartnerAbName(String partnerAbName) {
        this.partnerAbName = partnerAbName;
    }

    public int getIsPartner() {
        return isPartner;
    }

    public void setIsPartner(int isPartner) {
        this.isPartner = isPartner;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public String getFdProductTypeID() {
        return fdProductTypeID;
    }

    public void setFdProductTypeID(String fdProductTypeID) {
        this.fdProductTypeID = fdProductTypeID;
    }

    public String getFdRefundStatus() {
        return fdRefundStatus;
    }

    public void setFdRefundStatus(String fdRefundStatus) {
        this.fdRefundStatus = fdRefundStatus;
    }

    public String getFdPayTime() {
        return fdPayTime;
    }

    public void setFdPayTime(String fdPayTime) {
        this.fdPayTime = fdPayTime;
    }

    public int getIs_tuan() {
        return is_tuan;
    }

    public void setIs_tuan(int is_tuan) {
        this.is_tuan = is_tuan;
    }

    public String getApp_status_name() {
        return app_status_name;
    }

    public void setApp_status_name(String app_status_name) {
        this.app_status_name = app_status_name;
    }

    public long getResidual_payment_time() {
        return residual_payment_time;
    }

    /**
     * Clamps below-zero input: -30 is stored as 0, while 120 is stored as 120.
     */
    public void setResidual_payment_time(long residual_payment_time) {
        this.residual_payment_time = residual_payment_time < 0 ? 0 : residual_payment_time;
    }

    public int getRefundTypeCode() {
        return refundTypeCode;
    }

    public void setRefundTypeCode(int refundTypeCode) {
        this.refundTypeCode = refundTypeCode;
    }

    public int getGiftCardMoney() {
        return giftCardMoney;
    }

    public void setGiftCardMoney(int giftCardMoney) {
        this.giftCardMoney = giftCardMoney;
    }

    public int getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(int backMoney) {
        this.backMoney = backMoney;
    }

    public int getBackGiftCardMoney() {
        return backGiftCardMoney;
    }

    public void setBackGiftCardMoney(int backGiftCardMoney) {
        this.backGiftCardMoney = backGiftCardMoney;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public int getDel() {
        return del;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public int getGrouponBookingButton() {
        return grouponBookingButton;
    }

    public void setGrouponBookingButton(int grouponBookingButton) {
        this.grouponBookingButton = grouponBookingButton;
    }

    public int getGrouponBookingLog() {
        return grouponBookingLog;
    }

    public void setGrouponBookingLog(int grouponBookingLog) {
        this.grouponBookingLog = grouponBookingLog;
    }

    /**
     * Same placeholder rule as getProductDescription: the literal is returned only for null or
     * empty, and the raw field is what gets parcelled.
     */
    public String getUseNotice() {
        return TextUtils.isEmpty(useNotice) ? "暂无" : useNotice;
    }

    public void setUseNotice(String useNotice) {
        this.useNotice = useNotice;
    }

    public int getBookingObject() {
        return bookingObject;
    }

    public void setBookingObject(int bookingObject) {
        this.bookingObject = bookingObject;
    }

    public int getToComment() {
        return toComment;
    }

    public void setToComment(int toComment) {
        this.toComment = toComment;
    }

    public int getAlreadyComment() {
        return alreadyComment;
    }

    public void setAlreadyComment(int alreadyComment) {
        this.alreadyComment = alreadyComment;
    }

    /**
     * Starts from "0" and returns that when totalPay is null, empty or not a number. Otherwise it
     * subtracts giftCardMoney from the parsed total, floors the result at 0, divides by 100 and
     * formats it with FormatUtil. Example: totalPay "2500" with giftCardMoney 500 gives 2000, then
     * 20.0 before formatting.
     */
    public String getPayPrice() {
        String price = "0";
        // Tests the raw field, so the empty case returns early without any parsing.
        if (TextUtils.isEmpty(totalPay)) {
            return price;
        }
        try {
            double dPrice = Double.parseDouble(getTotalPay()) - giftCardMoney;
            // Keeps the price from going negative when the gift-card amount exceeds the total; for
            // example, total 2500 minus 3000 gives -500, which becomes 0.
            if(dPrice < 0){
                dPrice = 0;
            }
            // The floor comes before the division by 100, so any zero or negative difference is
            // formatted as 0; a difference of 1999 becomes 19.99.
            price = FormatUtil.doubleFormatToIntOrDoubleStr_2(dPrice / 100d);
        } catch (NumberFormatException e) {
        }

        return price;
    }

    /**
     * Formats the whole total divided by 100 without subtracting giftCardMoney. An empty total
     * becomes "0" through getTotalPay, but non-numeric text makes Double.parseDouble throw
     * NumberFormatException out of this method, because, unlike getPayPrice, it has no catch.
     */
    public String getDisplayTotalPrice() {
        return FormatUtil.doubleFormatToIntOrDoubleStr_2(Double.parseDouble(getTotalPay()) / 100d);

    }


    /**
     * Pairs a client string with a phone string; instances live in the outer contacts list and are
     * parcelled through their own CREATOR.
     */
    public static class ContactsBean implements Parcelable {
        private String Client;
        private String Phone;

        public String getClient() {
            return Client;
        }

        public void setClient(String Client) {
            this.Client = Client;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes Client before Phone; the Parcel constructor must read them back in that same
            // order, or the two values swap.
            dest.writeString(this.Client);
            dest.writeString(this.Phone);
        }

        public ContactsBean() {
        }

        protected ContactsBean(Parcel in) {
            this.Client = in.readString();
            this.Phone = in.readString();
        }

        /**
         * Required by Parcelable; the outer Parcel constructor hands it to createTypedArrayList to
         * rebuild the contacts list.
         */
        public static final Parcelable.Creator<ContactsBean> CREATOR = new Parcelable.Creator<ContactsBean>() {
            @Override
            public ContactsBean createFromParcel(Parcel source) {
                return new ContactsBean(source);
            }

            @Override
            public ContactsBean[] newArray(int size) {
                return new ContactsBean[size];
            }
        };
    }

    /**
     * One element of the outer groupons list: an int index plus four strings, parcelled with the
     * int first and then the strings in declaration order.
     */
    public static class GrouponsBean implements Parcelable {
        private int index;
        private String grouponID;
        private String fdSyncID;
        private String info;
        private String status;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getGrouponID() {
            return grouponID;
        }

        public void setGrouponID(String grouponID) {
            this.grouponID = grouponID;
        }

        public String getFdSyncID() {
            return fdSyncID;
        }

        /**
         * Stores into fdSyncID despite the parameter name; this is independent of the outer
         * class's syncID field.
         */
        public void setFdSyncID(String syncID) {
            this.fdSyncID = syncID;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public GrouponsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the protected constructor exactly, with readInt for index
            // followed by four readString calls; reordering or retyping either side shifts every
            // later value.
            dest.writeInt(this.index);
            dest.writeString(this.grouponID);
            dest.writeString(this.fdSyncID);
            dest.writeString(this.info);
            dest.writeString(this.status);
        }

        protected GrouponsBean(Parcel in) {
            this.index = in.readInt();
            this.grouponID = in.readString();
            this.fdSyncID = in.readString();
            this.info = in.readString();
            this.status = in.readString();
        }

        /**
         * Used by the outer Parcel constructor through createTypedArrayList to rebuild the
         * groupons list element by element.
         */
        public static final Parcelable.Creator<GrouponsBean> CREATOR = new Parcelable.Creator<GrouponsBean>() {
            @Override
            public GrouponsBean createFromParcel(Parcel source) {
                return new GrouponsBean(source);
            }

            @Override
            public GrouponsBean[] newArray(int size) {
                return new GrouponsBean[size];
            }
        };
    }

    /**
     * Leaves every String and list null and every int and long 0. Only getTotalPay, getCount,
     * getProductDescription and getUseNotice supply defaults for those empty values.
     */
    public HotelTuanOrderDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in a fixed sequence that the Parcel constructor must read with matching
     * types (writeString with readString, writeInt with readInt, writeLong with readLong); a
     * mismatch misaligns every later read. Fields are written raw, not through the defaulting
     * getters, so empty values stay empty after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.zoneName);
        dest.writeString(this.zoneAddress);
        dest.writeString(this.zoneLat);
        dest.writeString(this.zoneLng);
        dest.writeString(this.productName);
        dest.writeString(this.syncID);
        dest.writeString(this.totalPay);
        dest.writeString(this.phone);
        dest.writeString(this.orderStatus);
        dest.writeString(this.itemStatus);
        dest.writeString(this.submitTime);
        dest.writeString(this.count);
        dest.writeString(this.zoneID);
        dest.writeString(this.productID);
        dest.writeString(this.playDate);
        dest.writeString(this.syncKey);
        dest.writeString(this.productAddress);
        dest.writeString(this.wicket);
        dest.writeString(this.aheadDays);
        dest.writeString(this.aheadTime);
        dest.writeString(this.zoneImage);
        dest.writeString(this.productPrice);
        dest.writeString(this.productListPrice);
        dest.writeString(this.refundType);
        dest.writeString(this.productDescription);
        dest.writeString(this.productNotice);
        dest.writeInt(this.giftcardPay);
        dest.writeString(this.realPay);
        dest.writeInt(this.cashback);
        dest.writeString(this.refundStatus);
        dest.writeString(this.groupStatus);
        dest.writeString(this.expire);
        dest.writeString(this.zonePhone);
        dest.writeString(this.refundCount);
        // Each list is written through writeTypedList, which calls each element's writeToParcel;
        // the constructor reads it back at the same position with createTypedArrayList and the
        // matching CREATOR.
        dest.writeTypedList(this.groupons);
        dest.writeTypedList(this.contacts);
        dest.writeString(this.source_id);
        dest.writeString(this.partnerID);
        dest.writeString(this.partnerName);
        dest.writeString(this.partnerAbName);
        dest.writeInt(this.isPartner);
        dest.writeString(this.client);
        dest.writeInt(this.itemID);
        dest.writeString(this.fdProductTypeID);
        dest.writeString(this.fdRefundStatus);
        dest.writeString(this.fdPayTime);
        dest.writeInt(this.is_tuan);
        dest.writeString(this.app_status_name);
        // The only long field, so it must stay writeLong here and readLong in the constructor.
        dest.writeLong(this.residual_payment_time);
        dest.writeInt(this.refundTypeCode);
        dest.writeInt(this.giftCardMoney);
        dest.writeInt(this.backMoney);
        dest.writeInt(this.backGiftCardMoney);
        dest.writeInt(this.cancel);
        dest.writeInt(this.del);
        dest.writeInt(this.bookingObject);
        dest.writeString(this.useNotice);
        dest.writeInt(this.grouponBookingLog);
        dest.writeInt(this.grouponBookingButton);
        dest.writeInt(this.toComment);
        dest.writeInt(this.alreadyComment);
    }

    /**
     * Mirrors writeToParcel line for line and assigns fields directly, so setter logic such as the
     * residual_payment_time clamp is not applied on restore.
     */
    protected HotelTuanOrderDetail(Parcel in) {
        this.zoneName = in.readString();
        this.zoneAddress = in.readString();
        this.zoneLat = in.readString();
        this.zoneLng = in.readString();
        this.productName = in.readString();
        this.syncID = in.readString();
        this.totalPay = in.readString();
        this.phone = in.readString();
        this.orderStatus = in.readString();
        this.itemStatus = in.readString();
        this.submitTime = in.readString();
        this.count = in.readString();
        this.zoneID = in.readString();
        this.productID = in.readString();
        this.playDate = in.readString();
        this.syncKey = in.readString();
        this.productAddress = in.readString();
        this.wicket = in.readString();
        this.aheadDays = in.readString();
        this.aheadTime = in.readString();
        this.zoneImage = in.readString();
        this.productPrice = in.readString();
        this.productListPrice = in.readString();
        this.refundType = in.readString();
        this.productDescription = in.readString();
        this.productNotice = in.readString();
        this.giftcardPay = in.readInt();
        this.realPay = in.readString();
        this.cashback = in.readInt();
        this.refundStatus = in.readString();
        this.groupStatus = in.readString();
        this.expire = in.readString();
        this.zonePhone = in.readString();
        this.refundCount = in.readString();
        // createTypedArrayList builds a new ArrayList, so the restored list may be a different
        // List implementation from the one that was written.
        this.groupons = in.createTypedArrayList(GrouponsBean.CREATOR);
        this.contacts = in.createTypedArrayList(ContactsBean.CREATOR);
        this.source_id = in.readString();
        this.partnerID = in.readString();
        this.partnerName = in.readString();
        this.partnerAbName = in.readString();
        this.isPartner = in.readInt();
        this.client = in.readString();
        this.itemID = in.readInt();
        this.fdProductTypeID = in.readString();
        this.fdRefundStatus = in.readString();
        this.fdPayTime = in.readString();
        this.is_tuan = in.readInt();
        this.app_status_name = in.readString();
        this.residual_payment_time = in.readLong();
        this.refundTypeCode = in.readInt();
        this.giftCardMoney = in.readInt();
        this.backMoney = in.readInt();
        this.backGiftCardMoney = in.readInt();
        this.cancel = in.readInt();
        this.del = in.readInt();
        this.bookingObject = in.readInt();
        this.useNotice = in.readString();
        this.grouponBookingLog = in.readInt();
        this.grouponBookingButton = in.readInt();
        this.toComment = in.readInt();
        this.alreadyComment = in.readInt();
    }

    /**
     * The Android Parcelable machinery looks up this static field by name to rebuild the object
     * from a Parcel; newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<HotelTuanOrderDetail> CREATOR = new Parcelable.Creator<HotelTuanOrderDetail>() {
        @Override
        public HotelTuanOrderDetail createFromParcel(Parcel source) {
            return new HotelTuanOrderDetail(source);
        }

        @Override
        public HotelTuanOrderDetail[] newArray(int size) {
            return new HotelTuanOrderDetail[size];
        }
    };
}
