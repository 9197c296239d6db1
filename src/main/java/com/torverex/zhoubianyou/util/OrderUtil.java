/*
 * Turns raw order codes into display state and runs the cancel, delete and invoice requests for
 * orders. getOrderStatus maps a product type plus status, refund and group-buy codes to an
 * OrderStatusBean holding a label, an icon resource and visibility flags, and uses getRefund to
 * translate refund codes. Cancel and delete first show a confirmation TipsDialog and post to the
 * server through the calling BaseActivity only after the user confirms. The activity also shows
 * and hides the progress dialog for those requests. Outcomes are reported by toast and by EventBus
 * posts tagged order_finish_event or order_delete_success. deleteOrderList lets a list drop a
 * deleted entry locally, and getOrderInvoice hands a parsed InvoiceBean, or null, to a listener.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.DeleteOrderBean;
import com.torverex.zhoubianyou.entity.InvoiceBean;
import com.torverex.zhoubianyou.entity.OrderBean;
import com.torverex.zhoubianyou.entity.OrderStatusBean;
import com.torverex.zhoubianyou.interfaces.EventFinishListener;
import com.torverex.zhoubianyou.interfaces.EventObjectListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.HotelOrder;
import com.torverex.zhoubianyou.url.PackageOrder;
import com.torverex.zhoubianyou.url.ticketOrder;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.simple.eventbus.EventBus;

/**
 * 订单操作工具类
 */
public class OrderUtil {
    /**
     * 通过订单类型，获取订单状态及样式
     * @param productType 产品类型
     * @param isPackageOrder 是否是套餐订单
     * @param productStatus 产品状态
     * @param refundStatus 退款状态
     * @param grouponStatus 团购状态
     */
    public static OrderStatusBean getOrderStatus(int productType,int isPackageOrder,int productStatus,String refundStatus,String grouponStatus) {
        // All flags start false, the icon starts at -1 and the label starts empty. A product type
        // or status code that matches no case below returns a bean with exactly these defaults, so
        // callers must cope with an empty label and an icon of -1.
        boolean isShowPayCashStatus = false, isShowRefundIf = false,hideInvoiceStatus = false,isListShowGray = false,isCanBespeak=false,isShowGrouponTickets = false,isShowTicketButton = false ;
        int stateIconRes = -1 ;
        String orderStatus = "";
        boolean isShowGray = false;

        // Product types are tested in the order 1, 2, 4, then 5 or the package flag, so
        // isPackageOrder is only consulted when productType is none of 1, 2 or 4. A ticket or
        // hotel order flagged as a package still goes through its own branch.
        if (productType == 1) {//门票
            if (TextUtils.isEmpty(refundStatus)){
                switch (productStatus) {
                // For tickets, both codes 0 and 1 count as awaiting payment, and this is the only
                // ticket case that shows the pay button.
                case 0://待支付
                case 1:
                    orderStatus = "待支付";
                    isShowPayCashStatus = true;
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 2://出票中
                case 11:
                    orderStatus = "出票中";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 4://已取消
                case 5:
                    orderStatus = "已取消";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    // isShowGray dims the state on the detail view and isListShowGray dims the
                    // list row. Only cancelled orders set both, here and in the hotel, group-buy
                    // and package branches.
                    isListShowGray = true;
                    hideInvoiceStatus = true;
                    break;
                case 6://待出行(显示申请退款和出票查看按钮)
                case 8:
                    orderStatus = "待出行";
                    isShowRefundIf = true;
                    isShowTicketButton = true;
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 7://已游玩
                    orderStatus = "已游玩";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    // A played ticket is greyed but still offers the ticket view, whereas a
                    // cancelled or invalidated ticket does not.
                    isShowTicketButton = true;
                    break;
                case 9://已失效
                    orderStatus = "已失效";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_faild;
                    break;
                case 10://出票失败
                    orderStatus = "出票失败";
                    stateIconRes = R.string.ic_order_state_faild;
                    break;
                }
            }else{
                // For tickets, a non-empty refund code overrides productStatus entirely. For
                // example, refundStatus "3" maps to 退款成功, which greys the state, uses the played
                // icon and hides the invoice. An unlisted code such as "4" gives an empty label
                // and falls to the default case, which still shows the refund icon and the ticket
                // button.
                orderStatus = getRefund(refundStatus);
                switch (orderStatus) {
                case "退款成功":
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    hideInvoiceStatus = true;
                    break;
                case "退款不成功":
                    // Only a failed refund lets a ticket order offer the refund request again.
                    isShowRefundIf = true;
                    stateIconRes = R.string.ic_order_state_faild;
                    isShowTicketButton = true;
                    break;
                default:
                    stateIconRes = R.string.ic_order_state_refund;
                    // A refund still in progress keeps the refund icon and the ticket button but
                    // offers no refund request.
                    isShowTicketButton = true;
                    break;
                }
            }
        } else if (productType == 2) {//客房
            // Hotel labels come directly from productStatus, and refundStatus is read only for
            // status 11 below.
            switch (productStatus) {
                case 0://待支付
                    orderStatus = "待支付";
                    isShowPayCashStatus = true;
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 1:    //已取消(17同样显示为"已取消")
                case 17:
                    orderStatus = "已取消";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    isListShowGray = true;
                    hideInvoiceStatus = true;
                    break;
                case 2://待安排房间
                    orderStatus = "待安排房间";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 3://待出行
                    orderStatus = "待出行";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 4://已入住
                    orderStatus = "已入住";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 5://已返现
                    orderStatus = "已返现";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 6://确认无房
                    orderStatus = "确认无房";
                    stateIconRes = R.string.ic_order_state_faild;
                    break;
                case 7:    //退款中
                case 12:
                    orderStatus = "退款中";
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 8:    //退款不成功
                    orderStatus = "退款不成功";
                    stateIconRes = R.string.ic_order_state_faild;
                    break;
                case 9:    //退款成功(10同样显示为退款成功)
                case 10:
                    orderStatus = "退款成功";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    hideInvoiceStatus = true;
                    break;
                case 11://预订失败
                    // A failed hotel booking that has a refund code shows the refund outcome
                    // instead. Unlike the ticket branch, a failed refund here sets neither the
                    // refund-request flag nor the ticket-button flag.
                    if (TextUtils.isEmpty(refundStatus)) {
                        orderStatus = "预订失败";
                        isShowGray = true;
                        stateIconRes = R.string.ic_order_state_faild;
                    } else {
                        orderStatus = getRefund(refundStatus);
                        switch (orderStatus) {
                            case "退款成功":
                                isShowGray = true;
                                stateIconRes = R.string.ic_order_state_played;
                                hideInvoiceStatus = true;
                                break;
                            case "退款不成功":
                                stateIconRes = R.string.ic_order_state_faild;
                                break;
                            default:
                                stateIconRes = R.string.ic_order_state_refund;
                                break;
                        }
                    }
                    break;
                case 13:    //下单失败
                    orderStatus = "下单失败";
                    stateIconRes = R.string.ic_order_state_faild;
                    break;
                case 14:    //下单成功等待房间确认
                    orderStatus = "下单成功等待房间确认";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 15:    //确认有房等待支付
                    orderStatus = "确认有房等待支付";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 16:    //担保成功等待房间确认
                    orderStatus = "担保成功等待房间确认";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
            }
        } else if (productType == 4) {//团购
            // Group-buy productStatus alone decides only the payment and cancellation labels, and
            // the next group of codes defers to grouponStatus.
            switch (productStatus) {
                case 1://待支付
                case 5:
                    isShowPayCashStatus = true;
                    orderStatus = "待支付";
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 9:    //已取消
                case 13:
                    orderStatus = "已取消";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    isListShowGray = true;
                    hideInvoiceStatus = true;
                    break;
                case 2:    //待出行/已使用/已退款/已过期(用团购状态值判断)
                case 4:
                case 6:
                case 7:
                    // grouponStatus picks the label here, and a value outside "0" to "4" leaves
                    // the label empty and the icon at -1. Every matched value shows the group-buy
                    // tickets, and within this switch only "0" sets isCanBespeak and
                    // isShowRefundIf.
                    switch (grouponStatus) {
                        case "0":    //待出行
                            orderStatus = "待出行";
                            isCanBespeak = true;
                            isShowGrouponTickets = true;
                            isShowRefundIf = true;
                            stateIconRes = R.string.ic_order_state_unplay;
                            break;
                        case "1":    //已使用
                            orderStatus = "已使用";
                            isShowGray = true;
                            isShowGrouponTickets = true;
                            stateIconRes =R.string.ic_order_state_played;
                            break;
                        case "2":    //退款中
                            orderStatus = "退款中";
                            isShowGrouponTickets = true;
                            stateIconRes = R.string.ic_order_state_refund;
                            break;
                        case "3"://已退款
                            orderStatus = "已退款";
                            isShowGray = true;
                            isShowGrouponTickets = true;
                            stateIconRes =R.string.ic_order_state_played;
                            hideInvoiceStatus = true;
                            break;
                        case "4"://已过期
                            orderStatus = "已过期";
                            isShowGrouponTickets = true;
                            stateIconRes =R.string.ic_order_state_faild;
                            break;
                    }
                    break;
            }
        } else if (productType == 5||isPackageOrder==1) {//套餐
            // Package codes 5, 6, 7, 16 and 17 all produce the same refund-review label and icon,
            // and status 15 shows the pay button just as status 0 does.
            switch (productStatus){
                case 0://待支付
                    orderStatus ="待支付";
                    isShowPayCashStatus=true;
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 1://已取消
                case 12:
                    orderStatus="已取消";
                    isShowGray=true;
                    stateIconRes = R.string.ic_order_state_played;
                    isListShowGray = true;
                    hideInvoiceStatus = true;
                    break;
                case 2://待确认
                    orderStatus = "待确认";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 3://确认中
                    orderStatus="确认中";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 4://预订成功
                    orderStatus = "预订成功";
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 5://退款审核中
                case 6:
                case 7:
                case 16:
                    orderStatus = "退款审核中";
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 8://退款成功
                case 9:
                    orderStatus = "退款成功";
                    // Unlike the refund-success states in the other branches, a refunded package
                    // is not greyed, and only its invoice is hidden.
                    stateIconRes = R.string.ic_order_state_played;
                    hideInvoiceStatus = true;
                    break;
                case 10://不可退款
                    orderStatus = "不可退款";
                    isShowGray=true;
                    stateIconRes = R.string.ic_order_state_faild;
                    break;
                case 11:    //已核单
                    orderStatus="已核单";
                    isShowGray = true;
                    stateIconRes = R.string.ic_order_state_played;
                    break;
                case 14:    //下单成功等待供应商确认
                    orderStatus = "下单成功等待供应商确认";
                    stateIconRes = R.string.ic_order_state_unplay;
                    break;
                case 15:    //已确认等待支付
                    isShowPayCashStatus=true;
                    orderStatus = "已确认等待支付";
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
                case 17:
                    orderStatus = "退款审核中";
                    stateIconRes = R.string.ic_order_state_refund;
                    break;
            }
        }
        // The constructor takes four of the computed values and the setters fill in the rest, so
        // the bean carries every flag set above.
        OrderStatusBean statusBean = new OrderStatusBean(isShowPayCashStatus, isShowRefundIf, orderStatus, isShowGray);
        statusBean.setCanBespeak(isCanBespeak);
        statusBean.setShowGrouponTickets(isShowGrouponTickets);
        statusBean.setShowTicketButton(isShowTicketButton);
        statusBean.setStateIconRes(stateIconRes);
        statusBean.setListShowGray(isListShowGray);
        statusBean.setHideInvoiceStatus(hideInvoiceStatus);
        return statusBean;
    }

    /**
     * Several codes share one label; for example, both "1" and "3" read as 退款成功. Null, empty or
     * unlisted codes return the empty string, which the callers' switches send to their default
     * case.
     */
    private static String getRefund(String str) {
        String refund = "";
        if (!TextUtils.isEmpty(str)) {
            switch (str) {
            case "0":
            case "5":
                refund = "退款中";
                break;
            case "1":
            case "3":
                refund = "退款成功";
                break;
            case "2":
                refund = "退款不成功";
                break;
            case "6":
            case "7":
            case "8":
                refund = "退款中";
                break;
            }
        }
        return refund;
    }

    /**
     * Builds an untitled, centred yes/no dialog, which cancelOrder uses when the caller passes no
     * dialog of its own.
     */
    public static TipsDialog getCancelOrderDialog(Context context) {
        TipsDialog dialog = new TipsDialog(context);
        dialog.setShowTitle(false);
        dialog.setLayoutGravity(Gravity.CENTER);
        dialog.setOkStr("是");
        dialog.setCancelStr("否");
        dialog.setContentStr("确定取消订单？");
        return dialog;
    }

    /**
     * Builds the untitled, centred confirmation dialog that deleteOrder uses when the caller
     * supplies none.
     */
    public static TipsDialog getDeleteOrderDialog(Context context) {
        TipsDialog dialog = new TipsDialog(context);
        dialog.setLayoutGravity(Gravity.CENTER);
        dialog.setContentStr("删除订单记录后无法还原和查询，确定删除吗？");
        dialog.setOkStr("删除");
        dialog.setCancelStr("点错了");
        dialog.setShowTitle(false);
        return dialog;
    }

    /**
     * @param cancelDialog 自定义取消订单弹框
     * @param ordertype  订单类型：0 门票，1、2 酒店，3 套餐
     * @param orderId 订单ID
     */
    public static synchronized <T extends BaseActivity> void cancelOrder(final T activity, TipsDialog cancelDialog, final int ordertype, final String orderId) {
        // A dialog supplied by the caller keeps its own texts and only gets the confirm listener
        // attached.
        if (cancelDialog == null) {
            cancelDialog = getCancelOrderDialog(activity);
        }
        // Nothing is posted until the confirm button is clicked, so the dialog itself never
        // touches the server.
        cancelDialog.addConfirmClickListener(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCancelOrder(activity, ordertype, orderId);
            }
        });
        ContextUtil.safeShowDialog(cancelDialog,activity);
    }

    /**
     * 取消订单的网络请求方法
     */
    private static <T extends BaseActivity> void postCancelOrder(final T activity, final int ordertype, String orderId) {
        // method stays null for an ordertype outside 0 to 3, and in that case no progress dialog
        // is shown and no request is sent.
        IMethod method = null;
        Map<String, Object> params = new HashMap<>();
        params.put("order", orderId);
        params.put("source",65);
        switch (ordertype) {
            case 3:
                method = PackageOrder.PackageCancel;
                break;
            case 0:
                method = ticketOrder.TicketCancel;
                break;
            case 1:
            case 2:
                method = HotelOrder.HotelCancel;
                // Only hotel cancellations send the extra groupons and content keys, and both are
                // sent as empty strings.
                params.put("groupons", "");
                params.put("content", "");
                break;
        }

        if (method != null) {
            // The progress dialog opened here is closed in both the response callback and the
            // error callback.
            activity.showProgressDialog("正在取消订单……");
            activity.post(method, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    activity.hideProgressDialog();
                    // Success is judged by the response head code alone, where 0 means the order
                    // was cancelled. The order type is then broadcast under order_finish_event so
                    // that subscribers can refresh.
                    if (response.getHead().getCode() == 0) {
                        ToastUtil.showShortMessage("订单取消成功");
                        EventBus.getDefault().post(ordertype, "order_finish_event");
                    } else {
                        // Any other head code shows the server's message followed by the failure
                        // text, and no event is posted.
                        ToastUtil.showShortMessage(response.getHead().getMessage()+",订单取消失败");
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    // A request failure is reported with the activity's error text, so
                    // order_finish_event fires only for successful cancellations.
                    activity.hideProgressDialog();
                    ToastUtil.showShortMessage(activity.getErrorMsg(error)+",订单取消失败");
                }
            });
        }
    }

    /**
     * 删除订单
     * @param deleteDialog 自定义删除订单弹框
     * @param ordertype 订单类型
     * @param orderId 订单ID
     * @param finishListener 删除成功回调
     */
    public static synchronized <T extends BaseActivity> void deleteOrder(final T activity, TipsDialog deleteDialog, final int ordertype, final String orderId, final EventFinishListener finishListener) {
        if (deleteDialog==null) {
            deleteDialog = OrderUtil.getDeleteOrderDialog(activity);
        }
        deleteDialog.addConfirmClickListener(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishListener is passed through unchanged and runs only after a confirmed,
                // successful delete.
                postDeleteOrder(activity, ordertype, orderId, finishListener);
            }
        });
        ContextUtil.safeShowDialog(deleteDialog,activity);
    }

    private static <T extends BaseActivity> void postDeleteOrder(final T activity, final int ordertype, final String orderId, final EventFinishListener finishListener) {
        activity.showProgressDialog("正在删除订单…… ");
        Map<String, Object> params = new HashMap();
        // The delete request carries only the order id, under the key fdOrderID, and does not
        // include the order type.
        params.put("fdOrderID", orderId);
        activity.post(user.DelOrder, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                activity.hideProgressDialog();
                if (response.getHead().getCode() == 0) {
                    // Deletion needs two checks: head code 0, and a body whose JSON code field
                    // equals 1. fastjson's getIntValue yields 0 for a missing field, so a body
                    // without code is treated as a failure.
                    int code = JSON.parseObject(response.getBody()).getIntValue("code");
                    if (code == 1) {
                        ToastUtil.showShortMessage("订单删除成功");
                        // Subscribers to order_delete_success receive the type and id, for
                        // instance so they can drop the row with deleteOrderList, before the
                        // caller's own finish callback runs.
                        EventBus.getDefault().post(new DeleteOrderBean(ordertype,orderId), "order_delete_success");
                        if (finishListener != null) {
                            finishListener.onFinish();
                        }
                    } else {
                        // A head code of 0 with any body code other than 1 gets a generic failure
                        // toast without the server's message.
                        ToastUtil.showShortMessage("订单删除失败");
                    }
                } else {
                    ToastUtil.showShortMessage(response.getHead().getMessage()+",订单删除失败");
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                activity.hideProgressDialog();
                ToastUtil.showShortMessage(activity.getErrorMsg(error)+",订单删除失败");
            }
        });
    }

    /**
     * 删除列表中的一条订单记录
     * @return 是否删掉了一条订单
     */
    public static boolean deleteOrderList(List<OrderBean> orderBeanList, String orderId) {
        boolean isDelete=false;
        // A null or empty list returns false without reading orderId.
        if (orderBeanList != null && orderBeanList.size() > 0) {
            int length = orderBeanList.size();
            for (int i = 0; i < length; i++) {
                // orderId must not be null once the list has entries, because equals is called on
                // it. An entry whose getOrder_id is null simply does not match.
                if (orderId.equals(orderBeanList.get(i).getOrder_id())) {
                    orderBeanList.remove(i);
                    isDelete=true;
                    // Stopping after the first match is required, because the removal shifts later
                    // entries down and the cached length becomes one too large. Continuing could
                    // skip an entry or index past the end, and as a result only the first matching
                    // order is removed.
                    break;
                }
            }
        }
        return isDelete;
    }

    /**
     * 获取订单的发票信息
     */
    public static <T extends BaseActivity> void getOrderInvoice(final T activity, String orderId, final EventObjectListener listener) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("fdOrderID",orderId);
        // Unlike cancel and delete, this request shows no progress dialog and needs no
        // confirmation.
        activity.post(user.OrderInvoice, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    // A successful head whose body parses to null still yields an empty
                    // InvoiceBean. The listener therefore receives null only on a non-zero head
                    // code or a request error.
                    InvoiceBean invoiceBean = JSON.parseObject(response.getBody(), InvoiceBean.class);
                    if (invoiceBean==null) {
                        invoiceBean=new InvoiceBean();
                    }
                    if (listener!=null) {
                        listener.onFinish(invoiceBean);
                    }
                } else {
                    if (listener!=null) {
                        listener.onFinish(null);
                    }
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                if (listener!=null) {
                    listener.onFinish(null);
                }
            }
        });
    }
}
