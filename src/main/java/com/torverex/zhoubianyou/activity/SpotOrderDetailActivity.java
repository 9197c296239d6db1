/*
 * Shows the detail page for one scenic-spot ticket order, keyed by the "orderdetail_id" intent
 * extra. init drops out early without that id; otherwise it wires the click handling and starts
 * the order-detail and invoice requests. A successful detail reply sets mOrderDetail and
 * mOrderStatusBean, starts the spot-info request and fills every section through bindViewData and
 * its helpers. onClick, the event-bus subscribers and a one-second daemon Timer for the payment
 * countdown all read those shared fields, and the subscribers and the countdown reload the detail
 * when the order changes.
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
import com.torverex.zhoubianyou.entity.InvoiceBean;
import com.torverex.zhoubianyou.entity.OrderStatusBean;
import com.torverex.zhoubianyou.entity.PayOrderBean;
import com.torverex.zhoubianyou.entity.SpotDetailBean;
import com.torverex.zhoubianyou.entity.SpotOrderDetail;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.interfaces.EventFinishListener;
import com.torverex.zhoubianyou.interfaces.EventObjectListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Zone;
import com.torverex.zhoubianyou.url.order;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.OrderUtil;
import com.torverex.zhoubianyou.util.PartnerNameSpan;
import com.torverex.zhoubianyou.widget.RefundDescribeDialog;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * Serves as the click listener for every row and button wired in initViews; bindViewData may move
 * the action-bar button to its own anonymous listener, depending on what the loaded order allows.
 */
public class SpotOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;
    @BindView(R.id.ll_order_state_bg)
    View mLlOrderStateBg;
    @BindView(R.id.itv_order_state_icon)
    IconTextView mItvOrderStateIcon;                    //订单状态图标
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;                       //订单状态

    @BindView(R.id.rl_order_zone_introduce)
    RelativeLayout mRlOrderZoneIntroduce;           //景区介绍
    @BindView(R.id.tv_order_contact)
    TextView mTvOrderContact;                      //景区联系点击按钮
    @BindView(R.id.tv_order_product_name)
    TextView mTvOrderProductName;                  //产品名称
    @BindView(R.id.tv_order_address_proname)
    TextView mTvOrderAddressProname;               //景区名称
    @BindView(R.id.tv_order_address_des)
    TextView mTvOrderAddressDes;                   //景区地址
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;                       //订单号
    @BindView(R.id.tv_order_createtime)
    TextView mTvOrderCreatetime;                   //创建时间
    @BindView(R.id.tv_order_total_price)
    TextView mTvOrderTotalPrice;                   //订单总价
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;                        //购买数量
    @BindView(R.id.tv_order_taketicket_adress)
    TextView mTvOrderTaketicketAdress;             //取票地址
    @BindView(R.id.tv_order_taketicket_method)
    TextView mTvOrderTaketicketMethod;             //取票方式
    @BindView(R.id.tv_order_use_date)
    TextView mTvOrderUseDate;                      //可使用日期

    @BindView(R.id.line_order_detail_discount)
    View mLineOrderDetailDiscount;                //显隐控制线条
    @BindView(R.id.ll_order_detail_discount)
    LinearLayout mLlOrderDetailDiscount;           //优惠信息
    @BindView(R.id.tv_order_giftcard_money)
    TextView mTvOrderGiftcardMoney;                //使用的礼品卡金额
    @BindView(R.id.tv_order_cashback_money)
    TextView mTvOrderCashbackMoney;                //返现金额

    @BindView(R.id.ll_order_contact)
    LinearLayout mLlOrderContact;                  //联系景区
    @BindView(R.id.tv_order_person_showtext)
    TextView mTvOrderPersonShowText;               //显示文字
    @BindView(R.id.tv_order_person_name)
    TextView mTvOrderPersonName;                   //取票人姓名
    @BindView(R.id.tv_order_person_phone)
    TextView mTvOrderPersonPhone;                  //取票人电话

    @BindView(R.id.ll_order_refoud_des)
    LinearLayout mLlOrderRefoudDes;                //退款说明
    @BindView(R.id.ll_order_park_voucher)
    LinearLayout mLlOrderParkVoucher;               //入园凭证
    @BindView(R.id.tv_order_park_voucher)
    TextView mTvOrderParkVoucher;                   //入园凭证 xxxxxxx
    @BindView(R.id.tv_order_park_voucher_subtitle)
    TextView mTvOrderParkVoucherSubtitle;           //入园凭证二级标题
    @BindView(R.id.tv_showonly_order_park_voucher)
    TextView mTvShowOnlyParkVoucher;                 //只显示文字的入园凭证
    @BindView(R.id.itv_order_park_voucher_arrow)
    IconTextView mItvParkVoucherArrow;              //订单二维码
    @BindView(R.id.ll_order_invoice_info)
    LinearLayout mLlOrderInvoiceInfo;              //发票信息
    @BindView(R.id.tv_order_invoice_info)
    TextView mTvOrderInvoiceInfo;                  //发票信息 title
    @BindView(R.id.tv_order_invoice_icon)
    TextView mTvOrderInvoiceIcon;                   //发票状态和箭头描述
    @BindView(R.id.ll_order_comment_info)
    LinearLayout mLlOrderCommentInfo;               //评论信息
    @BindView(R.id.btn_order_comment)
    Button mBtnGoComment;                          //去评论
    @BindView(R.id.ll_order_map)
    LinearLayout mLlOrderMap;                      //地图
    @BindView(R.id.vs_order_goon_payment)
    ViewStub mVsOrderGoonPayment;

    /**
     * Minutes quoted in the payment-timeout text. Only initGoOnPayViews assigns it, lowering it to
     * 20 for Disney orders, and nothing restores 30 for the life of this page.
     */
    private int payTimeOut = 30;

    private String mOrderId;        //订单id
    private SpotOrderDetail mOrderDetail;           //订单详情
    private SpotDetailBean mSpotDetailBean;         //景区信息
    /**
     * Built in the detail response before bindViewData runs; bindViewData, initGoOnPayViews and
     * initParkVoucherViews read it without a null check, so they depend on that order.
     */
    private OrderStatusBean mOrderStatusBean;       //订单状态

    /**
     * Null before the invoice reply arrives and after a failed one; a tap on the invoice row uses
     * null to retry the lookup instead of opening the invoice page.
     */
    private InvoiceBean invoiceBean;


    /**
     * Inflated from the ViewStub on first need and kept, because a ViewStub can be inflated only
     * once.
     */
    private View goonPayView;
    private TextView goonPayTimerTv;
    private Button goonPayBtn;
    /**
     * Drives MyTimeTask; replaced on each reload that shows the pay bar and cancelled in finish
     * and onDestroy.
     */
    private Timer timer;
    private TipsDialog cancelDialog = null;
    private TipsDialog deleteDialog = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spot_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // An empty or absent id finishes the page before any view is wired or request sent, so
        // every later method can rely on mOrderId being non-empty.
        mOrderId = getIntent().getStringExtra("orderdetail_id");
        if (TextUtils.isEmpty(mOrderId)) {
            toast("缺少必要参数");
            finish();
            return;
        }
        initViews();
        requestOrderDetail();
        // Runs alongside the detail request and does not depend on mOrderDetail, so the invoice
        // row can fill before or after the rest of the page.
        getInvoiceInfo();
    }

    private void initViews() {
        // Keeps the voucher and discount sections hidden until the loaded data decides, so they
        // never flash with layout defaults.
        initStatusView(true);

        mActionbarTitle.setText("订单详情");

        mActionbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mActionbarRight.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
        // Routes the button to onClick's refund case; bindViewData may swap this listener once the
        // order's allowed actions are known.
        mActionbarRight.setOnClickListener(this);

        mRlOrderZoneIntroduce.setOnClickListener(this);

        mLlOrderContact.setOnClickListener(this);
        mLlOrderMap.setOnClickListener(this);
        mLlOrderRefoudDes.setOnClickListener(this);

        mLlOrderParkVoucher.setOnClickListener(this);
        mLlOrderInvoiceInfo.setOnClickListener(this);
        mLlOrderCommentInfo.setOnClickListener(this);
        mBtnGoComment.setOnClickListener(this);

        mLlOrderParkVoucher.setVisibility(View.GONE);
        mLlOrderDetailDiscount.setVisibility(View.GONE);
        mLineOrderDetailDiscount.setVisibility(View.GONE);
    }

    /**
     * 请求订单详情
     */
    private void requestOrderDetail() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("order_id", mOrderId);
        post(order.TicketOrderDetail, reqParams, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                // Code 0 is the success case; any other code shows the server's message and leaves
                // the earlier detail and views untouched.
                if (response.getHead().getCode() == 0) {
                    mOrderDetail = JSON.parseObject(response.getBody(), SpotOrderDetail.class);
                    if (mOrderDetail == null) {
                        toast("解析失败");
                    } else {
                        // A null or non-numeric item status, such as "abc", makes parseInt throw,
                        // so orderState stays 0 and only a stack trace is printed.
                        int orderState = 0;
                        try {
                            orderState = Integer.parseInt(mOrderDetail.getItemStatus());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // The status bean has to exist before bindViewData, which reads it
                        // throughout binding.
                        mOrderStatusBean = OrderUtil.getOrderStatus(1, 0, orderState,
                                mOrderDetail.getRefund_status(), null);

                        // Started before binding but answered later; its result only fills
                        // mSpotDetailBean, which the map row and the zone-introduction fallback
                        // need.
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
     * 获取景区信息
     */
    private void requestHotelDetail(String hotelId) {
        // An empty zone id skips the request. There is no error listener, so a failure leaves
        // mSpotDetailBean as it was and the map row does nothing while it is null.
        if (!TextUtils.isEmpty(hotelId)) {
            Map<String, Object> sendparm = new HashMap<>();
            sendparm.put("zoneID", hotelId);
            post(Zone.GetZoneDetail, sendparm, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    if (response.getHead().getCode() == 0) {
                        // Only a successful reply replaces the bean, so a failed reload keeps the
                        // spot info from an earlier one.
                        mSpotDetailBean = JSON.parseObject(response.getBody(), SpotDetailBean.class);
                    }
                }
            });
        }
    }

    /**
     * 绑定view数据
     *
     * @param detailData
     */
    private void bindViewData(SpotOrderDetail detailData) {

        //订单状态背景颜色和图标颜色
        if (mOrderStatusBean.isShowGray()) {
            mLlOrderStateBg.setBackgroundResource(R.drawable.bg_order_state_gray);
        } else {
            mLlOrderStateBg.setBackgroundResource(R.drawable.bg_order_state_orange);
        }

        //订单状态图标显隐控制
        if (mOrderStatusBean.getStateIconRes() != -1) {
            mItvOrderStateIcon.setVisibility(View.VISIBLE);
            mItvOrderStateIcon.setText(mOrderStatusBean.getStateIconRes());
        } else {
            mItvOrderStateIcon.setVisibility(View.GONE);
        }
        //订单状态
        mTvOrderState.setText(mOrderDetail.getApp_status_name());

        mTvOrderContact.setText("联系景区");
        //产品名称
        if (mOrderDetail.getIsPartner() == 1) {
            // The partner abbreviation is prefixed to the product name and styled alone: with "AB"
            // and "Tour" the text is "ABTour" and the span covers indices 0 to 2.
            String partnerName = mOrderDetail.getPartnerAbName();
            SpannableString spannableString = new SpannableString(partnerName + mOrderDetail.getProductName());
            spannableString.setSpan(new PartnerNameSpan(this), 0, partnerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvOrderProductName.setText(spannableString);
        } else {
            mTvOrderProductName.setText(mOrderDetail.getProductName());
        }

        //景区名称
        mTvOrderAddressProname.setText(detailData.getZoneName());
        //景区地址
        mTvOrderAddressDes.setText("地址: " + detailData.getZoneAddress());
        //订单号
        mTvOrderNumber.setText(detailData.getSyncID());
        //订单创建时间
        mTvOrderCreatetime.setText(detailData.getSubmitTime());
        //订单总价
        mTvOrderTotalPrice.setText(String.format(Locale.getDefault(), "%s%s", getResources().getString(R.string.rmb), detailData.getDisplayTotalPrice()));
        //购买数量
        mTvOrderCount.setText(String.format(Locale.getDefault(), "%s张", detailData.getCount()));

        //取票地址
        mTvOrderTaketicketAdress.setText(detailData.getProductAddress());
        //取票方式
        mTvOrderTaketicketMethod.setText(detailData.getWicket());

        //可使用日期
        mTvOrderUseDate.setText(detailData.getPlayDate());

        //如果有折扣信息，则显示优惠信息
        initDiscountViews();

        //取票人信息
        if (detailData.getContacts() != null && detailData.getContacts().size() > 0) {
            mTvOrderPersonShowText.setText("取票人");
            if (detailData.getContacts().size() == 1) {
                mTvOrderPersonName.setText(detailData.getContacts().get(0).getClient());
            } else {
                // Names are joined with a trailing comma that the substring then drops: "A" and
                // "B" build "A,B," of length 4, and substring(0, 3) gives "A,B".
                StringBuilder persons = new StringBuilder("");
                for (SpotOrderDetail.ContactsBean bean :
                        detailData.getContacts()) {
                    persons.append(bean.getClient()).append(",");
                }
                mTvOrderPersonName.setText(persons.toString().substring(0, persons.length() - 1));
            }
            // Only the first contact's phone is shown, even when several names are listed.
            mTvOrderPersonPhone.setText(detailData.getContacts().get(0).getClientPhone());
        }

        // Runs on every reload, so a status change can show, restart or hide the pay bar.
        initGoOnPayViews();

        // The branches set priority: refund first, then cancel for non-partner orders, then
        // delete, else the button is hidden. Only one action is ever offered.
        if (mOrderDetail.getRefundTypeCode() == 1) {
            mActionbarRight.setVisibility(View.VISIBLE);
            mActionbarRight.setText("申请退款");
            // Restores the activity as listener, since an earlier reload may have installed the
            // cancel or delete listener.
            mActionbarRight.setOnClickListener(this);
        } else if (detailData.getCancel() == 1 && detailData.getIsPartner() != 1) {
            //取消订单
            mActionbarRight.setText("取消订单");
            mActionbarRight.setVisibility(View.VISIBLE);
            // This replaces the listener set in initViews; the refund branch sets it back.
            mActionbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderUtil.cancelOrder(SpotOrderDetailActivity.this,
                            cancelDialog, 0, mOrderId);
                }
            });
        } else if (detailData.getDel() == 1 && detailData.getToComment() != 1) {
            //删除订单
            mActionbarRight.setText("删除订单");
            mActionbarRight.setVisibility(View.VISIBLE);
            mActionbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderUtil.deleteOrder(SpotOrderDetailActivity.this, deleteDialog, 0, mOrderId, new EventFinishListener() {
                        @Override
                        public void onFinish() {
                            // A successful delete closes this page, since the order it shows is
                            // gone.
                            SpotOrderDetailActivity.this.finish();
                        }
                    });
                }
            });
        } else {
            //不可退款、不可取消、不可删除时隐藏
            mActionbarRight.setVisibility(View.GONE);
        }

        // The go-comment button and the view-comment row follow separate flags, so either, both or
        // neither may show.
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
        initParkVoucherViews();


    }

    /**
     * Shows the discount block when the gift-card amount or the cashback is non-zero, and inside
     * it shows each line only for its own non-zero amount. Both amounts are divided by 100 for
     * display, so a gift-card value of "1500" becomes 15.0 before FormatUtil formats it.
     * Html.fromHtml renders the font tag so the amount appears in orange.
     */
    private void initDiscountViews() {
        // The gift-card amount arrives as a string and is parsed here, while the cashback is
        // already numeric.
        if (Integer.valueOf(mOrderDetail.getGiftCardMoney()) == 0 && mOrderDetail.getBackMoney() == 0) {
            mLlOrderDetailDiscount.setVisibility(View.GONE);
            mLineOrderDetailDiscount.setVisibility(View.GONE);
        } else {
            mLlOrderDetailDiscount.setVisibility(View.VISIBLE);
            mLineOrderDetailDiscount.setVisibility(View.VISIBLE);

            if (Integer.valueOf(mOrderDetail.getGiftCardMoney()) == 0) {
                mTvOrderGiftcardMoney.setVisibility(View.GONE);
            } else {
                mTvOrderGiftcardMoney.setVisibility(View.VISIBLE);
                mTvOrderGiftcardMoney.setText(Html.fromHtml(
                        String.format(Locale.getDefault(), "• 使用礼品卡 <font color='#ff9d00'>-%s%s</font>",
                                getResources().getString(R.string.rmb),
                                FormatUtil.doubleFormatToIntOrDoubleStr_2(Double.valueOf(mOrderDetail.getGiftCardMoney()) / 100))));
            }
            if (mOrderDetail.getBackMoney() == 0) {
                mTvOrderCashbackMoney.setVisibility(View.GONE);
            } else {
                mTvOrderCashbackMoney.setVisibility(View.VISIBLE);
                mTvOrderCashbackMoney.setText(Html.fromHtml(
                        String.format(Locale.getDefault(), "• 可返现 <font color='#ff9d00'>%s%s</font>",
                                getResources().getString(R.string.rmb),
                                FormatUtil.doubleFormatToIntOrDoubleStr_2(mOrderDetail.getBackMoney() / 100.0))));
            }
        }
    }

    /**
     * Shows the continue-payment bar only for a payable status, a non-partner order, and an
     * FdPayTime other than "1"; any other case hides an already inflated bar, such as after the
     * countdown reload.
     */
    private void initGoOnPayViews() {
        if (mOrderStatusBean.isPayStatus()
                && mOrderDetail.getIsPartner() != 1
                && !"1".equals(mOrderDetail.getFdPayTime())) {
            // The null check keeps inflate from running a second time, which a ViewStub would
            // reject after it has been replaced by its layout.
            if (goonPayView == null) {
                goonPayView = mVsOrderGoonPayment.inflate();
            }
            TextView goonPayPriceTv = (TextView) goonPayView.findViewById(R.id.tv_order_payprice);
            goonPayTimerTv = (TextView) goonPayView.findViewById(R.id.tv_order_paytimer);
            goonPayBtn = (Button) goonPayView.findViewById(R.id.btn_order_goon_payment);

            goonPayBtn.setOnClickListener(this);
            goonPayPriceTv.setText(getResources().getString(R.string.rmb) + mOrderDetail.getPayPrice());
            // Placeholder text with the button disabled until the first tick, which MyTimeTask
            // schedules with no delay.
            goonPayTimerTv.setText("剩余支付时间:0小时0分钟");
            goonPayBtn.setEnabled(false);

            if (mOrderDetail.getIsDisneyOrder() == 1) {
                payTimeOut = 20;
            }

            // No time left means the order is already past its window, so the bar shows the
            // timeout and the button stays disabled without starting a timer.
            if (mOrderDetail.getResidual_payment_time() <= 0) {
                goonPayTimerTv.setText(String.format(Locale.getDefault(), "支付时间已超%d分钟", payTimeOut));
                goonPayBtn.setEnabled(false);
            } else {
                //倒计时
                if (timer != null) {
                    timer.cancel();
                }
                // A daemon timer whose thread does not keep the process alive; each tick posts
                // back to the UI thread through MyTimeTask.
                timer = new Timer(true);
                // Zero delay and a 1000 ms period, with one unit removed per tick, so the
                // remaining time is counted in seconds.
                timer.schedule(new MyTimeTask(), 0, 1000);
            }
        } else {
            if (goonPayView != null && goonPayView.getVisibility() == View.VISIBLE) {
                goonPayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Besides the listed rules, INVISIBLE on the sync-id text keeps its space in the row while
     * GONE would collapse it. The gravity choice aligns the id: with a QR code it sits at the
     * start beside the subtitle and arrow, and without one it sits at the end, where the arrow
     * would be.
     */
    private void initParkVoucherViews() {
        /**
         * 从上到下 判断逻辑如下
         * 1、订单状态不显示入园凭证时隐藏
         * 2、迪士尼订单：DisneyMessage 不为空时显示迪士尼订单确认信，反之隐藏
         * 3、非迪士尼订单：同步id和CodeUrl都为空时隐藏
         * 4、同步id不为空时显示同步id
         * 5、如果CodeUrl不为空，显示二维码
         */
        if (!mOrderStatusBean.isShowTicketButton()) {
            mLlOrderParkVoucher.setVisibility(View.GONE);
        } else {
            if (mOrderDetail.getIsDisneyOrder() == 1) {//迪士尼
                if (!TextUtils.isEmpty(mOrderDetail.getDisneyMessage())) {
                    mLlOrderParkVoucher.setVisibility(View.VISIBLE);
                    mTvShowOnlyParkVoucher.setText("迪士尼订单确认信");
                    mTvOrderParkVoucherSubtitle.setText("查看");
                } else {
                    mLlOrderParkVoucher.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(mOrderDetail.getSyncID()) && TextUtils.isEmpty(mOrderDetail.getCodeUrl())) {
                    mLlOrderParkVoucher.setVisibility(View.GONE);
                } else {
                    mLlOrderParkVoucher.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mOrderDetail.getSyncID())) {
                        mTvOrderParkVoucher.setVisibility(View.VISIBLE);
                        mTvOrderParkVoucher.setText(mOrderDetail.getSyncID());
                    } else {
                        mTvOrderParkVoucher.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(mOrderDetail.getCodeUrl())) {
                        mItvParkVoucherArrow.setVisibility(View.VISIBLE);
                        mTvOrderParkVoucherSubtitle.setVisibility(View.VISIBLE);
                        mTvOrderParkVoucherSubtitle.setText("二维码");
                        mTvOrderParkVoucher.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    } else {
                        mItvParkVoucherArrow.setVisibility(View.GONE);
                        mTvOrderParkVoucherSubtitle.setVisibility(View.GONE);
                        mTvOrderParkVoucher.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    }
                }
            }
        }
    }

    /**
     * 获取发票信息
     */
    private void getInvoiceInfo() {
        // Used both for the first load and for the retry from the invoice row; the same callback
        // updates the row in both cases.
        OrderUtil.getOrderInvoice(this, mOrderId, new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                // Also runs on the first load, when no progress dialog was shown; only the retry
                // path in onClick shows one.
                hideProgressDialog();
                if (object == null) {
                    invoiceBean = null;
                    mTvOrderInvoiceInfo.setText("获取失败");
                    // Left enabled after a failure so a tap can start another lookup.
                    mLlOrderInvoiceInfo.setEnabled(true);
                } else {
                    invoiceBean = (InvoiceBean) object;
                    // A missing title, a missing status, or status "0" all count as no invoice;
                    // the row then shows "无", hides its arrow and stops taking taps.
                    if (TextUtils.isEmpty(invoiceBean.getFdTitle()) ||
                            TextUtils.isEmpty(invoiceBean.getFdStatus()) ||
                            invoiceBean.getFdStatus().equals("0")) {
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

    @Override
    public void onClick(View v) {
        // Every tap is ignored until the first detail reply has been parsed, since each case reads
        // mOrderDetail.
        if (mOrderDetail != null) {
            switch (v.getId()) {
                // Reached only while this activity is the button's listener, meaning from
                // initViews or from the refund branch of bindViewData.
                case R.id.actionbar_right://申请退款
                    AppPageDispatch.startSpotRefundApply(this, mOrderDetail, mOrderId);
                    break;

                case R.id.btn_order_comment://去评论
                    HashMap<String, String> param = new HashMap<>();
                    param.put("type", "订单详情页");
                    AnalysisUtil.getInstance().onEvent(this, "order_comment", param);
                    AddCommentActivity.startAddComment(this, 1, Integer.valueOf(mOrderId));
                    break;

                case R.id.ll_order_park_voucher://入园凭证
                    WebviewParameter parameter = new WebviewParameter();
                    // A non-Disney order with a code URL opens the QR page; a Disney order opens
                    // its zoomable confirmation message instead. A Disney order without a message
                    // does nothing, even if it has a code URL.
                    if (!TextUtils.isEmpty(mOrderDetail.getCodeUrl()) && mOrderDetail.getIsDisneyOrder() == 0) {//迪士尼的不跳转
                        //跳转到二维码
                        parameter.setTitle(getString(R.string.orderlist_scancode));
                        parameter.setUrl(mOrderDetail.getCodeUrl());
                        AppPageDispatch.startWebViewPage(this, parameter);
                    } else if (!TextUtils.isEmpty(mOrderDetail.getDisneyMessage()) && mOrderDetail.getIsDisneyOrder() == 1) {//显示凭证
                        parameter.setTitle(getString(R.string.orderlist_disney));
                        parameter.setUrl(mOrderDetail.getDisneyMessage());
                        parameter.setCanZoom(true);
                        AppPageDispatch.startWebViewPage(this, parameter);
                    }
                    break;

                case R.id.ll_order_refoud_des://退款描述
                    new RefundDescribeDialog(this)
                            .show(mOrderDetail.getRefundNotice());
                    break;

                case R.id.rl_order_zone_introduce://景区介绍
                    try {
                        // Prefers the zone id from the order; if it is not numeric, the id from
                        // the spot-info reply is used, and if that has not arrived the tap does
                        // nothing.
                        int zoneId = Integer.parseInt(mOrderDetail.getZoneID());
                        startSpotDetailActivity(zoneId, mOrderDetail.getZoneName(), null);
                    } catch (NumberFormatException e) {
                        if (mSpotDetailBean != null) {
                            startSpotDetailActivity(mSpotDetailBean.getZoneID(), mSpotDetailBean.getName(), null);
                        }
                    }
                    break;

                case R.id.ll_order_map://景区地图
                    // The map needs the spot-info reply; until it arrives the tap does nothing.
                    if (mSpotDetailBean != null) {
                        goInfoDetailAct(1);
                    }
                    break;

                case R.id.ll_order_contact://景区联系
                    // With no zone phone the dialog offers the hotline instead. ACTION_DIAL only
                    // opens the dialer with the number filled in, so no call permission is
                    // involved.
                    if (TextUtils.isEmpty(mOrderDetail.getZonePhone())) {
                        //无电话
                        TipsDialog dialog = new TipsDialog(this);
                        dialog.setContentStr("该景区暂无电话");
                        dialog.setSubContentStr("是否拨打示例客服电话400-000-0000");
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
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mOrderDetail.getZonePhone()));
                        startActivity(intent);
                    }

                    break;

                case R.id.ll_order_comment_info://评论查看
                    MyCommentActivity.startMyCommentDetail(this, Integer.valueOf(mOrderId));
                    break;

                case R.id.ll_order_invoice_info://发票信息
                    // A null invoice means the earlier lookup failed or has not returned, so a tap
                    // retries it behind a progress dialog instead of opening the invoice page.
                    if (invoiceBean == null) {
                        showProgressDialog("获取中……");
                        getInvoiceInfo();
                    } else {
                        if (mOrderStatusBean != null)
                            AppPageDispatch.startOrderInvoice(this, invoiceBean, mOrderStatusBean.isHideInvoiceStatus());
                    }
                    break;

                case R.id.btn_order_goon_payment://去支付
                    // The payment page gets a bean built from the loaded detail, with the id set
                    // from mOrderId.
                    PayOrderBean payOrderBean = PayOrderBean.createBySpotOrderDetail(mOrderDetail);
                    payOrderBean.setOrderId(mOrderId);
                    AppPageDispatch.startGoOnPayment(this, payOrderBean);
                    break;
            }
        }

    }

    /**
     * Reloads only for a refund type of 1; other values are ignored by this page.
     */
    @Subscriber(tag = "order_refund_success")
    protected void onOrderRefundSuccess(int refundType) {
        if (refundType == 1) {
            requestOrderDetail();
        }
    }

    /**
     * Reloads only when the event carries zone type 0.
     */
    @Subscriber(tag = "order_finish_event")
    protected void orderFinish(int zoneType) {
        if (zoneType == 0) {
            requestOrderDetail();
        }
    }

    /**
     * Reloads for any comment type, so the comment button and comment row follow the new flags.
     */
    @Subscriber(tag = "com.torverex.zhoubianyou.action.ACTION_COMMENT_SUCCESS")
    protected void commentSuccess(int type) {
        requestOrderDetail();
    }

    /**
     * Passes the selected index and the cached spot info to the detail-info page, or shows a toast
     * when the spot info has not arrived.
     */
    private void goInfoDetailAct(int selected) {
        if (mSpotDetailBean != null) {
            AppPageDispatch.startDetailInfoPage(this, selected, mSpotDetailBean);
        } else {
            toast("未获取到景区信息");
        }
    }


    /**
     * Runs on the Timer's thread and posts each tick to the UI thread, so the decrement of the
     * shared remaining time and every view update happen on the main thread.
     */
    class MyTimeTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The remaining time lives in mOrderDetail, so a reload that replaces
                    // mOrderDetail restarts the countdown from the server's value.
                    mOrderDetail.setResidual_payment_time(mOrderDetail.getResidual_payment_time() - 1);
                    if (mOrderDetail.getResidual_payment_time() <= 0) {
                        // Resolves to this TimerTask's cancel, since the Runnable has none; the
                        // timer is then cancelled too, so no further ticks are queued.
                        cancel();
                        timer.cancel();
                        goonPayTimerTv.setText(String.format(Locale.getDefault(), "支付时间已超%d分钟", payTimeOut));
                        goonPayBtn.setEnabled(false);

                        // Reloads so the status, buttons and pay bar show the expired order.
                        requestOrderDetail();
                    } else {
                        // Hours are dropped from the display: 3725 seconds gives 3725 % 3600 =
                        // 125, so 2 minutes, and 3725 % 60 = 5 seconds.
                        long minute = mOrderDetail.getResidual_payment_time() % 3600 / 60;
                        long second = mOrderDetail.getResidual_payment_time() % 60;
                        goonPayTimerTv.setText(String.format(Locale.getDefault(),
                                "剩余支付时间:%d分钟%d秒", minute, second));
                        // Enabled on each running tick, so the button becomes usable one tick
                        // after the countdown starts.
                        goonPayBtn.setEnabled(true);
                    }
                }
            });

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Stops the countdown as soon as the page is closing, so no tick writes to views of a
        // finished page.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Also covers destruction without finish, such as a configuration change.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
