/*
 * Holds one order's details, mostly as strings, and lets it travel between Android components as a
 * Parcelable. Five getters (totalPay, count, giftCardMoney, refundFee, refundFeeType) replace an
 * empty or null string with a default. getPayPrice and getDisplayTotalPrice build on those
 * getters, dividing amounts by 100 and formatting them through FormatUtil. writeToParcel and the
 * Parcel constructor form a pair that must write and read the same fields in the same order. That
 * pair includes the contact list, whose nested ContactsBean follows the same pattern for its own
 * fields.
 */
package com.torverex.zhoubianyou.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torverex.zhoubianyou.util.FormatUtil;

import java.util.List;

public class SpotOrderDetail implements Parcelable {

    private String zoneName;
    private String zoneAddress;
    private String zoneLat;
    private String zoneLng;
    private String productName;
    private String syncID;
    private String totalPay;
    private String phone;
    private String orderStatus;
    private String itemStatus;
    private String submitTime;
    private String count;
    private String zoneID;
    private String productID;
    private String playDate;
    private String syncKey;
    private String productAddress;
    private String wicket;
    private String aheadDays;
    private String aheadTime;
    private String giftCardMoney;
    private String client;
    private String codeUrl;
    private String description;
    private String clientNotice;
    private String refundNotice;
    private String refundType;
    private String zonePhone;
    private String refundFee;
    private String refundFeeType;
    /**
     * Contacts use their own Parcelable type, so the list can travel inside this object's parcel
     * through writeTypedList and createTypedArrayList.
     */
    private List<ContactsBean> contacts;
    private String source_id;
    private String partnerID;
    private String partnerName;
    private String partnerAbName;
    private int isPartner;
    private int isDisneyOrder;
    private String disneyMessage;
    private String refund_status;
    private int itemID;
    private String fdProductTypeID;
    private String fdRefundStatus;
    private String fdPayTime;
    private int is_tuan;
    private String app_status_name;
    /**
     * The setter clamps negative values to 0; apart from it, only the Parcel constructor writes
     * this field, and it assigns the value directly.
     */
    private long residual_payment_time;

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

    public String getTotalPay() {
        // TextUtils.isEmpty is true for both null and "", so a missing total reads as "0".
        // getPayPrice and getDisplayTotalPrice rely on this to parse a number instead of null.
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

    public String getCount() {
        // A missing count reads as "1", not "0", so the default quantity is one.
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

    public String getGiftCardMoney() {
        // A missing gift card amount reads as "0", so getPayPrice subtracts nothing when none was
        // set.
        return TextUtils.isEmpty(giftCardMoney) ? "0" : giftCardMoney;
    }

    public void setGiftCardMoney(String giftCardMoney) {
        this.giftCardMoney = giftCardMoney;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClientNotice() {
        return clientNotice;
    }

    public void setClientNotice(String clientNotice) {
        this.clientNotice = clientNotice;
    }

    public String getRefundNotice() {
        return refundNotice;
    }

    public void setRefundNotice(String refundNotice) {
        this.refundNotice = refundNotice;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getZonePhone() {
        return zonePhone;
    }

    public void setZonePhone(String zonePhone) {
        this.zonePhone = zonePhone;
    }

    public String getRefundFee() {
        // A missing refund fee reads as "0".
        return TextUtils.isEmpty(refundFee) ? "0" : refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getRefundFeeType() {
        // A missing refund fee type also reads as "0".
        return TextUtils.isEmpty(refundFeeType) ? "0" : refundFeeType;
    }

    public void setRefundFeeType(String refundFeeType) {
        this.refundFeeType = refundFeeType;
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

    public int getIsDisneyOrder() {
        return isDisneyOrder;
    }

    public void setIsDisneyOrder(int isDisneyOrder) {
        this.isDisneyOrder = isDisneyOrder;
    }

    public String getDisneyMessage() {
        return disneyMessage;
    }

    public void setDisneyMessage(String disneyMessage) {
        this.disneyMessage = disneyMessage;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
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

    public void setResidual_payment_time(long residual_payment_time) {
        // Negative inputs are stored as 0, so -45 becomes 0 while 120 stays 120; zero itself
        // passes through unchanged.
        this.residual_payment_time = residual_payment_time < 0 ? 0 : residual_payment_time ;
    }

    /**
     * Nested Parcelable for one contact. All seven string fields are written and read in one fixed
     * order, and CREATOR lets the list helpers rebuild instances.
     */
    public static class ContactsBean implements Parcelable {

        private String client;
        private String clientPhone;
        private String clientPinyin;
        private String clientAddress;
        private String clientEmail;
        private String IDType;
        private String IDNumber;

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public void setClientPhone(String clientPhone) {
            this.clientPhone = clientPhone;
        }

        public String getClientPinyin() {
            return clientPinyin;
        }

        public void setClientPinyin(String clientPinyin) {
            this.clientPinyin = clientPinyin;
        }

        public String getClientAddress() {
            return clientAddress;
        }

        public void setClientAddress(String clientAddress) {
            this.clientAddress = clientAddress;
        }

        public String getClientEmail() {
            return clientEmail;
        }

        public void setClientEmail(String clientEmail) {
            this.clientEmail = clientEmail;
        }

        public String getIDType() {
            return IDType;
        }

        public void setIDType(String IDType) {
            this.IDType = IDType;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the read order in the Parcel constructor below. Parcel
            // keeps no field names, so inserting or moving a line on only one side shifts every
            // later value into the wrong field.
            dest.writeString(this.client);
            dest.writeString(this.clientPhone);
            dest.writeString(this.clientPinyin);
            dest.writeString(this.clientAddress);
            dest.writeString(this.clientEmail);
            dest.writeString(this.IDType);
            dest.writeString(this.IDNumber);
        }

        public ContactsBean() {
        }

        /**
         * Protected and reached here only through CREATOR; each readString mirrors the writeString
         * at the same position above.
         */
        protected ContactsBean(Parcel in) {
            this.client = in.readString();
            this.clientPhone = in.readString();
            this.clientPinyin = in.readString();
            this.clientAddress = in.readString();
            this.clientEmail = in.readString();
            this.IDType = in.readString();
            this.IDNumber = in.readString();
        }

        /**
         * Parcel looks up this static CREATOR to rebuild ContactsBean, and the outer class passes
         * it to createTypedArrayList when reading contacts.
         */
        public static final Parcelable.Creator<ContactsBean> CREATOR = new Parcelable.Creator<ContactsBean>() {
            @Override
            public ContactsBean createFromParcel(Parcel source) {
                return new ContactsBean(source);
            }

            @Override
            public ContactsBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
                return new ContactsBean[size];
            }
        };
    }

    /**
     * Declared after the nested class, yet these fields are parceled right after
     * residual_payment_time. The parcel order is refundTypeCode, backMoney, refundFeeTypeCode,
     * backGiftCardMoney, cancel, del, which differs from this declaration order, and the parcel
     * order is the one that must be kept.
     */
    private int backMoney;
    private int refundTypeCode;
    private int refundFeeTypeCode;
    private int backGiftCardMoney;
    private int cancel;  // 取消订单
    private int del;  // 删除订单

    public int getRefundTypeCode() {
        return refundTypeCode;
    }

    public void setRefundTypeCode(int refundTypeCode) {
        this.refundTypeCode = refundTypeCode;
    }

    public int getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(int backMoney) {
        this.backMoney = backMoney;
    }

    public int getRefundFeeTypeCode() {
        return refundFeeTypeCode;
    }

    public void setRefundFeeTypeCode(int refundFeeTypeCode) {
        this.refundFeeTypeCode = refundFeeTypeCode;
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

    /**
     * toComment and then alreadyComment are the last two values in the parcel, after del.
     */
    private int toComment;
    private int alreadyComment;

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
// ======================== 计算用
    public String getPayPrice() {
        // Starts from "0", which is what is returned when totalPay is empty or either amount fails
        // to parse.
        String s = "0";
        if (!TextUtils.isEmpty(totalPay)) {
            try {
                // Subtracts the gift card amount from the total. Both getters return "0" for empty
                // values, so only non-numeric text can throw here, and the catch below swallows
                // that NumberFormatException, leaving s as "0".
                double showPrice = Double.parseDouble(getTotalPay()) - Double.parseDouble(getGiftCardMoney());
                // A gift card larger than the total would give a negative amount, so it is floored
                // at 0; totalPay "100" and giftCardMoney "500" give -400, which becomes 0.
                if (showPrice < 0) {
                    showPrice = 0;
                }
                // Divides by 100 before formatting; totalPay "2500" and giftCardMoney "300" give
                // 2200, so 22.0 is passed to FormatUtil.doubleFormatToIntOrDoubleStr_2.
                s = FormatUtil.doubleFormatToIntOrDoubleStr_2(showPrice / 100);
            } catch (NumberFormatException e) {
            }
        }
        return s;
    }

    public String getDisplayTotalPrice() {
        // Shows the whole total without the gift card deduction, dividing by 100 the same way, so
        // "2500" passes 25.0 to FormatUtil. An empty totalPay parses as "0", but unlike
        // getPayPrice there is no catch, so non-numeric text throws NumberFormatException to the
        // caller.
        return FormatUtil.doubleFormatToIntOrDoubleStr_2(Double.parseDouble(getTotalPay()) / 100);
    }

    /**
     * Leaves every field at its Java default, null for strings and 0 for numbers; the defaulting
     * getters cover the empty amounts and count.
     */
    public SpotOrderDetail() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.zoneName);
        dest.writeString(this.zoneAddress);
        dest.writeString(this.zoneLat);
        dest.writeString(this.zoneLng);
        dest.writeString(this.productName);
        dest.writeString(this.syncID);
        // The raw field is written rather than getTotalPay, so a null or empty total stays that
        // way after the round trip, and the getter's default still applies on the receiving side.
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
        dest.writeString(this.giftCardMoney);
        dest.writeString(this.client);
        dest.writeString(this.codeUrl);
        dest.writeString(this.description);
        dest.writeString(this.clientNotice);
        dest.writeString(this.refundNotice);
        dest.writeString(this.refundType);
        dest.writeString(this.zonePhone);
        dest.writeString(this.refundFee);
        dest.writeString(this.refundFeeType);
        // writeTypedList stores the list size and then each element through
        // ContactsBean.writeToParcel; a null list is written as a marker that createTypedArrayList
        // reads back as null.
        dest.writeTypedList(this.contacts);
        dest.writeString(this.source_id);
        dest.writeString(this.partnerID);
        dest.writeString(this.partnerName);
        dest.writeString(this.partnerAbName);
        dest.writeInt(this.isPartner);
        dest.writeInt(this.isDisneyOrder);
        dest.writeString(this.disneyMessage);
        dest.writeString(this.refund_status);
        dest.writeInt(this.itemID);
        dest.writeString(this.fdProductTypeID);
        dest.writeString(this.fdRefundStatus);
        dest.writeString(this.fdPayTime);
        dest.writeInt(this.is_tuan);
        dest.writeString(this.app_status_name);
        // This field is a long, so it uses writeLong and readLong instead of the int calls used
        // for the other numeric fields.
        dest.writeLong(this.residual_payment_time);
        dest.writeInt(this.refundTypeCode);
        dest.writeInt(this.backMoney);
        dest.writeInt(this.refundFeeTypeCode);
        dest.writeInt(this.backGiftCardMoney);
        dest.writeInt(this.cancel);
        dest.writeInt(this.del);
        dest.writeInt(this.toComment);
        dest.writeInt(this.alreadyComment);
    }

    /**
     * Protected constructor reached through CREATOR. It assigns fields directly, so the clamp in
     * setResidual_payment_time is not applied on read.
     */
    protected SpotOrderDetail(Parcel in) {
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
        this.giftCardMoney = in.readString();
        this.client = in.readString();
        this.codeUrl = in.readString();
        this.description = in.readString();
        this.clientNotice = in.readString();
        this.refundNotice = in.readString();
        this.refundType = in.readString();
        this.zonePhone = in.readString();
        this.refundFee = in.readString();
        this.refundFeeType = in.readString();
        // Needs ContactsBean.CREATOR to rebuild each element of the typed list written by
        // writeTypedList.
        this.contacts = in.createTypedArrayList(ContactsBean.CREATOR);
        this.source_id = in.readString();
        this.partnerID = in.readString();
        this.partnerName = in.readString();
        this.partnerAbName = in.readString();
        this.isPartner = in.readInt();
        this.isDisneyOrder = in.readInt();
        this.disneyMessage = in.readString();
        this.refund_status = in.readString();
        this.itemID = in.readInt();
        this.fdProductTypeID = in.readString();
        this.fdRefundStatus = in.readString();
        this.fdPayTime = in.readString();
        this.is_tuan = in.readInt();
        this.app_status_name = in.readString();
        this.residual_payment_time = in.readLong();
        this.refundTypeCode = in.readInt();
        this.backMoney = in.readInt();
        this.refundFeeTypeCode = in.readInt();
        this.backGiftCardMoney = in.readInt();
        this.cancel = in.readInt();
        this.del = in.readInt();
        this.toComment = in.readInt();
        this.alreadyComment = in.readInt();
    }

    /**
     * Android looks up this static field by name when it unparcels this class.
     */
    public static final Creator<SpotOrderDetail> CREATOR = new Creator<SpotOrderDetail>() {
        @Override
        public SpotOrderDetail createFromParcel(Parcel source) {
            return new SpotOrderDetail(source);
        }

        @Override
        public SpotOrderDetail[] newArray(int size) {
            return new SpotOrderDetail[size];
        }
    };
}
