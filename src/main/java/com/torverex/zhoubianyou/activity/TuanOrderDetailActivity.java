/*
 * Shows one group-buy hotel order whose id arrives as the "orderdetail_id" intent extra. The
 * activity posts for the order detail, turns its item, refund and group status into an
 * OrderStatusBean through OrderUtil, and then fills every section from that bean and the parsed
 * detail: header, product, contacts, discounts, ticket list, action-bar action and a pay-countdown
 * panel. The hotel detail is fetched alongside and is used only for the map row and as a fallback
 * when the zone is tapped. Invoice info loads on its own request. Clicks, event-bus refresh events
 * and a one-second timer all work on the shared mOrderDetail, mOrderStatusBean, mHotelDetailBean
 * and invoiceBean fields.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.torverex.zhoubianyou.entity.HotelTuanOrderDetail;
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
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * Every server request and view update runs through BaseActivity's post, toast and progress-dialog
 * helpers. The Butter Knife views below are bound before init runs, so init can use them directly.
 */
public class TuanOrderDetailActivity extends BaseActivity implements OnClickListener {

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;
    @BindView(R.id.itv_order_state_icon)
    IconTextView mItvOrderStateIcon;
    @BindView(R.id.ll_order_state_bg)
    View mLlOrderStateBg;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.tv_order_contact)
    TextView mTvOrderContact;
    @BindView(R.id.tv_order_product_name)
    TextView mTvOrderProductName;
    @BindView(R.id.tv_order_product_zone_name)
    TextView mTvOrderProductZoneName;
    @BindView(R.id.ll_order_map)
    LinearLayout mLlOrderMap;
    @BindView(R.id.ll_order_contact)
    LinearLayout mLlOrderContact;
    @BindView(R.id.tv_order_address_proname)
    TextView mTvOrderAddressProname;
    @BindView(R.id.tv_order_address_des)
    TextView mTvOrderAddressDes;
    @BindView(R.id.rl_order_zone_introduce)
    RelativeLayout mRlOrderZoneIntroduce;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_createtime)
    TextView mTvOrderCreatetime;
    @BindView(R.id.tv_order_total_price)
    TextView mTvOrderTotalPrice;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_order_person_name)
    TextView mTvOrderPersonName;
    @BindView(R.id.tv_order_person_phone)
    TextView mTvOrderPersonPhone;
    @BindView(R.id.tv_order_expires)
    TextView mTvOrderExpires;
    @BindView(R.id.tv_order_product_explain)
    TextView mTvOrderProductExplain;
    @BindView(R.id.tv_order_use_explain)
    TextView mTvOrderUseExplain;
    @BindView(R.id.btn_order_comment)
    Button mBtnGoComment;
    @BindView(R.id.btn_order_bespeak)
    Button mBtnOrderBespeak;
    @BindView(R.id.ll_order_comment_info)
    LinearLayout mLlOrderCommentInfo;
    @BindView(R.id.vs_order_goon_payment)
    ViewStub mVsOrderGoonPayment;
    @BindView(R.id.ll_order_invoice_info)
    LinearLayout mLlOrderInvoiceInfo;
    @BindView(R.id.tv_order_invoice_info)
    TextView mTvOrderInvoiceInfo;
    @BindView(R.id.tv_order_invoice_icon)
    TextView mTvOrderInvoiceIcon;
    @BindView(R.id.ll_order_tuan_info)
    LinearLayout mLlOrderTuanInfo;
    @BindView(R.id.ll_order_tuan_tickets)
    LinearLayout mLlOrderTuanTickets;
    @BindView(R.id.ll_order_bespeak_record)
    LinearLayout mLlOrderBespeakRecord;
    @BindView(R.id.line_order_bespeak_record_top)
    View mLineOrderBespeakRecordTop;
    @BindView(R.id.tv_order_cashback_money)
    TextView mTvOrderCashbackMoney;
    @BindView(R.id.tv_order_giftcard_money)
    TextView mTvOrderGiftcardMoney;
    @BindView(R.id.ll_order_detail_discount)
    LinearLayout mLlOrderDetailDiscount;
    @BindView(R.id.line_order_detail_discount)
    View mLineOrderDetailDiscount;

    /**
     * Holds the last parsed order detail and is replaced on each refresh. onClick ignores every
     * tap while this is null, and the countdown task changes its remaining pay time in place.
     */
    private HotelTuanOrderDetail mOrderDetail;
    private String mOrderId;
    /**
     * Derived from mOrderDetail in requestOrderDetail before bindViewData runs. Every visibility
     * rule in the binding methods reads it, so it must be set first.
     */
    private OrderStatusBean mOrderStatusBean;

    /**
     * Cached after the ViewStub is inflated the first time. A ViewStub can be inflated only once,
     * so later bindings reuse this view.
     */
    private View goonPayView;
    private Button goonPayBtn;
    private TextView goonPayTimerTv;
    /**
     * At most one countdown runs at a time. initGoOnPayViews cancels any earlier timer before it
     * starts a new one, and finish and onDestroy cancel it too.
     */
    private Timer timer;
    /**
     * Used only in the text that says the pay time has run out.
     */
    private int payTimeOut = 30;

    private HotelDetailBean mHotelDetailBean;// 获取酒店详情数据，用于获取坐标等信息

    /**
     * Both dialogs are always passed to OrderUtil as null.
     */
    private TipsDialog cancelDialog = null;
    private TipsDialog deleteDialog = null;

    /**
     * Stays null until the invoice request returns an object, and goes back to null when a request
     * fails. onClick uses null here to choose a retry over opening the invoice page.
     */
    private InvoiceBean invoiceBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tuan_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mOrderId = getIntent().getStringExtra("orderdetail_id");
        if(TextUtils.isEmpty(mOrderId)){
            toast("缺少必要参数");
            finish();
        }else{
            initViews();
            requestOrderDetail();
            getInvoiceInfo();
        }
    }

    /**
     * The bespeak, booking-record and discount sections start hidden, so nothing shows until the
     * detail response decides. The action-bar listener set here may be replaced later by
     * bindViewData.
     */
    private void initViews() {
        initStatusView(true);
        mActionbarTitle.setText("订单详情");
        mActionbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mActionbarRight.setTextColor(ContextCompat.getColor(this,R.color.gray_text));
        mActionbarRight.setOnClickListener(this);

        mRlOrderZoneIntroduce.setOnClickListener(this);
        mLlOrderContact.setOnClickListener(this);
        mLlOrderMap.setOnClickListener(this);
        mBtnOrderBespeak.setOnClickListener(this);
        mLlOrderBespeakRecord.setOnClickListener(this);
        mLlOrderInvoiceInfo.setOnClickListener(this);
        mLlOrderCommentInfo.setOnClickListener(this);
        mBtnGoComment.setOnClickListener(this);

        mBtnOrderBespeak.setVisibility(View.GONE);
        mLlOrderBespeakRecord.setVisibility(View.GONE);
        mLineOrderBespeakRecordTop.setVisibility(View.GONE);
        mLlOrderDetailDiscount.setVisibility(View.GONE);
        mLineOrderDetailDiscount.setVisibility(View.GONE);
    }

    /**
     * Called on first load and again after refund, finish, comment and countdown-expiry events.
     * Each call re-parses the detail and rebinds every section from scratch.
     */
    private void requestOrderDetail() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("order_id", mOrderId);
        post(order.GrouponOrderDetail, reqParams, new HttpResponse.Listener() {

            @Override
            public void onResponse(ResponseBean response) {
                // A head code of 0 counts as success; any other code shows the server's own
                // message and keeps the old data on screen.
                if (response.getHead().getCode() == 0) {
                    mOrderDetail = JSON.parseObject(response.getBody(),
                            HotelTuanOrderDetail.class);
                    if (mOrderDetail == null) {
                        toast("解析失败");
                    } else {
                        // If the item status is not numeric, the order state stays 0 and is still
                        // passed to OrderUtil.
                        int orderState = 0;
                        try {
                            orderState = Integer.parseInt(mOrderDetail.getItemStatus());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        mOrderStatusBean = OrderUtil.getOrderStatus(
                                4, 0, orderState,
                                mOrderDetail.getRefundStatus(),//售后状态
                                mOrderDetail.getGroupStatus());//团购状态
                        // The hotel request is sent before binding, but its result arrives later.
                        // Binding must not rely on mHotelDetailBean.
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
     * An empty zone id skips the request. No error listener is given, so on failure or a non-zero
     * code mHotelDetailBean stays as it was, and the map row then does nothing when tapped.
     */
    private void requestHotelDetail(String hotelId) {
        if (!TextUtils.isEmpty(hotelId)) {
            Map<String, Object> sendparm = new HashMap<>();
            sendparm.put("zoneID", hotelId);
            post(Hotel.GetHotelDetail, sendparm, new HttpResponse.Listener() {

                @Override
                public void onResponse(ResponseBean response) {
                    if (response.getHead().getCode() == 0) {
                        mHotelDetailBean = JSON.parseObject(response.getBody(),
                                HotelDetailBean.class);
                    }
                }
            });
        }
    }

    /**
     * detailData and mOrderDetail are the same object in the only call shown. Sections are bound
     * in a fixed order because initGoOnPayViews runs between the comment-button visibility and the
     * bespeak-button styling, and bindGrouponsTicketData runs last.
     */
    private void bindViewData(HotelTuanOrderDetail detailData) {
        //订单状态相关字段 特殊处理
        if (mOrderStatusBean.isShowGray()) {
        	mLlOrderStateBg.setBackgroundResource(R.drawable.bg_order_state_gray);
        }else{
        	mLlOrderStateBg.setBackgroundResource(R.drawable.bg_order_state_orange);
        }
        
        // A state icon resource of -1 means there is no icon, so the icon view is removed from the
        // layout.
        if(mOrderStatusBean.getStateIconRes() != -1){
        	mItvOrderStateIcon.setVisibility(View.VISIBLE);
        	mItvOrderStateIcon.setText(mOrderStatusBean.getStateIconRes());
        }else{
        	mItvOrderStateIcon.setVisibility(View.GONE);
        }
        
        mTvOrderState.setText(mOrderDetail.getApp_status_name());
        mTvOrderContact.setText("联系酒店");
        // For partner orders the partner's short name is put in front of the product name, and
        // PartnerNameSpan covers only those prefix characters. For example, a 4-character name
        // styles characters 0 to 3.
        if(mOrderDetail.getIsPartner() == 1){
        	String partnerName = mOrderDetail.getPartnerAbName();
            SpannableString spannableString = new SpannableString(partnerName + mOrderDetail.getProductName());
            spannableString.setSpan(new PartnerNameSpan(this),0,partnerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvOrderProductName.setText(spannableString);
        }else{
        	mTvOrderProductName.setText(mOrderDetail.getProductName());
        }
        
        mTvOrderProductZoneName.setText(detailData.getZoneName());
        mTvOrderAddressProname.setText(detailData.getZoneName());
        mTvOrderAddressDes.setText("地址: " + detailData.getZoneAddress());
        mTvOrderNumber.setText(detailData.getSyncID());
        mTvOrderCreatetime.setText(detailData.getSubmitTime());

        mTvOrderTotalPrice.setText(getResources().getString(R.string.rmb)
                + detailData.getDisplayTotalPrice());

        mTvOrderCount.setText(detailData.getCount() + "份");
        
        //优惠信息
        initDiscountViews();
        
        // Only the first contact is shown. With no contacts, the name and phone views keep
        // whatever text they had before.
        if(detailData.getContacts() != null
                && detailData.getContacts().size() > 0){
            HotelTuanOrderDetail.ContactsBean contactsBean = detailData.getContacts().get(0);
            mTvOrderPersonName.setText(contactsBean.getClient());
            mTvOrderPersonPhone.setText(contactsBean.getPhone());
        }
        String expireDate;
        // Values longer than ten characters are cut to their first ten, for example the date part
        // of a date-time string. Shorter values are shown as they are.
        if(detailData.getExpire() != null
                && detailData.getExpire().length() > 10){
            expireDate = detailData.getExpire().substring(0,10);
        }else {
            expireDate = detailData.getExpire();
        }

        mTvOrderExpires.setText("有效期至" + expireDate);
        
        mTvOrderProductExplain.setText(Html.fromHtml(detailData.getProductDescription()));
        mTvOrderUseExplain.setText(Html.fromHtml(detailData.getUseNotice()));
        
        if(mOrderDetail.getToComment() == 1){
        	mBtnGoComment.setVisibility(View.VISIBLE);
        }else{
        	mBtnGoComment.setVisibility(View.GONE);
        }
        
        initGoOnPayViews();
        
        // When booking is offered, the comment button switches to a light background with
        // main-color text so it reads as the secondary action next to the bespeak button.
        // Otherwise it gets the filled main-color style.
        if(mOrderDetail.getGrouponBookingButton() == 1){
        	mBtnOrderBespeak.setVisibility(View.VISIBLE);
        	mBtnGoComment.setBackgroundColor(Color.parseColor("#F8FEEA"));
        	mBtnGoComment.setTextColor(ContextCompat.getColor(this,R.color.app_main_color));
        }else{
        	mBtnOrderBespeak.setVisibility(View.GONE);
        	mBtnGoComment.setBackgroundResource(R.drawable.btn_bg_appmaincolor_selector);
        	mBtnGoComment.setTextColor(ContextCompat.getColor(this,R.color.white));
        }

        // Only one action-bar action is shown, in this order of precedence: refund, then cancel,
        // then delete. The refund branch sets the activity as the listener again, which reaches
        // the refund page through onClick.
        if (mOrderDetail.getRefundTypeCode() == 1) {
            mActionbarRight.setVisibility(View.VISIBLE);
            mActionbarRight.setText("申请退款");
            mActionbarRight.setOnClickListener(this);
        } else if (detailData.getCancel() == 1 && detailData.getIsPartner() != 1) {//合作商不能显示取消按钮
            mActionbarRight.setText("取消订单");
            mActionbarRight.setVisibility(View.VISIBLE);
            mActionbarRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderUtil.cancelOrder(TuanOrderDetailActivity.this, cancelDialog,
                            2, mOrderId);
                }
            });
        } else if(detailData.getDel() == 1 && detailData.getToComment() != 1){
            mActionbarRight.setText("删除订单");
            mActionbarRight.setVisibility(View.VISIBLE);
            mActionbarRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderUtil.deleteOrder(TuanOrderDetailActivity.this, deleteDialog,
                            2, mOrderId, new EventFinishListener() {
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
        
        // The existing-comment row shows only when getAlreadyComment is 1. Tapping it opens that
        // comment through onClick.
        if(mOrderDetail.getAlreadyComment() == 1){
        	mLlOrderCommentInfo.setVisibility(View.VISIBLE);
        }else{
        	mLlOrderCommentInfo.setVisibility(View.GONE);
        }

        bindGrouponsTicketData();
    }
    
	/**
	 * Each money field is in hundredths and is divided by 100.00 before FormatUtil formats it; for
	 * example, a gift-card value of 1250 becomes 12.5. The block and its divider hide only when
	 * both amounts are zero, and each line hides on its own when its amount is zero.
	 */
	private void initDiscountViews() {
    	//优惠信息
        if(mOrderDetail.getGiftCardMoney() == 0 && mOrderDetail.getBackMoney() == 0){
        	mLlOrderDetailDiscount.setVisibility(View.GONE);
        	mLineOrderDetailDiscount.setVisibility(View.GONE);
        }else{
        	mLlOrderDetailDiscount.setVisibility(View.VISIBLE);
        	mLineOrderDetailDiscount.setVisibility(View.VISIBLE);
        	
        	if(mOrderDetail.getGiftCardMoney() == 0){
        		mTvOrderGiftcardMoney.setVisibility(View.GONE);
        	}else{
        		mTvOrderGiftcardMoney.setVisibility(View.VISIBLE);
        		mTvOrderGiftcardMoney.setText(Html.fromHtml(String.format(Locale.getDefault(),"• 使用礼品卡 <font color='#ff9d00'>-%s%s</font>", getResources().getString(R.string.rmb)
                        ,FormatUtil.doubleFormatToIntOrDoubleStr_2(mOrderDetail.getGiftCardMoney()/100.00))));
        	}
        	
        	if(mOrderDetail.getBackMoney() == 0){
        		mTvOrderCashbackMoney.setVisibility(View.GONE);
        	}else{
        		mTvOrderCashbackMoney.setVisibility(View.VISIBLE);
        		mTvOrderCashbackMoney.setText(Html.fromHtml(String.format(Locale.getDefault(),"• 可返现 <font color='#ff9d00'>%s%s</font>", getResources().getString(R.string.rmb)
                        ,FormatUtil.doubleFormatToIntOrDoubleStr_2(mOrderDetail.getBackMoney()/100.00))));
        	}
        }
	}

	/**
     * 展示团购券
     */
    private void bindGrouponsTicketData() {
        // The ticket block hides when the status bean says not to show tickets or the list is null
        // or empty. In that case the booking-record row keeps its earlier visibility.
        if(!mOrderStatusBean.isShowGrouponTickets()
                || mOrderDetail == null
                || mOrderDetail.getGroupons() == null
                || mOrderDetail.getGroupons().size() == 0){
            mLlOrderTuanInfo.setVisibility(View.GONE);
        }else{
        	mLlOrderTuanInfo.setVisibility(View.VISIBLE);
        	
        	// Converts 16dp to pixels for this screen's density; on a density of 2.0 this is 32
        	// pixels of top padding.
        	int itemPaddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        	
            // Old ticket rows are cleared first, because a refresh rebinds into the same container
            // and would otherwise add the rows twice.
            if(mLlOrderTuanTickets.getChildCount() > 0){
                mLlOrderTuanTickets.removeAllViews();
            }
            
            for(int i = 0; i < mOrderDetail.getGroupons().size(); i++){
                HotelTuanOrderDetail.GrouponsBean grouponsBean = mOrderDetail.getGroupons().get(i);
                // The row is inflated with the container as parent but not attached, so its layout
                // parameters come from the container. The row is added explicitly at the end of
                // the loop.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_tuan_order_ticket, mLlOrderTuanTickets, false);
                if(i != 0){
                    itemView.setPadding(0, itemPaddingTop, 0, 0);
                }
                TextView ticketNumberTv = (TextView) itemView.findViewById(R.id.tv_order_tuan_ticket_number);
                TextView ticketStateTv = (TextView) itemView.findViewById(R.id.tv_order_tuan_ticket_state);
                StringBuilder numberStr = new StringBuilder("券号");
                // Ticket indexes are shown starting at 1, and the first nine get a leading zero.
                // Index 0 shows "券号01 : " followed by the id, and index 9 shows "券号10 : ".
                if(i < 9 ){
                    numberStr.append("0").append(i+1).append(" : ").append(grouponsBean.getFdSyncID());
                }else {
                    numberStr.append(i+1).append(" : ").append(grouponsBean.getFdSyncID());
                }

                ticketNumberTv.setText(numberStr.toString());
                ticketStateTv.setText(grouponsBean.getInfo());
                
                // Status "0" and status "2" both get dark number text, with main-color or orange
                // state text. Any other status, including null, greys out both texts.
                if("0".equals(grouponsBean.getStatus())){
                	ticketNumberTv.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                	ticketStateTv.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                }else if("2".equals(grouponsBean.getStatus())){
                	ticketNumberTv.setTextColor(ContextCompat.getColor(this, R.color.black_text));
                	ticketStateTv.setTextColor(ContextCompat.getColor(this, R.color.giftcard_orange));
                }else{
                	ticketNumberTv.setTextColor(ContextCompat.getColor(this, R.color.my_text_light_gray));
                	ticketStateTv.setTextColor(ContextCompat.getColor(this, R.color.my_text_light_gray));
                }
                
                // When the booking object is 2, the state text of status-"1" tickets is hidden but
                // still takes up its space.
                if(mOrderDetail.getBookingObject() == 2 && "1".equals(grouponsBean.getStatus())){
                	ticketStateTv.setVisibility(View.INVISIBLE);
                }
                
                mLlOrderTuanTickets.addView(itemView);
            }
            
            if(mOrderDetail.getGrouponBookingLog() == 1){//是否含有预约记录
            	mLlOrderBespeakRecord.setVisibility(View.VISIBLE);
            	mLineOrderBespeakRecordTop.setVisibility(View.VISIBLE);
            }else{
            	mLlOrderBespeakRecord.setVisibility(View.GONE);
            	mLineOrderBespeakRecordTop.setVisibility(View.GONE);
            }
            
        }
    }

	/**
     * 继续支付区域相关
     */
    private void initGoOnPayViews() {
        // The pay panel appears only when the status bean reports a pay state and the order is not
        // a partner order. The pay button stays disabled until the first timer tick enables it.
        if (mOrderStatusBean.isPayStatus() && mOrderDetail.getIsPartner() != 1) {//未支付状态
            if (goonPayView == null) {
                goonPayView = mVsOrderGoonPayment.inflate();
            }
            
            TextView goonPayPriceTv = (TextView) goonPayView.findViewById(R.id.tv_order_payprice);
            goonPayTimerTv = (TextView) goonPayView.findViewById(R.id.tv_order_paytimer);
            goonPayBtn = (Button) goonPayView.findViewById(R.id.btn_order_goon_payment);
            goonPayBtn.setOnClickListener(this);
            
            goonPayPriceTv.setText(getResources().getString(R.string.rmb)
                    + mOrderDetail.getPayPrice());

            goonPayTimerTv.setText("剩余支付时间:0小时0分钟");
            goonPayBtn.setEnabled(false);
            
            // With no remaining time, no timer starts and the panel shows the expired text right
            // away.
            if (mOrderDetail.getResidual_payment_time() <= 0) {
                goonPayTimerTv.setText(String
                        .format(Locale.getDefault(),"支付时间已超%d分钟", payTimeOut));
                goonPayBtn.setEnabled(false);
            } else {
                if (timer != null){
                    timer.cancel();
                }
                // A daemon timer with zero delay runs the first tick at once, then every 1000 ms.
                // The earlier timer is cancelled first so that two tasks do not both count down
                // the same field.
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
     * Called at start and again from the invoice row. The callback always hides the progress
     * dialog, which covers the retry path in onClick that shows it.
     */
    private void getInvoiceInfo() {
        OrderUtil.getOrderInvoice(this, mOrderId, new EventObjectListener() {
            @Override
            public <T> void onFinish(T object) {
                hideProgressDialog();
                
                // On failure the row stays enabled so the user can tap to retry. A result with an
                // empty title, an empty status or status "0" shows "无" and disables the row.
                if (object == null) {
                	invoiceBean = null;
                    mTvOrderInvoiceInfo.setText("获取失败");
                    mLlOrderInvoiceInfo.setEnabled(true);
                }else{
                	invoiceBean = (InvoiceBean) object;
                	if (TextUtils.isEmpty(invoiceBean.getFdTitle())
                    		|| TextUtils.isEmpty(invoiceBean.getFdStatus())
                            || invoiceBean.getFdStatus().equals("0")) {
                    	mTvOrderInvoiceInfo.setText("无");
                    	mTvOrderInvoiceIcon.setVisibility(View.GONE);
                		mLlOrderInvoiceInfo.setEnabled(false);
                    }else{
                    	mTvOrderInvoiceInfo.setText(invoiceBean.getFdTitle());
                		mLlOrderInvoiceInfo.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    	// All taps do nothing until the order detail has loaded, including the invoice retry.
    	if(mOrderDetail != null){
    		switch (v.getId()) {
            // The activity itself listens to this view only in the refund state and before the
            // first binding, so this case opens the refund page. In the cancel and delete states,
            // bindViewData replaces the listener.
            case R.id.actionbar_right:
                AppPageDispatch.startTuanRefundApply(TuanOrderDetailActivity.this, mOrderDetail, mOrderId);
                break;
            case R.id.btn_order_comment://去评论
            	HashMap<String, String> param = new HashMap<String, String>();
            	param.put("type", "订单详情页");
            	AnalysisUtil.getInstance().onEvent(this, "order_comment", param);
            	
                // Integer.valueOf needs a numeric order id here and in the comment-info case.
                AddCommentActivity.startAddComment(TuanOrderDetailActivity.this,
                        4, Integer.valueOf(mOrderId));
                break;
            case R.id.ll_order_bespeak_record://预约记录
                AppPageDispatch.startWebViewPage(TuanOrderDetailActivity.this, "", UrlUtil.getGroupBookingListUrl(mOrderId));
                break;
            case R.id.btn_order_bespeak://预约
                AppPageDispatch.startWebViewPage(TuanOrderDetailActivity.this, "", UrlUtil.getGroupOrderBookingUrl(mOrderId));
                break;
            case R.id.rl_order_zone_introduce://点击区域
                // Opens the hotel using the order's zone id. If that id is not numeric, it falls
                // back to the fetched hotel detail, and does nothing if that has not arrived yet.
                try {
                    int zoneId = Integer.parseInt(mOrderDetail.getZoneID());
                    startHotelDetailActivity(zoneId, mOrderDetail.getZoneName(), null);
                } catch (NumberFormatException e) {
                    if(mHotelDetailBean != null){
                        startHotelDetailActivity(mHotelDetailBean.getZoneID(), mHotelDetailBean.getName(), null);
                    }
                }
                break;
            case R.id.ll_order_map://酒店地址
                if(mHotelDetailBean != null){
                    goInfoDetailAct(1);
                }
                break;
            case R.id.ll_order_contact://联系电话
                if(!TextUtils.isEmpty(mOrderDetail.getZonePhone())){
                    // ACTION_DIAL opens the dialer with the number filled in. It does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                            + mOrderDetail.getZonePhone()));
                    startActivity(intent);
                } else{
                    TipsDialog dialog = new TipsDialog(TuanOrderDetailActivity.this);
                    dialog.setContentStr("该酒店暂无电话");
                    dialog.setSubContentStr("是否拨打示例客服电话400-000-0000");
                    dialog.setCancelStr("取消");
                    dialog.setOkStr("拨打");
                    dialog.setLayoutGravity(Gravity.CENTER);
                    dialog.addConfirmClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri
                                    .parse("tel:400-000-0000"));
                            startActivity(intent2);
                        }
                    });
                    // The no-phone dialog is shown through ContextUtil.safeShowDialog rather than
                    // by calling show on the dialog directly.
                    ContextUtil.safeShowDialog(dialog, TuanOrderDetailActivity.this);
                }
                break;
            case R.id.ll_order_comment_info:
            	MyCommentActivity.startMyCommentDetail(TuanOrderDetailActivity.this, Integer.valueOf(mOrderId));
            	break;
            case R.id.ll_order_invoice_info:
            	if(invoiceBean == null){
            		showProgressDialog("获取中……");
            		getInvoiceInfo();
            	} else{
            		if(mOrderStatusBean != null){
            			// An existing invoice opens the invoice page. Whether its status is hidden
            			// comes from the current status bean.
            			AppPageDispatch.startOrderInvoice(this, invoiceBean, mOrderStatusBean.isHideInvoiceStatus());
            		}
            	}
            	break;
            case R.id.btn_order_goon_payment:
                // The payment page gets a PayOrderBean built from the current detail, with this
                // screen's order id set explicitly.
                PayOrderBean payOrderBean = PayOrderBean.createByHotelTuanOrderDetail(mOrderDetail);
                payOrderBean.setOrderId(mOrderId);
                AppPageDispatch.startGoOnPayment(TuanOrderDetailActivity.this, payOrderBean);
                break;
            default:
                break;
            }
    	}
    }

    /**
     * 退款成功后刷新订单状态
     */
    @Subscriber(tag = "order_refund_success")
    protected void onOrderRefundSuccess(int orderType) {
        // Refreshes only for order type 2; the finish event below makes the same check on its zone
        // type.
        if (orderType == 2){
            requestOrderDetail();
        }
    }

    // 订单完成后刷新订单状态
    @Subscriber(tag = "order_finish_event")
    protected void orderFinish(int zoneType) {
        if (zoneType == 2) {
            requestOrderDetail();
        }
    }

    @Subscriber(tag = "com.torverex.zhoubianyou.action.ACTION_COMMENT_SUCCESS")
    protected void commentSuccess(int type) {
        requestOrderDetail();
    }

    /**
     * selected is passed unchanged to the detail-info page. The toast shows only when the hotel
     * detail has not loaded.
     */
    private void goInfoDetailAct(int selected) {
        if (mHotelDetailBean != null) {
            AppPageDispatch.startDetailInfoPage(this, selected, mHotelDetailBean);
        } else {
            toast("未获取到酒店信息");
        }
    }

    /**
     * Runs on the timer's background thread and moves each tick onto the UI thread, because it
     * changes views and mOrderDetail. The remaining time is counted in seconds.
     */
    class MyTimeTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Each tick takes one second off the detail's remaining time. A later refresh
                    // replaces mOrderDetail, and the countdown continues from the new value.
                    mOrderDetail
                            .setResidual_payment_time(mOrderDetail
                                    .getResidual_payment_time() - 1L);

                    if (mOrderDetail.getResidual_payment_time() <= 0) {
                        // Inside the Runnable, cancel() resolves to the enclosing MyTimeTask,
                        // because Runnable has no such method. Cancelling the timer as well stops
                        // its thread, and the refresh then rebinds with the new order status.
                        cancel();
                        timer.cancel();
                        goonPayTimerTv.setText(String
                                .format(Locale.getDefault(),"支付时间已超%d分钟",
                                        payTimeOut));
                        goonPayBtn.setEnabled(false);
                        requestOrderDetail();
                    } else {
                        // Only minutes within the hour and seconds are shown. For example, 3724
                        // remaining seconds gives (3724 % 3600) / 60 = 2 minutes and 3724 % 60 = 4
                        // seconds, so whole hours do not appear.
                        long minute = (mOrderDetail
                                .getResidual_payment_time() % 3600) / 60;
                        long second = mOrderDetail
                                .getResidual_payment_time() % 60;
                        goonPayTimerTv.setText(String.format(Locale.getDefault(),
                                "剩余支付时间:%d分钟%d秒", minute, second));
                        goonPayBtn.setEnabled(true);
                    }
                }
            });

        }

    }

    @Override
    public void finish() {
        // The timer is stopped as soon as the screen is closed, instead of waiting for onDestroy.
        // Calling cancel again in onDestroy has no further effect.
        super.finish();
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
