/*
 * Describes one gift card with every value kept as a string, and turns those strings into display
 * text. The balance is held at 100 times the shown amount and is divided by 100 before formatting.
 * The expiry timestamp is parsed with the pattern yyyy-MM-dd HH:mm:ss, either to count the days
 * remaining or to print a dotted date. The apply type code selects a title, a description and a
 * short label. Each formatter reads the fields directly, so the relevant setters must have run
 * first.
 */
package com.torverex.zhoubianyou.entity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.StringUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GiftCardBean implements Serializable{
    public static final String TYPE_COMMON = "1";//通用礼品卡
    public static final String TYPE_TICKET = "2";//门票类礼品卡
    public static final String TYPE_HOTEL = "3";//酒店类礼品卡
    public static final String TYPE_GROUP = "4";//团购类礼品卡


    private String fdActorID;//: 关联的操作ID
    private String fdNumber;//: 卡号
    private String fdBalance;//: 余额
    private String fdApplyType;//: 适用类型(1通用,2门票,3酒店,4团购)
    private String fdDenomination;//: 面值
    private String fdValidDate;//: 有效期描述
    private String fdUseType;//: 使用限制描述
    private String fdStatus = "1";//状态
    private String fdAvailableDate;//生效时间
    private String fdExpireDate;//失效时间

    public String getFdAvailableDate() {
        return fdAvailableDate;
    }

    public void setFdAvailableDate(String fdAvailableDate) {
        this.fdAvailableDate = fdAvailableDate;
    }

    public String getFdNumber() {
        return fdNumber;
    }

    public void setFdNumber(String fdNumber) {
        this.fdNumber = fdNumber;
    }

    public String getFdExpireDate() {
        return fdExpireDate;
    }

    public void setFdExpireDate(String fdExpireDate) {
        this.fdExpireDate = fdExpireDate;
    }

    public String getFdBalance() {
        return fdBalance;
    }

    public void setFdBalance(String fdBalance) {
        this.fdBalance = fdBalance;
    }

    public String getFdApplyType() {
        return fdApplyType;
    }

    public void setFdApplyType(String fdApplyType) {
        this.fdApplyType = fdApplyType;
    }

    public String getFdDenomination() {
        return fdDenomination;
    }

    public void setFdDenomination(String fdDenomination) {
        this.fdDenomination = fdDenomination;
    }

    public String getFdValidDate() {
        return fdValidDate;
    }

    public void setFdValidDate(String fdValidDate) {
        this.fdValidDate = fdValidDate;
    }

    public String getFdUseType() {
        return fdUseType;
    }

    public void setFdUseType(String fdUseType) {
        this.fdUseType = fdUseType;
    }

    public String getFdStatus() {
        return fdStatus;
    }

    public void setFdStatus(String fdStatus) {
        this.fdStatus = fdStatus;
    }

    public String getFdActorID() {
        return fdActorID;
    }

    public void setFdActorID(String fdActorID) {
        this.fdActorID = fdActorID;
    }

    public String getFdBalanceText(){
        // Example: fdBalance "1250" gives 12.5 before StringUtil.getDecimalString formats it. A
        // null balance throws NullPointerException and a non-numeric one throws
        // NumberFormatException.
        return  StringUtil.getDecimalString(Double.parseDouble(fdBalance)/100d);
    }

    public String getFdBalanceRmbText(Context ctx){
        // Same conversion as getFdBalanceText, passed as the format argument to the
        // discover_price_tuan string resource.
        return ctx.getResources().getString(R.string.discover_price_tuan, StringUtil.getDecimalString(Double.parseDouble(fdBalance) / 100d));
    }

    public SpannableString getFdBalanceRmbSpannableText(Context context){
        SpannableString ss = new SpannableString(getFdBalanceRmbText(context));
        // Shrinks only the first character of the formatted string to half size and bolds
        // everything after it, so the styling matches only if the resource puts a single character
        // before the amount.
        ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public long getValidDays(){
        // Stays 0 when the expiry date is null, fails to parse (the stack trace is only printed),
        // or is not later than now.
        long days = 0;
        if(getFdExpireDate() != null){
            try{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = sdf.parse(getFdExpireDate());
                Date dateToday = new Date();
                if(date.getTime() > dateToday.getTime()){

                    // Whole days remaining, at 86,400,000 ms per day; this int product does not
                    // overflow.
                    days = (date.getTime() - dateToday.getTime()) / (3600 * 24 * 1000);

                    // Any leftover part of a day counts as a full day, so the result is rounded
                    // up: with 36 hours left, the division gives 1 and this adds 1, returning 2.
                    if((date.getTime() - dateToday.getTime()) % (3600 * 24 * 1000) > 0){
                        days += 1;
                    }
                }else{
                    days = 0;
                }
            }catch(ParseException e){
                e.printStackTrace();
            }
        }
        return days;
    }

    public String getValidDaysString(long days){
        // Formats with the default locale; for example, 3 becomes 剩3天.
        return String.format(Locale.getDefault(), "剩%d天", days);
    }

    public String getFdExpireDateString(){
        // The prefix is returned alone when the expiry date is null or fails to parse.
        String s = "有效期至";
        if(getFdExpireDate() != null){
            try{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = sdf.parse(getFdExpireDate());
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                // Drops the time of day and puts dots between year, month and day.
                s += sdf1.format(date);
            }catch(ParseException e){
                e.printStackTrace();
            }
        }
        return s;
    }

    public String getTitle(){
        String s = "";
        // A switch on a String throws NullPointerException when fdApplyType is null; an unknown
        // code matches no case and returns the empty string.
        switch(fdApplyType){
            case GiftCardBean.TYPE_COMMON:
                s = "通用礼品卡";
                break;
            case GiftCardBean.TYPE_TICKET:
                s = "门票专用礼品卡";
                break;
            case GiftCardBean.TYPE_HOTEL:
                s = "酒店套餐专用礼品卡";
                break;
            case GiftCardBean.TYPE_GROUP:
                s = "团购专用礼品卡";
                break;
        }
        return s;
    }

    public String getDesc(){
        String s = "";
        // Same mapping of the four type codes as getTitle, with the same behaviour for a null or
        // unknown code.
        switch(fdApplyType){
            case GiftCardBean.TYPE_COMMON:
                s = "购买带有[礼品卡]标签的产品，立减相应金额";
                break;
            case GiftCardBean.TYPE_TICKET:
                s = "购买带有[礼品卡]标签的门票，立减相应金额";
                break;
            case GiftCardBean.TYPE_HOTEL:
                s = "购买带有[礼品卡]标签的套餐，立减相应金额";
                break;
            case GiftCardBean.TYPE_GROUP:
                s = "购买带有[礼品卡]标签的团购产品，立减相应金额";
                break;
        }
        return s;
    }

    public String getFdApplyTypeText(){
        String s = "";
        // Short label for the same four codes; getTitle's rules for a null or unknown code apply
        // here too.
        switch(fdApplyType){
            case GiftCardBean.TYPE_COMMON:
                s = "通用";
                break;
            case GiftCardBean.TYPE_TICKET:
                s = "门票";
                break;
            case GiftCardBean.TYPE_HOTEL:
                s = "酒店";
                break;
            case GiftCardBean.TYPE_GROUP:
                s = "团购";
                break;
        }
        return s;
    }
}
