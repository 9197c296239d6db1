/*
 * Lets a user request a refund for either a scenic-spot ticket order or a group-buy order, chosen
 * by the "order_refund_type" intent extra. init validates the extras, initViews inflates the
 * matching ViewStub and fills it from a parcelable order detail, and onClick routes the submit
 * button and the group-buy count buttons. requestRefund then builds the request for the selected
 * type: ticket refunds go out as a signed, Base64-encoded JSON envelope, and group-buy refunds as
 * a plain parameter map. Both paths broadcast the refund type on the event bus under the
 * "order_refund_success" tag and close the page when the server answers with code 0 and message
 * "Success".
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.util.Base64Util;
import com.torverex.zhoubianyou.entity.HotelTuanOrderDetail;
import com.torverex.zhoubianyou.entity.SpotOrderDetail;
import com.torverex.zhoubianyou.http.JsonResponse;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.HotelOrder;
import com.torverex.zhoubianyou.url.ticketOrder;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Description: 申请退款页面
 */

public class OrderRefundApplyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields are assigned by OrderRefundApplyActivity_ViewBinding from the layout
     * returned by getLayoutResId; being package-private lets that binding class in the same
     * package write them.
     */
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.vs_order_refund_spot_info)
    ViewStub mVsOrderRefundSpotInfo;
    @BindView(R.id.vs_order_refund_tuan_info)
    ViewStub mVsOrderRefundTuanInfo;
    @BindView(R.id.rbtn_order_refund_active)
    AppCompatRadioButton mRbtnOrderRefundActive;
    @BindView(R.id.rbtn_order_refund_consult)
    AppCompatRadioButton mRbtnOrderRefundConsult;
    @BindView(R.id.rgroup_order_refund_type)
    RadioGroup mRgroupOrderRefundType;
    @BindView(R.id.et_order_refund_reason)
    EditText mEtOrderRefundReason;
    @BindView(R.id.tv_order_refund_words)
    TextView mTvOrderRefundWords;
    @BindView(R.id.btn_order_refund_submit)
    Button mBtnOrderRefundSubmit;
    @BindView(R.id.tv_order_refund_tips)
    TextView mTvOrderRefundTips;

    /** 退款类型 */
    private int refundType;
    /** 订单ID */
    private String mOrderId;
    /** 门票订单详情 */
    private SpotOrderDetail mSpotOrderDetail;
    /** 团购订单详情 */
    private HotelTuanOrderDetail mTuanOrderDetail;
    /** 可用团券ID */
    private List<String> enableGroupons;
    /** 团券退款 份数 */
    private int refundCount;
    //views
    private Button plusBtn, minusBtn;
    /**
     * plusBtn, minusBtn, countTv and refundMoneyTv are found only inside the inflated group-buy
     * stub, so they stay null for ticket refunds; onClick only touches them from the count
     * buttons, which exist only in that stub.
     */
    private TextView countTv, refundMoneyTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_refund_apply;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Type 1 is a ticket (门票) refund and type 2 a group-buy (团购) refund; a missing extra
        // defaults to 0 and, like any other value, closes the page.
        refundType = getIntent().getIntExtra("order_refund_type", 0);
        if (refundType == 1 || refundType == 2) {                           // 门票，团购的退款请求
            mOrderId = getIntent().getStringExtra("orderdetail_id");
            // initViews needs the order ID, so an empty or absent ID ends the activity before any
            // view is populated.
            if (TextUtils.isEmpty(mOrderId)) {
                toast("缺少参数");
                finish();
            } else {
                initViews();
            }
        } else {
            toast("缺少参数");
            finish();
        }
    }

    private void initViews() {
        initStatusView(true);

        mActionbarTitle.setText("申请退款");

        // Only one of the two ViewStubs is inflated, matching refundType; the other stays
        // collapsed.
        switch (refundType) {
            case 1:
                initSpotInfoViews();
                break;
            case 2:
                initTuanInfoViews();
                break;
        }

        mEtOrderRefundReason.addTextChangedListener(refundResonTextWatcher);
        mBtnOrderRefundSubmit.setOnClickListener(this);
    }

    private void initSpotInfoViews() {
        // The detail parcel must match the refund type; a missing parcel also fails the instanceof
        // check and closes the page.
        if (!(getIntent().getParcelableExtra("order_refund_detail_obj") instanceof SpotOrderDetail)) {
            toast("参数对象与参数类型不匹配");
            finish();
        } else {
            mSpotOrderDetail = getIntent().getParcelableExtra("order_refund_detail_obj");

            // Appends the handling-fee notice to whatever tip text the layout already holds.
            mTvOrderRefundTips.setText(String.format(Locale.getDefault(), "%s%s", mTvOrderRefundTips.getText().toString()
                    , "如退款产生手续费，将先从现金退款扣除，不足部分从礼品卡退款扣除。"));

            View mSpotInfoView = mVsOrderRefundSpotInfo.inflate();
            TextView productNameTv = (TextView) mSpotInfoView.findViewById(R.id.tv_order_product_name);
            TextView useDateTv = (TextView) mSpotInfoView.findViewById(R.id.tv_order_use_date);
            TextView productCountTv = (TextView) mSpotInfoView.findViewById(R.id.tv_order_count);
            TextView totalPriceTv = (TextView) mSpotInfoView.findViewById(R.id.tv_order_total_price);
            View giftCardView = mSpotInfoView.findViewById(R.id.ll_order_giftcard_money);
            TextView giftCardTv = (TextView) mSpotInfoView.findViewById(R.id.tv_order_giftcard_money);
            View counterFeeView = mSpotInfoView.findViewById(R.id.ll_order_counter_fee);
            TextView counterFeeTv = (TextView) mSpotInfoView.findViewById(R.id.tv_order_counter_fee);

            productNameTv.setText(mSpotOrderDetail.getProductName());
            useDateTv.setText(mSpotOrderDetail.getPlayDate());
            productCountTv.setText(Html.fromHtml("<font color='#ff9d00'>" + mSpotOrderDetail.getCount() + "</font>张"));
            totalPriceTv.setText(Html.fromHtml(getResources().getString(R.string.rmb) + "<font color='#ff9d00'>"
                    + mSpotOrderDetail.getPayPrice() + "</font>"));

            // Amounts are divided by 100 for display: a gift-card amount of "1250" becomes 12.5
            // before formatting, while a value of 0 hides the whole gift-card row.
            if (Integer.valueOf(mSpotOrderDetail.getGiftCardMoney()) == 0) {
                giftCardView.setVisibility(View.GONE);
            } else {
                giftCardTv.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color='#ff9d00'>%s</font>"
                        , getResources().getString(R.string.rmb)
                        , FormatUtil.doubleFormatToIntOrDoubleStr_2(Double.valueOf(mSpotOrderDetail.getGiftCardMoney()) / 100d))));
            }

            // The fee is in the same hundredths; e.g. fee "200" with type code 1 and count 3 gives
            // 600, displayed as 6, while a result of 0 hides the fee row.
            int counterFee = getSpotCounterFee(mSpotOrderDetail.getRefundFee(), mSpotOrderDetail.getRefundFeeTypeCode()
                    , Integer.parseInt(mSpotOrderDetail.getCount()));
            if (counterFee == 0) {
                counterFeeView.setVisibility(View.GONE);
            } else {
                counterFeeTv.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<font color='#ff9d00'>%s</font>"
                        , getResources().getString(R.string.rmb)
                        , FormatUtil.doubleFormatToIntOrDoubleStr_2(counterFee / 100d))));
            }
        }
    }

    private void initTuanInfoViews() {
        if (!(getIntent().getParcelableExtra("order_refund_detail_obj") instanceof HotelTuanOrderDetail)) {
            toast("参数对象与参数类型不匹配");
            finish();
        } else {
            mTuanOrderDetail = getIntent().getParcelableExtra("order_refund_detail_obj");
            enableGroupons = new ArrayList<>();
            // Only groupons whose status is "0" count as refundable; their IDs keep the order of
            // the detail's list, and the refund count starts at all of them.
            for (HotelTuanOrderDetail.GrouponsBean grouponsBean : mTuanOrderDetail.getGroupons()) {
                if ("0".equals(grouponsBean.getStatus())) {
                    enableGroupons.add(grouponsBean.getGrouponID());
                }
            }
            refundCount = enableGroupons.size();

            View mTuanInfoView = mVsOrderRefundTuanInfo.inflate();
            TextView zoneNameTv = (TextView) mTuanInfoView.findViewById(R.id.tv_order_product_zone_name);
            TextView productNameTv = (TextView) mTuanInfoView.findViewById(R.id.tv_order_product_name);
            minusBtn = (Button) mTuanInfoView.findViewById(R.id.btn_order_count_minus);
            countTv = (TextView) mTuanInfoView.findViewById(R.id.tv_order_count);
            plusBtn = (Button) mTuanInfoView.findViewById(R.id.btn_order_count_plus);
            refundMoneyTv = (TextView) mTuanInfoView.findViewById(R.id.tv_order_total_price);

            // Plus starts disabled because refundCount already equals the number of refundable
            // groupons; minus is also disabled when only one is available.
            plusBtn.setEnabled(false);
            if (refundCount == 1) {
                minusBtn.setEnabled(false);
            }
            minusBtn.setOnClickListener(this);
            plusBtn.setOnClickListener(this);

            zoneNameTv.setText(mTuanOrderDetail.getZoneName());
            productNameTv.setText(mTuanOrderDetail.getProductName());
            countTv.setText(String.valueOf(refundCount));
            bindTuanRefundMoneyAndGiftCard();
        }
    }

    private void bindTuanRefundMoneyAndGiftCard() {
        // Recomputes the displayed total from refundCount; called once at setup and again after
        // each plus or minus press.
        double tuanRefundPrice = getTuanRefundMoney(refundCount);
        refundMoneyTv.setText(Html.fromHtml(getResources().getString(R.string.rmb) + "<font color='#ff9d00'>"
                + FormatUtil.doubleFormatToStr_2(tuanRefundPrice) + "</font>"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_refund_submit:
                requestRefund();
                break;
            case R.id.btn_order_count_minus:
                // The guards keep refundCount within 1..enableGroupons.size(); e.g. with 3
                // groupons at count 2, minus gives 1 and disables minus, plus gives 3 and disables
                // plus.
                if (refundCount > 1) {
                    refundCount--;
                    countTv.setText(String.valueOf(refundCount));
                    if (refundCount == 1) {
                        minusBtn.setEnabled(false);
                    } else {
                        minusBtn.setEnabled(true);
                    }
                    plusBtn.setEnabled(true);
                    bindTuanRefundMoneyAndGiftCard();
                }
                break;
            case R.id.btn_order_count_plus:
                if (refundCount < enableGroupons.size()) {
                    refundCount++;
                    countTv.setText(String.valueOf(refundCount));
                    if (refundCount == enableGroupons.size()) {
                        plusBtn.setEnabled(false);
                    } else {
                        plusBtn.setEnabled(true);
                    }
                    minusBtn.setEnabled(true);
                    bindTuanRefundMoneyAndGiftCard();
                }
                break;
        }
    }

    private void requestRefund() {
        switch (refundType) {
            case 1: {
                if (mSpotOrderDetail != null) {
                    int count;
                    try {
                        // An unparseable ticket count falls back to 1 rather than aborting the
                        // submit.
                        count = Integer.parseInt(mSpotOrderDetail.getCount());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        count = 1;
                    }
                    requestRefundForSpot(mOrderId, count, mEtOrderRefundReason.getText().toString());
                }
                break;
            }
            case 2: {
                // With more than one refundable groupon, the first refundCount IDs in list order
                // are sent; e.g. IDs [a, b, c] with count 2 sends [a, b]. With zero or one, the
                // whole list is sent as is.
                if (enableGroupons.size() > 1) {
                    List<String> tempGroups = new ArrayList<>();
                    for (int i = 0; i < refundCount; i ++) {
                        tempGroups.add(enableGroupons.get(i));
                    }
                    requestRefundForTuan(mOrderId, tempGroups, mEtOrderRefundReason.getText().toString());
                    break;
                }
                requestRefundForTuan(mOrderId, enableGroupons, mEtOrderRefundReason.getText().toString());
                break;
            }
        }
    }

    private void requestRefundForSpot(String orderId, int count, String reason) {
        // The same millisecond timestamp goes into the head, into the signature, and as the last
        // argument of JsonResponse.post.
        String time = System.currentTimeMillis() + "";
        String pid = "zmapp";
        // LinkedHashMap keeps insertion order, so the serialized JSON keys come out in the order
        // they are put here.
        Map<String, String> headMap = new LinkedHashMap<>();
        headMap.put("pid", pid);
        headMap.put("time", time);
        headMap.put("method", "TicketRefund");

        Map<String, Object> bodyMap = new LinkedHashMap<>();
        bodyMap.put("order", orderId);
        bodyMap.put("session", sp.getString("session", ""));
        bodyMap.put("mac", "mac");
        bodyMap.put("refundReason", reason);
        bodyMap.put("count", count + "");
        String jsonBody = JSON.toJSONString(bodyMap);
        // The body JSON is Base64-encoded, and the signature is the lower-case MD5 of the encoded
        // body, the timestamp and the secret concatenated in that order; changing any of the three
        // or their order changes the sign.
        String encodeBody = Base64Util.encode(jsonBody);
        String secret = "YOUR_API_SECRET";
        String sign = MD5Utils.md5LowerCase(String.format(Locale.getDefault(), "%s%s%s", encodeBody, time, secret));
        headMap.put("sign", sign);

        Map<String, Object> reqMap = new LinkedHashMap<>();
        reqMap.put("head", headMap);
        reqMap.put("body", encodeBody);

        // The submit button stays disabled while the request is in flight so repeated taps do not
        // send duplicate refunds; both listeners re-enable it.
        showProgressDialog("提交中...");
        mBtnOrderRefundSubmit.setEnabled(false);
        JsonResponse.post(ticketOrder.TicketRefund, JSON.toJSONString(reqMap), new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                hideProgressDialog();
                mBtnOrderRefundSubmit.setEnabled(true);
                // Success requires both code 0 and the exact message "Success"; any other reply
                // keeps the page open and shows the code in the toast.
                if (response.getHead().getCode() == 0 && "Success".equals(response.getHead().getMessage())) {
                    // Subscribers registered for the "order_refund_success" tag receive
                    // refundType, which lets them tell ticket refunds from group-buy refunds.
                    EventBus.getDefault().post(refundType, "order_refund_success");
                    toast("已成功提交");
                    finish();
                } else {
                    toast("提交失败:" + response.getHead().getCode());
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideProgressDialog();
                mBtnOrderRefundSubmit.setEnabled(true);
                toast("提交失败");
            }
        }, time);
    }

    private void requestRefundForTuan(String orderId, List<String> groupons, String refundReason) {
        // Unlike the ticket path, no signing or Base64 encoding is done in this method before the
        // map goes to post; the reason is sent under both "content" and "refundReason".
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("order", orderId);
        reqParams.put("source", 65);
        reqParams.put("groupons", groupons);
        reqParams.put("content", refundReason);
        reqParams.put("refundReason", refundReason);
        reqParams.put("mac", "mac");

        showProgressDialog("提交中...");
        mBtnOrderRefundSubmit.setEnabled(false);
        post(HotelOrder.HotelRefundApply, reqParams, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                hideProgressDialog();
                mBtnOrderRefundSubmit.setEnabled(true);
                if (response.getHead().getCode() == 0 && "Success".equals(response.getHead().getMessage())) {
                    EventBus.getDefault().post(refundType, "order_refund_success");
                    toast("已成功提交");
                    finish();
                } else {
                    toast("提交失败:" + response.getHead().getCode());
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideProgressDialog();
                mBtnOrderRefundSubmit.setEnabled(true);
                toast("提交失败");

            }
        });
    }

    private TextWatcher refundResonTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current reason length against 500, e.g. "42/500", refreshed after every
            // edit.
            mTvOrderRefundWords.setText(s.length() + "/500");
        }
    };

    /**
     * Parses the fee string, treating anything unparseable as 0; when the fee type code is 1 and
     * more than one ticket is refunded, the fee is multiplied by the ticket count, otherwise it is
     * returned once.
     */
    private int getSpotCounterFee(String refundFree, int refundFreeType, int count) {
        int refundNumb;
        try {
            refundNumb = Integer.parseInt(refundFree);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            refundNumb = 0;
        }
        if (refundFreeType == 1 && count > 1) {
            refundNumb *= count;
        }
        return refundNumb;
    }

    private double getTuanRefundMoney(int refundCount) {
        // Returns 0 until a group-buy detail has been loaded.
        if (mTuanOrderDetail == null) {
            return 0;
        } else {
            // The unit price is the integer division of the total paid by the order count, then
            // scaled by refundCount and divided by 100; e.g. total "1000", count "3", refundCount
            // 2 gives 1000 / 3 = 333, 333 * 2 = 666, 666 / 100 = 6.66.
            double unitPrice = Integer.valueOf(mTuanOrderDetail.getTotalPay()) / Integer.valueOf(mTuanOrderDetail.getCount());
            return unitPrice * refundCount / 100;
        }
    }
}
