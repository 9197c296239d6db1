/*
 * Loads one hotel order by the id passed in the launching intent and fills a detail screen with
 * it: status banner, room and product name, stay data, guests, price and discounts, invoice, and
 * the buttons for comment, cancel, delete and continued payment. requestOrderDetail parses the
 * response into mOrderDetail, derives mOrderStatusBean from the numeric status, starts a separate
 * hotel-detail request, and then calls bindViewData, which reads both fields. The invoice is
 * loaded by a separate request, and the two results can arrive in either order. While the order is
 * awaiting payment, a one-second Timer counts the remaining payment seconds down on the UI thread
 * and reloads the order once time runs out. Event-bus subscribers for order completion and comment
 * success reload the order, and finish and onDestroy stop the timer.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.HotelDetailBean;
import com.torverex.zhoubianyou.entity.HotelOrderDetail;
import com.torverex.zhoubianyou.entity.InvoiceBean;
import com.torverex.zhoubianyou.entity.OrderStatusBean;
import com.torverex.zhoubianyou.entity.PayOrderBean;
import com.torverex.zhoubianyou.interfaces.EventFinishListener;
import com.torverex.zhoubianyou.interfaces.EventObjectListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Hotel;
import com.torverex.zhoubianyou.url.order;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.OrderUtil;
import com.torverex.zhoubianyou.util.PartnerNameSpan;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * Listens for taps on its own rows and buttons. The click handler only acts once an order has been
 * loaded.
 */
public class HotelOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.actionbar_title) TextView mActionbarTitle;
    @BindView(R.id.actionbar_right) IconTextView mActionbarRight;

    @BindView(R.id.ll_order_state_bg) View mLlOrderStateBg;
    @BindView(R.id.itv_order_state_icon) IconTextView mItvOrderStateIcon;
    @BindView(R.id.tv_order_state) TextView mTvOrderState;
    @BindView(R.id.tv_order_product_name) TextView mTvOrderProductName;
    @BindView(R.id.tv_order_address_proname) TextView mTvOrderAddressProname;
    @BindView(R.id.tv_order_address_des) TextView mTvOrderAddressDes;

    @BindView(R.id.tv_order_contact) TextView mTvOrderContact;
    @BindView(R.id.tv_order_use_date) TextView mTvOrderUseDate;
    @BindView(R.id.tv_order_number) TextView mTvOrderNumber;
    @BindView(R.id.tv_order_createtime) TextView mTvOrderCreatetime;
    @BindView(R.id.tv_order_total_price) TextView mTvOrderTotalPrice;
    @BindView(R.id.ll_order_detail_discount) LinearLayout mLlOrderDetailDiscount;
    @BindView(R.id.tv_order_giftcard_money) TextView mTvOrderGiftcardMoney;
    @BindView(R.id.tv_order_cashback_money) TextView mTvOrderCashbackMoney;
    @BindView(R.id.line_order_detail_discount) View mLineOrderDetailDiscount;
    @BindView(R.id.tv_order_person_name) TextView mTvOrderPersonName;
    @BindView(R.id.tv_order_count) TextView mTvOrderCount;
    @BindView(R.id.tv_order_invoice_info) TextView mTvOrderInvoiceInfo;
    @BindView(R.id.tv_order_invoice_icon) TextView mTvOrderInvoiceIcon;

    @BindView(R.id.btn_order_comment) Button mBtnGoComment;
    @BindView(R.id.ll_order_comment_info) LinearLayout mLlOrderCommentInfo;

    @BindView(R.id.ll_order_contact) LinearLayout mLlOrderContact;
    @BindView(R.id.rl_order_zone_introduce) RelativeLayout mRlOrderZoneIntroduce;
    @BindView(R.id.ll_order_map) LinearLayout mLlOrderMap;
    @BindView(R.id.ll_order_invoice_info) LinearLayout mLlOrderInvoiceInfo;

    /**
     * Root of the continued-payment panel, inflated from mVsOrderGoonPayment on first need and
     * reused on later reloads, because a ViewStub can only be inflated once.
     */
    private View goonPayView;
    @BindView(R.id.vs_order_goon_payment) ViewStub mVsOrderGoonPayment;
    private TextView goonPayTimerTv;
    private Button goonPayBtn;

    /**
     * Order id from the launching intent, sent with every order, invoice, cancel and delete
     * request and parsed as an int for the comment pages.
     */
    private String mOrderId;
    private HotelOrderDetail mOrderDetail;
    /**
     * Derived from the parsed order status in requestOrderDetail. bindViewData and
     * initGoOnPayViews dereference it, so they must run only after it has been set.
     */
    private OrderStatusBean mOrderStatusBean;

    /**
     * Stays null until an invoice loads successfully. While it is null, tapping the invoice row
     * retries the request instead of opening the invoice page.
     */
    private InvoiceBean invoiceBean;
    /**
     * Filled asynchronously by requestHotelDetail and possibly still null when the map or
     * hotel-introduction rows are tapped, so each of those uses checks it first.
     */
    private HotelDetailBean mHotelDetailBean;

    /**
     * Minutes shown in the "payment time exceeded" text. It defaults to 30 and is set to 20 for
     * three specific zone ids in initGoOnPayViews. Here it only affects the displayed message, not
     * the countdown.
     */
    private int payTimeOut = 30;
    /**
     * Both dialog fields are passed to OrderUtil as they are. Nothing in this class assigns them.
     */
    private TipsDialog cancelDialog = null;
    private TipsDialog deleteDialog = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotel_order_detail;
    }

    /**
     * Without an order id there is nothing to show, so the screen toasts and finishes before any
     * view setup or request. Otherwise the views are prepared before either request starts, so the
     * response callbacks find their listeners and default visibility already in place.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mOrderId = getIntent().getStringExtra("orderdetail_id");
        if (TextUtils.isEmpty(mOrderId)) {
            toast("缺少必要参数");
            finish();
            return;
        }

        initViews();
        requestOrderDetail();
        getInvoiceInfo();
    }

    /**
     * Starts the discount block and its divider hidden, so nothing flashes before
     * initDiscountViews decides whether discounts exist. The right action-bar listener set here is
     * replaced in bindViewData whenever cancel or delete is offered.
     */
    private void initViews() {
        initStatusView(true);

        mActionbarTitle.setText("订单详情");

        mActionbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        mActionbarRight.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
        mActionbarRight.setOnClickListener(this);

        mRlOrderZoneIntroduce.setOnClickListener(this);
        mLlOrderContact.setOnClickListener(this);
        mLlOrderMap.setOnClickListener(this);
        mLlOrderInvoiceInfo.setOnClickListener(this);
        mLlOrderCommentInfo.setOnClickListener(this);
        mBtnGoComment.setOnClickListener(this);

        mLlOrderDetailDiscount.setVisibility(View.GONE);
        mLineOrderDetailDiscount.setVisibility(View.GONE);
    }

    /**
     * Also used to refresh after a payment timeout, an order-finish event or a comment-success
     * event, and each call rebinds every view. A non-numeric status string leaves orderState at 0
     * instead of failing the load. The hotel-detail request is sent before binding, but its answer
     * arrives later, so the bound views never depend on it.
     */
    private void requestOrderDetail() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("order_id", mOrderId);

        post(order.HotelOrderDetail, reqParams, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {

                if (response.getHead().getCode() == 0) {
                    mOrderDetail = JSON.parseObject(response.getBody(), HotelOrderDetail.class);
                    if (mOrderDetail == null) {
                        toast("解析失败");
                    } else {
                        int orderState = 0;
                        try {
                            orderState = Integer.parseInt(mOrderDetail.getOrderStatus());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        mOrderStatusBean = OrderUtil.getOrderStatus(2,
                                                                    0,
                                                                    orderState,
                                                                    null, null);

                        requestHotelDetail(mOrderDetail.getZoneID());
                        bindViewData(mOrderDetail);
                    }

                } else {
                    toast(response.getHead().getMessage());
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                toast("获取失败");
            }
        });
    }

    /**
     * Skipped when the zone id is empty. A failed or non-zero response leaves mHotelDetailBean as
     * it was, so the map row then shows its "no hotel info" toast or does nothing.
     */
    private void requestHotelDetail(String hotelId) {
        if (!TextUtils.isEmpty(hotelId)) {
            Map<String, Object> sendparm = new HashMap<>();
            sendparm.put("zoneID", hotelId);

            post(Hotel.GetHotelDetail, sendparm, new HttpResponse.Listener() {

                @Override
                public void onResponse(ResponseBean response) {
                    if (response.getHead().getCode() == 0) {
                        mHotelDetailBean = JSON.parseObject(response.getBody(), HotelDetailBean.class);
                    }
                }
            });
        }
    }

    /**
     * The background colour and icon come from mOrderStatusBean, and the status text comes from
     * the order itself. For partner orders the partner short name is prefixed, and PartnerNameSpan
     * covers exactly its characters, from 0 to partnerName.length().
     */
    private void bindViewData(HotelOrderDetail detailData) {
        if (mOrderStatusBean.isShowGray()) {
            mLlOrderStateBg.setBackgroundResource(R.drawable.bg_order_state_gray);
        } else {
            mLlOrderStateBg.setBackgroundResource(R.drawable.bg_order_state_orange);
        }
        if (mOrderStatusBean.getStateIconRes() != -1) {
            mItvOrderStateIcon.setVisibility(View.VISIBLE);
            mItvOrderStateIcon.setText(mOrderStatusBean.getStateIconRes());
        } else {
            mItvOrderStateIcon.setVisibility(View.GONE);
        }
        mTvOrderState.setText(mOrderDetail.getApp_status_name());

        if (mOrderDetail.getIsPartner() == 1) {
            String partnerName = mOrderDetail.getPartnerAbName();
            SpannableString spannableString = new SpannableString(partnerName
                    + mOrderDetail.getRoom() + " - "
                    + mOrderDetail.getProductName());
            spannableString.setSpan(new PartnerNameSpan(this), 0, partnerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvOrderProductName.setText(spannableString);
        } else {
            mTvOrderProductName.setText(mOrderDetail.getRoom() + " - " + mOrderDetail.getProductName());
        }

        mTvOrderAddressProname.setText(detailData.getZoneName());
        mTvOrderAddressDes.setText("地址: " + detailData.getZoneAddress());

        mTvOrderContact.setText("联系酒店");

        // A start value longer than ten characters is cut to its first ten, so any trailing time
        // part is dropped. Null or shorter values are shown unchanged.
        String playDate;
        if (detailData.getStart() != null && detailData.getStart().length() > 10) {
            playDate = detailData.getStart().substring(0, 10);
        } else {
            playDate = detailData.getStart();
        }
        mTvOrderUseDate.setText(playDate);
        mTvOrderNumber.setText(detailData.getSyncID());
        mTvOrderCreatetime.setText(detailData.getSubmitTime());

        mTvOrderTotalPrice.setText(getResources().getString(R.string.rmb_and_price, detailData.getDisplayTotalPrice()));
        initDiscountViews();

        // Lists at most as many guest names as there are rooms, each followed by a space. For
        // example, a count of 2 with three contacts gives the first two names, and a count of 3
        // with one contact gives just that one name.
        StringBuilder personsSb = new StringBuilder("");
        if (detailData.getContacts() != null) {
            if (detailData.getContacts().size() > 0) {
                int roomCount = Integer.valueOf(detailData.getCount());
                for (int i = 0; i < roomCount; i++) {
                    if (i <= detailData.getContacts().size() - 1) {
                        personsSb.append(detailData.getContacts().get(i)).append(" ");
                    } else {
                        break;
                    }
                }
            }
        }

        mTvOrderPersonName.setText(personsSb.toString());
        mTvOrderCount.setText(detailData.getCount() + "间" + "*" + detailData.getDays() + "晚");

        // Cancel takes priority over delete. It is offered only for cancellable non-partner
        // orders. Delete needs the delete flag and no pending comment, and otherwise the
        // action-bar button is hidden.
        if (detailData.getCancel() == 1 && mOrderDetail.getIsPartner() != 1) {
            mActionbarRight.setText("取消订单");
            mActionbarRight.setVisibility(View.VISIBLE);
            mActionbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderUtil.cancelOrder(HotelOrderDetailActivity.this, cancelDialog,
                                          1, mOrderId);
                }
            });
        } else if (detailData.getDel() == 1 && detailData.getToComment() != 1) {
            mActionbarRight.setText("删除订单");
            mActionbarRight.setVisibility(View.VISIBLE);
            mActionbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a successful delete the callback closes this screen, because the order
                    // no longer exists.
                    OrderUtil.deleteOrder(HotelOrderDetailActivity.this, deleteDialog, 1,
                                          mOrderId, new EventFinishListener() {
                                              @Override
                                              public void onFinish() {
                                                  finish();
                                              }
                                          });
                }
            });
        } else {
            mActionbarRight.setVisibility(View.GONE);
        }

        if (mOrderDetail.getToComment() == 1) {
            mBtnGoComment.setVisibility(View.VISIBLE);
        } else {
            mBtnGoComment.setVisibility(View.GONE);
        }

        if (mOrderDetail.getAlreadyComment() == 1) {
            mLlOrderCommentInfo.setVisibility(View.VISIBLE);
        } else {
            mLlOrderCommentInfo.setVisibility(View.GONE);
        }

        initGoOnPayViews();
    }

    /**
     * Both amounts are in hundredths and are divided by 100.0 before formatting, so 1250 is passed
     * on as 12.5. The whole block is hidden only when both amounts are zero, and each line is
     * hidden separately when its own amount is zero.
     */
    private void initDiscountViews() {
        if (mOrderDetail.getGiftCardMoney() == 0 && mOrderDetail.getBackMoney() == 0) {
            mLlOrderDetailDiscount.setVisibility(View.GONE);
            mLineOrderDetailDiscount.setVisibility(View.GONE);
        } else {
            mLlOrderDetailDiscount.setVisibility(View.VISIBLE);
            mLineOrderDetailDiscount.setVisibility(View.VISIBLE);

            if (mOrderDetail.getGiftCardMoney() == 0) {
                mTvOrderGiftcardMoney.setVisibility(View.GONE);
            } else {
                mTvOrderGiftcardMoney.setVisibility(View.VISIBLE);
                mTvOrderGiftcardMoney.setText(Html.fromHtml(String.format(Locale.getDefault(),
                        "• 使用礼品卡 <font color='#ff9d00'>-%s%s</font>",
                        getResources().getString(R.string.rmb),
                        FormatUtil.doubleFormatToIntOrDoubleStr_2(mOrderDetail.getGiftCardMoney() / 100.0))));
            }

            if (mOrderDetail.getBackMoney() == 0) {
                mTvOrderCashbackMoney.setVisibility(View.GONE);
            } else {
                mTvOrderCashbackMoney.setVisibility(View.VISIBLE);
                mTvOrderCashbackMoney.setText(Html.fromHtml(String.format(Locale.getDefault(),
                        "• 可返现 <font color='#ff9d00'>%s%s</font>",
                        getResources().getString(R.string.rmb),
                        FormatUtil.doubleFormatToIntOrDoubleStr_2(mOrderDetail.getBackMoney() / 100.0))));
            }
        }
    }

    /**
     * Shows the payment panel only for non-partner orders in a pay state. Otherwise it hides an
     * already inflated panel.
     */
    private void initGoOnPayViews() {
        if (mOrderStatusBean.isPayStatus() && mOrderDetail.getIsPartner() != 1) {
            if (goonPayView == null) {
                goonPayView = mVsOrderGoonPayment.inflate();
            }

            TextView goonPayPriceTv = (TextView) goonPayView.findViewById(R.id.tv_order_payprice);
            goonPayTimerTv = (TextView) goonPayView.findViewById(R.id.tv_order_paytimer);
            goonPayBtn = (Button) goonPayView.findViewById(R.id.btn_order_goon_payment);

            goonPayBtn.setOnClickListener(this);
            goonPayPriceTv.setText(getResources().getString(R.string.rmb_and_price, mOrderDetail.getPayPrice()));

            // The placeholder timer text and the disabled button hold until the first tick, which
            // runs immediately because the task is scheduled with no delay.
            goonPayTimerTv.setText("剩余支付时间:0小时0分钟");
            goonPayBtn.setEnabled(false);

            if ("173396".equals(mOrderDetail.getZoneID())
                    || "173392".equals(mOrderDetail.getZoneID())
                    || "173393".equals(mOrderDetail.getZoneID())) {
                payTimeOut = 20;
            }

            // Remaining time at or below zero means it has already expired, so no timer is started
            // and the button stays disabled.
            if (mOrderDetail.getResidual_payment_time() <= 0) {
                goonPayTimerTv.setText(String.format(Locale.getDefault(), "支付时间已超%d分钟", payTimeOut));
                goonPayBtn.setEnabled(false);
            } else {
                // Reloads call this method again, so the previous timer is cancelled before a new
                // one is made. Otherwise two countdowns would both decrement the same remaining
                // time.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer(true);
                timer.schedule(new MyTimeTask(), 0, 1000);
            }
        } else {
            if (goonPayView != null && goonPayView.getVisibility() == View.VISIBLE) {
                goonPayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on start and again from the invoice row after a failed load, when a progress dialog was
     * shown first. The callback hides that dialog in every outcome. A failed load keeps the row
     * enabled so it can be tapped to retry. An empty title, an empty status or status "0" means no
     * invoice, so the row is disabled.
     */
    private void getInvoiceInfo() {
        OrderUtil.getOrderInvoice(this, mOrderId, new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                hideProgressDialog();
                if (object == null) {
                    invoiceBean = null;
                    mTvOrderInvoiceInfo.setText("获取失败");
                    mLlOrderInvoiceInfo.setEnabled(true);
                } else {
                    invoiceBean =  (InvoiceBean) object;
                    if (TextUtils.isEmpty(invoiceBean.getFdTitle())
                            || TextUtils.isEmpty(invoiceBean.getFdStatus())
                            || invoiceBean.getFdStatus().equals("0")) {
                        mTvOrderInvoiceInfo.setText("无");
                        mTvOrderInvoiceIcon.setVisibility(View.GONE);
                        mLlOrderInvoiceInfo.setEnabled(false);
                    } else {
                        mTvOrderInvoiceInfo.setText(invoiceBean.getFdTitle());
                        mLlOrderInvoiceInfo.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Fires once a second on the timer thread and moves all work to the UI thread, decrementing
     * the order's remaining seconds by one each tick. With 1805 seconds left, the first tick
     * stores 1804, and (1804 % 3600) / 60 gives 30 minutes and 1804 % 60 gives 4 seconds.
     */
    class MyTimeTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOrderDetail.setResidual_payment_time(mOrderDetail.getResidual_payment_time() - 1);
                    if (mOrderDetail.getResidual_payment_time() <= 0) {
                        // Inside the Runnable, cancel() resolves to this TimerTask, and the Timer
                        // itself is stopped as well. The order is then reloaded so the status and
                        // panel reflect the expiry.
                        cancel();
                        timer.cancel();
                        goonPayTimerTv.setText(String.format(Locale.getDefault(), "支付时间已超%d分钟", payTimeOut));
                        goonPayBtn.setEnabled(false);

                        //超时后去刷新一次订单状态
                        requestOrderDetail();
                    } else {
                        long minute = (mOrderDetail.getResidual_payment_time() % 3600) / 60;
                        long second = mOrderDetail.getResidual_payment_time() % 60;
                        goonPayTimerTv.setText(String.format(Locale.getDefault(), "剩余支付时间:%d分钟%d秒", minute, second));
                        goonPayBtn.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Shared by initGoOnPayViews, MyTimeTask, finish and onDestroy. It holds at most one live
     * countdown at a time.
     */
    private Timer timer;

    /**
     * Every branch needs a loaded order, so taps before the first successful load are ignored. The
     * comment and view-comment branches parse mOrderId as an int.
     */
    @Override
    public void onClick(View v) {
        if (mOrderDetail != null) {
            switch (v.getId()) {
                case R.id.btn_order_comment:
                    HashMap<String, String> param = new HashMap<>();
                    param.put("type", "订单详情页");
                    AnalysisUtil.getInstance().onEvent(this, "order_comment", param);
                    AddCommentActivity.startAddComment(this, 2, Integer.valueOf(mOrderId));
                    break;
                case R.id.rl_order_zone_introduce:
                    // A non-numeric zone id falls back to the separately loaded hotel detail. If
                    // that has not arrived yet, the tap does nothing.
                    try {
                        int zoneId = Integer.parseInt(mOrderDetail.getZoneID());
                        startHotelDetailActivity(zoneId, mOrderDetail.getZoneName(), null);
                    } catch (NumberFormatException e) {
                        if (mHotelDetailBean != null) {
                            startHotelDetailActivity(mHotelDetailBean.getZoneID(),
                                    mHotelDetailBean.getName(),
                                    null);
                        }
                    }
                    break;
                case R.id.ll_order_map:
                    if (mHotelDetailBean != null) {
                        goInfoDetailAct(1);
                    }
                    break;
                case R.id.ll_order_contact:
                    if (!TextUtils.isEmpty(mOrderDetail.getZonePhone())) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // is placed without the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mOrderDetail.getZonePhone()));
                        startActivity(intent);
                    } else {
                        // With no hotel phone, a dialog offers the fixed service number instead,
                        // and it dials only after confirmation.
                        TipsDialog dialog = new TipsDialog(this);
                        dialog.setContentStr("该酒店暂无电话");
                        dialog.setSubContentStr("是否拨打示例公司客服电话400-000-0000");
                        dialog.setCancelStr("取消");
                        dialog.setOkStr("拨打");
                        dialog.setLayoutGravity(Gravity.CENTER);
                        dialog.addConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                                startActivity(intent);
                            }
                        });
                        ContextUtil.safeShowDialog(dialog, this);
                    }
                    break;
                case R.id.ll_order_comment_info:
                    //【查看评论】
                    MyCommentActivity.startMyCommentDetail(this, Integer.valueOf(mOrderId));
                    break;
                case R.id.ll_order_invoice_info:
                    if (invoiceBean == null) {
                        showProgressDialog("获取中……");
                        getInvoiceInfo();
                    } else {
                        // Opens the invoice page only once the order status is known, because that
                        // status decides whether the invoice status is hidden.
                        if (mOrderStatusBean != null) {
                            AppPageDispatch.startOrderInvoice(this,
                                    invoiceBean,
                                    mOrderStatusBean.isHideInvoiceStatus());
                        }
                    }
                    break;
                case R.id.btn_order_goon_payment:
                    PayOrderBean payOrderBean = PayOrderBean.createByHotelOrderDetail(mOrderDetail);
                    payOrderBean.setOrderId(mOrderId);
                    AppPageDispatch.startGoOnPayment(this, payOrderBean);
                    break;
            }
        }
    }

    /**
     * Reloads only when the finished order's zone type is 1. Other types are ignored here.
     */
    @Subscriber(tag = "order_finish_event")
    protected void orderFinish(int zoneType) {
        if (zoneType == 1) {
            //重新请求订单数据，刷新订单状态
            requestOrderDetail();
        }
    }

    /**
     * Reloads regardless of the comment type, which refreshes the comment button and comment-info
     * row.
     */
    @Subscriber(tag = "com.torverex.zhoubianyou.action.ACTION_COMMENT_SUCCESS")
    protected void commentSuccess(int type) {
        //评论成功后再次刷新订单详情
        requestOrderDetail();
    }

    /**
     * The selected index is passed straight to the detail page, and the map row uses 1.
     */
    private void goInfoDetailAct(int selected) {
        if (mHotelDetailBean != null) {
            AppPageDispatch.startDetailInfoPage(this, selected, mHotelDetailBean);
        } else {
            toast("未获取到酒店信息");
        }
    }

    /**
     * Stops the countdown as soon as the screen is finishing, so no tick updates views or sends a
     * reload afterwards.
     */
    @Override
    public void finish() {
        super.finish();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Cancelling an already cancelled Timer has no effect, so running this after finish is
     * harmless.
     */
    @Override
    protected void onDestroy() {
        // Also covers destruction without finish, such as a configuration change.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
