/*
 * Drives a ticket booking form. init reads the product, zone, coordinates and default price from
 * the arguments, then requests the product detail and the user's gift card count, and onResponse
 * routes each reply by its request method. The detail reply fills the bookable dates, purchase
 * limits, contact rules and cashback. A date choice sets unitPrice and stock, and each quantity
 * change passes through onTextChanged, onNumChange and calculatePriceAndRefreshUI, which share
 * num, totalPrice and realPrice. Gift card and cashback exclude each other. Submitting runs
 * checkMemo, checkContacts and postTicketOrder, and a created order then leads to a success page,
 * a zero-amount payment or the payment page, taken from the order detail when logged in and from
 * local state otherwise.
 */
package com.torverex.zhoubianyou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.BookNotesActivity;
import com.torverex.zhoubianyou.activity.GiftCardActivity;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.calendar.PriceCalendarAct;
import com.torverex.zhoubianyou.calendar.PriceDateBean;
import com.torverex.zhoubianyou.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.ClientBean;
import com.torverex.zhoubianyou.entity.CommitOrderFailedBean;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.GiftCardBean;
import com.torverex.zhoubianyou.entity.PayOrderBean;
import com.torverex.zhoubianyou.entity.PaySuccessBean;
import com.torverex.zhoubianyou.entity.SpotOrderDetail;
import com.torverex.zhoubianyou.http.HttpUtils;
import com.torverex.zhoubianyou.http.callback.StringCallback;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Zone;
import com.torverex.zhoubianyou.url.order;
import com.torverex.zhoubianyou.url.ticketOrder;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.DateUtil;
import com.torverex.zhoubianyou.util.IDCardUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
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
 * Serves as the listener for the product detail, order submit and order detail requests; the gift
 * card count request uses its own anonymous listener.
 */
public class TicketOrderFragment extends BaseFragment implements HttpResponse.Listener {
    /**
     * Request code for the gift card picker; onActivityResult reads the chosen GiftCardBean only
     * when this code comes back with RESULT_OK.
     */
    public static final int REQ_CODE_GIFT_CARD = 1000;

    /**
     * Request code for PriceCalendarAct; the returned selectTime string is matched against today,
     * tomorrow and priceStockArray.
     */
    public static final int REQ_CODE_SELECT_DATE = 1010;

    @BindView(R.id.rootlayout)
    View rootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;
    @BindView(R.id.ll_tourists)
    LinearLayout llTourists;
    @BindView(R.id.rl_tourist_memo)
    RelativeLayout rlMemo;
    @BindView(R.id.et_order_num)
    EditText etNum;
    @BindView(R.id.ib_minus)
    ImageButton ibMinus;
    @BindView(R.id.ib_plus)
    ImageButton ibPlus;
    @BindView(R.id.tv_price_x_num)
    TextView tvPriceXNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.lineview_discount)
    View lineDiscount;
    @BindView(R.id.layout_youhui)
    View layout_YouHui;
    @BindView(R.id.vs_youhui)
    ViewSwitcher vsYouHui;
    @BindView(R.id.layout_discount_login)
    LinearLayout youHuiGoLogin;
    @BindView(R.id.layout_giftcard)
    LinearLayout llGiftCard;
    @BindView(R.id.tv_gift_card)
    TextView tvGiftCard;
    @BindView(R.id.tv_giftcard_active)
    View giftCardActive;
    @BindView(R.id.tv_gift_card_count)
    TextView tvGiftCardCount;
    @BindView(R.id.layout_fanxian)
    LinearLayout llCashBack;
    @BindView(R.id.tv_fanxian_base)
    TextView tvCashBackBase;
    @BindView(R.id.tv_fanxian_mobile_order)
    TextView tvCashBackApp;
    @BindView(R.id.tv_fanxian_total)
    TextView tvCashBackTotal;
    @BindView(R.id.tv_cashback)
    TextView tvCashBack;
    @BindView(R.id.tv_discount_subtitle)
    TextView youhuiSubTitle;
    @BindView(R.id.et_tourist_memo)
    EditText etMemo;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_consult_phone)
    TextView tvConsultPhone;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.vs_date)
    ViewSwitcher vsDate;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_tomorrow)
    TextView tvTomorrow;
    @BindView(R.id.tv_order_date)
    TextView tvDate;

    @BindView(R.id.checkbox_giftcard)
    CheckBox giftcardCheckbox;
    @BindView(R.id.checkbox_fanxian)
    CheckBox cashbackCheckbox;

    @BindView(R.id.ll_security)
    LinearLayout llSecurity;

    /**
     * Both formatters are static, so every instance of the fragment shares them; sdf builds the
     * yyyy-MM-dd strings compared with PriceDateBean dates, and createSdf formats the submit time
     * of a guest order.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat createSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private TipsDialog tipsDialog;
    private int produtID; // 产品ID
    private int zoneID; // 景区ID
    private int zoneType; // 景区类型
    /**
     * Replaced by the detail reply and raised to 1 when that value is zero or negative;
     * onTextChanged clamps the quantity up to it.
     */
    private int minNum = 1; // 起预订张数
    /**
     * maxNum and stock start at Integer.MAX_VALUE, so nothing caps the quantity before the detail
     * reply and a date choice; onSelectDate also maps a stored stock of -1 to Integer.MAX_VALUE.
     */
    private int maxNum = Integer.MAX_VALUE; // 限购张数
    private int stock = Integer.MAX_VALUE;// 库存数量
    private int giftcardCount = 0;  //礼品卡张数
    private int cashback = 0; //返现金额
    private int orderId; // 订单编号
    private String orderNumber = ""; // 生成订单号
    private double latitude; // 纬度
    private double longitude; // 经度
    private JSONObject productDetail; // 产品详情
    /**
     * Parsed from the detail's priceList; when it is null or empty, onClickMoreDate shows a
     * message instead of opening the calendar.
     */
    private List<PriceDateBean> priceStockArray;
    /**
     * unitPrice comes from default_price until a date is chosen, then from that date's tag;
     * totalPrice is unitPrice * num, and realPrice is totalPrice minus any gift card balance,
     * floored at 0.
     */
    private double unitPrice; // 产品单价
    private double totalPrice; // 总价
    private int num; // 购买数量
    private double realPrice; // 实际支付价格(扣除优惠)
    /**
     * Re-entry guard for onTextChanged: its own etNum.setText fires the listener again, and while
     * this is false that nested call only moves the cursor.
     */
    private boolean flag = true;
    private double default_price = 0;

    /**
     * Balance of the selected card, parsed from gcb's balance text on each price calculation.
     */
    private double giftCard;
    /**
     * Set only from the gift card picker's result; postTicketOrder sends its number only while the
     * gift card checkbox is checked.
     */
    private GiftCardBean gcb;

    private int orderMemoNeeded; //是否需要填写预定留言 0 不需要 1 需要
    private int IDCardNeeded; //是否需要填写身份证  0 不需要 1 需要
    private int emailNeeded; //是否需要填写电子邮件  0 不需要 1 需要
    private int addressNeeded; //是否需要填写地址
    private int pinyinNeeded; //是否需要填写拼音
    private int contactNeed; //取票人填写方式：0 每张一人，1 仅一人，n 每n张一人
    /**
     * Comes from the detail reply; 1 takes the pay-at-site paths in onResponse and the site
     * wording on the submit button, and 2 labels online payment on the failure page.
     */
    private int fdPayTime; //支付方式

    private int passportNeeded; //是否需要填写通行证

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ticket_order;
    }

    /**
     * Keeps the form hidden until a successful detail reply makes rootView visible. The gift card
     * request is sent only for a logged-in user.
     */
    @Override
    protected void init() {
        super.init();
        // 默认不显示数据
        rootView.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        // product_type defaults to 1 when absent and is recorded as the zone type in the count
        // data.
        zoneType = bundle.getInt("product_type", 1);
        produtID = bundle.getInt("product_id");
        zoneID = bundle.getInt("ZONE_ID");
        latitude = bundle.getDouble("LATITUDE");
        longitude = bundle.getDouble("LONGITUDE");
        default_price = bundle.getDouble("DEFAULT_PRICE", 0d);
        // Shows the argument price before any date is picked; the detail reply later copies the
        // same default_price into unitPrice.
        tvUnitPrice.setText(getString(R.string.rmb_and_price, StringUtil.getDecimalString(default_price)));

        initData();
        updateYouHuiTips();
        getProductDetail();
        getGiftCardForProduct();
        showProgressDialog();

        DataCountParams countParams = new DataCountParams();
        countParams.setObjectId(zoneID);
        countParams.setObjectType(zoneType);
        // Writes a view record for this zone and zone type to the local count file.
        DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetailData(300, countParams));
    }

    /**
     * Builds the reusable centred tips dialog without a cancel button; the limit, date and contact
     * messages and the security notice all go through it.
     */
    private void initData() {
        tipsDialog = new TipsDialog(getActivity());
        tipsDialog.setIsShowCancel(false);
        tipsDialog.setLayoutGravity(Gravity.CENTER);
        tipsDialog.setContentGravity(Gravity.CENTER);

        youHuiGoLogin.setOnClickListener(new TickOrderClickListener());
    }

    /**
     * Requests the product detail; its reply is handled in the Zone.GetZoneProductDetail branch of
     * onResponse, which builds most of the form.
     */
    private void getProductDetail() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("productID", produtID);
        post(Zone.GetZoneProductDetail, reqParams, this);
    }

    /**
     * Asks how many of the user's gift cards apply to this product. A reply with a non-zero head
     * code or body code leaves giftcardCount and the UI unchanged.
     */
    private void getGiftCardForProduct() {
        if (isLogined()) {
            Map<String, Object> params = new HashMap<>();
            params.put("productID", produtID);
            post(user.GetUserGiftCardByProduct, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    if (response.getHead().getCode() == 0) {
                        JSONObject jsonObject = JSON.parseObject(response.getBody());
                        if (jsonObject != null && jsonObject.getIntValue("code") == 0) {
                            // Reset first, so a missing, zero or negative giftCardNum shows as 0
                            // instead of keeping the old count.
                            giftcardCount = 0;
                            if (jsonObject.getIntValue("giftCardNum") > 0) {
                                giftcardCount = jsonObject.getIntValue("giftCardNum");
                            }
                            tvGiftCardCount.setText(getString(R.string.fillorder_giftcard_count, giftcardCount));
                            // Runs again so the activation hint matches the new count.
                            updateYouHuiTips();
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the discount area from the login state, giftcardCount and cashback. It runs again
     * after the gift card count and after the cashback arrive, because either can change which
     * rows are shown.
     */
    private void updateYouHuiTips() {
        tvGiftCardCount.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_text));

        if (isLogined()) {
            youHuiGoLogin.setVisibility(View.GONE);
            llGiftCard.setVisibility(View.VISIBLE);
            lineDiscount.setVisibility(View.VISIBLE);

            // giftCardActive is shown only while the user has no usable card for this product.
            if (giftcardCount > 0) {
                giftCardActive.setVisibility(View.GONE);
            } else {
                giftCardActive.setVisibility(View.VISIBLE);
            }

            if (cashback > 0) {
                llCashBack.setVisibility(View.VISIBLE);
                // With a cashback row present, the gift card checkbox is INVISIBLE rather than
                // GONE, so it keeps its space in the row.
                giftcardCheckbox.setVisibility(View.INVISIBLE);
                youhuiSubTitle.setText(R.string.fillorder_youhui_all);
            } else {
                llCashBack.setVisibility(View.GONE);
                giftcardCheckbox.setVisibility(View.GONE);
                youhuiSubTitle.setText(R.string.fillorder_youhui_one);
            }
        } else {
            youhuiSubTitle.setText(R.string.fillorder_youhui_nologin);
            lineDiscount.setVisibility(View.GONE);
            llGiftCard.setVisibility(View.GONE);
            llCashBack.setVisibility(View.GONE);
            youHuiGoLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // Repeats both first-load requests and shows the progress dialog again.
        getProductDetail();
        getGiftCardForProduct();
        showProgressDialog();
        super.onNoNetworkReloadData();
    }

    /**
     * EventBus subscriber on the gift card refresh tag; a true payload fetches the count again and
     * false is ignored.
     */
    @Subscriber(tag = "com.torverex.zhoubianyou.action.GIFT_CARD_REFRESH")
    private void onGiftCardRefresh(boolean isRefresh) {
        if (isRefresh) {
            getGiftCardForProduct();
        }
    }

    @Override
    public void onErrorResponse(Exception err) {
        super.onNetWorkErrorResponse(err);
    }

    /**
     * Stock is checked before maxNum, so when both are exceeded the stock message wins. For
     * example, stock 2, maxNum 5 and a field showing 2 give 3, which shows the stock message and
     * leaves the field unchanged.
     */
    @OnClick(R.id.ib_plus)
    void onClickPlus() {
        etMemo.setFocusable(true);
        int num = Integer.parseInt(etNum.getText().toString()) + 1;
        if (num > stock) {
            tipsDialog.show("好的，我知道了", null, String.format(Locale.getDefault(), "本产品限购%d张", stock), null);
        } else if (num > maxNum) {
            tipsDialog.show("好的，我知道了", null, String.format(Locale.getDefault(), "本单最多可购买%d张", maxNum), null);
        } else {
            etNum.setText(String.valueOf(num));
        }
    }

    /**
     * A result below minNum is ignored without a message; a valid value goes through setText and
     * therefore through onTextChanged.
     */
    @OnClick(R.id.ib_minus)
    void onClickMinus() {
        etMemo.setFocusable(true);
        int num = Integer.parseInt(etNum.getText().toString()) - 1;
        if (num >= minNum) {
            etNum.setText(String.valueOf(num));
        }
    }

    @OnClick(R.id.et_order_num)
    void TextClick() {
        etNum.setFocusable(true);
    }

    @OnTextChanged(R.id.et_order_num)
    void onTextChanged(CharSequence s) {
        // Keeps the cursor after the last digit, including after the setText call below.
        etNum.setSelection(s.length());

        if (flag) {
            flag = false;

            // Empty text falls back to minNum. Otherwise the upper cap min(stock, maxNum) is
            // applied before the minNum floor, so the floor wins if minNum exceeds the cap. For
            // example, stock 3, maxNum 5, minNum 1 and input 9 give 3.
            int num;
            if (TextUtils.isEmpty(s.toString())) {
                num = minNum;
            } else {
                num = Integer.parseInt(s.toString());
                // 非法校验或最大限购
                if (num > Math.min(stock, maxNum)) {
                    num = Math.min(stock, maxNum);
                }
                // 非法校验或起购张数
                if (num < minNum) {
                    num = minNum;
                }
            }
            // Writes the clamped value back; the nested change event this fires only sets the
            // selection, because flag is false.
            etNum.setText(String.valueOf(num));
            onNumChange(num);

            flag = true;
        }
    }

    /**
     * Brings the number of contact views in line with num, then recalculates. The last child of
     * llTourists is not a contact, so getChildCount() - 1 is the contact count. contactNeed 0
     * wants num contacts, and contactNeed n above 1 wants (num - 1) / n + 1, the ceiling of num /
     * n: num 5 with n 2 gives 3. contactNeed 1 matches neither loop, so its single view from the
     * detail reply stays.
     */
    private void onNumChange(int num) {
        // 自动添加联系人
        while ((contactNeed == 0 && llTourists.getChildCount() - 1 < num) ||
                (contactNeed > 1 && llTourists.getChildCount() - 1 < (num - 1) / contactNeed + 1)) {
            addContactView();
        }
        // 自动移除联系人
        while ((contactNeed == 0 && llTourists.getChildCount() - 1 > num) ||
                (contactNeed > 1 && llTourists.getChildCount() - 1 > (num - 1) / contactNeed + 1)) {
            // Removes the child just before the trailing one, which is the last contact, so
            // earlier entries keep their typed text.
            llTourists.removeViewAt(llTourists.getChildCount() - 2);
        }
        calculatePriceAndRefreshUI();
    }

    @OnClick(R.id.tv_see_notes)
    void onClickNotes() {
        Bundle bundle = new Bundle();
        // Passes the buyNotice text of the loaded product detail to the notes screen.
        bundle.putString("buy_notice", productDetail.getString("buyNotice"));
        start(BookNotesActivity.class, bundle);
    }

    @OnClick(R.id.tv_consult_phone)
    void onClickConsult() {
        // ACTION_DIAL opens the dialer with the shown consult number filled in; it does not place
        // the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tvConsultPhone.getText().toString()));
        startActivity(intent);
    }

    /**
     * Shared by the date text, the more-date icon and the date title; the chosen date comes back
     * through onActivityResult with REQ_CODE_SELECT_DATE.
     */
    @OnClick(R.id.tv_order_date)
    void onClickMoreDate() {
        if (priceStockArray == null || priceStockArray.size() <= 0) {
            tipsDialog.show("好的，我知道了", null, "无可预订日期", null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRAS_KEY_PRICE_LIST", (Serializable) priceStockArray);
            if (priceStockArray != null) {
                bundle.putBoolean("EXTRAS_KEY_SHOW_PRICE", true);
            }
            bundle.putBoolean("EXTRAS_KEY_PRICE_YUAN", true);
            // Preselects the current choice in the calendar; the value is empty when nothing is
            // chosen yet.
            bundle.putString("EXTRAS_KEY_SELECTED_DAY", getDateString());

            Intent intent = new Intent(getActivity(), PriceCalendarAct.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQ_CODE_SELECT_DATE);
        }
    }

    /**
     * Reads the tag_date tag of the selected view, checking today first, then tomorrow, then the
     * custom date child. With no selection the result stays empty, and checkMemo rejects it by its
     * length.
     */
    private String getDateString() {
        String date = "";
        if (tvToday.isSelected()) {
            date = (String) tvToday.getTag(R.id.tag_date);
        } else if (tvTomorrow.isSelected()) {
            date = (String) tvTomorrow.getTag(R.id.tag_date);
        } else if (vsDate.getDisplayedChild() == 1) {
            date = (String) tvDate.getTag(R.id.tag_date);
        }
        return date;
    }

    /**
     * Today and tomorrow are exclusive selections; onSelectDate reads whichever one is selected.
     */
    @OnClick(R.id.tv_today)
    void onClickToday() {
        tvToday.setSelected(true);
        tvTomorrow.setSelected(false);
        onSelectDate();
    }

    @OnClick(R.id.tv_tomorrow)
    void onClickTomorrow() {
        tvTomorrow.setSelected(true);
        tvToday.setSelected(false);
        onSelectDate();
    }

    /**
     * Loads unitPrice and stock from the tags of the selected view, which the detail reply or the
     * calendar result set; the casts unbox the stored Double and Integer. A stock of -1 means
     * unlimited and becomes Integer.MAX_VALUE, so the comparisons in onClickPlus and onTextChanged
     * need no special case.
     */
    private void onSelectDate() {
        if (tvToday.isSelected()) {
            unitPrice = (double) tvToday.getTag(R.id.tag_price);
            stock = (int) tvToday.getTag(R.id.tag_stock);
        } else if (tvTomorrow.isSelected()) {
            unitPrice = (double) tvTomorrow.getTag(R.id.tag_price);
            stock = (int) tvTomorrow.getTag(R.id.tag_stock);
        } else if (vsDate.getDisplayedChild() == 1) {
            unitPrice = (double) tvDate.getTag(R.id.tag_price);
            stock = (int) tvDate.getTag(R.id.tag_stock);
        }
        if (stock == -1) { // -1 不限库存
            stock = Integer.MAX_VALUE;
        }
        tvUnitPrice.setText(getString(R.string.rmb_and_price, StringUtil.getDecimalString(unitPrice)));
        calculatePriceAndRefreshUI();
    }

    @OnClick(R.id.tv_date_more)
    void onClickIconMoreDate() {
        onClickMoreDate();
    }

    @OnClick(R.id.tv_order_date_title)
    void onClickOrderDate() {

        onClickMoreDate();
    }

    /**
     * Clicking a selected card clears it and hides the deduction summary. Clicking an unselected
     * one opens the picker, and the card is selected only when the picker returns one.
     */
    @OnClick(R.id.layout_giftcard)
    void onClickGiftCard() {

        if (giftcardCheckbox.isChecked()) {
            clearGiftcardSelect();
            layout_YouHui.setVisibility(View.GONE);
            calculatePriceAndRefreshUI();
        } else {
            startGiftCardActivity();
        }
    }

    //清除礼品卡的选中
    private void clearGiftcardSelect() {
        // Matches updateYouHuiTips: INVISIBLE keeps the space when a cashback row exists, and GONE
        // is used otherwise.
        if (cashback > 0) {
            giftcardCheckbox.setVisibility(View.INVISIBLE);
        } else {
            giftcardCheckbox.setVisibility(View.GONE);
        }
        giftcardCheckbox.setChecked(false);
        llGiftCard.setBackgroundResource(R.color.transparent);
        tvGiftCardCount.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_text));
        // Restores the count text, which the price calculation replaced with the deduction amount.
        tvGiftCardCount.setText(getResources().getString(R.string.fillorder_giftcard_count, giftcardCount));
    }

    //设置礼品卡为选中
    private void setGiftcardSelect() {
        // Child 0 of vsYouHui is the gift card summary; setCashbackSelect shows child 1.
        giftcardCheckbox.setVisibility(View.VISIBLE);
        giftcardCheckbox.setChecked(true);
        llGiftCard.setBackgroundResource(R.color.light_app_main_color);
        tvGiftCardCount.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_color));
        layout_YouHui.setVisibility(View.VISIBLE);
        vsYouHui.setDisplayedChild(0);
    }

    /**
     * Opens GiftCardActivity in selection mode for this product; the result arrives under
     * REQ_CODE_GIFT_CARD.
     */
    private void startGiftCardActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("gift_card_apply_type", "2");
        bundle.putString("gift_card_status", "3");
        bundle.putInt("gift_card_order", 1);
        bundle.putInt("gift_card_sort", 1);
        bundle.putBoolean("gift_card_select", true);
        bundle.putInt("gift_card_for_product", produtID);
        // The hasgiftcard flag is written only when the user has no card, so the picker finds it
        // absent in every other case.
        if (giftcardCount <= 0) {
            bundle.putBoolean("gift_card_hasgiftcard", false);
        }
        start(GiftCardActivity.class, bundle, REQ_CODE_GIFT_CARD);
    }

    /**
     * Toggles cashback. Turning it on first clears any selected gift card, so the two discounts
     * stay exclusive. The detail reply also reaches this method through performClick.
     */
    @OnClick(R.id.layout_fanxian)
    void onClickCashBack() {
        if (cashbackCheckbox.isChecked()) {
            clearCashbackSelect();
            layout_YouHui.setVisibility(View.GONE);
        } else {
            if (giftcardCheckbox.isChecked()) {
                clearGiftcardSelect();
                layout_YouHui.setVisibility(View.GONE);
            }
            setCashbackSelect();
        }
        calculatePriceAndRefreshUI();
    }

    /**
     * Does not hide layout_YouHui; each caller hides it.
     */
    private void clearCashbackSelect() {
        cashbackCheckbox.setVisibility(View.INVISIBLE);
        cashbackCheckbox.setChecked(false);
        tvCashBackBase.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_text));
        tvCashBackApp.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_text));
        llCashBack.setBackgroundResource(R.color.transparent);
    }

    private void setCashbackSelect() {
        cashbackCheckbox.setVisibility(View.VISIBLE);
        cashbackCheckbox.setChecked(true);
        tvCashBackBase.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_color));
        tvCashBackApp.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_color));
        llCashBack.setBackgroundResource(R.color.light_app_main_color);
        layout_YouHui.setVisibility(View.VISIBLE);
        vsYouHui.setDisplayedChild(1);
    }

    /**
     * Checks that a date is chosen, then checks every contact field; the order is posted only when
     * both pass.
     */
    @OnClick(R.id.btn_submit)
    void onClickBtnSubmit() {
        if (checkMemo()) {
            if (checkContacts()) {
                postTicketOrder();
            }
        }
    }

    @OnClick(R.id.ll_security)
    void onClickSecurity() {
        tipsDialog.show("好的，我知道了", "享受入园保障", "成功购买景点门票，游玩当天无法入园，且客服在十五分钟内未能为您解决，可买原价票入园，我们承诺双倍赔差价。", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Choosing a card clears cashback before selecting the card, which mirrors
        // onClickCashBack.
        if (requestCode == REQ_CODE_GIFT_CARD && resultCode == Activity.RESULT_OK) {
            gcb = (GiftCardBean) data.getSerializableExtra("gift_card");

            if (cashbackCheckbox.isChecked()) {
                clearCashbackSelect();
                layout_YouHui.setVisibility(View.GONE);
            }
            setGiftcardSelect();
            calculatePriceAndRefreshUI();
        } else if (requestCode == REQ_CODE_SELECT_DATE) {
            if (resultCode == Activity.RESULT_OK) {
                // Today and tomorrow are formatted with sdf in the device zone, with tomorrow as
                // now plus 86,400,000 ms, and compared with the picked yyyy-MM-dd string; a match
                // reuses the today or tomorrow button.
                String dateStr = data.getStringExtra("selectTime");
                Date todayDate = new Date();
                Date tomorrowDate = new Date(todayDate.getTime() + 24 * 3600 * 1000);

                String today = sdf.format(todayDate);
                String tomorrow = sdf.format(tomorrowDate);

                if (today.equals(dateStr)) {
                    vsDate.setDisplayedChild(0);
                    onClickToday();
                } else if (tomorrow.equals(dateStr)) {
                    vsDate.setDisplayedChild(0);
                    onClickTomorrow();
                } else {
                    // Any other date clears both buttons and shows the custom date child. Its
                    // price and stock tags are copied from the first priceStockArray entry with
                    // the same date before onSelectDate reads them.
                    tvToday.setSelected(false);
                    tvTomorrow.setSelected(false);
                    vsDate.setDisplayedChild(1);
                    tvDate.setText(dateStr);

                    for (int i = 0; i < priceStockArray.size(); i++) {
                        if (dateStr.equals(priceStockArray.get(i).getDate())) {
                            tvDate.setTag(R.id.tag_date, dateStr);
                            tvDate.setTag(R.id.tag_price, priceStockArray.get(i).getPrice());
                            tvDate.setTag(R.id.tag_stock, priceStockArray.get(i).getStock());
                            break;
                        }
                    }

                    onSelectDate();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 预定提交
    private void postTicketOrder() {
        // Builds the order request from current state; num is the value last set by
        // calculatePriceAndRefreshUI and unitPrice the one last set by a date choice or the detail
        // reply.
        Map<String, Object> reqParams = new HashMap<>();
        // Cashback sends the Card and Wap markers; otherwise a checked gift card sends its number.
        // At most one of the two checkboxes can be checked.
        if (cashbackCheckbox.isChecked()) {
            reqParams.put("Card", "Card");
            reqParams.put("Wap", "Wap");
        } else if (giftcardCheckbox.isChecked() && gcb != null) {
            reqParams.put("giftCard", gcb.getFdNumber());
        }
        // Fixed partner and source codes go with each order; ZeroPay sends the same source value.
        reqParams.put("partner", 1077);
        reqParams.put("product", produtID);
        reqParams.put("zone", zoneID);
        reqParams.put("time", getDateString());
        reqParams.put("count", num);
        reqParams.put("source", 65);
        reqParams.put("contacts", getContacts());
        // The price is sent as a rounded whole number of hundredths. For example, 45.5 becomes
        // 4550, and a double product such as 0.29 * 100 = 28.999999999999996 rounds to 29 instead
        // of truncating to 28.
        reqParams.put("price", Math.round(unitPrice * 100));
        if (orderMemoNeeded == 1) {
            reqParams.put("clientRemark", etMemo.getText().toString().trim());
        }
        // A guest order sends an empty session key.
        if (!isLogined()) {
            reqParams.put("session", "");
        }
        post(ticketOrder.TicketOrder, reqParams, this, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideProgressDialog();
                toast(getErrorMsg(error) + ",订单提交失败");
            }
        });
        // The reply arrives in onResponse under ticketOrder.TicketOrder; the error listener hides
        // this progress dialog and shows a toast.
        showProgressDialog();
    }

    // 获取联系人(取票人)信息
    private List<ClientBean> getContacts() {
        // Reads each contact view except the trailing child, in display order. Every field is read
        // and trimmed, including rows hidden for this product.
        List<ClientBean> list = new ArrayList<>();
        for (int i = 0; i < llTourists.getChildCount() - 1; i++) {
            View view = llTourists.getChildAt(i);
            EditText etName = (EditText) view.findViewById(R.id.et_tourist_name);
            EditText etPhone = (EditText) view.findViewById(R.id.et_tourist_phone);
            EditText etID = (EditText) view.findViewById(R.id.et_tourist_id);
            EditText etEmail = (EditText) view.findViewById(R.id.et_tourist_email);
            EditText etAddress = (EditText) view.findViewById(R.id.et_tourist_address);
            EditText etPinYin = (EditText) view.findViewById(R.id.et_tourist_pinyin);
            EditText etPassport = (EditText) view.findViewById(R.id.et_tourist_hkpassport);
            ClientBean clientBean = new ClientBean();
            clientBean.setClientName(etName.getText().toString().trim());
            clientBean.setClientPhone(etPhone.getText().toString().trim());
            clientBean.setClientCard(etID.getText().toString().trim());
            clientBean.setClientEmail(etEmail.getText().toString().trim());
            clientBean.setClientAddress(etAddress.getText().toString().trim());
            clientBean.setClientPinyin(etPinYin.getText().toString().trim());
            clientBean.setClientPasspord(etPassport.getText().toString().trim());
            list.add(clientBean);
        }
        return list;
    }

    /**
     * Validates contacts in display order and stops at the first bad field, which is reported in
     * tipsDialog. Fields are checked in the order name, pinyin, phone, ID card, email, address;
     * pinyin, ID card, email and address are checked only when the product needs them.
     */
    private boolean checkContacts() {
        String str = "";
        for (int i = 0; i < llTourists.getChildCount() - 1; i++) {
            View view = llTourists.getChildAt(i);
            EditText etName = (EditText) view.findViewById(R.id.et_tourist_name);
            EditText etPhone = (EditText) view.findViewById(R.id.et_tourist_phone);
            EditText etID = (EditText) view.findViewById(R.id.et_tourist_id);
            EditText etEmail = (EditText) view.findViewById(R.id.et_tourist_email);
            EditText etAddress = (EditText) view.findViewById(R.id.et_tourist_address);
            EditText etPinYin = (EditText) view.findViewById(R.id.et_tourist_pinyin);
            // The message carries a 1-based number only when there are several contacts: with
            // three contacts, a bad phone in the second gives 手机号2.
            if (llTourists.getChildCount() - 1 == 1) {
                str = "";
            } else {
                str = "" + (i + 1);
            }

            if (!MyCheckUtil.isNickname(etName.getText().toString().trim())) {
                tipsDialog.show("好的，我知道了", null, "取票人" + str + "填写有误，请修正", null);
                return false;
            }

            if (pinyinNeeded == 1 && !MyCheckUtil.isPinYin(etPinYin.getText().toString().trim())) {
                tipsDialog.show("好的，我知道了", null, "拼音" + str + "填写有误，请修正", null);
                return false;
            }

            if (!MyCheckUtil.isMobileNO(etPhone.getText().toString().trim())) {
                tipsDialog.show("好的，我知道了", null, "手机号" + str + "填写有误，请修正", null);
                return false;
            }

            if (IDCardNeeded == 1 && !IDCardUtil.isIDCard(etID.getText().toString().trim())) {
                tipsDialog.show("好的，我知道了", null, "身份证号" + str + "填写有误，请修正", null);
                return false;
            }

            if (emailNeeded == 1 && !MyCheckUtil.isEmail(etEmail.getText().toString().trim())) {
                tipsDialog.show("好的，我知道了", null, "邮箱" + str + "填写有误，请修正", null);
                return false;
            }

            if (addressNeeded == 1 && TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                tipsDialog.show("好的，我知道了", null, "地址" + str + "填写有误，请修正", null);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks only that a date is chosen: a yyyy-MM-dd date has 10 characters, so anything shorter
     * than 8 counts as no date.
     */
    private boolean checkMemo() {
        if (getDateString().length() < 8) {
            tipsDialog.show("好的，我知道了", null, "请先选择使用日期", null);
            return false;
        }
        return true;
    }

    // 查询订单详情
    private void getTicketOrderDetail(final int orderID) {
        // Fetches the created order so onResponse can read its order number, amount and remaining
        // pay time; SystemClock.sleep pauses the calling thread for 500 ms before the request is
        // posted.
        SystemClock.sleep(500);
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("order_id", orderID);
        post(order.TicketOrderDetail, reqParams, this, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideProgressDialog();
                toast("无法获取订单信息，请进入订单列表查看");
            }
        });
    }

    /**
     * Dispatches on the identity of the request method, because one listener serves the submit,
     * order detail and product detail requests.
     */
    @Override
    public void onResponse(ResponseBean response) {
        if (response.getMethod() == ticketOrder.TicketOrder) {
            if (response.getHead().getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(response.getBody());
                // The new id is kept in orderId for the detail request, ZeroPay and the result
                // pages.
                orderId = jsonObject.getInteger("order");

                // Announces the submitted order to EventBus subscribers of order_commit_success.
                EventBus.getDefault().post(0, "order_commit_success");

                // Passes the order to startSetDistributorOrder; its reply is ignored.
                startSetDistributorOrder(orderId, new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {

                    }
                });

                //跳转至支付成功页
                if (isLogined()) {
                    // For a logged-in user the order detail reply chooses pay-at-site, zero-amount
                    // or online payment from the server's data.
                    getTicketOrderDetail(orderId);
                } else {
                    if (fdPayTime == 1) {//现付
                        hideProgressDialog();
                        PaySuccessBean paySuccessBean = new PaySuccessBean();
                        paySuccessBean.setZoneId(String.valueOf(zoneID));
                        paySuccessBean.setProductType(0);
                        paySuccessBean.setProductCommons("景区现付（需在景区入园前进行支付）");
                        paySuccessBean.setProductTitle(productDetail.getString("productName"));
                        paySuccessBean.setProductSuccess("预订成功");
                        paySuccessBean.setLatitude(latitude);
                        paySuccessBean.setLongitude(longitude);
                        paySuccessBean.setOrderId(String.valueOf(orderId));
                        paySuccessBean.setOrderNumber(orderNumber);
                        AppPageDispatch.startPaySuccess(getActivity(), paySuccessBean);
                    } else {
                        // A guest gets no order detail call, so the payment data comes from local
                        // state with totalPrice as the amount. When there is no contact view the
                        // bean is null and this branch does nothing more.
                        PayOrderBean payOrderBean = getLocalPayOrderBean();
                        if (payOrderBean != null) {
                            if (payOrderBean.getOrderAmount() <= 0) {//0元支付
                                ZeroPay();
                            } else {//线付
                                hideProgressDialog();
                                goPay(payOrderBean);
                            }
                        }
                    }
                }

                // Writes the submitted order to the local count file with the zone, zone type and
                // order id.
                DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetailOrderData(800, zoneID, -1, -1, -1, zoneType, orderId));
            } else {
                hideProgressDialog();
                toast(response.getHead().getMessage() + " 订单提交失败");

                // A failed submit opens the failure page with the server code, product and zone;
                // its payment text is set only for fdPayTime 1 and 2.
                CommitOrderFailedBean orderFailedBean = new CommitOrderFailedBean();
                orderFailedBean.setFailcode(response.getHead().getCode());
                orderFailedBean.setTitle(productDetail.getString("productName"));
                orderFailedBean.setZoneId(zoneID);
                orderFailedBean.setLatitude(latitude);
                orderFailedBean.setLongitude(longitude);
                if (fdPayTime == 1) {
                    orderFailedBean.setCommons("景区现付（需在景区入园前进行支付）");
                } else if (fdPayTime == 2) {
                    orderFailedBean.setCommons("在线支付");
                }
                orderFailedBean.setProductType(1);
                AppPageDispatch.startCommitOrderFailed(getActivity(), orderFailedBean);
            }
        } else if (response.getMethod() == order.TicketOrderDetail) {
            if (response.getHead().getCode() == 0) {
                SpotOrderDetail mOrderDetail = JSON.parseObject(response.getBody(), SpotOrderDetail.class);

                // syncID becomes the order number shown on the pay-at-site and zero-amount success
                // pages.
                orderNumber = mOrderDetail.getSyncID();

                if (fdPayTime == 1) {//现付
                    hideProgressDialog();
                    PaySuccessBean paySuccessBean = new PaySuccessBean();
                    paySuccessBean.setZoneId(String.valueOf(zoneID));
                    paySuccessBean.setProductType(0);
                    paySuccessBean.setProductCommons("景区现付（需在景区入园前进行支付）");
                    paySuccessBean.setProductTitle(productDetail.getString("productName"));
                    paySuccessBean.setProductSuccess("预订成功");
                    paySuccessBean.setLatitude(latitude);
                    paySuccessBean.setLongitude(longitude);
                    paySuccessBean.setOrderId(String.valueOf(orderId));
                    paySuccessBean.setOrderNumber(orderNumber);
                    AppPageDispatch.startPaySuccess(getActivity(), paySuccessBean);
                } else {
                    PayOrderBean payOrderBean = PayOrderBean.createBySpotOrderDetail(mOrderDetail);
                    payOrderBean.setOrderId(String.valueOf(orderId));
                    if (TextUtils.isEmpty(payOrderBean.getProductName())) {
                        payOrderBean.setProductName(productDetail.getString("productName"));
                    }
                    // A missing or non-positive remaining pay time is replaced by one of two
                    // PayOrderBean constants, chosen by product id.
                    if (payOrderBean.getOrderPayLeftTime() <= 0) {
                        if (produtID == 173396 || produtID == 173392 || produtID == 173393) {
                            payOrderBean.setOrderPayLeftTime(PayOrderBean.DISNEYORDERTIME);
                        } else {
                            payOrderBean.setOrderPayLeftTime(PayOrderBean.COMMONORDERTIME);
                        }
                    }
                    double totalPay = payOrderBean.getOrderAmount();
                    // A negative amount counts as unreadable order data and sends the user to the
                    // order list; zero goes to ZeroPay and any positive amount goes to the payment
                    // page.
                    if (totalPay < 0) {
                        hideProgressDialog();
                        toast("无法获取订单信息，请进入订单列表查看");
                        AppPageDispatch.startMyOrderList(getActivity());
                        getActivity().finish();
                    } else if (totalPay == 0) {//0元支付
                        ZeroPay();
                    } else {//线付
                        hideProgressDialog();
                        goPay(payOrderBean);
                    }
                }
            } else {
                hideProgressDialog();
                toast(response.getHead().getMessage() + " 无法获取订单信息，请进入订单列表查看");
                AppPageDispatch.startMyOrderList(getActivity());
                getActivity().finish();
            }
        } else if (response.getMethod() == Zone.GetZoneProductDetail) {
            // The product detail reply ends the first load, so the progress dialog is hidden
            // whatever the result.
            hideProgressDialog();
            if (response.getHead().getCode() == 0) {
                productDetail = JSON.parseObject(response.getBody());

                if (productDetail.getInteger("code") == 0) {
                    tvTitle.setText(productDetail.getString("productName"));

                    if (productDetail.getInteger("dayLimit") == 0) {
                        // timeLimit is cut to its first five characters, so 18:30:00 shows as
                        // 18:30; dayLimit 0 selects the same-day wording.
                        tvTimeLimit.setText(String.format("需在游玩当天%1$s前完成预订", productDetail.getString("timeLimit").substring(0, 5)));
                    } else {
                        tvTimeLimit.setText(String.format(Locale.getDefault(), "需在游玩前%1$d天%2$s前完成预订", productDetail.getInteger("dayLimit"), productDetail.getString("timeLimit").substring(0, 5)));
                    }
                    fdPayTime = productDetail.getInteger("fdPayTime");

                    // priceList is a JSON string inside the detail and is parsed a second time
                    // into PriceDateBean items.
                    String priceList = productDetail.getString("priceList");
                    priceStockArray = JSONArray.parseArray(priceList, PriceDateBean.class);

                    if (priceStockArray != null && priceStockArray.size() > 0) {
                        // 默认日期取第一个有库存的日期
                        for (int i = 0; i < priceStockArray.size(); i++) {
                            // The custom date view is filled and tagged from the first entry whose
                            // stock is positive or -1; it stays hidden until vsDate shows child 1.
                            if (priceStockArray.get(i).getStock() > 0 || priceStockArray.get(i).getStock() == -1) {
                                tvDate.setText(priceStockArray.get(i).getDate());
                                tvDate.setTag(R.id.tag_date, priceStockArray.get(i).getDate());
                                tvDate.setTag(R.id.tag_price, priceStockArray.get(i).getPrice());
                                tvDate.setTag(R.id.tag_stock, priceStockArray.get(i).getStock());
                                break;
                            }
                        }

                        Date todayDate = new Date();
                        Date tomorrowDate = new Date(todayDate.getTime() + 24 * 3600 * 1000);

                        String today = sdf.format(todayDate);
                        String tomorrow = sdf.format(tomorrowDate);

                        // These local flag, price and stock variables shadow the fields of the
                        // same names; the fields are not changed here.
                        boolean flag = false;
                        double price = 0;
                        int stock = 0;
                        // The first entry dated today decides the button: the loop stops there
                        // whether or not that entry has stock, and a disabled button gets no tags.
                        for (int i = 0; i < priceStockArray.size(); i++) {
                            if (today.equals(priceStockArray.get(i).getDate())) {
                                stock = priceStockArray.get(i).getStock();
                                if (stock > 0 || stock == -1) {
                                    flag = true;
                                    price = priceStockArray.get(i).getPrice();
                                }
                                break;
                            }
                        }
                        if (flag) {
                            tvToday.setEnabled(true);
                            tvToday.setTag(R.id.tag_date, today);
                            tvToday.setTag(R.id.tag_price, price);
                            tvToday.setTag(R.id.tag_stock, stock);
                            tvToday.setText(String.format(Locale.getDefault(), "今日\n¥%1$s", StringUtil.getDecimalString(price)));
                        } else {
                            tvToday.setEnabled(false);
                            tvToday.setText("今日\n不可订");
                        }

                        flag = false;
                        price = 0;
                        // Tomorrow is looked up the same way; stock is reassigned inside the loop
                        // before any tag uses it.
                        for (int i = 0; i < priceStockArray.size(); i++) {
                            if (tomorrow.equals(priceStockArray.get(i).getDate())) {
                                stock = priceStockArray.get(i).getStock();
                                if (stock > 0 || stock == -1) {
                                    flag = true;
                                    price = priceStockArray.get(i).getPrice();
                                }
                                break;
                            }
                        }
                        if (flag) {
                            tvTomorrow.setEnabled(true);
                            tvTomorrow.setTag(R.id.tag_date, tomorrow);
                            tvTomorrow.setTag(R.id.tag_price, price);
                            tvTomorrow.setTag(R.id.tag_stock, stock);
                            tvTomorrow.setText(String.format(Locale.getDefault(), "明日\n¥%1$s", StringUtil.getDecimalString(price)));
                        } else {
                            tvTomorrow.setEnabled(false);
                            tvTomorrow.setText("明日\n不可订");
                        }
                    }

                    // These limits and requirement flags must be set before etNum.setText below,
                    // because that change runs onNumChange and addContactView, which read
                    // contactNeed and the requirement flags.
                    minNum = productDetail.getInteger("minNum");
                    maxNum = productDetail.getInteger("maxNum");
                    IDCardNeeded = productDetail.getInteger("IDCardNeeded");
                    emailNeeded = productDetail.getInteger("emailNeeded");
                    addressNeeded = productDetail.getInteger("addressNeeded");
                    pinyinNeeded = productDetail.getInteger("pinyinNeeded");
                    passportNeeded = productDetail.getInteger("passportNeeded");
                    orderMemoNeeded = productDetail.getInteger("orderMemoNeeded");
                    contactNeed = productDetail.getInteger("contactNeed");

                    // contactNeed 1 wants exactly one contact whatever the quantity, so the single
                    // view is added here and onNumChange's loops never touch it.
                    if (contactNeed == 1) {
                        addContactView();
                    }
                    if (minNum <= 0) {
                        minNum = 1;
                    }
                    rlMemo.setVisibility((orderMemoNeeded == 1) ? View.VISIBLE : View.GONE);
                    // Setting the quantity fires onTextChanged, which clamps it against maxNum and
                    // the current stock field and builds the contact views.
                    etNum.setText(String.valueOf(minNum));
                    JSONObject cashBackObj = JSON.parseObject(productDetail.getString("cashback"));
                    if (cashBackObj.getIntValue("showBasisType") == 1) {
                        int basisCashBack = cashBackObj.getIntValue("basisCashback");
                        int phoneCashBack = cashBackObj.getIntValue("phoneCashback");
                        int phoneCashBackCount = cashBackObj.getIntValue("phoneCashBackCount");
                        // Phone cashback drops to 0 once phoneCashBackCount exceeds 2; for
                        // example, base 5, phone 3 and count 3 give a cashback of 5.
                        phoneCashBack = (phoneCashBackCount > 2) ? 0 : phoneCashBack;
                        cashback = basisCashBack + phoneCashBack;
                        if (cashback > 0) {
                            tvCashBackBase.setText(getString(R.string.fillorder_cash_base, basisCashBack));
                            tvCashBackApp.setText(getString(R.string.fillorder_cash_phone, phoneCashBack));
                            tvCashBackTotal.setText(getString(R.string.fillorder_cash_ticketall, cashback));
                            tvCashBack.setText(String.format(Locale.getDefault(), "¥%1$d", cashback));

                            if (isLogined()) {
                                // For a logged-in user the click runs onClickCashBack, so cashback
                                // starts selected.
                                llCashBack.performClick();
                            }
                        }
                        updateYouHuiTips();
                    }
                    rootView.setVisibility(View.VISIBLE);

                    // No date is selected at this point, so the unit price comes from
                    // default_price and the totals are computed again with it.
                    unitPrice = default_price;
                    calculatePriceAndRefreshUI();
                } else {
                    toast(productDetail.getString("msg"));
                }
            } else {
                toast(response.getHead().getMessage());
            }
        }
    }

    //构造本地的预订信息
    private JSONObject buildOrderInfoForLocal() {
        List<ClientBean> contacts = getContacts();
        if (contacts == null || contacts.size() == 0) {
            return null;
        }

        ClientBean bean = contacts.get(0);
        JSONObject orderJson = new JSONObject();
        orderJson.put("productName", productDetail.getString("productName"));
        orderJson.put("useTime", getDateString());
        orderJson.put("dayLimit", productDetail.getInteger("dayLimit"));
        orderJson.put("timeLimit", productDetail.getString("timeLimit").substring(0, 5));
        orderJson.put("orderAmount", totalPrice);
        orderJson.put("orderCount", num);

        JSONArray personsAry = new JSONArray();

        JSONObject person = new JSONObject();
        person.put("client", bean.getClientName());
        person.put("clientPhone", bean.getClientPhone());
        person.put("IDNumber", bean.getClientCard());
        person.put("clientPinyin", bean.getClientPinyin());
        person.put("clientAddress", bean.getClientAddress());
        person.put("clientEmail", bean.getClientEmail());
        personsAry.add(person);
        orderJson.put("persons", personsAry);
        return orderJson;
    }

    /**
     * Builds the payment data for a guest order from the form, using only the first contact,
     * totalPrice as the amount and the same product-based pay time constants as the detail path.
     * Returns null when there is no contact view.
     */
    private PayOrderBean getLocalPayOrderBean() {
        List<ClientBean> contacts = getContacts();
        if (contacts == null || contacts.size() == 0) {
            return null;
        }
        ClientBean bean = contacts.get(0);
        PayOrderBean payOrderBean = new PayOrderBean();

        payOrderBean.setProductType(PayOrderBean.TICKETTYPE);
        payOrderBean.setOrderId(String.valueOf(orderId));
        payOrderBean.setProductId(String.valueOf(produtID));
        payOrderBean.setZoneId(String.valueOf(zoneID));
        payOrderBean.setProductName(productDetail.getString("productName"));
        payOrderBean.setOrderAmount(totalPrice);
        payOrderBean.setTotalPay(String.valueOf(totalPrice));
        payOrderBean.setOrderCount(String.valueOf(num));

        payOrderBean.setPlayDate(getDateString());
        List<SpotOrderDetail.ContactsBean> list = new ArrayList<>();
        SpotOrderDetail.ContactsBean contactsBean = new SpotOrderDetail.ContactsBean();
        contactsBean.setClient(bean.getClientName());
        contactsBean.setClientPhone(bean.getClientPhone());
        contactsBean.setIDNumber(bean.getClientCard());
        contactsBean.setClientPinyin(bean.getClientPinyin());
        contactsBean.setClientAddress(bean.getClientAddress());
        contactsBean.setClientEmail(bean.getClientEmail());
        list.add(contactsBean);
        payOrderBean.setTicketContacts(list);
        payOrderBean.setDayLimit(productDetail.getInteger("dayLimit"));
        payOrderBean.setTimeLimit(productDetail.getString("timeLimit").substring(0, 5));
        payOrderBean.setLatitude(latitude);
        payOrderBean.setLongitude(longitude);
        // The submit time is the current time passed through DateUtil.TransformDiffTimeZone with a
        // fixed zone at an offset of 8 * 60 * 60 * 1000 = 28,800,000 ms and the device default
        // zone, then formatted by createSdf.
        Calendar calendar = DateUtil.TransformDiffTimeZone(new Date(), new SimpleTimeZone(8 * 60 * 60 * 1000, "GMT"), TimeZone.getDefault());
        payOrderBean.setSubmitTime(createSdf.format(calendar.getTime()));
        if (produtID == 173396 || produtID == 173392 || produtID == 173393) {
            payOrderBean.setOrderPayLeftTime(PayOrderBean.DISNEYORDERTIME);
        } else {
            payOrderBean.setOrderPayLeftTime(PayOrderBean.COMMONORDERTIME);
        }

        return payOrderBean;
    }

    /**
     * Inflates one contact entry that shows only the rows this product requires, and inserts it
     * just before the trailing child of llTourists so that child stays last. The number in the
     * label is the child count before insertion, so with only the trailing child present the first
     * entry reads 取票人1; contactNeed 1 uses the plain label.
     */
    private void addContactView() {
        View view = inflate(R.layout.item_tourist_info);
        RelativeLayout rlID = (RelativeLayout) view.findViewById(R.id.rl_tourist_id);
        RelativeLayout rlEmail = (RelativeLayout) view.findViewById(R.id.rl_tourist_email);
        RelativeLayout rlAddress = (RelativeLayout) view.findViewById(R.id.rl_tourist_address);
        RelativeLayout rlPinYin = (RelativeLayout) view.findViewById(R.id.rl_tourist_pinyin);
        RelativeLayout rlPassport = (RelativeLayout) view.findViewById(R.id.rl_tourist_hkpassport);
        TextView tv = (TextView) view.findViewById(R.id.tv_tourist_name);
        rlID.setVisibility((IDCardNeeded == 1) ? View.VISIBLE : View.GONE);
        rlEmail.setVisibility((emailNeeded == 1) ? View.VISIBLE : View.GONE);
        rlAddress.setVisibility((addressNeeded == 1) ? View.VISIBLE : View.GONE);
        rlPinYin.setVisibility((pinyinNeeded == 1) ? View.VISIBLE : View.GONE);
        rlPassport.setVisibility((passportNeeded == 1) ? View.VISIBLE : View.GONE);
        tv.setText("取票人" + llTourists.getChildCount());
        if (contactNeed == 1) {
            tv.setText("取票人");
        }
        llTourists.addView(view, llTourists.getChildCount() - 1);
    }

    /**
     * Central recompute after each quantity, date or discount change: it reads num from etNum,
     * then updates the total, the real price and the submit button text.
     */
    private void calculatePriceAndRefreshUI() {
        num = Integer.parseInt(etNum.getText().toString());
        totalPrice = unitPrice * num;
        tvTotalPrice.setText(getString(R.string.rmb_and_price, StringUtil.getDecimalString(totalPrice)));
        tvPriceXNum.setText(getString(R.string.fillorder_ticket_price_x_number, StringUtil.getDecimalString(unitPrice), String.valueOf(num)));
        if (giftcardCheckbox.isChecked()) {
            StringBuilder giftcardUsedBuilder = new StringBuilder(getString(R.string.fillorder_giftcard_reduce));
            StringBuilder giftcardBuilder = new StringBuilder("-");
            // With a card selected, the shown deduction is the smaller of total and balance, and
            // realPrice is total minus balance floored at 0. For example, total 90 with balance
            // 100 shows -90.0 and pays 0; total 150 with balance 100 shows the balance text and
            // pays 50.
            giftCard = Double.parseDouble(gcb.getFdBalanceText());
            if (totalPrice < giftCard) {
                giftcardBuilder.append(totalPrice);
                giftcardUsedBuilder.append(totalPrice);
            } else {
                giftcardBuilder.append(gcb.getFdBalanceText());
                giftcardUsedBuilder.append(gcb.getFdBalanceText());
            }
            tvGiftCardCount.setText(giftcardUsedBuilder.toString());
            tvGiftCard.setText(giftcardBuilder.toString());
            realPrice = totalPrice - giftCard;
            if (realPrice < 0) {
                realPrice = 0;
            }
        } else {
            realPrice = totalPrice;
        }
        tvRealPrice.setText(getString(R.string.rmb_and_price, StringUtil.getDecimalString(realPrice)));

        // The button names the amount to pay and whether it is paid at the site (fdPayTime 1) or
        // online, with separate wording for a guest.
        String subText = "确认并提交订单";
        if (!isLogined()) {
            subText = "免登录快捷预订";
        }
        if (fdPayTime == 1) {
            btnSubmit.setText(getString(R.string.fillorder_ticket_site, StringUtil.getDecimalString(realPrice), subText));
        } else {
            btnSubmit.setText(getString(R.string.fillorder_ticket_online, StringUtil.getDecimalString(realPrice), subText));
        }
    }

    /**
     * Opens the payment screen with the prepared order.
     */
    private void goPay(PayOrderBean payOrderBean) {
        AppPageDispatch.startGoOnPayment(getActivity(), payOrderBean);
    }

    /**
     * 0元支付
     */
    private void ZeroPay() {
        // Completes a zero-amount order with a GET request that carries the stored session, the
        // order id and the source. Success needs a JSON reply with code 200. An empty, unparsable
        // or other reply, or a network error, sends a logged-in user to the order list and only
        // shows a toast to a guest.
        String urlStr = String.format(Locale.getDefault(), UrlUtil.getZeroPayUrl() +
                "&session=%1$s&orderId=%2$d&source=65&pid=android", sp.getString("session", ""), orderId);
        HttpUtils.getData(urlStr, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgressDialog();
                if (isLogined()) {
                    AppPageDispatch.startMyOrderList(getActivity());
                    getActivity().finish();
                } else {
                    toast("0元支付失败, 请登录后在订单列表页查看");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressDialog();
                JSONObject jsonObject = null;
                // An empty body or a parse exception leaves jsonObject null; a parse exception is
                // also reported through AnalysisUtil.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        jsonObject = JSON.parseObject(response);
                    } catch (Exception e) {
                        AnalysisUtil.getInstance().onError(getActivity(), "0元支付返回数据格式错误");
                    }
                }
                if (jsonObject == null) {
                    if (isLogined()) {
                        AppPageDispatch.startMyOrderList(getActivity());
                        getActivity().finish();
                    } else {
                        toast("0元支付失败, 请登录后在订单列表页查看");
                    }
                } else {
                    // Success opens the page marked as online payment with the orderNumber known
                    // so far, which stays empty for a guest order because only the detail reply
                    // sets it.
                    if (jsonObject.getInteger("code") == 200) {
                        PaySuccessBean paySuccessBean = new PaySuccessBean();
                        paySuccessBean.setZoneId(String.valueOf(zoneID));
                        paySuccessBean.setProductType(0);
                        paySuccessBean.setProductCommons("在线支付");
                        paySuccessBean.setProductTitle(productDetail.getString("productName"));
                        paySuccessBean.setProductSuccess("在线支付");
                        paySuccessBean.setLatitude(latitude);
                        paySuccessBean.setLongitude(longitude);
                        paySuccessBean.setOrderId(String.valueOf(orderId));
                        paySuccessBean.setOrderNumber(orderNumber);
                        AppPageDispatch.startPaySuccess(getActivity(), paySuccessBean);
                    } else {
                        if (isLogined()) {
                            AppPageDispatch.startMyOrderList(getActivity());
                            getActivity().finish();
                        } else {
                            toast("0元支付失败, 请登录后在订单列表页查看");
                        }
                    }
                }
            }
        });
    }

    /**
     * Attached only to the login prompt in initData; a click there opens LoginActivity, and any
     * other view id is ignored.
     */
    private class TickOrderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_discount_login:
                    start(LoginActivity.class);
                    break;
                default:
                    break;
            }
        }
    }
}
