/*
 * Collects everything needed to book a hotel product and submits the order: productType 1 is a
 * room booked by nights with one guest name per room, productType 2 is a package bought by the
 * portion, and any other value closes the screen. init reads the product from the intent extras
 * and inflates the contact form, plus the guest form for rooms. It then requests the product
 * detail, the gift-card count and, when no calendar was passed in, the price calendar. Room count,
 * nights, the cashback-or-gift-card choice and the invoice state feed shared fields (buyNumber,
 * nightNumber, selectedDatePriceIndex, giftCardMoney), and countTotalPrice turns these into
 * totalPrice and the shown prices after each change. submitOrder validates the forms and
 * submitHotelOrderRequest posts the order; logged-in users then load the order detail, guests get
 * a locally built payment object, and a zero amount goes to ZeroPay instead of the payment page.
 */
package com.torverex.zhoubianyou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.calendar.PriceCalendarAct;
import com.torverex.zhoubianyou.calendar.PriceDateBean;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.CashBackBean;
import com.torverex.zhoubianyou.entity.ClientBean;
import com.torverex.zhoubianyou.entity.CommitOrderFailedBean;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.FillOrderInvoiceBean;
import com.torverex.zhoubianyou.entity.GiftCardBean;
import com.torverex.zhoubianyou.entity.HotelOrderDetail;
import com.torverex.zhoubianyou.entity.HotelProductDetailBean;
import com.torverex.zhoubianyou.entity.HotelTuanOrderDetail;
import com.torverex.zhoubianyou.entity.InvoiceBean;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.PassengerBean;
import com.torverex.zhoubianyou.entity.PayOrderBean;
import com.torverex.zhoubianyou.entity.PaySuccessBean;
import com.torverex.zhoubianyou.http.HttpUtils;
import com.torverex.zhoubianyou.http.callback.StringCallback;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Account;
import com.torverex.zhoubianyou.url.Hotel;
import com.torverex.zhoubianyou.url.HotelOrder;
import com.torverex.zhoubianyou.url.order;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DateUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.FlowLayout;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 酒店订单填写页
 */
public class HotelFillOrderActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Shared formatter for the submit time written into the locally built payment object in
     * getLocalPayOrderBean; its pattern keeps seconds, unlike the date-only formats used for the
     * calendar.
     */
    private static final SimpleDateFormat createSdf
            = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 联系人添加按钮
     */
    IconTextView addContactBtn;
    /**
     * Contact name and phone come from the form inflated from formViewStub1 in init, not from
     * annotation binding, so they are null until init has passed the product-type check.
     * submitOrder requires a non-empty name and a phone of exactly 11 characters.
     */
    EditText nameEditText;
    EditText telEditText;
    private String hotelName;
    /**
     * hotelId is sent as the order's "zone" and used as the object id in the data-count records.
     */
    private int hotelId;
    private int productId;
    private String productName;
    /**
     * 1 selects the room flow (calendar, nights, guest rows) and 2 the package flow (fixed unit
     * price, one contact); init finishes the screen for any other value.
     */
    private int productType;

    /**
     * Starts as the unit price from the extras; for rooms, checkDateStock overwrites it with the
     * selected calendar entry's price whenever the selected date is found in stock.
     */
    private double productPrice;
    @BindView(R.id.actionbar_right)
    IconTextView actionbarRightTv;
    @BindView(R.id.tv_product_title)
    TextView productNameTextView;
    @BindView(R.id.tv_fillorder_date)
    TextView showDateTextView;
    @BindView(R.id.layout_select_date)
    View selectedView;
    @BindView(R.id.layout_select_more_date)
    RelativeLayout selectMoreDateLayout;
    @BindView(R.id.tv_pay_price)
    TextView payPriceText;
    @BindView(R.id.et_order_num)
    EditText numberEidt;
    /**
     * Guest-picker button in the first guest row; it exists only for rooms, and onUserLogin
     * reveals it after a login that happens on this screen.
     */
    IconTextView addRzrContactBtn;
    @BindView(R.id.lineview_discount)
    View discountLineView;
    @BindView(R.id.tv_discount_subtitle)
    TextView discountSubTitle;
    @BindView(R.id.layout_bug_notice)
    View buyNoticeView;
    @BindView(R.id.tv_total_price)
    TextView totalPriceText;
    @BindView(R.id.tv_reality_pay_price)
    TextView realityPayPriceText;
    @BindView(R.id.layout_discount_login)
    View discountLoginView;
    @BindView(R.id.layout_giftcard)
    View useGiftCardView;
    /**
     * Gift-card amount actually deducted. It equals giftCardMoney unless the card exceeds the
     * order, in which case countTotalPrice cuts it to the order total: a 300 card on a 250 order
     * gives totalPrice -50, so this becomes 300 + (-50) = 250.
     */
    private double realUsedGiftMoney;
    @BindView(R.id.tv_giftcard_active)
    TextView giftActiveText;
    @BindView(R.id.checkbox_giftcard)
    CheckBox giftCardCheckBox;
    @BindView(R.id.tv_gift_card_count)
    TextView giftCardCountText;
    @BindView(R.id.tv_tuan_unit_price)
    TextView tuanUnitPriceText;
    @BindView(R.id.layout_service_call)
    View serviceCallLayout;
    @BindView(R.id.itv_more_date)
    IconTextView moreDateIconTextView;
    @BindView(R.id.btn_subimit_order)
    Button submitBtn;

    private String buyNotice;
    /**
     * Rooms for type 1 or portions for type 2; it is kept between minNum and maxNum by the
     * plus/minus buttons and by EditTextWatcher, and it is raised to minNum when the detail
     * arrives.
     */
    private int buyNumber = 1;

    /*住宿相关*/
    @BindView(R.id.layout_dates)
    FlowLayout datesLayout;
    /**
     * addDateBtn must stay the last child of datesLayout: addDateAction inserts each night before
     * it, countTotalPrice sums every child except the last, and cleanDateAction removes all
     * children but the last.
     */
    @BindView(R.id.btn_add_date)
    Button addDateBtn;
    @BindView(R.id.itv_clean_date)
    IconTextView cleanDateText;
    /**
     * 房间数相关View
     */
    @BindView(R.id.tv_room_number)
    TextView roomNumText;
    /**
     * Room-count stepper; minusProductNum and plusProductNum keep the guest rows and prices in
     * step with each click.
     */
    @BindView(R.id.ib_minus)
    Button minusBtn;
    @BindView(R.id.ib_plus)
    Button plusBtn;
    @BindView(R.id.tv_night_number)
    TextView nightNumText;
    @BindView(R.id.tv_room_and_night_number)
    TextView roomAndNightNumText;
    @BindView(R.id.ll_security)
    View rzbzView;

    /**
     * The first stub holds the contact name/phone form and is inflated for both product types; the
     * second holds the guest names and remark and is inflated only for rooms.
     */
    @BindView(R.id.input_form_viewstub1)
    ViewStub formViewStub1;
    @BindView(R.id.input_form_viewstub2)
    ViewStub formViewStub2;

    /**
     * Root of the room guest form. It and the views found in it (namesFormLayout, rzNameEditText1,
     * psEditText) stay null for packages, which is why code outside the room branches checks them
     * for null. namesFormLayout holds one extra row per room beyond the first; the row for guest i
     * is tagged i + 10000 and its name field i + 20000.
     */
    private View zsFormView;
    /**
     * 名字表单部分（随行客用）
     */
    LinearLayout namesFormLayout;
    /**
     * Name field for guest 1; its text is matched against selectedRzrNames.get(0) to decide
     * whether the guest picker should preselect that passenger.
     */
    EditText rzNameEditText1;
    /**
     * 备注
     */
    EditText psEditText;
    @BindView(R.id.scrollView_main)
    ScrollView mScrollView;
    /**
     * 返现、优惠券等
     */
    @BindView(R.id.tv_fanxian_base)
    TextView fanxianBaseTextView;
    @BindView(R.id.tv_fanxian_mobile_order)
    TextView fanxianMobileTextView;
    @BindView(R.id.checkbox_fanxian)
    CheckBox callBackCheckBox;
    /**
     * 返现层
     */
    @BindView(R.id.layout_fanxian)
    View useFanXianView;
    /**
     * 总返现层
     */
    @BindView(R.id.layout_fanxian_total)
    View totalFanxianView;
    /**
     * The total-cashback row and its divider are shown while a cashback or a gift card is
     * selected, and hidden again by cleanSelectedCallBack and cleanSelectedGiftCard.
     */
    @BindView(R.id.line_fanxian_total_bottom)
    View totalFanxianBottomLine;
    @BindView(R.id.tv_fanxian_total)
    TextView fanxianTotal;
    @BindView(R.id.tv_callback_price_title)
    TextView callbackPriceTitleText;
    @BindView(R.id.tv_callback_price)
    TextView callbackPriceText;
    /**
     * Per-unit cashback amounts from the product detail; setCallBackNums multiplies them by
     * buyNumber. The base amount is forced to 0 when the detail's show type is not 1.
     */
    private int baseCallBackNum;
    private int mobileCallBackNum;
    /**
     * 获取返现信息的基础返现额，手机下单返现额保存
     */
    private CashBackBean cashBackBean;

    /**
     * 礼品卡选择请求码
     */
    public static final int REQ_CODE_GIFT_CARD = 1000;
    /**
     * 发票选择请求码
     */
    public static final int RequestCode_CheckInvoice = 1020;
    /**
     * 入住人选择 请求码
     */
    public static final int REQ_CODE_SELECT_PASSENGER = 1030;
    /**
     * 随行客入住人选择请求码
     **/
    public static final int REQ_CODE_SELECT_PASSENGER_RZR = 1040;

    /**
     * Passenger last applied to the contact fields; the contact picker preselects it only while
     * both fields still hold its name and phone.
     */
    private PassengerBean mPassengerBean;
    /**
     * Parallel lists for the guest fields: index 0 belongs to rzNameEditText1 and index i + 1 to
     * the i-th extra row, filled from the default passenger or from the guest picker.
     */
    private ArrayList<String> selectedRzrIds;
    private ArrayList<String> selectedRzrNames;

    /**
     * Held in yuan; submitHotelOrderRequest and getLocalPayOrderBean multiply it by 100 before
     * sending.
     */
    private double totalPrice;/*计算的总价（减了折扣的实际支付价格）*/

    /**
     * 选择日期相关
     */
    private String selectedDate;
    /**
     * Calendar entries with prices in fen. Night k of the stay uses
     * pricesArray.get(selectedDatePriceIndex + k), so the code relies on the entries being in date
     * order; addDateAction checks with daysBetween that the next entry is the following day.
     */
    private List<PriceDateBean> pricesArray;
    /**
     * Set only by checkDateStock when the selected date is found in stock; while it is null,
     * addDateAction refuses to add nights.
     */
    private PriceDateBean selectedDatePrice;
    private int selectedDatePriceIndex;
    /**
     * Leave-confirmation dialog built in initActionBar and toggled by onBackPressed; its confirm
     * button finishes the screen.
     */
    private TipsDialog tipsDialog;

    /**
     * Number of night views in datesLayout; 0 until the first addDateAction succeeds, and
     * countTotalPrice treats 0 as one night in its label.
     */
    private int nightNumber = 0;

    /**
     * 选中的礼品卡对象
     */
    private GiftCardBean giftCardBean;
    /**
     * Face value of the chosen gift card in yuan (its fen balance divided by 100), subtracted from
     * the order in countTotalPrice; it is reset to 0 when the card is cleared.
     */
    private double giftCardMoney = 0;
    private int totalCallBackPrice = 0;
    /**
     * Usable card count from getGiftCardForProduct; when it is 0 or less, startGiftCardActivity
     * tells the card list that there are none.
     */
    private int giftCardNum;
    /**
     * Defaults until the product detail replaces them with the server's minimum and maximum
     * purchase counts.
     */
    private int minNum = 1;
    private int maxNum = 99;

    private HotelProductDetailBean productDetailBean;

    private double latitude;
    private double longitude;

    /**
     * 提交订单成功后的Order OrderNumber
     */
    private int orderId;
    /**
     * Filled only from the order detail in getHotelOrderDetail, so it is still empty when a
     * guest's zero-amount order reaches ZeroPay.
     */
    private String orderNumber = "";

    /**
     * Set in finish; the detail, gift-card and calendar callbacks return early when it is true, so
     * late responses do not touch a closing screen.
     */
    private boolean isFinish = false;
    /**
     * 发票处理
     */
    @BindView(R.id.fillorder_invoice_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.fillorder_invoice_icon)
    View invoiceIcon;
    @BindView(R.id.fillorder_invoice_text)
    TextView invoiceText;
    /**
     * 1 是发票可用
     * 2 是由酒店开具发票
     * 0 是该商品无法提供发票
     */
    private int editInvoiceStatus = 0;
    /**
     * Kept only while it has a non-empty title; onActivityResult and addInvoiceSuccess set it to
     * null otherwise, and it is sent with the order only when editInvoiceStatus is 1.
     */
    private InvoiceBean invoiceBean;

    /**
     * 退改提示布局
     */
    @BindView(R.id.tv_refund_explain)
    TextView mTvRefundExplain;

    @SuppressWarnings("deprecation")
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotel_fillorder;
    }

    /**
     * Reads the product from the extras, branches on productType to set up either the package or
     * the room view, and then wires the shared listeners and fires the initial requests.
     */
    @Override
    protected void init() {
        super.init();
        initStatusView(true);

        // getExtras returns null for an intent without extras, so this screen must be started with
        // a bundle holding at least the product keys read below.
        Bundle bundle = getIntent().getExtras();
        hotelName = bundle.getString("HotelName");
        hotelId = bundle.getInt("HotelId");
        productId = bundle.getInt("ProductId");
        productName = bundle.getString("ProductName");
        productPrice = bundle.getDouble("ProductPrice");
        productType = bundle.getInt("ProductType");

        latitude = bundle.getDouble("LATITUDE");
        longitude = bundle.getDouble("LONGITUDE");

        selectedRzrIds = new ArrayList<>();
        selectedRzrNames = new ArrayList<>();

        // Packages have no calendar: the date row shows an appointment note in small right-aligned
        // text, the more-date controls and room count are hidden, and the unit price is shown per
        // portion.
        if (productType == 2) {

            showDateTextView.setText("根据预订须知，致电客服预约或在线预约");
            showDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            showDateTextView.setGravity(Gravity.RIGHT);
            selectMoreDateLayout.setVisibility(View.GONE);
            moreDateIconTextView.setVisibility(View.GONE);
            roomNumText.setVisibility(View.GONE);
            tuanUnitPriceText.setText(getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(productPrice) + "/份");

        } else if (productType == 1) {

            tuanUnitPriceText.setVisibility(View.INVISIBLE);

            // Room flow: inflates the guest-name form, and shows the guest-picker button only to
            // logged-in users because it opens the saved-passenger list.
            zsFormView = formViewStub2.inflate();
            rzNameEditText1 = (EditText) zsFormView.findViewById(R.id.tilayout_rz_name1);
            rzNameEditText1.setTag(R.id.tilayout_rz_name1);
            psEditText = (EditText) zsFormView.findViewById(R.id.tilayout_ps);
            namesFormLayout = (LinearLayout) zsFormView.findViewById(R.id.layout_name_forms);
            this.addRzrContactBtn = (IconTextView) zsFormView.findViewById(R.id.itv_rzr_contact_add);
            addRzrContactBtn.setOnClickListener(this);

            if (isLogined()) {
                addRzrContactBtn.setVisibility(View.VISIBLE);
            } else {
                addRzrContactBtn.setVisibility(View.GONE);
            }

            // Falls back to today in yyyy-MM-dd; this must match the calendar entries' date
            // strings exactly, because checkDateStock compares them with equals.
            selectedDate = getIntent().getStringExtra("SELECTED_DATE");
            if (TextUtils.isEmpty(selectedDate)) {
                selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            }
            showDateTextView.setText(selectedDate);

            // The key is spelled as the caller writes it. Without a passed calendar the first
            // night is added later, when getHotelProductPriceList returns; with one it is checked
            // and added now, and an out-of-stock date closes the screen.
            if (!bundle.containsKey("PircesArray")) {
                getHotelProductPriceList(productId);
            } else {
                pricesArray = (List<PriceDateBean>) bundle.getSerializable("PircesArray");
                if (checkDateStock()) {
                    addDateAction();
                } else {
                    toast("对不起，该房型当天已没有库存");
                    finish();
                }
            }
        } else {
            // Returning here skips the contact form and all listener setup, which would otherwise
            // run against a finishing screen.
            toast("产品类型错误");
            finish();
            return;
        }

        initActionBar();

        View formView = formViewStub1.inflate();
        nameEditText = (EditText) formView.findViewById(R.id.tilayout_name);
        nameEditText.setTag(R.id.tilayout_name);
        telEditText = (EditText) formView.findViewById(R.id.tilayout_phone);
        telEditText.setTag(R.id.tilayout_phone);
        addContactBtn = (IconTextView) formView.findViewById(R.id.itv_contact_add);

        productNameTextView.setText(productName);

        buyNoticeView.setOnClickListener(this);
        minusBtn.setOnClickListener(this);
        plusBtn.setOnClickListener(this);
        useGiftCardView.setOnClickListener(this);
        useFanXianView.setOnClickListener(this);
        serviceCallLayout.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        addDateBtn.setOnClickListener(this);
        cleanDateText.setOnClickListener(this);
        rzbzView.setOnClickListener(this);
        selectedView.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        addContactBtn.setOnClickListener(this);

        // The initial count is written before the watcher is attached, so this setText does not
        // run EditTextWatcher.
        numberEidt.setText(buyNumber + "");
        numberEidt.setOnFocusChangeListener(this);
        numberEidt.addTextChangedListener(new EditTextWatcher());

        if (isLogined()) {
            addContactBtn.setVisibility(View.VISIBLE);
        } else {
            addContactBtn.setVisibility(View.GONE);
        }

        initFavourableViews();

        // The detail and gift-card requests run concurrently and may answer in either order; the
        // detail keeps submit disabled until it has been parsed.
        getHotelProductDetail();
        getGiftCardForProduct();

        // Writes a detail-view count record for this hotel to local storage through the data-count
        // utilities.
        DataCountParams countParams = new DataCountParams();
        countParams.setObjectId(hotelId);
        countParams.setObjectType(2);
        DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetailData(300, countParams));
    }

    /**
     * Guests get a quick-booking label on submit and a login link in the action bar; the
     * leave-confirmation dialog used by onBackPressed is also built here.
     */
    private void initActionBar() {
        setActionbarTitle("订单填写");
        if (!isLogined()) {
            submitBtn.setText("免登录快捷预订");
            actionbarRightTv.setVisibility(View.VISIBLE);
            actionbarRightTv.setText("登录");
            actionbarRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            actionbarRightTv.setOnClickListener(this);
        }

        tipsDialog = new TipsDialog(this);
        tipsDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelFillOrderActivity.this.finish();
            }
        });
        tipsDialog.setContentStr("订单即将完成填写，确认离开当前页面？");
        tipsDialog.setCancelStr("继续填写");
        tipsDialog.setOkStr("离开");
    }

    /**
     * Sets the discount area for the current login state; cashback and total rows start hidden and
     * are shown only when the product detail reports a cashback.
     */
    private void initFavourableViews() {
        // 折扣信息
        if (!isLogined()) {
            discountSubTitle.setText("登录查看您的可享优惠，下单更划算噢");
            discountLoginView.setVisibility(View.VISIBLE);
            discountLineView.setVisibility(View.GONE);
            useGiftCardView.setVisibility(View.GONE);
        } else {
            discountSubTitle.setText("以下是您的可享优惠");
            discountLoginView.setVisibility(View.GONE);
            discountLineView.setVisibility(View.VISIBLE);
            useGiftCardView.setVisibility(View.VISIBLE);
        }
        discountLoginView.setOnClickListener(this);

        // 礼品卡
        useFanXianView.setVisibility(View.GONE);
        totalFanxianView.setVisibility(View.GONE);
        totalFanxianBottomLine.setVisibility(View.GONE);

        giftCardCheckBox.setVisibility(View.GONE);
        giftCardCountText.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
    }

    /**
     * 获取产品详情
     */
    private void getHotelProductDetail() {
        // Submit stays disabled until a detail is parsed, and stays disabled if the body does not
        // parse into a detail object.
        submitBtn.setEnabled(false);
        Map<String, Object> sendparm = new HashMap<>();
        sendparm.put("productID", productId);

        post(Hotel.GetHotelProductDetail, sendparm, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (isFinish) {
                    return;
                }

                productDetailBean = JSON.parseObject(response.getBody(), HotelProductDetailBean.class);
                if (productDetailBean != null) {

                    // The refund notice is rendered as HTML after a line break, so markup in the
                    // server text is interpreted.
                    if (TextUtils.isEmpty(productDetailBean.getRefundNotice())) {
                        mTvRefundExplain.setVisibility(View.GONE);
                    } else {
                        mTvRefundExplain.setVisibility(View.VISIBLE);
                        mTvRefundExplain.setText(Html.fromHtml(String.format(Locale.getDefault(),
                                "退改说明：<br/>%s", productDetailBean.getRefundNotice())));
                    }

                    if (submitBtn != null) {
                        submitBtn.setEnabled(true);
                    }
                    // 最大最小购买数
                    minNum = productDetailBean.getMinNum();
                    maxNum = productDetailBean.getMaxNum();
                    // 最小值不为1兼容
                    if (minNum > 1) {
                        buyNumber = minNum;
                        roomNumText.setText(String.valueOf(buyNumber));
                        numberEidt.setText(String.valueOf(buyNumber));
                        setRuZhuInfo();
                    } 
                    buyNotice = productDetailBean.getManualUseNotice();

                    // Show type 1 keeps the base cashback; otherwise the base is zeroed and its
                    // line hidden. selectCashBackAction toggles, so on a first load with the box
                    // unchecked it selects cashback by default.
                    if (productDetailBean.getCashback() != null) {
                        cashBackBean = productDetailBean.getCashback();
                        if (cashBackBean.getShowBasisType() == 1) {
                            baseCallBackNum = cashBackBean.getBasisCashback();
                        } else {
                            baseCallBackNum = 0;
                            fanxianBaseTextView.setVisibility(View.GONE);
                        }
                        mobileCallBackNum = cashBackBean.getPhoneCashback();

                        if (mobileCallBackNum > 0 || baseCallBackNum > 0) {
                            useFanXianView.setVisibility(View.VISIBLE);
                            giftCardCheckBox.setVisibility(View.INVISIBLE);
                            selectCashBackAction();
                            setCallBackNums();
                        }
                        countTotalPrice();
                    }

                    // 解析发票信息
                    try {
                        editInvoiceStatus = Integer.valueOf(productDetailBean.getInvoice());
                    } catch (Exception e) {
                        editInvoiceStatus = 0;
                    }
                    updateInvoiceLayout();

                    // 获取默认入住人
                    if (isLogined()) {
                        getPassengerDatas();
                    }

                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * 获取礼品卡数量
     */
    private void getGiftCardForProduct() {
        // Both the response head code and the body's own "code" must be 0; a count above 0
        // replaces the activate hint with the number of usable cards, otherwise the hint is shown.
        Map<String, Object> params = new HashMap<>();
        params.put("productID", productId);

        post(user.GetUserGiftCardByProduct, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (isFinish) {
                    return;
                }

                if (response.getHead().getCode() == 0) {
                    JSONObject jsonObject = JSON.parseObject(response.getBody());
                    if (jsonObject != null && jsonObject.getIntValue("code") == 0) {
                        if (jsonObject.getIntValue("giftCardNum") > 0) {
                            giftCardNum = jsonObject.getInteger("giftCardNum");
                            giftActiveText.setVisibility(View.GONE);
                            giftCardCountText.setText("● 有" + giftCardNum + "张适用礼品卡");
                        } else {
                            giftActiveText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取入住人列表
     */
    private void getPassengerDatas() {
        // Only the first passenger in the list is considered, and only when its default flag is
        // "1"; it fills the contact fields and the first guest field and is recorded for the
        // pickers' preselection.
        post(Account.ListPassenger, new HashMap(), new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    JSONObject jsonObject = JSON.parseObject(response.getBody());

                    if (jsonObject.containsKey("list")) {
                        // An empty "list" string is replaced by "[]" so parseArray receives valid
                        // JSON and yields an empty list.
                        List<PassengerBean> tempData = JSON.parseArray(TextUtils.isEmpty(jsonObject.getString("list")) ?
                                "[]" : jsonObject.getString("list"), PassengerBean.class);
                        if (tempData != null && tempData.size() > 0) {
                            //只取第一个
                            PassengerBean passenger = tempData.get(0);
                            if ("1".equals(passenger.getFdDefault())) {
                                nameEditText.setText(passenger.getFdName());
                                telEditText.setText(passenger.getFdPhone());
                                if (rzNameEditText1 != null) {
                                    rzNameEditText1.setText(passenger.getFdName());
                                }
                                mPassengerBean = passenger;
                                selectedRzrIds.add(passenger.getId());
                                selectedRzrNames.add(passenger.getFdName());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    /**
     * Re-issues the detail and gift-card requests when the network returns; the price calendar is
     * not requested again here.
     */
    @Override
    protected void onNoNetworkReloadData() {
        getHotelProductDetail();
        getGiftCardForProduct();
        super.onNoNetworkReloadData();
    }

    @Override
    public void onErrorResponse(Exception error) {
        super.onNetWorkErrorResponse(error);
    }

    /**
     * 购买数量减少
     */
    private void minusProductNum() {
        // At the minimum only a toast is shown. For rooms the last guest row (tag buyNumber +
        // 10000) is removed before the count drops, and the matching id is removed if present:
        // going from 3 rooms to 2 removes the row tagged 10003 and selectedRzrIds index 2.
        if (buyNumber == minNum) {
            toast("此产品最低预订数为" + minNum + "份");
        } else {
            if (productType == 1) {
                removeNameView(buyNumber);
                if (buyNumber - 1 < selectedRzrIds.size()) {
                    selectedRzrIds.remove(buyNumber - 1);
                }
            }
            buyNumber--;
            numberEidt.setText(buyNumber + "");
            roomNumText.setText(buyNumber + "间房");

            setCallBackNums();
            countTotalPrice();
        }
    }

    /**
     * 购买数量增加
     */
    private void plusProductNum() {
        // At the maximum only a toast is shown; otherwise the count rises first so the new guest
        // row gets the new number, e.g. going from 1 to 2 adds a row labelled guest 2 and tagged
        // 10002.
        if (buyNumber == maxNum) {
            toast("此产品最大预订数为" + maxNum + "份");
        } else {
            buyNumber++;
            numberEidt.setText(buyNumber + "");
            roomNumText.setText(buyNumber + "间房");

            if (productType == 1) {
                addNameView(buyNumber);
            }

            setCallBackNums();
            countTotalPrice();
        }
    }

    /**
     * 获取产品价格日历
     */
    public void getHotelProductPriceList(int productId) {
        // Requests the calendar from today to 11 months ahead. A non-empty answer resets the
        // nights and adds the first one if the selected date has stock, otherwise the screen
        // closes; an empty list changes nothing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, 11);
        String endTime = sdf.format(calendar.getTime());
        String beginTime = sdf.format(new Date());

        Map<String, Object> params = new HashMap<>();
        params.put("productID", productId);
        params.put("checkInDate", beginTime);
        params.put("checkOutDate", endTime);
        params.put("version", "V2");

        post(Hotel.HotelProductPriceList, params, new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        if (isFinish) {
                            return;
                        }

                        if (response.getHead().getCode() == 0) {
                            pricesArray = JSON.parseArray(response.getBody(), PriceDateBean.class);
                            if (pricesArray.size() > 0) {

                                nightNumber = 0;
                                if (checkDateStock()) {
                                    addDateAction();
                                } else {
                                    toast("对不起，该房型当天已没有库存");
                                    finish();
                                }
                            }
                        } else {
                            toast("无法获取价格信息");
                        }
                    }
                },
                new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        toast("无法获取价格信息");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Central click handler for every view registered in init, initActionBar,
        // initFavourableViews and addNameView.
        switch (v.getId()) {
            case R.id.actionbar_right:
                start(LoginActivity.class);
                break;
            // 入住保障说明
            case R.id.ll_security:
                TipsDialog tipsDialog = new TipsDialog(this);
                tipsDialog.setContentGravity(Gravity.START);
                tipsDialog.show("好的，我知道了", "享受入住保障", " • 有房保障：预订确认后到店无房，承诺赔付首晚房费；\r\n" +
                        " • 退款无忧：团购类产品未消费100%退款，过期未消费100%退款；\r\n" +
                        " • 不符免单：若消费内容与所购买的产品内容不符免单。", "", false);
                break;
            // Only rooms have a calendar; its result comes back through onActivityResult with
            // HotelDetailActivity.REQ_CODE_SELECT_DATE.
            case R.id.layout_select_date:
                if (productType == 1) {
                    openCalendarAct(pricesArray);
                }

                break;
            // Clearing is allowed only with more than one night, and cleanDateAction leaves the
            // stay at one night from the selected date.
            case R.id.itv_clean_date:
                if (nightNumber > 1) {
                    cleanDateAction();
                }
                break;
            case R.id.btn_add_date:
                addDateAction();
                break;
            case R.id.ib_minus:
                minusProductNum();
                break;
            case R.id.ib_plus:
                plusProductNum();
                break;
            case R.id.layout_bug_notice:
                Bundle bundle = new Bundle();
                bundle.putString("buy_notice", buyNotice);
                start(BookNotesActivity.class, bundle);
                break;
            case R.id.layout_service_call:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            case R.id.btn_subimit_order:
                submitOrder();
                break;
            case R.id.layout_discount_login:
                start(LoginActivity.class);
                break;
            case R.id.layout_giftcard:
                // The gift-card row toggles: a selected card is cleared, otherwise the card list
                // opens for picking.
                if (giftCardCheckBox.isChecked()) {
                    cleanSelectedGiftCard();
                } else {
                    startGiftCardActivity();
                }
                break;
            case R.id.layout_fanxian:
                selectCashBackAction();
                break;
            case R.id.fillorder_invoice_layout:
                AppPageDispatch.fillOrderSelectInvoice(this, invoiceBean, isLogined(), RequestCode_CheckInvoice);
                break;
            // Passes the current passenger id only while both contact fields still match it, so
            // the picker preselects it; 1 is the number of passengers that may be chosen.
            case R.id.itv_contact_add:
                ArrayList<String> selectedIds = new ArrayList<>();
                if (mPassengerBean != null && nameEditText.getText().toString().equals(mPassengerBean.getFdName())
                        && telEditText.getText().toString().equals(mPassengerBean.getFdPhone())) {
                    selectedIds.add(mPassengerBean.getId());
                }
                AppPageDispatch.startSelectPassenger(this, REQ_CODE_SELECT_PASSENGER, 1, selectedIds);
                break;
            // Builds the preselected ids by comparing each guest field with the stored name at the
            // same index, then allows one pick per guest field (extra rows plus the first). With
            // two extra rows the picker may return up to 3 passengers.
            case R.id.itv_rzr_contact_add:
                selectedIds = new ArrayList<>();
                if (rzNameEditText1 != null && selectedRzrIds.size() > 0 && selectedRzrNames.size() > 0
                        && rzNameEditText1.getText().toString().equals(selectedRzrNames.get(0))) {
                    selectedIds.add(selectedRzrIds.get(0));
                }
                int moreCount = (namesFormLayout == null) ? 0 : namesFormLayout.getChildCount();
                for (int i = 0; i < moreCount; i++) {
                    EditText nameEdit = (EditText) namesFormLayout.getChildAt(i)
                            .findViewById(R.id.tilayout_name_item);
                    // A row without a name field ends the scan, so later rows are not matched.
                    if (nameEdit == null) {
                        break;
                    }
                    if (i < selectedRzrNames.size() - 1 && i < selectedRzrIds.size() - 1 &&
                            nameEdit.getText().toString().equals(selectedRzrNames.get(i + 1))) {
                        selectedIds.add(selectedRzrIds.get(i + 1));
                    }
                }
                AppPageDispatch.startSelectPassenger(this, REQ_CODE_SELECT_PASSENGER_RZR, moreCount + 1, selectedIds);
                break;
        }
    }

    /**
     * Multiplies the per-unit cashback by the count: base 10 and mobile 5 with 3 rooms give lines
     * of 30 and 15 and a total of 45. The summary price row is written only while cashback is
     * selected, so an active gift-card deduction is not overwritten.
     */
    private void setCallBackNums() {
        fanxianBaseTextView.setText("● 含【基础返现】" +
                getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(baseCallBackNum * buyNumber));
        fanxianMobileTextView.setText("● 含【手机下单返现】" +
                getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(mobileCallBackNum * buyNumber));

        totalCallBackPrice = (baseCallBackNum + mobileCallBackNum) * buyNumber;
        fanxianTotal.setText("确认入住后返现 共" + getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(totalCallBackPrice));
        if (callBackCheckBox.isChecked()) {
            callbackPriceText.setText(getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(totalCallBackPrice));
            callbackPriceTitleText.setText("入住后返现");
        }
    }

    /**
     * For rooms with a calendar, sums the night prices stored as fen in the date-view tags and
     * multiplies by the rooms: nights tagged 48000 and 52000 with 2 rooms give 2000 shown and,
     * with a 100 gift card, totalPrice 1900. Without a calendar, and for packages, the unit price
     * times the count is used.
     */
    private void countTotalPrice() {
        if (productType == 1) {
            int tempCount = (nightNumber == 0) ? 1 : nightNumber;
            roomAndNightNumText.setText(tempCount + "晚*" + buyNumber + "间");
            double tempTotalPrice = 0;
            if (pricesArray != null) {
                // Stops before the last child because that child is the add-date button; the tag
                // cast requires each date view's tag to be a Double.
                for (int i = 0; i < datesLayout.getChildCount() - 1; i++) {
                    View dateView = datesLayout.getChildAt(i);
                    if (dateView instanceof LinearLayout) {
                        double tempPrice = (double) dateView.getTag() / 100;
                        tempTotalPrice += tempPrice;
                    }
                }

                totalPrice = tempTotalPrice * buyNumber - giftCardMoney;
                totalPriceText.setText(getText(R.string.rmb) +
                        FormatUtil.doubleFormatToIntOrDoubleStr_2(tempTotalPrice * buyNumber));
            } else {
                totalPrice = productPrice * buyNumber - giftCardMoney;
                totalPriceText.setText(getText(R.string.rmb) +
                        FormatUtil.doubleFormatToIntOrDoubleStr_2(productPrice * buyNumber));
            }
        } else {
            roomAndNightNumText.setText(getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(productPrice)
                    + "*" + buyNumber);
            totalPrice = productPrice * buyNumber - giftCardMoney;
            totalPriceText.setText(getText(R.string.rmb) +
                    FormatUtil.doubleFormatToIntOrDoubleStr_2(productPrice * buyNumber));
        }

        // A gift card larger than the order leaves a negative total, which is clamped to 0 after
        // the deducted card amount has been reduced by the excess.
        if (totalPrice < 0) {
            if (giftCardCheckBox.isChecked()) {
                realUsedGiftMoney = giftCardMoney + totalPrice;
            }
            totalPrice = 0;
        }

        if (giftCardCheckBox.isChecked()) {
            String realUseGiftMoneyStr = FormatUtil.doubleFormatToIntOrDoubleStr_2(realUsedGiftMoney);
            giftCardCountText.setText("已使用礼品卡立减" + realUseGiftMoneyStr);
            callbackPriceTitleText.setText("礼品卡立减");
            callbackPriceText.setText("-" + getText(R.string.rmb) + realUseGiftMoneyStr);
        }
        realityPayPriceText.setText(getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(Math.abs(totalPrice)));
        payPriceText.setText(getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(Math.abs(totalPrice)));
    }

    /**
     * index is the guest number (2 for the first extra row); the row is tagged index + 10000 for
     * lookup by removeNameView, submitOrder and getContacts, and its field index + 20000.
     */
    private void addNameView(int index) {
        View nameView = View.inflate(this, R.layout.viewstub_hotel_zs_formitem, null);
        TextView nameTextView = (TextView) nameView.findViewById(R.id.tv_name_item);
        nameTextView.setText("入住人" + index);
        EditText textEditText = (EditText) nameView.findViewById(R.id.tilayout_name_item);
        textEditText.setTag(index + 20000);
        nameView.setTag(index + 10000);

        textEditText.requestFocus();

        IconTextView addPassengerBtn = (IconTextView) nameView.findViewById(R.id.itv_rzr_contact_add);
        addPassengerBtn.setOnClickListener(this);

        if (isLogined()) {
            addPassengerBtn.setVisibility(View.VISIBLE);
        } else {
            addPassengerBtn.setVisibility(View.GONE);
        }

        if (namesFormLayout != null) {
            namesFormLayout.addView(nameView);
        }
    }

    /**
     * Looks the row up by guest number; a missing row is ignored.
     */
    private void removeNameView(int index) {
        View view = namesFormLayout.findViewWithTag(index + 10000);
        if (view != null) {
            namesFormLayout.removeView(view);
        }
    }

    /**
     * 添加日期信息
     */
    private void addDateAction() {
        if (pricesArray != null && nightNumber + selectedDatePriceIndex < pricesArray.size()) {
            if (selectedDatePrice == null) {
                toast("所选日期价格日历为空");
            } else {
                PriceDateBean addDatePriceObj = pricesArray.get(nightNumber + selectedDatePriceIndex);
                if (addDatePriceObj.getPrice() == 0
                        || (addDatePriceObj.getStock() == 0 && addDatePriceObj.getOverStock() == 0)) {
                    toast("对不起，该房型当日已没有库存");
                    addDateBtn.setVisibility(View.GONE);
                } else {
                    // 重置房间数
                    if (buyNumber > 1) resetBuyNumAndInfo();

                    View dateView = LayoutInflater.from(this).inflate(R.layout.item_hotel_select_date, datesLayout, false);

                    TextView itemDateText = (TextView) dateView.findViewById(R.id.tv_item_date);
                    String dateStr = addDatePriceObj.getDate();
                    //截取日期的月、日，仅允许使用yyyy-MM-dd格式的日期
                    itemDateText.setText((dateStr.length() == 10) ?
                            dateStr.substring(dateStr.length() - 5, dateStr.length()) : "");

                    // 价格为分，除100转元
                    TextView itemPriceText = (TextView) dateView.findViewById(R.id.tv_item_price);
                    String priceStr = addDatePriceObj.getPrice() + "";
                    itemPriceText.setText("" + getText(R.string.rmb) + (Double.valueOf(priceStr) / 100));

                    // The tag holds the fen price as a Double; countTotalPrice casts it back and
                    // divides by 100.
                    dateView.setTag(Double.valueOf(priceStr));

                    datesLayout.addView(dateView, datesLayout.indexOfChild(addDateBtn));
                    nightNumber++;
                    nightNumText.setText("住" + nightNumber + "晚");
                    countTotalPrice();
                    // The button is hidden when the calendar runs out, or when the next entry is
                    // not exactly one day after this one, so the stay cannot skip a missing date.
                    if (pricesArray.size() == nightNumber + selectedDatePriceIndex) {
                        addDateBtn.setVisibility(View.GONE);
                    }

                    if (nightNumber > 0 && nightNumber + selectedDatePriceIndex < pricesArray.size()) {
                        PriceDateBean nextDatePriceObj = pricesArray.get(nightNumber + selectedDatePriceIndex);
                        if (daysBetween(addDatePriceObj.getDate(), nextDatePriceObj.getDate()) != 1) {
                            addDateBtn.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            toast("对不起,没有可续住的房间");
            addDateBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Removes every night view but keeps the final child (the add button), then re-adds the first
     * night from the current selectedDatePriceIndex; onActivityResult relies on this to restart
     * the stay at a newly chosen date.
     */
    private void cleanDateAction() {
        datesLayout.removeViews(0, datesLayout.getChildCount() - 1);
        nightNumber = 0;

        addDateBtn.setVisibility(View.VISIBLE);
        addDateAction();

        nightNumText.setText("住" + nightNumber + "晚");
        countTotalPrice();
    }

    /**
     * Opens the card list filtered for this product and type, sorted and in select mode; the
     * chosen card returns through onActivityResult with REQ_CODE_GIFT_CARD.
     */
    private void startGiftCardActivity() {
        Bundle bundle = new Bundle();
        if (productType == 2) {
            // 酒店套餐礼品卡applyType
            bundle.putString("gift_card_apply_type", "4");
        } else {
            // 酒店房型礼品卡applyType
            bundle.putString("gift_card_apply_type", "3");
        }
        // 可用礼品卡
        bundle.putString("gift_card_status", "3");
        bundle.putInt("gift_card_order", 1);
        bundle.putInt("gift_card_sort", 1);
        bundle.putBoolean("gift_card_select", true);
        bundle.putInt("gift_card_for_product", productId);
        if (giftCardNum <= 0)
            bundle.putBoolean("gift_card_hasgiftcard", false);
        start(GiftCardActivity.class, bundle, REQ_CODE_GIFT_CARD);
    }

    /**
     * 选择返现
     */
    private void selectCashBackAction() {
        if (callBackCheckBox.isChecked()) {
            cleanSelectedCallBack();
        } else {
            cleanSelectedGiftCard();

            callBackCheckBox.setChecked(true);
            callBackCheckBox.setVisibility(View.VISIBLE);
            fanxianBaseTextView.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            fanxianMobileTextView.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
            useFanXianView.setBackgroundResource(R.color.light_app_main_color);

            totalFanxianView.setVisibility(View.VISIBLE);
            totalFanxianBottomLine.setVisibility(View.VISIBLE);

            setCallBackNums();
        }
    }

    /**
     * 去掉已选返现样式
     */
    private void cleanSelectedCallBack() {
        // Does nothing when cashback is not selected; otherwise restores the unselected look and
        // hides the total row.
        if (callBackCheckBox.isChecked()) {
            callBackCheckBox.setChecked(false);
            callBackCheckBox.setVisibility(View.INVISIBLE);
            fanxianBaseTextView.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
            fanxianMobileTextView.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
            useFanXianView.setBackgroundResource(R.color.transparent);

            totalFanxianView.setVisibility(View.GONE);
            totalFanxianBottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless a card is selected. Clearing zeroes both card amounts, re-requests the
     * usable count and recalculates; the checkbox stays INVISIBLE while the cashback row is shown
     * so both rows keep their layout, and is GONE otherwise.
     */
    private void cleanSelectedGiftCard() {
        if (giftCardCheckBox.isChecked()) {
            giftCardBean = null;
            giftCardMoney = 0;
            realUsedGiftMoney = 0;
            giftCardCountText.setText("● 有" + giftCardNum + "张适用礼品卡");
            giftCardCountText.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
            giftCardCheckBox.setChecked(false);
            useGiftCardView.setBackgroundResource(R.color.transparent);

            getGiftCardForProduct();

            totalFanxianView.setVisibility(View.GONE);
            totalFanxianBottomLine.setVisibility(View.GONE);

            countTotalPrice();
            if (useFanXianView.getVisibility() == View.VISIBLE) {
                giftCardCheckBox.setVisibility(View.INVISIBLE);
            } else {
                giftCardCheckBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Setting the field to "1" also runs EditTextWatcher, and setRuZhuInfo then removes the extra
     * guest rows and recalculates.
     */
    private void resetBuyNumAndInfo() {
        buyNumber = 1;
        numberEidt.setText("1");
        setRuZhuInfo();
    }

    /**
     * Brings the guest rows to buyNumber - 1: with no rows and 3 rooms the loop adds rows 2 and 3;
     * with 3 rows and 2 rooms it removes rows tagged 10004 and 10003. For rooms, recalculation
     * happens only when the row count was wrong; an empty field is refilled with the current
     * count.
     */
    private void setRuZhuInfo() {
        if (TextUtils.isEmpty(numberEidt.getText())) {
            numberEidt.setText(buyNumber + "");
        } else if (productType == 1) {
            int itemCount = namesFormLayout.getChildCount();
            if ((buyNumber - 1) != itemCount) {
                roomNumText.setText(buyNumber + "间房");
                if (itemCount > buyNumber - 1) {
                    for (int i = itemCount + 1; i > buyNumber; i--)
                        removeNameView(i);
                } else {
                    for (int i = itemCount + 1; i < buyNumber; i++)
                        addNameView(i + 1);
                }
                setCallBackNums();
                countTotalPrice();
            }
        } else {
            setCallBackNums();
            countTotalPrice();
        }
    }


    /**
     * 提交订单
     */
    private void submitOrder() {
        // A tap while the count field has focus only closes the keyboard and moves focus, which
        // makes onFocusChange run setRuZhuInfo; the user must tap again to submit.
        if (numberEidt.isFocused()) {
            closeInputMethod(numberEidt);
            if (productType == 1) {
                rzNameEditText1.requestFocus();
            } else {
                nameEditText.requestFocus();
            }
        } else {
            if (productType == 1) {
                if (TextUtils.isEmpty(rzNameEditText1.getText())) {
                    rzNameEditText1.requestFocus();
                    toast("请填写入住人姓名1");
                    scrollToViewPosition(rzNameEditText1);
                    return;
                } else if (buyNumber > 1) {
                    boolean isError = false;
                    // Checks guest names 2 to buyNumber in order and stops at the first empty one;
                    // a number with no row is skipped.
                    for (int i = 2; i <= buyNumber; i++) {
                        View view = namesFormLayout.findViewWithTag((i + 10000));
                        if (view == null) {
                            continue;
                        }
                        EditText textEditText = (EditText) view.findViewById(R.id.tilayout_name_item);
                        if (TextUtils.isEmpty(textEditText.getText())) {
                            textEditText.requestFocus();
                            isError = true;
                            toast("请填写入住人姓名" + i);
                            scrollToViewPosition(textEditText);
                            break;
                        }
                    }

                    if (isError)
                        return;
                }
            }

            if (TextUtils.isEmpty(nameEditText.getText())) {
                nameEditText.requestFocus();
                toast("请填写联系人姓名");
                scrollToViewPosition(nameEditText);
            } else if (TextUtils.isEmpty(telEditText.getText()) || telEditText.length() != 11) {
                telEditText.requestFocus();
                toast("请正确填写手机号");
                scrollToViewPosition(telEditText);
            } else {
                // 提交订单请求
                submitHotelOrderRequest();
            }
        }
    }

    /**
     * 提交酒店订单
     */
    private void submitHotelOrderRequest() {

        Map<String, Object> params = new HashMap<>();

        // Cashback is requested by adding these two flags; a gift card is sent by its number only
        // when a card object is actually held.
        if (callBackCheckBox.isChecked()) {
            params.put("Card", "Card");
            params.put("Wap", "Wap");
        }

        if (giftCardCheckBox.isChecked() && giftCardBean != null) {
            params.put("giftCard", giftCardBean.getFdNumber());
        }

        params.put("partner", 1077);
        params.put("product", productId);
        params.put("zone", hotelId);
        // For rooms the count sent is the number of nights, for packages the number of portions.
        if (productType == 1) {
            params.put("count", nightNumber);
        } else {
            params.put("count", buyNumber);
        }
        params.put("source", 65);
        params.put("contacts", getContacts());
        params.put("userName", nameEditText.getText().toString());
        params.put("userPhone", telEditText.getText().toString());
        // 价格以分为单位提交
        params.put("price", Math.round(totalPrice * 100));
        params.put("confirm", 0);
        params.put("time", selectedDate);

        if (psEditText != null && psEditText.getText().length() > 0) {
            params.put("clientRemark", psEditText.getText().toString());
        }
        //发票信息
        if (editInvoiceStatus == 1 && invoiceBean != null && !TextUtils.isEmpty(invoiceBean.getFdTitle())) {
            params.put("invoice", FillOrderInvoiceBean.createByInvoiceBean(invoiceBean));
        }

        // Guests send an empty session value.
        if (!isLogined()) {
            params.put("session", "");
        }

        showProgressDialog("正在提交……");
        post(HotelOrder.HotelOrder, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    JSONObject jsonObject = JSON.parseObject(response.getBody());
                    // 通知订单提交成功
                    EventBus.getDefault().post(productType, "order_commit_success");
                    orderId = jsonObject.getInteger("order");
                    // The distributor call is issued with a listener that ignores its response, so
                    // the flow below does not wait for it.
                    startSetDistributorOrder(orderId,new HttpResponse.Listener() {
                        @Override
                        public void onResponse(ResponseBean response) {

                        }
                    });
                    if (isLogined()) {
                        // 延迟获取订单详情
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getHotelOrderDetail(orderId);
                            }
                        }, 500);
                    } else {
                        // The local payment object's amount is totalPrice * 100, so a zero total
                        // sends the guest to ZeroPay and anything else to payment.
                        PayOrderBean payOrderBean = getLocalPayOrderBean();
                        if (payOrderBean.getOrderAmount() == 0) {
                            ZeroPay();
                        } else {
                            hideProgressDialog();
                            goPay(payOrderBean);
                        }
                    }
                    // 数据采集埋点
                    DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetailOrderData(800, hotelId, -1,
                            -1, -1, 2, orderId));
                } else {
                    // The failure page receives the product name, hotel and location so it can
                    // offer a way back to the hotel.
                    hideProgressDialog();
                    toast(response.getHead().getMessage() + " " + "订单提交失败");
                    CommitOrderFailedBean orderFailedBean = new CommitOrderFailedBean();
                    orderFailedBean.setFailcode(response.getHead().getCode());
                    orderFailedBean.setTitle(productName);
                    orderFailedBean.setZoneId(hotelId);
                    orderFailedBean.setLatitude(latitude);
                    orderFailedBean.setLongitude(longitude);
                    orderFailedBean.setProductType(2);
                    orderFailedBean.setCommons("在线支付");

                    AppPageDispatch.startCommitOrderFailed(HotelFillOrderActivity.this, orderFailedBean);
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideProgressDialog();
                toast("订单提交失败, 请重试");
            }
        });
    }

    /**
     * 获取订单详情，按应付金额进入支付或0元支付
     */
    private void getHotelOrderDetail(int orderID) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("order_id", orderID);
        order orderDetailMethod;
        if (productType == 2) {
            orderDetailMethod = order.GrouponOrderDetail;
        } else {
            orderDetailMethod = order.HotelOrderDetail;
        }
        post(orderDetailMethod, reqParams, new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        if (response.getHead().getCode() == 0) {

                            PayOrderBean payOrderBean;
                            if (response.getMethod() == order.GrouponOrderDetail) {
                                HotelTuanOrderDetail hotelTuanOrderDetail = JSON.parseObject(response.getBody(),
                                        HotelTuanOrderDetail.class);
                                payOrderBean = PayOrderBean.createByHotelTuanOrderDetail(hotelTuanOrderDetail);
                            } else {
                                HotelOrderDetail hotelOrderDetail = JSON.parseObject(response.getBody(),
                                        HotelOrderDetail.class);
                                payOrderBean = PayOrderBean.createByHotelOrderDetail(hotelOrderDetail);
                            }

                            if (payOrderBean != null) {
                                // Records the order number for ZeroPay's success page, fills a
                                // missing product name, and gives a non-positive pay window the
                                // common default.
                                orderNumber = payOrderBean.getOrderNumber();
                                payOrderBean.setOrderId(String.valueOf(orderId));
                                if (TextUtils.isEmpty(payOrderBean.getProductName())) {
                                    payOrderBean.setProductName(productName);
                                }
                                if (payOrderBean.getOrderPayLeftTime() <= 0) {
                                    payOrderBean.setOrderPayLeftTime(PayOrderBean.COMMONORDERTIME);
                                }

                                double totalPay = payOrderBean.getOrderAmount();
                                if (totalPay < 0) {
                                    hideProgressDialog();
                                    toast("无法获取订单信息，请进入订单列表查看");
                                    AppPageDispatch.startMyOrderList(HotelFillOrderActivity.this);
                                    finish();
                                } else if (totalPay == 0) {
                                    ZeroPay();
                                } else {
                                    hideProgressDialog();
                                    goPay(payOrderBean);
                                }
                            } else {
                                hideProgressDialog();
                                toast("无法获取订单信息，请进入订单列表查看");
                                AppPageDispatch.startMyOrderList(HotelFillOrderActivity.this);
                                finish();
                            }
                        } else {
                            hideProgressDialog();
                            toast(response.getHead().getMessage() + "无法获取订单信息，请进入订单列表查看");
                            AppPageDispatch.startMyOrderList(HotelFillOrderActivity.this);
                            finish();
                        }
                    }
                },
                new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        hideProgressDialog();
                        toast("无法获取订单信息，请进入订单列表查看");
                        AppPageDispatch.startMyOrderList(HotelFillOrderActivity.this);
                        finish();
                    }
                });

    }

    /**
     * Assembles a JSON order summary from the form: the use time is "first - last" night only for
     * rooms with more than one night; with index 5 and 3 nights it spans entries 5 and 7. Rooms
     * list guest names, packages one contact with phone.
     */
    private JSONObject buildOrderInfoForLocal() {
        JSONObject orderJson = new JSONObject();
        orderJson.put("productName", hotelName + "\r\n" + productName);
        orderJson.put("zoneName", hotelName);
        orderJson.put("contactName", nameEditText.getText().toString());
        orderJson.put("contactTel", telEditText.getText().toString());
        if (psEditText != null) {
            orderJson.put("remark", psEditText.getText().toString());
        }

        String dateStr = "";
        if (productType == 1 && nightNumber > 1) {
            dateStr = pricesArray.get(selectedDatePriceIndex).getDate() + " - " +
                    pricesArray.get(selectedDatePriceIndex + nightNumber - 1).getDate();
        }
        orderJson.put("useTime", dateStr);
        orderJson.put("orderAmount", totalPrice);
        orderJson.put("orderCount", buyNumber);

        JSONArray personsAry = new JSONArray();
        if (productType == 1) {
            for (ClientBean bean : getContacts()) {
                personsAry.add(bean.getClientName());
            }

        } else {
            ClientBean bean = getMustContact();
            JSONObject person = new JSONObject();
            person.put("Client", bean.getClientName());
            person.put("Phone", bean.getClientPhone());
            personsAry.add(person);
        }
        orderJson.put("persons", personsAry);

        return orderJson;
    }


    /**
     * 构造跳转支付参数对象
     */
    private PayOrderBean getLocalPayOrderBean() {
        PayOrderBean payOrderBean = new PayOrderBean();

        payOrderBean.setProductId(String.valueOf(productId));
        payOrderBean.setZoneId(String.valueOf(hotelId));
        payOrderBean.setOrderId(String.valueOf(orderId));
        if (psEditText != null) {
            payOrderBean.setRemark(psEditText.getText().toString());
        }
        payOrderBean.setOrderAmount(totalPrice * 100);
        payOrderBean.setTotalPay(String.valueOf(totalPrice * 100));
        payOrderBean.setOrderCount(String.valueOf(buyNumber));
        payOrderBean.setContactName(nameEditText.getText().toString());
        payOrderBean.setContactTel(telEditText.getText().toString());

        String dateStr = "";
        if (productType == 1 && nightNumber > 1) {
            dateStr = pricesArray.get(selectedDatePriceIndex).getDate() + "至" +
                    pricesArray.get(selectedDatePriceIndex + nightNumber - 1).getDate();
        }
        payOrderBean.setPlayDate(dateStr);
        payOrderBean.setLatitude(latitude);
        payOrderBean.setLongitude(longitude);
        // The submit time is converted by DateUtil between a fixed UTC+8 zone and the device's
        // default zone before formatting.
        java.util.Calendar calendar = DateUtil.TransformDiffTimeZone(new Date(),
                new SimpleTimeZone(8 * 60 * 60 * 1000, "GMT"), TimeZone.getDefault());
        payOrderBean.setSubmitTime(createSdf.format(calendar.getTime()));
        payOrderBean.setOrderPayLeftTime(PayOrderBean.COMMONORDERTIME);
        if (productType == 1) {
            payOrderBean.setProductType(PayOrderBean.HOTELTYPE);
            payOrderBean.setProductName(hotelName + "\r\n" + productName);

            List<String> hotelList = new ArrayList<>();
            for (ClientBean bean : getContacts()) {
                hotelList.add(bean.getClientName());
            }
            payOrderBean.setHotelContacts(hotelList);
        } else {
            payOrderBean.setProductType(PayOrderBean.HOTELTUANTYPE);
            payOrderBean.setProductName(productName);

            List<HotelTuanOrderDetail.ContactsBean> list = new ArrayList<>();
            HotelTuanOrderDetail.ContactsBean clientTuanBean = new HotelTuanOrderDetail.ContactsBean();
            ClientBean bean = getMustContact();
            clientTuanBean.setClient(bean.getClientName());
            clientTuanBean.setPhone(bean.getClientPhone());
            list.add(clientTuanBean);

            payOrderBean.setHotelTuanContacts(list);
        }

        return payOrderBean;
    }


    private void goPay(PayOrderBean payOrderBean) {
        AppPageDispatch.startGoOnPayment(this, payOrderBean);
    }

    /**
     * 构造联系人
     */
    private ClientBean getMustContact() {
        ClientBean cb = new ClientBean();
        cb.setClientName(nameEditText.getText().toString());
        cb.setClientPhone(telEditText.getText().toString());
        return cb;
    }

    /**
     * 获取入住人列表
     */
    private ArrayList<ClientBean> getContacts() {
        ArrayList<ClientBean> contacts = new ArrayList<>();
        if (productType == 1) {
            ClientBean cb1 = new ClientBean();
            cb1.setClientName(rzNameEditText1.getText().toString());
            contacts.add(cb1);
            if (buyNumber > 1) {
                EditText textEditText;
                for (int i = 2; i <= buyNumber; i++) {
                    textEditText = (EditText) namesFormLayout.findViewWithTag((i + 10000))
                            .findViewById(R.id.tilayout_name_item);

                    ClientBean cb = new ClientBean();
                    cb.setClientName(textEditText.getText().toString());
                    contacts.add(cb);
                }
            }
        } else {
            contacts.add(getMustContact());
        }

        return contacts;
    }


    /**
     * Passes the calendar (possibly null), says its prices are not in yuan, and marks the current
     * date as selected; prices are shown only when a calendar exists.
     */
    private void openCalendarAct(List<PriceDateBean> priceDateBeanList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRAS_KEY_PRICE_LIST", (Serializable) priceDateBeanList);
        if (priceDateBeanList != null) {
            bundle.putBoolean("EXTRAS_KEY_SHOW_PRICE", true);
        }
        bundle.putBoolean("EXTRAS_KEY_PRICE_YUAN", false);
        bundle.putString("EXTRAS_KEY_SELECTED_DAY", selectedDate);

        Intent intent = new Intent(this, PriceCalendarAct.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, HotelDetailActivity.REQ_CODE_SELECT_DATE);
    }

    /**
     * Scrolls only when the view's top lies above 50dp plus the status bar. With 50dp = 150px and
     * a 60px status bar, a top at 100 scrolls up 150 + 120 - 100 = 170px, and a top at -40 scrolls
     * up 40 + 150 + 120 = 310px.
     */
    private void scrollToViewPosition(View targetView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        if (location[1] < DisplayUtil.dp2px(50) + app.statusHeight) {
            if (location[1] < 0) {
                mScrollView.smoothScrollTo(0, mScrollView.getScrollY() - Math.abs(location[1]) -
                        DisplayUtil.dp2px(50) - app.statusHeight * 2);
            } else {
                mScrollView.smoothScrollTo(0, mScrollView.getScrollY() -
                        (DisplayUtil.dp2px(50) + app.statusHeight * 2 - location[1]));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a picker keeps the current
        // state.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_GIFT_CARD) {
                giftCardBean = (GiftCardBean) data.getSerializableExtra("gift_card");
                if (giftCardBean != null) {
                    // A chosen card replaces cashback. The balance arrives in fen, e.g. "5000"
                    // gives 50.0; the checkbox is checked before countTotalPrice so an oversized
                    // card is cut to the order total.
                    cleanSelectedCallBack();

                    giftCardCheckBox.setChecked(true);
                    giftCardCheckBox.setVisibility(View.VISIBLE);
                    useGiftCardView.setBackgroundResource(R.color.light_app_main_color);
                    giftCardCountText.setText("已使用礼品卡立减" + giftCardBean.getFdBalanceText());
                    giftCardCountText.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
                    giftCardMoney = (double) Double.valueOf(giftCardBean.getFdBalance()) / 100;
                    realUsedGiftMoney = giftCardMoney;
                    countTotalPrice();
                    totalFanxianView.setVisibility(View.VISIBLE);
                    totalFanxianBottomLine.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == HotelDetailActivity.REQ_CODE_SELECT_DATE) {
                //返回时间正常处理
                String newSelectedDate = data.getStringExtra("selectTime");

                // The calendar is started with request code 1010 in openCalendarAct. A new date
                // re-runs the stock check; a date in stock rebuilds the nights, a sold-out one is
                // refused and the old date kept.
                if (!TextUtils.isEmpty(newSelectedDate)) {
                    String oldSelectedDate = selectedDate;
                    selectedDate = newSelectedDate;
                    if (checkDateStock()) {
                        showDateTextView.setText(selectedDate);
                        cleanDateAction();
                    } else {
                        selectedDate = oldSelectedDate;
                        toast("对不起，该房型当天已没有库存");
                    }
                }
            } else if (requestCode == RequestCode_CheckInvoice) {
                // Only logged-in users take the invoice from this result; guests receive it
                // through addInvoiceSuccess.
                if (isLogined()) {
                    invoiceBean = (InvoiceBean) data.getParcelableExtra("param_invoice_bean");
                    if (invoiceBean == null || TextUtils.isEmpty(invoiceBean.getFdTitle())) {
                        invoiceBean = null;
                    }
                    updateInvoiceLayout();
                }
            } else if (requestCode == REQ_CODE_SELECT_PASSENGER) {
                // An empty or missing selection clears the contact fields and the remembered
                // passenger.
                ArrayList<PassengerBean> selectedBeans = data.getParcelableArrayListExtra
                        ("param_passenger_bean");
                if (selectedBeans != null && selectedBeans.size() > 0) {
                    mPassengerBean = selectedBeans.get(0);
                    nameEditText.setText(mPassengerBean.getFdName());
                    telEditText.setText(mPassengerBean.getFdPhone());
                } else {
                    mPassengerBean = null;
                    nameEditText.setText("");
                    telEditText.setText("");
                }
            } else if (requestCode == REQ_CODE_SELECT_PASSENGER_RZR) {
                ArrayList<PassengerBean> selectedBeans = data.getParcelableArrayListExtra
                        ("param_passenger_bean");
                // The first chosen passenger fills guest 1 and the rest fill the extra rows in
                // order; rows beyond the selection are emptied. With 3 chosen and one extra row,
                // the row gets the second passenger and the third is dropped.
                if (selectedBeans != null && selectedBeans.size() > 0) {
                    selectedRzrIds.clear();
                    selectedRzrNames.clear();
                    if (selectedBeans.size() > 0) {
                        PassengerBean bean = selectedBeans.get(0);
                        rzNameEditText1.setText(bean.getFdName());
                        selectedRzrIds.add(bean.getId());
                        selectedRzrNames.add(bean.getFdName());
                    }
                    if (namesFormLayout != null) {
                        EditText nameEdit;
                        for (int i = 0; i < namesFormLayout.getChildCount(); i++) {
                            nameEdit = (EditText) namesFormLayout.getChildAt(i).findViewById(R.id.tilayout_name_item);
                            // A row without a name field ends the method, so later rows stay as
                            // they were.
                            if (nameEdit == null)
                                return;
                            if (i < selectedBeans.size() - 1) {
                                PassengerBean bean = selectedBeans.get(i + 1);
                                nameEdit.setText(bean.getFdName());
                                selectedRzrIds.add(bean.getId());
                                selectedRzrNames.add(bean.getFdName());
                            } else {
                                nameEdit.setText("");
                            }
                        }
                    }
                } else {
                    // An empty selection clears every guest field and both id and name lists.
                    selectedRzrIds.clear();
                    selectedRzrNames.clear();
                    rzNameEditText1.setText("");
                    if (namesFormLayout != null) {
                        for (int i = 0; i < namesFormLayout.getChildCount(); i++) {
                            ((EditText) namesFormLayout.getChildAt(i).findViewById(R.id.tilayout_name_item)).setText("");
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查所选日期是否存在且有库存
     */
    private boolean checkDateStock() {
        boolean inStock = false;
        if (pricesArray != null) {
            for (int i = 0; i < pricesArray.size(); i++) {
                PriceDateBean priceObj = pricesArray.get(i);
                if (selectedDate.equals(priceObj.getDate())) {
                    if (priceObj.getPrice() == 0 ||
                            (priceObj.getStock() == 0 && priceObj.getOverStock() == 0)) {
                        inStock = false;
                    } else {
                        selectedDatePriceIndex = i;
                        selectedDatePrice = priceObj;
                        productPrice = priceObj.getPrice();
                        inStock = true;
                    }

                    break;
                }
            }
        }

        return inStock;
    }

    /**
     * Parses both yyyy-MM-dd strings in the default zone and divides the millisecond gap by
     * 86,400,000, truncating toward zero; consecutive days give 1. A parse failure shows a toast,
     * finishes the screen and returns 0.
     */
    @SuppressWarnings("deprecation")
    private int daysBetween(String smdate, String bdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        long between_days = 0;
        try {
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            between_days = (time2 - time1) / (1000 * 3600 * 24);
        } catch (Exception e) {
            toast("比较日期错误");
            finish();
        }
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 执行【0元支付】
     */
    private void ZeroPay() {
        String urlStr = String.format(Locale.getDefault(),
                UrlUtil.getZeroPayUrl() + "&session=%1$s&orderId=%2$d&source=65&pid=android",
                sp.getString("session", ""), orderId);
        HttpUtils.getData(urlStr, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgressDialog();
                if (isLogined()) {
                    AppPageDispatch.startMyOrderList(HotelFillOrderActivity.this);
                } else {
                    toast("0元支付失败, 请登录后在订单列表页查看");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressDialog();

                JSONObject jsonObject = null;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        jsonObject = JSON.parseObject(response);
                    } catch (Exception e) {
                        // An unparsable body is reported to analytics and handled below like an
                        // empty one.
                        AnalysisUtil.getInstance().onError(HotelFillOrderActivity.this,
                                "0元支付返回数据格式错误");
                    }
                }

                if (jsonObject == null) {
                    if (isLogined()) {
                        AppPageDispatch.startMyOrderList(HotelFillOrderActivity.this);
                        finish();
                    } else {
                        toast("0元支付失败, 请登录后在订单列表页查看");
                    }
                } else {
                    if (jsonObject.getInteger("code") == 200) {

                        PaySuccessBean paySuccessBean = new PaySuccessBean();
                        paySuccessBean.setZoneId(String.valueOf(hotelId));

                        paySuccessBean.setProductType(productType);
                        paySuccessBean.setProductCommons("在线支付");
                        paySuccessBean.setProductTitle(productName);
                        paySuccessBean.setProductSuccess("在线支付");
                        paySuccessBean.setLatitude(latitude);
                        paySuccessBean.setLongitude(longitude);
                        paySuccessBean.setOrderId(String.valueOf(orderId));
                        paySuccessBean.setOrderNumber(orderNumber);

                        AppPageDispatch.startPaySuccess(HotelFillOrderActivity.this, paySuccessBean);
                    } else {
                        if (isLogined()) {
                            AppPageDispatch.startMyOrderList(HotelFillOrderActivity.this);
                            finish();
                        } else {
                            toast("0元支付失败, 请登录后在订单列表页查看");
                        }
                    }
                }
            }
        }, httpTag);

    }

    /**
     * Back never closes the screen directly: it shows the leave-confirmation dialog, or hides it
     * if it is already showing.
     */
    @Override
    public void onBackPressed() {
        if (tipsDialog.isShowing()) {
            ContextUtil.safeDismissDialog(tipsDialog, this);
        } else {
            ContextUtil.safeShowDialog(tipsDialog, this);
        }
    }

    /**
     * Leaving the count field syncs the guest rows and prices with the typed count, which
     * EditTextWatcher alone does not do.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_order_num:
                if (!hasFocus) {
                    setRuZhuInfo();
                }
                break;
        }
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);

        if (mScrollView != null) {
            mScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * 登录成功后刷新页面
     */
    @Override
    protected void onUserLogin(MyResposeBody resposeBody) {
        super.onUserLogin(resposeBody);

        actionbarRightTv.setVisibility(View.INVISIBLE);
        discountSubTitle.setText("以下是您的可享优惠");
        discountLoginView.setVisibility(View.GONE);
        discountLineView.setVisibility(View.VISIBLE);

        useGiftCardView.setVisibility(View.VISIBLE);
        submitBtn.setText("确认并提交订单");

        // 重新获取产品详情与礼品卡
        getHotelProductDetail();
        getGiftCardForProduct();
        addContactBtn.setVisibility(View.VISIBLE);
        //更新随行客按钮
        if (addRzrContactBtn != null) {
            addRzrContactBtn.setVisibility(View.VISIBLE);
        }
        // 显示各入住人的联系人按钮
        if (namesFormLayout != null && namesFormLayout.getChildCount() > 0) {
            View addContactView;
            for (int i = 0; i < namesFormLayout.getChildCount(); i++) {
                addContactView = namesFormLayout.getChildAt(i).findViewById(R.id.itv_rzr_contact_add);
                if (addContactView != null) {
                    addContactView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 礼品卡添加后刷新
     */
    @Subscriber(tag = "com.torverex.zhoubianyou.action.GIFT_CARD_REFRESH")
    protected void onGiftCardAddCallBack(boolean isAdded) {
        if (isAdded)
            getGiftCardForProduct();
    }

    /**
     * 关闭输入法
     */
    private void closeInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

    /**
     * Clamps the typed count between minNum and maxNum and stores it in buyNumber; guest rows and
     * prices are synced later by onFocusChange or submitOrder.
     */
    class EditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String numbStr = numberEidt.getText().toString();
            // An empty field disables submit until a number is typed again.
            if (numbStr == null || numbStr.length() == 0) {
                //输入框为null或为空，设置按钮不可提交
                submitBtn.setEnabled(false);
            } else {
                int numb = Integer.valueOf(numbStr);
                // Setting the clamped text re-enters this watcher, which then takes the else
                // branch: with minNum 2, typing "1" becomes "2" and buyNumber 2. The cursor is
                // moved to the end after the replacement.
                if (numb < minNum) {
                    numberEidt.setText(String.valueOf(minNum));
                    numberEidt.setSelection(numberEidt.getText().length());
                } else if (numb > maxNum) {
                    numberEidt.setText(String.valueOf(maxNum));
                    numberEidt.setSelection(numberEidt.getText().length());
                    numberEidt.setSelection(numberEidt.getText().length());
                } else {
                    buyNumber = numb;
                    submitBtn.setEnabled(true);
                }
            }
        }
    }

    /**
     * 订单完成后关闭页面
     */
    @Subscriber(tag = "order_finish_event")
    protected void orderFinish(int productType) {
        finish();
    }

    /**
     * 更新发票信息
     */
    private void updateInvoiceLayout() {
        switch (editInvoiceStatus) {
            case 0:
                invoiceLayout.setEnabled(false);
                invoiceText.setText("特殊商品无法提供发票");
                invoiceIcon.setVisibility(View.GONE);
                break;
            case 1:
                invoiceLayout.setEnabled(true);
                if (invoiceBean != null && !TextUtils.isEmpty(invoiceBean.getFdTitle())) {
                    invoiceText.setText(invoiceBean.getFdTitle());
                } else {
                    invoiceText.setText("不需要");
                }
                invoiceIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                invoiceLayout.setEnabled(false);
                invoiceText.setText("由酒店开具发票");
                invoiceIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 未登录时添加发票成功后更新发票信息
     */
    @Subscriber(tag = "com.torverex.zhoubianyou.action.ADD_INVOICE_SUCCESS")
    public void addInvoiceSuccess(InvoiceBean invoiceBean) {
        if (!isLogined()) {
            if (invoiceBean != null && !TextUtils.isEmpty(invoiceBean.getFdTitle())) {
                this.invoiceBean = invoiceBean;
            } else {
                this.invoiceBean = null;
            }

            updateInvoiceLayout();
        }
    }

    /**
     * The flag is set after the call so callbacks arriving after this point skip their work.
     */
    @Override
    public void finish() {
        super.finish();
        isFinish = true;
    }

    /**
     * Reports screen resume and pause to the app's analytics helper.
     */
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
}
