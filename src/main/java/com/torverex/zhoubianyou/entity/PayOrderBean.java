/*
 * Collects the payment fields of a ticket, hotel or hotel group-buy order into one Parcelable
 * object. Each of the three static factories sets productType to one of the type constants and
 * copies or converts fields from its own detail class. Prices, coordinates, day limits and status
 * codes arrive as strings and are parsed one step at a time. When a parse fails, the failure is
 * logged and a default is kept: amount -1, coordinates 0, status -1. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.torverex.zhoubianyou.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torverex.zhoubianyou.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 *
 * 订单支付通用对象
 *
 */
public class PayOrderBean implements Parcelable{
    public static final long DISNEYORDERTIME = 1200;

    public static final long COMMONORDERTIME = 1800;

    public static final int TICKETTYPE = 0;

    public static final int HOTELTYPE = 1;

    public static final int HOTELTUANTYPE = 2;

    /**
     * Divisor applied to raw coordinate strings in all three factories. 1000*60*60 is 3,600,000,
     * so a raw value of 108000000 becomes 30.0. The product is computed as an int, which it fits,
     * and is then widened to double.
     */
    private static final double coordinates=1000*60*60; //经纬度换算除数

    /**
     * Defaults to -1, and each factory passes -1 when the source status string is not a valid int.
     */
    private int orderStatus=-1; //订单状态

    private int productType;//产品类型：0：景区门票；1：酒店预定；2:酒店团购

    private String orderId; //订单ID

    private String orderNumber;//订单编号
    private String zoneId;//产品所属景区ID
    private String submitTime; //订单业务提交时间

    private String productName;//产品名称
    private String productId;//产品id
    private String playDate;//入住具体时间
    private String orderCount;//预定张数
    private String totalPay;//预计总消费
    private String giftCardMoney;//礼品卡消费

    /**
     * -1 marks an amount that could not be computed. Every successful computation in the factories
     * is clamped to at least 0, so a negative value here comes only from a parse failure or a
     * direct setter call.
     */
    private double orderAmount = -1;//实际支付金额
    private String remark;

    //门票联系人
    private List<SpotOrderDetail.ContactsBean> ticketContacts;
    //酒店联系人
    private List<String> hotelContacts;

    //酒店团购联系人
    private List<HotelTuanOrderDetail.ContactsBean> hotelTuanContacts;

    private int dayLimit; //预订时间限制0：当天可预订，1：第二天可以预定，n：第N天可以预定
    private String timeLimit;
    private double latitude;//产品所属景区纬度
    private double longitude;//产品所属景区经度
    private String contactTel;
    private String contactName;

    private long orderPayLeftTime=0; //  剩余支付时间

    private String orderGrouponStatus; // 团购订单状态
    private String orderRefundStatus; //  退款状态

    /**
     * Shared yyyy-MM-dd pattern, used only by the hotel factory to parse the start date and to
     * format the computed end date.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    /**
     * Rebuilds a bean from a Parcel. Each read must match writeToParcel in type and position,
     * because a Parcel holds no field names; one shifted read misaligns every field after it.
     */
    protected PayOrderBean(Parcel in) {
        productType = in.readInt();
        orderId = in.readString();
        orderNumber = in.readString();
        zoneId = in.readString();
        submitTime = in.readString();
        productName = in.readString();
        productId = in.readString();
        playDate = in.readString();
        orderCount = in.readString();
        totalPay = in.readString();
        giftCardMoney = in.readString();
        orderAmount = in.readDouble();
        // Typed lists are rebuilt through each contact class's CREATOR to match writeTypedList,
        // and the plain string list uses createStringArrayList to match writeStringList.
        ticketContacts = in.createTypedArrayList(SpotOrderDetail.ContactsBean.CREATOR);
        hotelContacts = in.createStringArrayList();
        hotelTuanContacts = in.createTypedArrayList(HotelTuanOrderDetail.ContactsBean.CREATOR);
        dayLimit = in.readInt();
        timeLimit = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        contactName = in.readString();
        contactTel = in.readString();
        remark = in.readString();
        orderPayLeftTime = in.readLong();
        orderStatus = in.readInt();
        orderRefundStatus = in.readString();
        orderGrouponStatus = in.readString();
    }

    /**
     * Unparcels instances by handing the Parcel to the protected constructor, and sizes arrays for
     * typed-array reads.
     */
    public static final Creator<PayOrderBean> CREATOR = new Creator<PayOrderBean>() {
        @Override
        public PayOrderBean createFromParcel(Parcel in) {
            return new PayOrderBean(in);
        }

        @Override
        public PayOrderBean[] newArray(int size) {
            return new PayOrderBean[size];
        }
    };

    /**
     * 门票对象
     */
    public static PayOrderBean createBySpotOrderDetail(SpotOrderDetail spotOrderDetail) {
        // Builds a ticket-type bean. Each conversion has its own try block, so a bad field only
        // resets its own value. The fallbacks are amount -1, coordinates 0, dayLimit 0, timeLimit
        // "00:00" and status -1.
        PayOrderBean payOrderBean = new PayOrderBean();
        payOrderBean.setProductType(TICKETTYPE);
        payOrderBean.setOrderNumber(spotOrderDetail.getSyncID());
        payOrderBean.setZoneId(spotOrderDetail.getZoneID());
        payOrderBean.setProductId(spotOrderDetail.getProductID());
        payOrderBean.setProductName(spotOrderDetail.getProductName());

        payOrderBean.setPlayDate(spotOrderDetail.getPlayDate());
        payOrderBean.setOrderCount(spotOrderDetail.getCount());//订单张数
        payOrderBean.setTotalPay(spotOrderDetail.getTotalPay());
        payOrderBean.setGiftCardMoney(spotOrderDetail.getGiftCardMoney());

        double orderAmount = -1;
        try {
            // Total minus gift card, where an empty gift card counts as 0. Total "120" with gift
            // "30" gives 90.0, while gift "150" gives -30, which is clamped to 0. A null or
            // non-numeric total throws and leaves -1.
            orderAmount = Double.valueOf(spotOrderDetail.getTotalPay()) - (
                    TextUtils.isEmpty(spotOrderDetail.getGiftCardMoney())?0:Double.valueOf(spotOrderDetail.getGiftCardMoney()));
            if (orderAmount < 0) {
                orderAmount = 0;
            }
        } catch (Exception e) {
            LogUtil.d("门票订单详情价格转换失败:" + e.getMessage());
        }
        payOrderBean.setOrderAmount(orderAmount);//实际支付金额

        payOrderBean.setTicketContacts(spotOrderDetail.getContacts());
        double lat = 0; //纬度
        double lng = 0; //经度
        try {
            // Latitude is parsed before longitude in the same try block. If only the longitude
            // fails, the latitude keeps its converted value and the longitude stays 0. Empty
            // strings skip conversion and stay 0.
            if (!TextUtils.isEmpty(spotOrderDetail.getZoneLat())) {
                lat = Double.valueOf(spotOrderDetail.getZoneLat()) / coordinates;
            }
            if (!TextUtils.isEmpty(spotOrderDetail.getZoneLng())) {
                lng = Double.valueOf(spotOrderDetail.getZoneLng()) / coordinates;
            }
        } catch (Exception e) {
            LogUtil.d("门票订单详情经纬度转换失败:" + e.getMessage());
        }
        payOrderBean.setLatitude(lat);
        payOrderBean.setLongitude(lng);


        int dayLimit = 0;
        try {
            // A null or non-numeric days-ahead value falls back to 0.
            dayLimit = Integer.valueOf(spotOrderDetail.getAheadDays());
        } catch (Exception e) {
            LogUtil.d("门票订单详情dayLimit时间转换失败:" + e.getMessage());
        }
        payOrderBean.setDayLimit(dayLimit);

        // Keeps at most the first five characters, so "18:30:00" becomes "18:30" and "9:00" stays
        // as is. A null ahead time keeps the "00:00" default.
        String timeLimit = "00:00";
        try {
            if (spotOrderDetail.getAheadTime() != null) {
                if (spotOrderDetail.getAheadTime().length() > 5) {
                    timeLimit = spotOrderDetail.getAheadTime().substring(0, 5);
                } else {
                    timeLimit = spotOrderDetail.getAheadTime();
                }
            }
        } catch (Exception e) {
            LogUtil.d("门票订单详情imeLimit时间转换失败:" + e.getMessage());
        }
        payOrderBean.setTimeLimit(timeLimit);
        payOrderBean.setSubmitTime(spotOrderDetail.getSubmitTime());
        payOrderBean.setOrderPayLeftTime(spotOrderDetail.getResidual_payment_time());
        int itemStatus = -1;
        try {
            itemStatus = Integer.parseInt(spotOrderDetail.getItemStatus());
        } catch (Exception e) {
            LogUtil.d("门票订单详情订单状态转换失败:" + e.getMessage());
        }
        payOrderBean.setOrderStatus(itemStatus);
        payOrderBean.setOrderRefundStatus(spotOrderDetail.getRefund_status());
        // Set to an empty string rather than left null; only the group-buy factory copies a real
        // value.
        payOrderBean.setOrderGrouponStatus("");

        return payOrderBean;
    }

    /**
     * 酒店对象
     */
    public static PayOrderBean createByHotelOrderDetail(HotelOrderDetail hotelOrderDetail) {
        // Builds a hotel-type bean. The product name joins the zone name and the product name with
        // a CRLF line break, and playDate is turned into a stay range.
        PayOrderBean payOrderBean = new PayOrderBean();
        payOrderBean.setProductType(HOTELTYPE);
        payOrderBean.setOrderNumber(hotelOrderDetail.getSyncID());
        payOrderBean.setProductId(hotelOrderDetail.getProductID());
        payOrderBean.setProductName(hotelOrderDetail.getZoneName() + "\r\n" +hotelOrderDetail.getProductName());
        payOrderBean.setZoneId(hotelOrderDetail.getZoneID());

        // playDate becomes the start, then "至", then the start plus getDays() days, all in
        // yyyy-MM-dd; a 2-day stay appends the date two days after the start. The start is
        // appended before anything is parsed, so if the day count or the date fails to parse, the
        // result is the start date alone. An empty start gives an empty string.
        StringBuilder time = new StringBuilder("");
        if (!TextUtils.isEmpty(hotelOrderDetail.getPlayDate())) {
            try {
                time.append(hotelOrderDetail.getPlayDate());
                int days = Integer.valueOf(hotelOrderDetail.getDays());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateFormat.parse(hotelOrderDetail.getPlayDate()));
                calendar.add(Calendar.DAY_OF_MONTH, days);
                time.append("至").append(dateFormat.format(calendar.getTime()));
            } catch (Exception e) {
                LogUtil.d("酒店订单详情时间格式错误:" + e.getMessage());
            }
        }
        payOrderBean.setPlayDate(time.toString());
        payOrderBean.setOrderPayLeftTime(hotelOrderDetail.getResidual_payment_time());
        payOrderBean.setOrderCount(hotelOrderDetail.getCount());
        payOrderBean.setTotalPay(hotelOrderDetail.getTotalPay());

        double orderAmount = -1;
        try {
            // The gift card value is numeric here and is subtracted with no empty check. Total
            // "300" with gift 50 gives 250.0; a negative result is clamped to 0, and a parse
            // failure leaves -1.
            orderAmount = Double.valueOf(hotelOrderDetail.getTotalPay()) - hotelOrderDetail.getGiftCardMoney();
            if (orderAmount < 0) {
                orderAmount = 0;
            }
        } catch (Exception e) {
            LogUtil.d("酒店订单详情价格转换失败:" + e.getMessage());
        }
        payOrderBean.setOrderAmount(orderAmount);
        payOrderBean.setHotelContacts(hotelOrderDetail.getContacts());

        double lat = 0; //纬度
        double lng = 0; //经度
        try {
            if (!TextUtils.isEmpty(hotelOrderDetail.getZoneLat())) {
                lat = Double.valueOf(hotelOrderDetail.getZoneLat()) / coordinates;
            }
            if (!TextUtils.isEmpty(hotelOrderDetail.getZoneLng())) {
                lng = Double.valueOf(hotelOrderDetail.getZoneLng()) / coordinates;
            }
        } catch (Exception e) {
            LogUtil.d("酒店订单详情经纬度转换失败:" + e.getMessage());
        }
        payOrderBean.setLatitude(lat);
        payOrderBean.setLongitude(lng);
        // Only this factory fills contactName and remark. It does not set dayLimit or timeLimit,
        // so they stay 0 and null.
        payOrderBean.setContactName(hotelOrderDetail.getClient());
        payOrderBean.setContactTel(hotelOrderDetail.getPhone());
        payOrderBean.setSubmitTime(hotelOrderDetail.getSubmitTime());
        payOrderBean.setRemark(hotelOrderDetail.getClientRemark());
        int itemStatus = -1;
        try {
            itemStatus = Integer.parseInt(hotelOrderDetail.getOrderStatus());
        } catch (Exception e) {
            LogUtil.d("酒店订单详情订单状态转换失败:" + e.getMessage());
        }
        payOrderBean.setOrderStatus(itemStatus);
        // Refund and group-buy statuses are both set to empty strings for hotel orders.
        payOrderBean.setOrderRefundStatus("");
        payOrderBean.setOrderGrouponStatus("");

        return payOrderBean;
    }

    /**
     * 酒店团购对象
     */
    public static PayOrderBean createByHotelTuanOrderDetail(HotelTuanOrderDetail hotelTuanOrderDetail) {

        // Builds a hotel group-buy bean. Unlike the other two factories, it takes the paid amount
        // from the real-pay field when that field is usable.
        PayOrderBean payOrderBean = new PayOrderBean();
        payOrderBean.setProductType(HOTELTUANTYPE);
        payOrderBean.setOrderNumber(hotelTuanOrderDetail.getSyncID());
        payOrderBean.setProductId(hotelTuanOrderDetail.getProductID());
        payOrderBean.setProductName(hotelTuanOrderDetail.getProductName());
        payOrderBean.setZoneId(hotelTuanOrderDetail.getZoneID());
        payOrderBean.setPlayDate(hotelTuanOrderDetail.getPlayDate());
        payOrderBean.setOrderCount(hotelTuanOrderDetail.getCount());//订单张数
        payOrderBean.setTotalPay(hotelTuanOrderDetail.getTotalPay());

        double orderAmount = -1;
        try {
            // Real pay wins when it is non-empty and numeric, so "88" gives 88.0. If it is empty
            // or fails to parse, the amount falls back to total minus the numeric gift card: total
            // "100" with gift 20 gives 80.0. A failure inside that fallback reaches the outer
            // catch and leaves -1.
            if (!TextUtils.isEmpty(hotelTuanOrderDetail.getRealPay())) {
                try {
                    orderAmount = Double.valueOf(hotelTuanOrderDetail.getRealPay());
                } catch (Exception e) {
                    orderAmount = Double.valueOf(hotelTuanOrderDetail.getTotalPay()) -
                            hotelTuanOrderDetail.getGiftCardMoney();
                }
            } else {
                orderAmount = Double.valueOf(hotelTuanOrderDetail.getTotalPay()) -
                        hotelTuanOrderDetail.getGiftCardMoney();
            }

            if (orderAmount < 0) {
                orderAmount = 0;
            }
        } catch (Exception e) {
            LogUtil.d("团购订单详情价格转换失败:" + e.getMessage());
        }
        payOrderBean.setOrderAmount(orderAmount);//实际支付金额
        payOrderBean.setHotelTuanContacts(hotelTuanOrderDetail.getContacts());
        double lat = 0; //纬度
        double lng = 0; //经度
        try {
            if (!TextUtils.isEmpty(hotelTuanOrderDetail.getZoneLat())) {
                lat = Double.valueOf(hotelTuanOrderDetail.getZoneLat()) / coordinates;
            }
            if (!TextUtils.isEmpty(hotelTuanOrderDetail.getZoneLng())) {
                lng = Double.valueOf(hotelTuanOrderDetail.getZoneLng()) / coordinates;
            }
        } catch (Exception e) {
            LogUtil.d("团购订单详情经纬度转换失败:" + e.getMessage());
        }
        payOrderBean.setLatitude(lat);
        payOrderBean.setLongitude(lng);

        // Only the phone is copied as contact data, so contactName stays null for group-buy
        // orders.
        payOrderBean.setContactTel(hotelTuanOrderDetail.getPhone());
        payOrderBean.setSubmitTime(hotelTuanOrderDetail.getSubmitTime());
        payOrderBean.setOrderPayLeftTime(hotelTuanOrderDetail.getResidual_payment_time());
        int itemStatus = -1;
        try {
            itemStatus = Integer.parseInt(hotelTuanOrderDetail.getItemStatus());
        } catch (Exception e) {
            LogUtil.d("团购订单详情订单状态转换失败:" + e.getMessage());
        }
        payOrderBean.setOrderStatus(itemStatus);
        payOrderBean.setOrderRefundStatus(hotelTuanOrderDetail.getRefundStatus());
        // Of the three factories, only this one copies a group-buy status from its source; the
        // other two set an empty string.
        payOrderBean.setOrderGrouponStatus(hotelTuanOrderDetail.getGroupStatus());

        return payOrderBean;
    }

    /**
     * Used by the factories; fields keep their declared defaults until set, including orderStatus
     * -1, orderAmount -1 and orderPayLeftTime 0.
     */
    public PayOrderBean() {

    }


    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public String getGiftCardMoney() {
        return giftCardMoney;
    }

    public void setGiftCardMoney(String giftCardMoney) {
        this.giftCardMoney = giftCardMoney;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public List<SpotOrderDetail.ContactsBean> getTicketContacts() {
        return ticketContacts;
    }

    public void setTicketContacts(List<SpotOrderDetail.ContactsBean> ticketContacts) {
        this.ticketContacts = ticketContacts;
    }

    public List<String> getHotelContacts() {
        return hotelContacts;
    }

    public void setHotelContacts(List<String> hotelContacts) {
        this.hotelContacts = hotelContacts;
    }

    public List<HotelTuanOrderDetail.ContactsBean> getHotelTuanContacts() {
        return hotelTuanContacts;
    }

    public void setHotelTuanContacts(List<HotelTuanOrderDetail.ContactsBean> hotelTuanContacts) {
        this.hotelTuanContacts = hotelTuanContacts;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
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

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getOrderPayLeftTime() {
        return orderPayLeftTime;
    }

    public void setOrderPayLeftTime(long orderPayLeftTime) {
        this.orderPayLeftTime = orderPayLeftTime;

        // Logs every new value through LogUtil's debug output, including the call made in each
        // factory.
        LogUtil.d("setOrderPayLeftTime:"+orderPayLeftTime);
    }

    public String getOrderGrouponStatus() {
        return orderGrouponStatus;
    }

    public void setOrderGrouponStatus(String orderGrouponStatus) {
        this.orderGrouponStatus = orderGrouponStatus;
    }

    public String getOrderRefundStatus() {
        return orderRefundStatus;
    }

    public void setOrderRefundStatus(String orderRefundStatus) {
        this.orderRefundStatus = orderRefundStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract that the Parcel constructor reads back. Adding, removing or
        // reordering a field needs the same change there, with the matching read method for its
        // type.
        dest.writeInt(productType);
        dest.writeString(orderId);
        dest.writeString(orderNumber);
        dest.writeString(zoneId);
        dest.writeString(submitTime);
        dest.writeString(productName);
        dest.writeString(productId);
        dest.writeString(playDate);
        dest.writeString(orderCount);
        dest.writeString(totalPay);
        dest.writeString(giftCardMoney);
        dest.writeDouble(orderAmount);
        dest.writeTypedList(ticketContacts);
        dest.writeStringList(hotelContacts);
        dest.writeTypedList(hotelTuanContacts);
        dest.writeInt(dayLimit);
        dest.writeString(timeLimit);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(contactName);
        dest.writeString(contactTel);
        dest.writeString(remark);
        dest.writeLong(orderPayLeftTime);
        dest.writeInt(orderStatus);
        dest.writeString(orderRefundStatus);
        dest.writeString(orderGrouponStatus);
    }
}
