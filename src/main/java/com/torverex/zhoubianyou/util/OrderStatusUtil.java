/*
 * Maps an order's raw product type and status codes to an OrderStatusBean holding a display label,
 * an icon resource and flags that gate payment, refund, booking and ticket actions. getOrderStatus
 * picks a branch by productType (1, 2, 4, then 5 or a package order) and reads productStatus
 * inside it. Some cases defer to refundStatus through getRefund, or to grouponStatus. Every branch
 * writes only local variables, which are packed into one bean at the end, so an unmatched
 * combination yields an empty label, icon -1 and all flags false.
 */
package com.torverex.zhoubianyou.util;

import android.text.TextUtils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.OrderStatusBean;

public class OrderStatusUtil {

    /**
     * The result depends only on the five arguments. productType is tested before isPackageOrder,
     * so a package order whose productType is 1, 2 or 4 is handled by that type's table, not the
     * package table.
     */
    public static OrderStatusBean getOrderStatus(int productType,int isPackageOrder, int productStatus, String refundStatus,
                                                 String grouponStatus){
        boolean isPayStatus = false;
        boolean isRefundStatus = false;
        String statusStr = "";
        boolean isShowGray = false;
        boolean isListShowGray = false;
        boolean isCanBespeak = false;
        boolean isShowGrouponTickets = false;
        boolean isShowTicketButton = false;
        // Stays -1 when no case matches, so callers receive -1 as the icon value for unknown
        // statuses.
        int stateIconRes = -1;
        if (productType == 1) {
            // For type 1, a non-empty refundStatus overrides productStatus entirely; productStatus
            // is read only when refundStatus is null or empty.
            if (TextUtils.isEmpty(refundStatus)){
                // Code 3, negative codes and codes above 11 match no case and leave the empty
                // defaults.
                switch (productStatus) {
                    case 0:
                    case 1:
                        statusStr = "待支付";
                        isPayStatus = true;
                        stateIconRes = R.string.ic_order_state_refund;
                        break;
                    case 2:
                    case 11:
                        statusStr = "出票中";
                        stateIconRes = R.string.ic_order_state_unplay;
                        break;
                    case 4:
                    case 5:
                        statusStr = "已取消";
                        isShowGray = true;
                        stateIconRes = R.string.ic_order_state_played;
                        isListShowGray = true;
                        break;
                    // Only these upcoming statuses enable both refund and the ticket button; code
                    // 7 keeps the ticket button but not refund.
                    case 6:
                    case 8:
                        statusStr = "待出行";
                        isRefundStatus = true;
                        isShowTicketButton = true;
                        stateIconRes = R.string.ic_order_state_unplay;
                        break;
                    case 7:
                        statusStr = "已游玩";
                        isShowGray = true;
                        stateIconRes = R.string.ic_order_state_played;
                        isShowTicketButton = true;
                        break;
                    case 9:
                        statusStr = "已失效";
                        isShowGray = true;
                        stateIconRes = R.string.ic_order_state_faild;
                        break;
                    case 10:
                        statusStr = "出票失败";
                        stateIconRes = R.string.ic_order_state_faild;
                        break;
                }
            }else{
                // getRefund returns one of three fixed labels or "", and the branches below
                // compare against those exact literals, so a label changed in getRefund must be
                // changed here too. Example: refundStatus "2" gives "退款不成功", which enables refund
                // and shows the ticket button. An unlisted code such as "4" gives "" and lands in
                // the last branch with the refund icon.
                statusStr = getRefund(refundStatus);
                if (statusStr.equals("退款成功")){
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                }else if (statusStr.equals("退款不成功")){
                    isRefundStatus = true;
                    stateIconRes = R.string.ic_order_state_faild;
                    isShowTicketButton = true;
                }else{
                    stateIconRes = R.string.ic_order_state_refund;
                    isShowTicketButton = true;
                }
            }
        }else if (productType == 2) {
            // Type 2 reads only productStatus except for code 11; its refund states come from
            // their own codes (7, 8, 9, 10, 12) rather than from refundStatus. This table never
            // sets isRefundStatus or the ticket button flag.
            switch (productStatus){
                case 0:
                    isPayStatus = true;
                    statusStr = "待支付";
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 1:
                case 17:
                    isListShowGray = true;
                    isShowGray = true;
                    statusStr = "已取消";
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 2:
                    statusStr = "待安排房间";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 3:
                    statusStr = "待出行";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 4:
                    statusStr = "已入住";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 5:
                    statusStr = "已返现";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 6:
                    statusStr = "确认无房";
                    stateIconRes = R.string.ic_order_state_faild;
                    break;
                case 7:
                case 12:
                    statusStr = "退款中";
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 8:
                    statusStr = "退款不成功";
                    stateIconRes = R.string.ic_order_state_faild;
                    break;
                case 9:
                case 10:
                    statusStr = "退款成功";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 11:
                    // Only code 11 consults refundStatus. Empty means the "预订失败" label; otherwise
                    // the refund label decides gray and icon as in type 1, but without enabling
                    // refund or the ticket button.
                    if (TextUtils.isEmpty(refundStatus)){
                        statusStr = "预订失败";
                        isShowGray = true;
                        stateIconRes = R.string.ic_order_state_faild;
                    }else{
                        statusStr = getRefund(refundStatus);
                        if (statusStr.equals("退款成功")){
                            isShowGray = true;
                            stateIconRes = R.string.ic_order_state_played;
                        }else if (statusStr.equals("退款不成功")){
                            stateIconRes = R.string.ic_order_state_faild;
                        }else{
                            stateIconRes = R.string.ic_order_state_refund;
                        }
                    }
                    break;
                case 13:
                    statusStr = "下单失败";
                    stateIconRes = R.string.ic_order_state_faild;
                    break;
                case 14:
                    statusStr = "下单成功等待房间确认";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 15:
                    statusStr = "确认有房等待支付";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 16:
                    statusStr = "担保成功等待房间确认";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
            }
        }else if (productType==4){
            switch (productStatus) {
                case 1:
                case 5:
                    isPayStatus = true;
                    statusStr = "待支付";
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 4:
                case 2:
                case 6:
                case 7:
                    // A switch on a String calls hashCode, so a null grouponStatus throws
                    // NullPointerException here for product status 2, 4, 6 or 7. A value outside
                    // "0" to "4" leaves the label empty. Every matched value shows the groupon
                    // tickets.
                    switch (grouponStatus) {
                        case "1":
                            statusStr = "已使用";
                            isShowGray = true;
                            isShowGrouponTickets = true;
                            stateIconRes = R.string.ic_order_state_played;
                            break;
                        case "2":
                            statusStr = "退款中";
                            isShowGrouponTickets = true;
                            stateIconRes = R.string.ic_order_state_refund;
                            break;
                        case "3":
                            statusStr = "已退款";
                            isShowGray = true;
                            isShowGrouponTickets = true;
                            stateIconRes = R.string.ic_order_state_played;
                            break;
                        case "4":
                            statusStr = "已过期";
                            isShowGrouponTickets = true;
                            stateIconRes = R.string.ic_order_state_faild;
                            break;
                        case "0":
                            statusStr = "待出行";
                            // Only grouponStatus "0" sets isCanBespeak and isRefundStatus.
                            isCanBespeak = true;
                            isShowGrouponTickets = true;
                            isRefundStatus = true;
                            stateIconRes = R.string.ic_order_state_unplay;
                            break;
                    }
                    break;
                case 9:
                case 13:
                    statusStr = "已取消";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    isListShowGray = true;
                    break;
            }
        } else if(productType==5||isPackageOrder==1){
            switch (productStatus){
                case 0:
                    statusStr = "待支付";
                    isPayStatus = true;
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 1:
                case 12:
                    isListShowGray = true;
                    isShowGray = true;
                    statusStr = "已取消";
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 2:
                    statusStr = "待确认";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 3:
                    statusStr = "确认中";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 4:
                    statusStr = "预订成功";
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 5:
                case 6:
                case 7:
                case 16:
                    statusStr = "退款审核中";
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                // In this table refund success leaves isShowGray false.
                case 8:
                case 9:
                    statusStr = "退款成功";
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 11:
                    statusStr = "已核单";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 10:
                    statusStr = "不可退款";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_faild;
                    break;
                case 14:
                    statusStr = "下单成功等待供应商确认";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                // Code 15 is this table's second pay state, so the bean reports isPayStatus for
                // both 0 and 15.
                case 15:
                    statusStr = "已确认等待支付";
                    isPayStatus = true;
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 17:
                    statusStr = "退款审核中";
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
            }
        }

        // Four values go through the constructor and the rest through setters. A new bean field
        // needs both a local above and a setter call here.
        OrderStatusBean statusBean = new OrderStatusBean(isPayStatus, isRefundStatus, statusStr, isShowGray);
        statusBean.setCanBespeak(isCanBespeak);
        statusBean.setShowGrouponTickets(isShowGrouponTickets);
        statusBean.setShowTicketButton(isShowTicketButton);
        statusBean.setStateIconRes(stateIconRes);
        statusBean.setListShowGray(isListShowGray);
        return statusBean;
    }

    /**
     * Maps a refund code to one of three labels: "0" and "5" to "8" mean in progress, "1" and "3"
     * success, and "2" failure. Null, empty, "4" or any other code returns "", which callers route
     * to their final else branch.
     */
    private static String getRefund(String refund){
        String str = "";
        // The guard must come before the string switch, which would throw NullPointerException on
        // null.
        if (TextUtils.isEmpty(refund)){
            return str;
        }
        switch (refund) {
            case "0":
            case "5":
            case "6":
            case "7":
            case "8":
                str = "退款中";
                break;
            case "1":
            case "3":
                str = "退款成功";
                break;
            case "2":
                str = "退款不成功";
                break;
        }
        return str;
    }
}
