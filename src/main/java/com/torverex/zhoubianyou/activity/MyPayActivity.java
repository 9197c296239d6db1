/*
 * Shows a pending order for payment and lets the user pick a payment channel. init reads a
 * PayOrderBean from the intent, fills the ticket or hotel details, starts a one-second countdown
 * of the time left to pay and calls checkRisk, which shows only the channels the server allows. A
 * channel tap goes through PayChannelClickListener, which checks expiry and the channel's
 * precondition, then tongDunCheckHighRisk asks the server again before calling the matching
 * goPayFor method. The result comes back through onActivityResult, where a success opens the
 * pay-success page, and finish stops the countdown.
 */
package com.torverex.zhoubianyou.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.pingplusplus.android.Pingpp;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.ExtensionBean;
import com.torverex.zhoubianyou.entity.HighRiskBean;
import com.torverex.zhoubianyou.entity.HotelTuanOrderDetail;
import com.torverex.zhoubianyou.entity.PayOrderBean;
import com.torverex.zhoubianyou.entity.PaySuccessBean;
import com.torverex.zhoubianyou.entity.SpotOrderDetail;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.checkHighRisk;
import com.torverex.zhoubianyou.url.highRisk;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.MD5Utils;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.simple.eventbus.Subscriber;

public class MyPayActivity extends BaseActivity {

    // pay_method values sent to the risk check
    private static final int CHANNEL_UPACP = 17;
    private static final int CHANNEL_ALIPAY = 18;
    private static final int CHANNEL_WECHAT = 19;

    /**
     * Created lazily by showPayDialog and set back to null in onActivityResult, so each payment
     * attempt after a return builds a fresh dialog.
     */
    private ProgressDialog payDialog;
    /**
     * backDialog asks before leaving, permissionDialog is built only when the phone-state
     * permission needs explaining, and highRiskDialog offers a retry of checkRisk after a failed
     * channel check.
     */
    private TipsDialog backDialog, permissionDialog, highRiskDialog;
    /**
     * The one countdown instance; it re-posts itself on payHandler, and finish removes it from
     * there.
     */
    private PayRunnable payRunnable;
    @BindView(R.id.wechatLayout) View wechatPayLayout;
    @BindView(R.id.alipayLayout) View aliPayLayout;
    @BindView(R.id.upmpLayout) View upmpPayLayout;
    @BindView(R.id.tv_number) TextView orderNum;
    @BindView(R.id.comment) TextView tvcoment;
    @BindView(R.id.tv_time1) TextView tvTime1;
    @BindView(R.id.moneypay) TextView tvMoney;
    @BindView(R.id.tv_use_date) TextView tvuseDate;
    @BindView(R.id.tv_use_date_title) TextView useDateTitle;
    @BindView(R.id.title1) TextView tvTitle1;
    @BindView(R.id.tv_nologin_tips) TextView noLoginTipTv;
    @BindView(R.id.viewstub_hotel_contacts_others) ViewStub otherContactsView;
    /**
     * Compared against the PayOrderBean type constants to choose the hotel or ticket layout and
     * the order title.
     */
    private int productType = 0;
    private Handler payHandler = new Handler();
    /**
     * Static and shared by every instance; getPayTime uses it to print the remaining time as
     * hours, minutes and seconds.
     */
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("HH时mm分ss秒", Locale.getDefault());
    private PayOrderBean payOrderBean;
    /**
     * Set once the remaining pay time reaches zero; from then on every channel tap only shows the
     * expiry toast.
     */
    private boolean isPayCancel = false;
    /**
     * Static and reused by each getPayTime call, so its time is overwritten every second while the
     * countdown runs.
     */
    private static final Calendar finishCalendar = Calendar.getInstance(Locale.getDefault());
    /**
     * Empty until the first channel tap; PayChannelClickListener sets it from productType, and a
     * type it doesn't match keeps the previous value.
     */
    private String orderTitle = "";
    private String orderId;
    private String productId;

    @Override
    protected int getLayoutResId() {
        return R.layout.pingpp_activity_pay;
    }

    /**
     * Order amount as read from the bean; initView divides it by 100 for display, and it is cast
     * to int when passed to the goPayFor methods.
     */
    private double amount;
    private String productName;

    @Override
    protected void init() {
        // The BaseActivity setup runs first so that the bound views and the login state are ready
        // before they are used below.
        super.init();
        initStatusView(true);
        setActionbarTitle("确认支付");
        if (!isLogined()) {
            noLoginTipTv.setVisibility(View.VISIBLE);
        }
        // Confirming this dialog leaves the page; cancelling it stays to keep paying.
        // onBackPressed shows it.
        backDialog = new TipsDialog(this);
        backDialog.setLayoutGravity(Gravity.CENTER);
        backDialog.setCancelStr("继续支付");
        backDialog.setOkStr("离开");
        backDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backDialog.setContentStr("支付尚未完成，确定离开当前页面？");
        backDialog.setSubContentStr("离开后可在【我的】-【我的订单】继续支付");
        if (!isLogined()) {
            backDialog.setSubContentStr("登录后可在【我的】-【我的订单】继续支付");
        }
        // Not cancelable, so after a failed channel check the user has to choose between retrying
        // checkRisk and staying with no channels shown.
        highRiskDialog = new TipsDialog(this);
        highRiskDialog.setLayoutGravity(Gravity.CENTER);
        highRiskDialog.setCancelable(false);
        highRiskDialog.setCanceledOnTouchOutside(false);
        highRiskDialog.setContentStr("支付渠道检测失败，是否重试？");
        highRiskDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRisk();
            }
        });
        wechatPayLayout.setOnClickListener(new PayChannelClickListener());
        aliPayLayout.setOnClickListener(new PayChannelClickListener());
        upmpPayLayout.setOnClickListener(new PayChannelClickListener());
        // All three channels start hidden, and only the checkRisk answer makes any of them
        // visible, so nothing can be tapped before the server has decided.
        hidePayMode();
        payOrderBean = getIntent().getParcelableExtra("pay_orderdata");
        // Without order data nothing else can be shown, so the page closes at once.
        if (payOrderBean == null) {
            toast("获取支付信息失败");
            finish();
        } else {
            orderId = payOrderBean.getOrderId();
            amount = payOrderBean.getOrderAmount();
            productType = payOrderBean.getProductType();
            productId = payOrderBean.getProductId();
            // productName is still unset when init runs, so the name here always comes from the
            // bean.
            if (TextUtils.isEmpty(productName)) {
                productName = payOrderBean.getProductName();
            }
            LogUtil.d("MyPayActivity productName:" + productName);
            long limitTime = payOrderBean.getOrderPayLeftTime();
            // A left time of zero or less marks the order expired straight away and no countdown
            // is started.
            if (limitTime <= 0) {
                isPayCancel = true;
                tvTime1.setText("订单已过期");
            } else {
                payRunnable = new PayRunnable(limitTime);
                // Removing before posting keeps a single copy of the runnable in the handler
                // queue.
                payHandler.removeCallbacks(payRunnable);
                payHandler.post(payRunnable);
            }
            initView();
            // The channel check runs once the views are filled; highRiskDialog's confirm button
            // calls it again.
            checkRisk();
        }
    }

    /**
     * Ticks once a second on the main thread: it shows the remaining time, re-posts itself after
     * 1000 ms and lowers the count by one second. With countTime 3 the texts shown are for 3, 2
     * and 1 seconds, and the fourth run shows the expiry text and stops re-posting.
     */
    private class PayRunnable implements Runnable {
        private long countTime;

        PayRunnable(long countTime) {
            this.countTime = countTime;
        }

        @Override
        public synchronized void run() {
            // Stops the chain when the page is closing, since the runnable is not re-posted after
            // this return.
            if (isFinishing() || tvTime1 == null) {
                //若界面销毁则不做任何处理
                return;
            }
            if (countTime <= 0) {
                tvTime1.setText("订单已过期");
                isPayCancel = true;
            } else {
                // Posting the field rather than this relies on the field holding this same
                // instance, which init guarantees.
                payHandler.postDelayed(payRunnable, 1000L);
                tvTime1.setText(getPayTime(countTime));
                countTime--;
            }
        }
    }

    private static final String payFormat = "●请在%1$s内完成支付，过时未支付订单将自动取消";

    /**
     * Turns a count of seconds into a duration text by treating it as a time of day: seconds times
     * 1000, minus the default zone's raw offset, formats back in local time as the plain duration.
     * For 3725 seconds that gives 01时02分05秒 inside the pay format. Only the hour-of-day field is
     * printed, so the text covers durations below 24 hours.
     */
    private CharSequence getPayTime(long time) {
        finishCalendar.setTimeInMillis(time * 1000 - TimeZone.getDefault().getRawOffset());
        return String.format(Locale.getDefault(), payFormat, sDateFormat.format(finishCalendar.getTime()));
    }

    private void initView() {
        tvTitle1.setText(productName);
        // Hotel group-buy orders have no fixed date, so a booking hint replaces the play date.
        if (productType == PayOrderBean.HOTELTUANTYPE) {
            tvuseDate.setText("致电客服预约或在线预约");
        } else {
            tvuseDate.setText(payOrderBean.getPlayDate());
        }
        // getOrderCount returns a String here, so the count is shown as given, followed by 份.
        orderNum.setText(String.format(Locale.getDefault(), "%1$s份", payOrderBean.getOrderCount()));
        // With amount 12345 the price string is built from 123.45.
        tvMoney.setText(getString(R.string.rmb_and_price, StringUtil.getDecimalString(amount / 100d)));
        // Both hotel types hide the booking-deadline note and relabel the date as check-in; every
        // other type is treated as a scenic-spot ticket.
        if (productType == PayOrderBean.HOTELTUANTYPE || productType == PayOrderBean.HOTELTYPE) {//酒店
            tvcoment.setVisibility(View.GONE);
            useDateTitle.setText("入住日期");
            initHotelView();
        } else {
            //景点
            String explain;
            // With a day limit of 2 and a time limit of 18:00 the note reads 需在游玩前2天18:00前完成预订; a
            // limit of zero or less means it must be booked on the day itself.
            if (payOrderBean.getDayLimit() > 0) {
                explain = String.format(Locale.getDefault(), "需在游玩前%d天%s前完成预订",
                        payOrderBean.getDayLimit(), payOrderBean.getTimeLimit());
            } else {
                explain = String.format("需在游玩当天%1$s前完成预订", payOrderBean.getTimeLimit());
            }
            tvcoment.setText(explain);
            LinearLayout ll_ticketperson = (LinearLayout) findViewById(R.id.ll_ticketperson);
            assert ll_ticketperson != null;
            List<SpotOrderDetail.ContactsBean> contactsBeanList = payOrderBean.getTicketContacts();
            // One row is inflated per ticket contact; a null list adds no rows.
            if (contactsBeanList != null) {
                int size = contactsBeanList.size();
                for (int i = 0; i < size; i++) {
                    View view = View.inflate(this, R.layout.item_ticketperson, null);
                    // Numbered labels such as 取票人2 appear only when there is more than one
                    // contact; a single contact keeps the layout's own label.
                    if (size > 1) {
                        ((TextView) view.findViewById(R.id.tv_cyr)).setText(String.format(Locale.getDefault(), "取票人%d", i + 1));
                    }
                    TextView name = (TextView) view.findViewById(R.id.name);
                    TextView phoneNum = (TextView) view.findViewById(R.id.phonenum);
                    TextView cardNum = (TextView) view.findViewById(R.id.cardnum);
                    SpotOrderDetail.ContactsBean contactsBean = contactsBeanList.get(i);
                    name.setText(contactsBean.getClient());
                    phoneNum.setText(contactsBean.getClientPhone());
                    String idNumber = contactsBean.getIDNumber();
                    // Contacts without an ID number get the ID row hidden instead of showing an
                    // empty field.
                    if (TextUtils.isEmpty(idNumber)) {
                        view.findViewById(R.id.peoplelayout).setVisibility(View.GONE);
                    } else {
                        cardNum.setText(contactsBean.getIDNumber());
                    }
                    ll_ticketperson.addView(view);
                }
            }
        }
    }

    /**
     * Shows the hotel guest and contact details in read-only fields. HOTELTYPE orders fill both
     * stubs from the bean's own fields; group-buy orders fill only the contact stub, from the
     * first contact, and only when that list is not empty.
     */
    private void initHotelView() {
        if (productType == PayOrderBean.HOTELTYPE) {
            View otherConsView = otherContactsView.inflate();
            // 15 dp converted to pixels for the current screen density.
            final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
            otherConsView.setPadding(padding, padding, padding, 0);
            otherConsView.setFocusable(true);
            otherConsView.setFocusableInTouchMode(true);
            LinearLayout otherNamesLayout = (LinearLayout) otherConsView.findViewById(R.id.layout_name_forms);
            EditText name1Edit = (EditText) otherConsView.findViewById(R.id.tilayout_rz_name1);
            name1Edit.setEnabled(false);
            name1Edit.setEnabled(false);
            name1Edit.setHint("入住人姓名1");
            EditText remarkEdit = (EditText) otherConsView.findViewById(R.id.tilayout_ps);
            remarkEdit.setEnabled(false);
            remarkEdit.setEnabled(false);
            remarkEdit.setHint("特殊要求");
            remarkEdit.setText(TextUtils.isEmpty(payOrderBean.getRemark()) ? "无" : payOrderBean.getRemark());
            // The number of guest rows is the order count capped by the number of names on hand.
            // With order count "3" and two names, count is 2: the first name fills the fixed field
            // and one extra row labelled 入住人2 is added. An empty order count gives no rows, and a
            // non-numeric one makes parseInt throw.
            int count = 0;
            if (!TextUtils.isEmpty(payOrderBean.getOrderCount())) {
                count = Integer.parseInt(payOrderBean.getOrderCount());
            }
            if (payOrderBean.getHotelContacts().size() < count) {
                count = payOrderBean.getHotelContacts().size();
            }
            for (int i = 0; i < count; i++) {
                String names = payOrderBean.getHotelContacts().get(i);
                // The first guest uses the fixed field already in the stub layout; later guests
                // get inflated rows.
                if (i == 0) {
                    name1Edit.setText(names);
                } else {
                    View nameView = View.inflate(this, R.layout.viewstub_hotel_zs_formitem, null);
                    TextView indexText = (TextView) nameView.findViewById(R.id.tv_name_item);
                    indexText.setText(String.format(Locale.getDefault(), "入住人%d", i + 1));
                    EditText textEditText = (EditText) nameView.findViewById(R.id.tilayout_name_item);
                    textEditText.setEnabled(false);
                    textEditText.setEnabled(false);
                    textEditText.setText(names);
                    otherNamesLayout.addView(nameView);
                }
            }
            // Each ViewStub can be inflated only once, and initHotelView runs once from init.
            ViewStub mustContactsView = (ViewStub) findViewById(R.id.viewstub_hotel_contacts);
            View hotelConsView = mustContactsView.inflate();
            TextInputLayout nameInput = (TextInputLayout) hotelConsView.findViewById(R.id.tilayout_name);
            nameInput.setHint("联系人姓名");
            nameInput.getEditText().setText(payOrderBean.getContactName());
            TextInputLayout telInput = (TextInputLayout) hotelConsView.findViewById(R.id.tilayout_phone);
            telInput.setHint("手机号");
            telInput.getEditText().setText(payOrderBean.getContactTel());
        } else {
            if (payOrderBean.getHotelTuanContacts() != null && payOrderBean.getHotelTuanContacts().size() > 0) {
                HotelTuanOrderDetail.ContactsBean bean = payOrderBean.getHotelTuanContacts().get(0);
                ViewStub mustContactsView = (ViewStub) findViewById(R.id.viewstub_hotel_contacts);
                View hotelConsView = mustContactsView.inflate();
                TextInputLayout nameInput = (TextInputLayout) hotelConsView.findViewById(R.id.tilayout_name);
                nameInput.setHint("联系人姓名");
                nameInput.getEditText().setText(bean.getClient());
                TextInputLayout telInput = (TextInputLayout) hotelConsView.findViewById(R.id.tilayout_phone);
                telInput.setHint("手机号");
                telInput.getEditText().setText(bean.getPhone());
            }
        }
    }

    /**
     * Hides one channel by the mode code the risk check returns; codes other than these three are
     * ignored.
     */
    private void hidePayMode(String payMode) {
        switch (payMode) {
            case "alipay":
                aliPayLayout.setVisibility(View.GONE);
                break;
            case "wx":
                wechatPayLayout.setVisibility(View.GONE);
                break;
            case "upacp":
                upmpPayLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void hidePayMode() {
        aliPayLayout.setVisibility(View.GONE);
        wechatPayLayout.setVisibility(View.GONE);
        upmpPayLayout.setVisibility(View.GONE);
    }

    private void showPayMode() {
        aliPayLayout.setVisibility(View.VISIBLE);
        wechatPayLayout.setVisibility(View.VISIBLE);
        upmpPayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server which channels may be offered for the user's phone and the order's zone. A
     * body code of 1 shows all channels, 2 shows all and then hides each mode in the returned
     * list, and 3 hides all; any other code leaves the layouts as they are, which after init means
     * hidden. A non-zero head code or a request error brings up highRiskDialog so the user can
     * retry.
     */
    private void checkRisk() {
        showProgressDialog("支付渠道检测中……");
        Map<String, Object> params = new HashMap<String, Object>();
        // An empty string is sent when there is no logged-in user or that user has no phone
        // number.
        params.put("phone", app != null && app.userInfo != null && !TextUtils.isEmpty(app.userInfo.getPhone()) ? app.userInfo.getPhone() : "");
        params.put("zoneID", payOrderBean.getZoneId());
        post(checkHighRisk.CheckRisk, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                hideProgressDialog();
                if (response.getHead().getCode() == 0) {
                    HighRiskBean highRiskBean = JSON.parseObject(response.getBody(), HighRiskBean.class);
                    if (highRiskBean.getCode() == 1) {
                        showPayMode();
                    } else if (highRiskBean.getCode() == 2) {
                        showPayMode();
                        for (HighRiskBean.HighRiskMode highRiskMode : highRiskBean.getList()) {
                            hidePayMode(highRiskMode.getFdPayMode());
                        }
                    } else if (highRiskBean.getCode() == 3) {
                        hidePayMode();
                    }
                } else {
                    toast(response.getHead().getMessage());
                    ContextUtil.safeShowDialog(highRiskDialog, MyPayActivity.this);
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideProgressDialog();
                ContextUtil.safeShowDialog(highRiskDialog, MyPayActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back toggles the leave dialog, so a second back press closes it instead of leaving.
        if (backDialog.isShowing()) {
            ContextUtil.safeDismissDialog(backDialog, this);
        } else {
            ContextUtil.safeShowDialog(backDialog, this);
        }
    }

    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new ProgressDialog(this);
            payDialog.setTitle("跳转支付");
            payDialog.setMessage("正在跳转支付…");
            payDialog.setIndeterminate(false);
            payDialog.setCancelable(false);
            // Not cancelable, so it stays up until a response handler or onActivityResult
            // dismisses it.
            payDialog.setOnCancelListener(null);
        }
        ContextUtil.safeShowDialog(payDialog, this);
    }

    /**
     * Request code shared by the permission request, the explanation dialog and the result handler
     * below.
     */
    private static final int PERMISSIONPHONE_CODE = 11200;

    @Override
    public void onNotShowRequestPermission(int requestCode) {
        switch (requestCode) {
            case PERMISSIONPHONE_CODE:
                if (permissionDialog == null) {
                    permissionDialog = new TipsDialog(this);
                    permissionDialog.setLayoutGravity(Gravity.CENTER);
                    permissionDialog.setContentStr("使用支付宝支付需要读取手机状态权限");
                    permissionDialog.addConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(MyPayActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONPHONE_CODE);
                        }
                    });
                }
                ContextUtil.safeShowDialog(permissionDialog, this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONPHONE_CODE:
                // Once the permission is granted the Alipay check that was waiting on it starts
                // here; a denial only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tongDunCheckHighRisk(CHANNEL_ALIPAY);
                } else {
                    toast("没有读取手机状态权限，不能使用支付宝支付");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs the per-order risk check for one channel and, if the server answers with head code 0,
     * starts that channel's payment. The pay dialog shown first stays up through the hand-off and
     * is only dismissed on refusal, on error or when onActivityResult runs. The token sent is the
     * MD5 of the stored session value, or an empty string when there is none.
     */
    private void tongDunCheckHighRisk(final int methodId) {
        showPayDialog();
        Map<String, Object> params = new HashMap<String, Object>();
        ExtensionBean extensionBean = new ExtensionBean();
        extensionBean.setPay_method(methodId);
        String sessionKey = sp.getString("session", null);
        if (!TextUtils.isEmpty(sessionKey)) {
            String userId = MD5Utils.md5(sessionKey);
            extensionBean.setToken_id(userId);
        } else {
            extensionBean.setToken_id("");
        }
        params.put("orderID", orderId);
        params.put("extension", extensionBean);
        post(highRisk.CheckHighRisk, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    // methodId is always one of the three channel constants, each mapped to its
                    // own goPayFor method.
                    switch (methodId) {
                        case CHANNEL_WECHAT:
                            goPayForWechat((int) amount, orderId, orderTitle, productId);
                            break;
                        case CHANNEL_ALIPAY:
                            goPayForAlipay((int) amount, orderId, orderTitle, productId);
                            break;
                        case CHANNEL_UPACP:
                            goPayForUpacp((int) amount, orderId, orderTitle, productId);
                            break;
                    }
                } else {
                    toast("暂时无法使用当前渠道支付");
                    dismissPayDialog();
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                MyPayActivity.this.onErrorResponse(error);
                dismissPayDialog();
            }
        });
    }

    private void dismissPayDialog() {
        ContextUtil.safeDismissDialog(payDialog, this);
    }

    /**
     * The pay dialog is closed for any returning result, not only payment ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (payDialog != null) {
            dismissPayDialog();
            payDialog = null;
        }
        // Only an OK result whose pay_result is "success" moves on; a failed or cancelled payment
        // leaves the user on this page to choose a channel again.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    // The success page gets the order's ids, location and product type from the
                    // bean, plus fixed texts for the payment mode and status.
                    PaySuccessBean bean = new PaySuccessBean();
                    bean.setZoneId(payOrderBean.getZoneId());
                    bean.setProductType(productType);
                    bean.setProductCommons("在线支付");
                    bean.setProductTitle(productName);
                    bean.setProductSuccess("支付完成");
                    bean.setLatitude(payOrderBean.getLatitude());
                    bean.setLongitude(payOrderBean.getLongitude());
                    bean.setOrderId(payOrderBean.getOrderId());
                    bean.setOrderNumber(payOrderBean.getOrderNumber());
                    AppPageDispatch.startPaySuccess(this, bean);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Stops the countdown from being queued again once the page is finishing; PayRunnable also
        // checks isFinishing for a tick that is already queued.
        if (payRunnable != null) {
            payHandler.removeCallbacks(payRunnable);
        }

    }

    /**
     * Closes this page when an order_finish_event is posted; the product type it carries is not
     * used.
     */
    @Subscriber(tag = "order_finish_event")
    protected void orderPayFinish(int productType) {
        finish();
    }

    /**
     * Shared by the three channel layouts and told apart by view id. It refuses expired orders,
     * sets the order title by product type, then checks each channel's precondition: Alipay needs
     * the phone-state permission, WeChat needs its client installed, and upacp needs nothing. Only
     * after that does it start the server check for that channel.
     */
    private class PayChannelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isPayCancel) {
                toast("订单已过期，无法进行支付");
                return;
            }
            dismissPayDialog();
            switch (productType) {
                case PayOrderBean.TICKETTYPE:
                    orderTitle = "一块去周边游景点门票订单";
                    break;
                case PayOrderBean.HOTELTYPE:
                case PayOrderBean.HOTELTUANTYPE:
                    orderTitle = "一块去周边游酒店订单";
                    break;
            }
            switch (v.getId()) {
                case R.id.alipayLayout:
                    // When this returns false the check is started later from
                    // onRequestPermissionsResult, after the user grants the permission.
                    if (baseCheckPermission(Manifest.permission.READ_PHONE_STATE, PERMISSIONPHONE_CODE)) {
                        tongDunCheckHighRisk(CHANNEL_ALIPAY);
                    }
                    break;
                case R.id.wechatLayout:
                    if (UMShareAPI.get(MyPayActivity.this).isInstall(MyPayActivity.this, SHARE_MEDIA.WEIXIN)) {
                        tongDunCheckHighRisk(CHANNEL_WECHAT);
                    } else {
                        toast("使用微信支付需要已安装微信客户端");
                    }
                    break;
                case R.id.upmpLayout:
                    tongDunCheckHighRisk(CHANNEL_UPACP);
                    break;
                default:
                    dismissPayDialog();
                    break;
            }
        }
    }
}
