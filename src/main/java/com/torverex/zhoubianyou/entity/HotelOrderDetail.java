/*
 * Holds the details of one hotel order: venue location and contact, product, amounts, status and
 * permission flags, partner data and the coupon and refund fields. Setters fill it and getters
 * read it back. It implements Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and with
 * the same types; a single mismatch shifts every later field. Money amounts are divided by 100 and
 * then formatted through FormatUtil, in getPayPrice and getDisplayTotalPrice.
 */
package com.torverex.zhoubianyou.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torverex.zhoubianyou.util.FormatUtil;

import java.util.List;

/**
 * Every field, including those declared further down, is written to and read from the Parcel, so a
 * new field needs a line in both writeToParcel and the Parcel constructor.
 */
public class HotelOrderDetail  implements Parcelable {
    private String client;
    private String clientRemark;

    /******************优惠券********************/
    private String fdProductTypeID;
    /**
     * Separate from giftCardMoney: this value is only carried through the Parcel, while
     * giftCardMoney is what getPayPrice subtracts.
     */
    private int giftcardPay;
    /******************优惠券********************/

    /******************退款********************/
    private String fdPayTime;
    /**
     * Kept as the raw string received; nothing here interprets its values.
     */
    private String fdRefundStatus;
    /**
     * Parcelled as an int, unlike the String ids such as zoneID and productID.
     */
    private int itemID;
    /******************退款********************/

    private int isPartner;
    private String zoneName;        //场地名称
    private String zoneAddress;     //地址
    /**
     * Latitude and longitude are stored as strings, so a caller must parse them before using them
     * as coordinates.
     */
    private String zoneLat;         //纬度
    private String zoneLng;         //经度
    private String productName;     //	产品名称
    private String syncID;          //	同步的产品ID
    /**
     * Read it through getTotalPay, which substitutes "0" for null or empty, rather than using the
     * field directly.
     */
    private String totalPay;        //	支付总额
    private String phone;           //	联系电话
    private String orderStatus;     //	订单状态
    private String itemStatus;      //	子订单状态
    private String submitTime;      //	提交时间
    private String count;           //	数量
    private String zoneID;          //	场地ID
    private String productID;       //	商品ID
    private String playDate;        //	使用日期
    private String syncKey;         //	同步的供应商
    private String productAddress;  //	商品地址
    private String wicket;          //	窗口主题
    private String aheadDays;       //	提前几天
    private String aheadTime;       //	提前多久进场
    private String zonePhone;       //	场地电话
    private String start;           //	开始时间
    private String days;            //	几天/几晚
    private String room;            //	房间数量
    private String image;            //	图片
    private String source_id;

    private String partnerID;
    private String partnerName;
    private String partnerAbName;

    private int is_tuan; //是否是团购（0，不是；1，是）
    private String app_status_name;
    /**
     * The setter clamps negative values to 0, so the stored value is never below zero once set
     * that way.
     */
    private long residual_payment_time; //剩余支付时间(单位秒)
    private int cancel; //是否可以取消 0不可以 1可以
    private int  del;//是否可删除 0不可以 1可以
    private int toComment;//是否可点评 0不可以 1可以
    private int alreadyComment;//是否已点评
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
     * Returns "0" for both null and empty, so callers that parse the result do not fail on a
     * missing total; non-numeric text still passes through unchanged.
     */
    public String getTotalPay() {
        return TextUtils.isEmpty(totalPay)?"0":totalPay;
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
        return count;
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

    public String getZonePhone() {
        return zonePhone;
    }

    public void setZonePhone(String zonePhone) {
        this.zonePhone = zonePhone;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so after a Parcel round
     * trip it is an ArrayList whatever List type was set.
     */
    private List<String> contacts; //	联系人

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

    /********************优惠券**********************/
    private int giftCardMoney;
    /**
     * Carried through the Parcel only; no price calculation in this class uses it.
     */
    private int backMoney;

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

    /**
     * Computes the amount still to pay: totalPay minus giftCardMoney, floored at 0, divided by
     * 100, then formatted. For totalPay "12800" and giftCardMoney 3000, d is 9800 and 98.0 is
     * passed to FormatUtil. It returns the literal "0" when totalPay is null, empty or not a
     * number.
     */
    public String getPayPrice() {
        String price = "0";

        // Checks the raw field, not getTotalPay, so an empty total returns the unformatted "0"
        // without going through FormatUtil.
        if (!TextUtils.isEmpty(totalPay)) {
            try {
                double d = Double.parseDouble(getTotalPay()) - giftCardMoney;

                // A coupon larger than the total would otherwise give a negative price. For
                // example, totalPay "2000" with giftCardMoney 5000 gives -3000, which becomes 0.
                if (d < 0) d = 0;

                // Divides by 100 only after the subtraction, because totalPay and giftCardMoney
                // are combined on the same scale.
                price = FormatUtil.doubleFormatToIntOrDoubleStr_2(d / 100);
            } catch (NumberFormatException e) {
            }
        }

        return price;
    }

    /**
     * Shows the full total without the coupon deduction: "12800" becomes 128.0 before formatting.
     * An empty total becomes 0 through getTotalPay, but there is no catch here, so non-numeric
     * text throws NumberFormatException.
     */
    public String getDisplayTotalPrice() {
        return  FormatUtil.doubleFormatToIntOrDoubleStr_2(Double.parseDouble(getTotalPay())/100);
    }
    /********************优惠券**********************/

    public HotelOrderDetail() {
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getClientRemark() {
        return clientRemark;
    }

    public void setClientRemark(String clientRemark) {
        this.clientRemark = clientRemark;
    }

    public int getGiftcardPay() {
        return giftcardPay;
    }

    public void setGiftcardPay(int giftcardPay) {
        this.giftcardPay = giftcardPay;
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
        // Clamps negative remaining time to 0. Only this setter enforces it; the Parcel
        // constructor assigns the read value directly.
        this.residual_payment_time =  residual_payment_time<0 ? 0 : residual_payment_time;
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

    @Override
    public int describeContents() {
        // Returns 0 because every field is a String, an int, a long or a list of strings, and none
        // is a file descriptor.
        return 0;
    }

    /**
     * Write order defines the Parcel layout. The Parcel constructor below reads the same sequence,
     * so the two must be changed together.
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
        dest.writeString(this.zonePhone);
        dest.writeString(this.start);
        dest.writeString(this.days);
        dest.writeString(this.room);
        dest.writeString(this.image);
        // Writes the list's own length marker, so a null contacts list is distinguishable from an
        // empty one on read.
        dest.writeStringList(this.contacts);
        dest.writeString(this.source_id);
        dest.writeString(this.partnerID);
        dest.writeString(this.partnerName);
        dest.writeString(this.partnerAbName);
        dest.writeInt(this.isPartner);
        dest.writeString(this.client);
        dest.writeString(this.clientRemark);
        dest.writeInt(this.giftcardPay);
        dest.writeInt(this.itemID);
        dest.writeString(this.fdProductTypeID);
        dest.writeString(this.fdRefundStatus);
        dest.writeString(this.fdPayTime);

        // Group-purchase flag, payment status name and remaining time are written as int, String
        // and long, matching readInt, readString and readLong in the constructor.
        dest.writeInt(this.is_tuan);
        dest.writeString(this.app_status_name);
        dest.writeLong(this.residual_payment_time);

        // The coupon amounts and the four flags come last, so they are also the last values read
        // back.
        dest.writeInt(this.giftCardMoney);
        dest.writeInt(this.backMoney);
        dest.writeInt(this.cancel);
        dest.writeInt(this.del);
        dest.writeInt(this.toComment);
        dest.writeInt(this.alreadyComment);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The CREATOR below calls it.
     */
    protected HotelOrderDetail(Parcel in) {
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
        this.zonePhone = in.readString();
        this.start = in.readString();
        this.days = in.readString();
        this.room = in.readString();
        this.image = in.readString();
        // createStringArrayList mirrors writeStringList above; a plain readString here would
        // misalign every later field.
        this.contacts = in.createStringArrayList();
        this.source_id = in.readString();
        this.partnerID = in.readString();
        this.partnerName = in.readString();
        this.partnerAbName = in.readString();
        this.isPartner = in.readInt();
        this.client = in.readString();
        this.clientRemark = in.readString();
        this.giftcardPay = in.readInt();
        this.itemID = in.readInt();
        this.fdProductTypeID = in.readString();
        this.fdRefundStatus = in.readString();
        this.fdPayTime = in.readString();

        this.is_tuan = in.readInt();
        this.app_status_name = in.readString();
        // The value is read as written, so the zero clamp in setResidual_payment_time is not
        // applied again here.
        this.residual_payment_time = in.readLong();

        this.giftCardMoney = in.readInt();
        this.backMoney = in.readInt();
        this.cancel = in.readInt();
        this.del = in.readInt();
        this.toComment = in.readInt();
        this.alreadyComment = in.readInt();

    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<HotelOrderDetail> CREATOR = new Parcelable.Creator<HotelOrderDetail>() {
        @Override
        public HotelOrderDetail createFromParcel(Parcel source) {
            return new HotelOrderDetail(source);
        }

        @Override
        public HotelOrderDetail[] newArray(int size) {
            return new HotelOrderDetail[size];
        }
    };
}
