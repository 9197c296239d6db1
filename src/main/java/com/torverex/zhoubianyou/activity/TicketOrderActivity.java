/*
 * Drives the ticket order form. On start it reads the launch extras and requests the product
 * detail, plus the gift-card count when the user is logged in. The product-detail response fills
 * the date buttons, quantity limits, contact-field requirements, cashback and invoice state.
 * Quantity, date and discount changes all end in calculatePriceAndRefreshUI, which recomputes the
 * total and payable price from the unitPrice and num fields. Submitting validates the date and the
 * contact rows, then posts the order. The shared onResponse routes each reply by its request
 * method toward pay-success, zero-price payment or the payment page. Contact rows live in
 * llTourists before one trailing non-contact child, so every row loop stops one short of the child
 * count.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.calendar.PriceCalendarAct;
import com.torverex.zhoubianyou.calendar.PriceDateBean;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.ScrollView;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.CashBackBean;
import com.torverex.zhoubianyou.entity.ClientBean;
import com.torverex.zhoubianyou.entity.CommitOrderFailedBean;
import com.torverex.zhoubianyou.entity.DataCountParams;
import com.torverex.zhoubianyou.entity.FillOrderInvoiceBean;
import com.torverex.zhoubianyou.entity.GiftCardBean;
import com.torverex.zhoubianyou.entity.InvoiceBean;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.PassengerBean;
import com.torverex.zhoubianyou.entity.PayOrderBean;
import com.torverex.zhoubianyou.entity.PaySuccessBean;
import com.torverex.zhoubianyou.entity.SpotOrderDetail;
import com.torverex.zhoubianyou.entity.SpotProductDetailBean;
import com.torverex.zhoubianyou.http.HttpUtils;
import com.torverex.zhoubianyou.http.callback.StringCallback;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Account;
import com.torverex.zhoubianyou.url.Zone;
import com.torverex.zhoubianyou.url.order;
import com.torverex.zhoubianyou.url.ticketOrder;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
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
 * 门票订单填写页
 */
public class TicketOrderActivity extends BaseActivity implements HttpResponse.Listener {
	@BindView(R.id.rootlayout)
	View rootView;
	@BindView(R.id.btn_submit)
	Button btnSubmit;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_time_limit)
	TextView tvTimeLimit;
	@BindView(R.id.tv_consult_phone)
	TextView tvConsultPhone;
	@BindView(R.id.ib_plus)
	ImageButton ibPlus;
	@BindView(R.id.et_order_num)
	EditText etNum;
	@BindView(R.id.ib_minus)
	ImageButton ibMinus;
	@BindView(R.id.et_tourist_memo)
	EditText etMemo;
	@BindView(R.id.tv_today)
	TextView tvToday;
	@BindView(R.id.tv_tomorrow)
	TextView tvTomorrow;
	@BindView(R.id.ll_tourists)
	LinearLayout llTourists;
	@BindView(R.id.ll_security)
	LinearLayout llSecurity;
	@BindView(R.id.vs_date)
	ViewSwitcher vsDate;
	@BindView(R.id.tv_order_date)
	TextView tvDate;
	@BindView(R.id.tv_price_x_num)
	TextView tvPriceXNum;
	@BindView(R.id.tv_total_price)
	TextView tvTotalPrice;
	/**
	 * Right-hand action bar view; init turns it into a login button only for guests, and
	 * onUserLogin hides it again.
	 */
	@BindView(R.id.actionbar_right)
	IconTextView actionbarLogin;

	@BindView(R.id.tv_unit_price)
	TextView tvUnitPrice;

	// youhui layout
	@BindView(R.id.layout_youhui)
	View layout_YouHui;
	@BindView(R.id.vs_youhui)
	ViewSwitcher vsYouHui;
	@BindView(R.id.layout_discount_login)
	LinearLayout youHuiGoLogin;
	@BindView(R.id.tv_discount_subtitle)
	TextView youhuiSubTitle;

	// youhui: giftcard
	@BindView(R.id.lineview_discount)
	View lineDiscount;
	@BindView(R.id.layout_giftcard)
	LinearLayout llGiftCard;
	@BindView(R.id.tv_gift_card)
	TextView tvGiftCard;
	@BindView(R.id.tv_gift_card_count)
	TextView tvGiftCardCount;
	/**
	 * Shown only while giftcardCount is 0, so users without cards see the activation entry instead
	 * of a count.
	 */
	@BindView(R.id.tv_giftcard_active)
	View giftCardActive;	// 去激活
	/**
	 * Its checked state is the single source for whether a gift card is applied, both in
	 * calculatePriceAndRefreshUI and in postTicketOrder.
	 */
	@BindView(R.id.checkbox_giftcard)
	CheckBox giftcardCheckbox;

	// youhui: cashback
	@BindView(R.id.layout_fanxian)
	LinearLayout llCashBack;
	/**
	 * Its checked state decides whether the cashback keys are sent with the order; it is kept
	 * mutually exclusive with giftcardCheckbox.
	 */
	@BindView(R.id.checkbox_fanxian)
	CheckBox cashbackCheckbox;
	@BindView(R.id.tv_cashback)
	TextView tvCashBack;
	@BindView(R.id.tv_fanxian_total)	// 总返现金额
	TextView tvCashBackTotal;
	@BindView(R.id.tv_fanxian_base)		// 基础返现
	TextView tvCashBackBase;
	@BindView(R.id.tv_fanxian_mobile_order)	// app直接下单返现
	TextView tvCashBackApp;

	@BindView(R.id.rl_tourist_memo)
	RelativeLayout rlMemo;		// 订单备注
	@BindView(R.id.tv_real_price)
	TextView tvRealPrice;

	// 发票
	@BindView(R.id.fillorder_invoice_layout)
	LinearLayout invoiceLayout;
	@BindView(R.id.fillorder_invoice_icon)
	View invoiceIcon;
	@BindView(R.id.fillorder_invoice_text)
	TextView invoiceText;

	/**
	 * Produces the same yyyy-MM-dd text as the price list dates and the calendar's selectTime
	 * result, so plain string equality can match days.
	 */
	private final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	/**
	 * Formats the submit time stored in the locally built pay bean for guest orders.
	 */
	private final static SimpleDateFormat createSdf =
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	private int zoneType;
	/**
	 * Defaults to -1 when the launch intent has no product_id; it is sent as productID and product
	 * in every request.
	 */
	private int produtID;
	private int zoneID;
	/**
	 * Latitude and longitude are only carried through to the pay-success, order-failed and
	 * pay-order beans.
	 */
	private double latitude;
	private double longitude;
	//最小购买数量
	private int minNum = 1;
	//最大购买数量
	private int maxNum = Integer.MAX_VALUE;
	//当前库存
	private int stock = Integer.MAX_VALUE;
	//单价
	private double unitPrice;
	//购买数量
	private int num;
	//礼品卡数量
	private int giftcardCount = 0;
	//返现总额
	private int cashback = 0;
	//总金额
	private double totalPrice;

	/**
	 * Null until the product-detail response arrives; later handlers read its name, buy notice and
	 * limits from it.
	 */
	private SpotProductDetailBean productDetail;
	/**
	 * Bookable dates from the product detail. A stock of -1 is treated as available and later
	 * mapped to Integer.MAX_VALUE, that is, unlimited.
	 */
	private List<PriceDateBean> priceStockArray;
	/**
	 * The four request codes let onActivityResult tell the gift card, calendar, invoice and
	 * passenger pickers apart.
	 */
	public final static int REQ_CODE_GIFT_CARD = 1000;
	public final static int REQ_CODE_SELECT_DATE = 1010;
	public final static int RequestCode_CheckInvoice = 1020;
	public final static int REQ_CODE_SELECT_PASSENGER = 1030;
	private TipsDialog tipsDialog;				// 提示对话框
	/**
	 * Set from the order response and reused by the detail request, the zero-price payment URL and
	 * every success or pay bean.
	 */
	private int orderId;						// 提交成功后返回的订单id
	/**
	 * Filled only from the order-detail response, which is requested only for logged-in users, so
	 * guest success pages receive the empty string.
	 */
	private String orderNumber = "";
	/**
	 * Guards onTextChanged against itself, because that handler rewrites etNum and so fires again.
	 */
	private boolean flag = true;				// 用于标记是否接受文本输入改变监听
	private GiftCardBean gcb;					// 选中的礼品卡信息
	/**
	 * Read from the product detail; 1 gives the on-site payment flow, and the failure page labels
	 * 2 as online payment.
	 */
	private int fdPayTime;						// 1--景区现付
	// 订单填写所需信息
	private int IDCardNeeded;			// 1--身份证
	private int emailNeeded;			// 1--需要email
	private int addressNeeded;			// 1--需要地址
	private int pinyinNeeded;			// 1--需要中文拼音
	private int passportNeeded;			// 1--需要通行证号
	private int orderMemoNeeded;		// 1--需要订单备注
	/**
	 * Values above 1 mean one contact per that many tickets; onNumChange rounds up.
	 */
	private int contactNeed;			// 1--一次订单一个取票人  0--取票人数等于购买份数
	/**
	 * Used as the unit price when no date is selected after the product detail loads.
	 */
	private double default_price = 0.0;	// 默认单价，由启动参数传入

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ticketorder;
	}

	@Override
	protected void init() {
		// initData must run before the requests below, because they read produtID and the response
		// handlers use the dialogs it builds.
		initStatusView(true);
		setActionbarTitle("订单填写");
		if (!isLogined()) {
			actionbarLogin.setVisibility(View.VISIBLE);
			actionbarLogin.setText("登录");
			actionbarLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			actionbarLogin.setOnClickListener(new TickOrderClickListener());
		}
		// The form stays hidden until a successful product-detail response makes it visible.
		rootView.setVisibility(View.GONE);
		initData();
		updateYouHuiTips();
		getProductDetail();
		getGiftCardForProduct();

		// Hidden again by the product-detail branch of onResponse, whatever code that response
		// carries.
		showProgressDialog();
		// Writes a local count record for this zone; the number and params are passed as-is to
		// DataCountComposeUtil.
		DataCountParams countParams = new DataCountParams();
		countParams.setObjectId(zoneID);
		countParams.setObjectType(zoneType);
		DataCountFileUtil.writeCountData2SD(
				DataCountComposeUtil.getDetailData(300, countParams));
	}

	/**
	 * Reads the launch extras into fields and builds the two dialogs and the passenger-selection
	 * lists.
	 */
	private void initData() {
		zoneType = getIntent().getIntExtra("product_type", 1);
		produtID = getIntent().getIntExtra("product_id", -1);
		zoneID = getIntent().getIntExtra("ZONE_ID", -1);
		latitude = getIntent().getDoubleExtra("LATITUDE", 0);
		longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
		default_price = getIntent().getDoubleExtra("DEFAULT_PRICE", 0);
		// Shows the launch price at once, before any date's price is known.
		tvUnitPrice.setText(getString(R.string.rmb_and_price, StringUtil.getDecimalString(default_price)));

		// Confirmation shown by onBackPressed; only its confirm button finishes the activity.
		backDialog = new TipsDialog(this);
		backDialog.setContentGravity(Gravity.CENTER);
		backDialog.setContentStr("订单即将完成填写，确认离开当前页面？");
		backDialog.setOkStr("离开");
		backDialog.setCancelStr("继续填写");
		backDialog.addConfirmClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Single-button dialog reused for every limit and validation message on this page.
		tipsDialog = new TipsDialog(this);
		tipsDialog.setIsShowCancel(false);
		tipsDialog.setLayoutGravity(Gravity.CENTER);
		tipsDialog.setContentGravity(Gravity.CENTER);
		youHuiGoLogin.setOnClickListener(new TickOrderClickListener());
		invoiceLayout.setOnClickListener(new TickOrderClickListener());
		// Both lists must exist before onNumChange, setContacts or a row's add button touch them.
		selectedCyrIds = new ArrayList<>();
		selectedCyrNames = new ArrayList<>();
	}

	/**
	 * Replies reach this activity's own onResponse, in the Zone.GetZoneProductDetail branch.
	 */
	private void getProductDetail() {
		Map<String, Object> params = new HashMap<>();
		params.put("productID", produtID);
		post(Zone.GetZoneProductDetail, params, this);
	}

	/**
	 * Does nothing for guests, and uses its own listener, so the reply bypasses the shared
	 * onResponse.
	 */
	private void getGiftCardForProduct() {
		if (isLogined()) {
			Map<String, Object> reqParams = new HashMap<>();
			reqParams.put("productID", produtID);
			post(user.GetUserGiftCardByProduct, reqParams, new HttpResponse.Listener() {
				@Override
				public void onResponse(ResponseBean response) {
					if (response.getHead().getCode() == 0) {
						JSONObject jsonObject = JSON.parseObject(response.getBody());
						if (jsonObject != null && jsonObject.getIntValue("code") == 0) {
							// Reset first so a missing, zero or negative giftCardNum shows as 0
							// instead of an older count.
							giftcardCount = 0;
							if (jsonObject.getIntValue("giftCardNum") > 0) {
								giftcardCount = jsonObject.getIntValue("giftCardNum");
							}
							tvGiftCardCount.setText(getString(R.string.fillorder_giftcard_count, giftcardCount));
							updateYouHuiTips();
						}
					}
				}
			});
		}
	}

	/**
	 * 根据登录状态、礼品卡数量和返现金额更新优惠区域
	 */
	private void updateYouHuiTips() {
		// Logged in with cashback, the gift-card checkbox becomes INVISIBLE and keeps its space;
		// without cashback it becomes GONE. Guests see only the login prompt.
		tvGiftCardCount.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
		if (isLogined()) {
			youHuiGoLogin.setVisibility(View.GONE);
			llGiftCard.setVisibility(View.VISIBLE);
			lineDiscount.setVisibility(View.VISIBLE);
			if (giftcardCount > 0) {
				giftCardActive.setVisibility(View.GONE);
			} else {
				giftCardActive.setVisibility(View.VISIBLE);
			}
			if (cashback > 0) {
				llCashBack.setVisibility(View.VISIBLE);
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
		getProductDetail();
		getGiftCardForProduct();
		showProgressDialog();
		super.onNoNetworkReloadData();
	}

	@Subscriber(tag = "com.torverex.zhoubianyou.action.GIFT_CARD_REFRESH")
	private void onGiftCardRefresh(boolean isRefresh){
		if (isRefresh) {
			getGiftCardForProduct();
		}
	}

	@Override
	public void onErrorResponse(Exception err) {
		super.onNetWorkErrorResponse(err);
	}

	@OnClick(R.id.ib_plus)
	void onClickPlus() {
		etMemo.setFocusable(true);
		int num = Integer.parseInt(etNum.getText().toString()) + 1;
		if (num > stock) {
			tipsDialog.show("好的，我知道了", null, String.format(Locale.getDefault(), "本产品限购%d张", stock), null);
		} else {
			if (num > maxNum) {
				tipsDialog.show("好的，我知道了", null, String.format(Locale.getDefault(), "本单最多可购买%d张", maxNum), null);
			} else {
				etNum.setText(String.valueOf(num));
			}
		}
	}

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
		// Keeps the cursor at the end after the text is rewritten.
		etNum.setSelection(s.length());
		if (flag) {
			flag = false;
			int num;
			if (!TextUtils.isEmpty(s.toString())) {
				num = Integer.valueOf(s.toString());
				if (num > Math.min(stock, maxNum)) {
					num = Math.min(stock, maxNum);//最大购买数量同时满足库存和最多购买数量
				}
				if (num < minNum) {
					num = minNum;

				}
			} else {
				num = minNum;
			}
			etNum.setText(String.valueOf(num));
			onNumChange(num);
			flag = true;
		}
	}

	/**
	 * 根据num变化额外添加或是删除view
	 *
	 * @param num
	 */
	private void onNumChange(int num) {
		// Makes the contact-row count match the quantity. With contactNeed 2 and num 5, countNeed
		// is 5/2 + 1 = 3; contactNeed 1 gives one row, and 0 gives one row per ticket.
		if (contactNeed < 0) {
			contactNeed = 1;
		}
		// Child count minus the trailing non-contact view gives the current number of contact
		// rows.
		int count = llTourists.getChildCount() - 1;
		int countNeed = 0;
		if (contactNeed == 0) {
			// 取票人数等于购买份数
			countNeed = num;
		} else if (contactNeed == 1) {
			// 一次订单一个取票人
			countNeed = 1;
		} else {
			// 按照后台指定取票人数计算
			countNeed = num / contactNeed + (num % contactNeed == 0 ? 0 : 1);
		}
		if (count > countNeed) {
			// Removes rows from the end and trims the selected-passenger lists at the same index,
			// so index i in those lists keeps matching row i.
			for (int i = count; i > countNeed; i--) {
				llTourists.removeViewAt(i - 1);
				if (i - 1 < selectedCyrIds.size()) {
					selectedCyrIds.remove(i - 1);
				}
				if (i - 1 < selectedCyrNames.size()) {
					selectedCyrNames.remove(i - 1);
				}
			}
		} else {
			for (int i = count; i < countNeed; i++) {
				addContactView();
			}
		}
		// Recalculated here because etNum's new value is only read by calculatePriceAndRefreshUI.
		calculatePriceAndRefreshUI();
		if (contactTv1 != null) {
			// A child count of 2 means a single contact row, which gets the unnumbered label.
			if (llTourists.getChildCount() == 2) {
				contactTv1.setText("取票人");
			} else {
				contactTv1.setText("取票人1");
			}
		}
	}

	@OnClick(R.id.rl_tourist_notes)
	void onClickNotes() {
		Bundle bundle = new Bundle();
		// Passes the product's buy notice to the notes page.
		bundle.putString("buy_notice", productDetail.getBuyNotice());
		start(BookNotesActivity.class, bundle);
	}

	@OnClick(R.id.rl_consult_call)
	void onClickConsult() {
		// ACTION_DIAL opens the dialer with the consult number filled in; it does not place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + tvConsultPhone.getText().toString()));
		startActivity(intent);
	}

	@OnClick(R.id.tv_more_date)
	void onClickMoreDate() {
		// With no bookable dates only a message is shown; otherwise the calendar gets the price
		// list and the current selection, and its choice returns through REQ_CODE_SELECT_DATE.
		if (priceStockArray == null || priceStockArray.size() <= 0) {
			tipsDialog.show("好的，我知道了", null, "无可预订日期", null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("EXTRAS_KEY_PRICE_LIST",
					(Serializable) priceStockArray);
			if (priceStockArray != null) {
				bundle.putBoolean("EXTRAS_KEY_SHOW_PRICE", true);
			}
			bundle.putBoolean("EXTRAS_KEY_PRICE_YUAN", true);
			bundle.putString("EXTRAS_KEY_SELECTED_DAY", getDateString());
			Intent intent = new Intent(this, PriceCalendarAct.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQ_CODE_SELECT_DATE);
		}
	}

	/**
	 * Picks the active date in priority order: today, tomorrow, then the custom date when the
	 * switcher shows child 1. With no choice it returns "", which checkMemo rejects.
	 */
	private String getDateString() {
		String string = "";
		if (tvToday.isSelected()) {
			string = (String) tvToday.getTag(R.id.tag_date);
		} else if (tvTomorrow.isSelected()) {
			string = (String) tvTomorrow.getTag(R.id.tag_date);
		} else if (vsDate.getDisplayedChild() == 1) {
			string = (String) tvDate.getTag(R.id.tag_date);
		}
		return string;
	}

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
	 * Copies price and stock from the tags on the chosen date view. Those tags are set by the
	 * product-detail response or by the calendar result, and -1 stock is widened to unlimited.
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
		if (stock == -1) {
			stock = Integer.MAX_VALUE;
		}
		// The unit price label and the totals both follow the chosen date's price from here on.
		tvUnitPrice.setText(getString(R.string.rmb_and_price, StringUtil.getDecimalString(unitPrice)));
		calculatePriceAndRefreshUI();
	}

	@OnClick(R.id.itv_date)
	void onClickIconMoreDate() {
		onClickMoreDate();
	}

	@OnClick(R.id.rl_order_date)
	void onClickOrderDate() {
		onClickMoreDate();
	}

	/**
	 * A second tap on a checked gift card removes it; an unchecked tap opens the card picker, and
	 * its result is applied in onActivityResult.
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

	/**
	 * Restores the checkbox visibility rule from updateYouHuiTips and the plain card count text.
	 */
	private void clearGiftcardSelect() {
		// 还原gone view（礼品卡和返现同时存在时）
		if (cashback > 0) {
			giftcardCheckbox.setVisibility(View.INVISIBLE);
		} else {
			giftcardCheckbox.setVisibility(View.GONE);
		}
		giftcardCheckbox.setChecked(false);
		llGiftCard.setBackgroundResource(R.color.transparent);
		tvGiftCardCount.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
		tvGiftCardCount.setText(getResources().getString(R.string.fillorder_giftcard_count, giftcardCount));
	}

	/**
	 * vsYouHui child 0 is the gift-card summary; setCashbackSelect uses child 1.
	 */
	private void setGiftcardSelect() {
		// 显示并选中礼品卡
		giftcardCheckbox.setVisibility(View.VISIBLE);
		giftcardCheckbox.setChecked(true);
		llGiftCard.setBackgroundResource(R.color.light_app_main_color);
		tvGiftCardCount.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
		layout_YouHui.setVisibility(View.VISIBLE);
		vsYouHui.setDisplayedChild(0);
	}


	/**
	 * The bundle values are passed to GiftCardActivity as they stand; gift_card_hasgiftcard is
	 * only added, as false, when no cards are known.
	 */
	private void startGiftCardActivity() {
		Bundle bundle = new Bundle();
		bundle.putString("gift_card_apply_type", "2");
		bundle.putString("gift_card_status", "3");
		bundle.putInt("gift_card_order", 1);
		bundle.putInt("gift_card_sort", 1);
		bundle.putBoolean("gift_card_select", true);
		bundle.putInt("gift_card_for_product", produtID);
		if (giftcardCount <= 0) {
			bundle.putBoolean("gift_card_hasgiftcard", false);
		}
		start(GiftCardActivity.class, bundle, REQ_CODE_GIFT_CARD);
	}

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

	private void clearCashbackSelect() {
		// 还原gone view
		cashbackCheckbox.setVisibility(View.INVISIBLE);
		cashbackCheckbox.setChecked(false);
		tvCashBackBase.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
		tvCashBackApp.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
		llCashBack.setBackgroundResource(R.color.transparent);
	}

	private void setCashbackSelect() {
		// 显示并选中返现
		cashbackCheckbox.setVisibility(View.VISIBLE);
		cashbackCheckbox.setChecked(true);
		tvCashBackBase.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
		tvCashBackApp.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
		llCashBack.setBackgroundResource(R.color.light_app_main_color);
		layout_YouHui.setVisibility(View.VISIBLE);
		vsYouHui.setDisplayedChild(1);
	}

	@OnClick(R.id.btn_submit)
	void onClickBtnSubmit() {
		if (checkMemo() && checkContacts()) {
			postTicketOrder();
		}
	}

	@OnClick(R.id.ll_security)
	void onClickSecurity() {
		// Explains the entry-guarantee promise in the shared tips dialog.
		tipsDialog.show("好的，我知道了", "享受入园保障", "成功购买景点门票，游玩当天无法入园，"
				+ "且客服在十五分钟内未能为您解决，可买原价票入园，"
				+ "我们承诺双倍赔差价。", null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQ_CODE_GIFT_CARD && resultCode == RESULT_OK) {
			gcb = (GiftCardBean) data.getSerializableExtra("gift_card");
			if (cashbackCheckbox.isChecked()) {
				clearCashbackSelect();
				layout_YouHui.setVisibility(View.GONE);
			}
			setGiftcardSelect();
			calculatePriceAndRefreshUI();
		} else if (requestCode == REQ_CODE_SELECT_DATE && resultCode == RESULT_OK) {

			String time = data.getStringExtra("selectTime");
			// 86400000 ms is one day; the picked date is compared as yyyy-MM-dd text so today and
			// tomorrow reuse their buttons.
			Date today = new Date();
			Date tomorrow = new Date(today.getTime() + 86400000);
			String todayStr = sdf.format(today);
			String tomorrowStr = sdf.format(tomorrow);
			if (todayStr.equals(time)) {
				vsDate.setDisplayedChild(0);
				onClickToday();
			} else if (tomorrowStr.equals(time)) {
				vsDate.setDisplayedChild(0);
				onClickTomorrow();
			} else {
				// Other dates go to tvDate. If no price-list entry matches, its tags keep their
				// previous values.
				tvToday.setSelected(false);
				tvTomorrow.setSelected(false);
				vsDate.setDisplayedChild(1);
				tvDate.setText(time);
				for (int i = 0; i < priceStockArray.size(); i++) {
					if (time.equals(priceStockArray.get(i).getDate())) {
						tvDate.setTag(R.id.tag_date, time);
						tvDate.setTag(R.id.tag_price, priceStockArray.get(i).getPrice());
						tvDate.setTag(R.id.tag_stock, priceStockArray.get(i).getStock());
						break;
					}
				}
				onSelectDate();
			}
		} else if (requestCode == RequestCode_CheckInvoice && resultCode == RESULT_OK) {
			// An invoice with an empty title is stored as null, which means no invoice.
			if (isLogined()) {
				invoiceBean = data.getParcelableExtra("param_invoice_bean");
				if (invoiceBean == null || TextUtils.isEmpty(invoiceBean.getFdTitle())) {
					invoiceBean = null;
				}
				updateInvoiceLayout();
			}
		} else if (requestCode == REQ_CODE_SELECT_PASSENGER && resultCode == RESULT_OK) {
			ArrayList<PassengerBean> arrayList = data.getParcelableArrayListExtra("param_passenger_bean");
			// An empty passenger result calls setContacts(null), which blanks every row.
			if (arrayList != null && arrayList.size() > 0) {
				setContacts(arrayList);
			} else {
				setContacts(null);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 下订单
	 */
	private void postTicketOrder() {
		// Builds the order request. The price is sent in fen through Math.round, so 12.34 yuan
		// becomes 1234 even if the product comes out as 1233.9999.
		Map<String, Object> reqParams = new HashMap<>();
		// 订单使用的优惠（返现和礼品卡同时不可用）
		if (cashbackCheckbox.isChecked()) {
			reqParams.put("Card", "Card");
			reqParams.put("Wap", "Wap");
		} else if (giftcardCheckbox.isChecked() && gcb != null) {
			reqParams.put("giftCard", gcb.getFdNumber());
		}
		// Fixed partner and source values are sent as-is; the same source value also appears in
		// the zero-price payment URL.
		reqParams.put("partner", 1077);
		reqParams.put("product", produtID);
		reqParams.put("zone", zoneID);
		reqParams.put("time", getDateString());
		reqParams.put("count", num);
		reqParams.put("source", 65);
		reqParams.put("contacts", getContacts());
		reqParams.put("price", Math.round(unitPrice * 100));// 单价，单位为分
		// The memo is sent only when the product asks for it, matching when rlMemo is shown.
		if (orderMemoNeeded == 1) {
			reqParams.put("clientRemark", etMemo.getText().toString().trim());		// 需要订单备注
		}
		// An invoice is attached only when the product allows a user-chosen one (status 1) and a
		// titled invoice exists.
		if (editInvoiceStatus == 1 && invoiceBean != null && !TextUtils.isEmpty(invoiceBean.getFdTitle())) {
			reqParams.put("invoice", FillOrderInvoiceBean.createByInvoiceBean(invoiceBean));	// 需要发票
		}

		// Guests send an empty session.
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
		// The dialog shown here is hidden by the order response or by the error listener above.
		showProgressDialog();
	}

	/**
	 * Builds one ClientBean per contact row, reading every field whether or not it is visible.
	 */
	private List<ClientBean> getContacts() {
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
			clientBean.setClientEmail(etEmail.getText().toString().trim());		// 邮箱
			clientBean.setClientAddress(etAddress.getText().toString().trim());	// 地址
			clientBean.setClientPinyin(etPinYin.getText().toString().trim());	// 拼音
			clientBean.setClientPasspord(etPassport.getText().toString().trim());					// 护照
			list.add(clientBean);
		}
		return list;
	}

	/**
	 * Fills rows in order from the list and blanks any extra rows. The selected-id and name lists
	 * are rebuilt for filled rows only; address and pinyin are left untouched. A child count of 1
	 * means there are no rows.
	 */
	private void setContacts(ArrayList<PassengerBean> arrayList) {
		if (llTourists.getChildCount() != 1) {
			selectedCyrIds.clear();
			selectedCyrNames.clear();
			for (int i = 0; i < llTourists.getChildCount() - 1; i++) {
				View view = llTourists.getChildAt(i);
				if (view != null) {
					EditText etName = (EditText) view.findViewById(R.id.et_tourist_name);
					EditText etPhone = (EditText) view.findViewById(R.id.et_tourist_phone);
					EditText etID = (EditText) view.findViewById(R.id.et_tourist_id);
					EditText etEmail = (EditText) view.findViewById(R.id.et_tourist_email);
					EditText etHkPassport = (EditText) view.findViewById(R.id.et_tourist_hkpassport);
					if (arrayList != null && i < arrayList.size()) {
						PassengerBean bean = arrayList.get(i);
						etName.setText(bean.getFdName());
						etPhone.setText(bean.getFdPhone());
						etID.setText(bean.getFdIDCardNum());
						etEmail.setText(bean.getFdEmail());
						etHkPassport.setText(bean.getFdHKPassportNum());
						selectedCyrIds.add(bean.getId());
						selectedCyrNames.add(Pair.create(bean.getFdName(), bean.getFdPhone()));
					} else {
						etName.setText("");
						etPhone.setText("");
						etID.setText("");
						etEmail.setText("");
						etHkPassport.setText("");
					}
				}
			}
		}
	}

	/**
	 * Validates rows in order and stops at the first bad field, checking name, pinyin, phone, ID,
	 * email, then address. The row number is added only when several rows exist, so a bad phone in
	 * the second of three rows reads 手机号2.
	 */
	private boolean checkContacts() {
		for (int i = 0; i < llTourists.getChildCount() - 1; i++) {
			View view = llTourists.getChildAt(i);
			EditText etName = (EditText) view.findViewById(R.id.et_tourist_name);
			EditText etPhone = (EditText) view.findViewById(R.id.et_tourist_phone);
			EditText etID = (EditText) view.findViewById(R.id.et_tourist_id);
			EditText etEmail = (EditText) view.findViewById(R.id.et_tourist_email);
			EditText etAddress = (EditText) view.findViewById(R.id.et_tourist_address);
			EditText etPinYin = (EditText) view.findViewById(R.id.et_tourist_pinyin);
			String num = "";
			if (llTourists.getChildCount() - 1 != 1) {
				num = "" + (i + 1);
			}

			if (!MyCheckUtil.isNickname(etName.getText().toString().trim())) {
				tipsDialog.show("好的，我知道了", null, "取票人" + num + "填写有误，请修正", null);
				return false;
			}

			if (pinyinNeeded == 1 && !MyCheckUtil.isPinYin(etPinYin.getText().toString().trim())) {
				tipsDialog.show("好的，我知道了", null, "拼音" + num + "填写有误，请修正", null);
				return false;
			}

			if (!MyCheckUtil.isMobileNO(etPhone.getText().toString().trim())) {
				tipsDialog.show("好的，我知道了", null, "手机号" + num + "填写有误，请修正", null);
				return false;
			}

			if (IDCardNeeded == 1 && !IDCardUtil.isIDCard(etID.getText().toString().trim())) {
				tipsDialog.show("好的，我知道了", null, "身份证号" + num + "填写有误，请修正", null);
				return false;
			}

			if (emailNeeded == 1 && !MyCheckUtil.isEmail(etEmail.getText().toString().trim())) {
				tipsDialog.show("好的，我知道了", null, "邮箱" + num + "填写有误，请修正", null);
				return false;
			}

			if (addressNeeded == 1 && TextUtils.isEmpty(etAddress.getText().toString().trim())) {
				tipsDialog.show("好的，我知道了", null, "地址" + num + "填写有误，请修正", null);
				return false;
			}
		}
		return true;
	}

	/**
	 * Only checks that a date is chosen; the empty string from getDateString fails the length
	 * test.
	 */
	private boolean checkMemo() {
		if (getDateString().length() < 8) {
			tipsDialog.show("好的，我知道了", null, "请先选择使用日期", null);
			return false;
		}
		return true;
	}

	/**
	 * 获取订单详情
	 *
	 * @param orderID
	 */
	private void getTicketOrderDetail(int orderID) {
		Map<String, Object> reqParams = new HashMap<>();
		reqParams.put("order_id", orderID);
		post(order.TicketOrderDetail, reqParams, TicketOrderActivity.this, new HttpResponse.ErrorListener() {
			@Override
			public void onErrorResponse(Exception error) {
				hideProgressDialog();
				toast("无法获取订单信息，请进入订单列表查看");
			}
		});
	}

	@Override
	public void onResponse(ResponseBean response) {
		if (response.getMethod() == ticketOrder.TicketOrder) {
			if (response.getHead().getCode() == 0) {
				JSONObject body = JSON.parseObject(response.getBody());
				// The order id is kept in the field because the delayed detail request and the
				// zero-price payment both read it later.
				orderId = body.getInteger("order");
				EventBus.getDefault().post(0, "order_commit_success");
				// The distributor call's reply is ignored.
				startSetDistributorOrder(orderId, new HttpResponse.Listener() {
					@Override
					public void onResponse(ResponseBean response) {

					}
				});
				if (isLogined()) {
					// Logged-in users fetch the server's order detail after a 500 ms delay; guests
					// go straight to the site-pay success page or to payment built from local
					// data.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							getTicketOrderDetail(orderId);
						}
					}, 500);
				} else {
					if (fdPayTime == 1) {
						hideProgressDialog();
						PaySuccessBean paySuccessBean = new PaySuccessBean();
						paySuccessBean.setZoneId(String.valueOf(zoneID));
						paySuccessBean.setProductType(0);
						paySuccessBean.setProductCommons("景区现付（需在景区入园前进行支付）");
						paySuccessBean.setProductTitle(productDetail.getProductName());
						paySuccessBean.setProductSuccess("预订成功");
						paySuccessBean.setLatitude(latitude);
						paySuccessBean.setLongitude(longitude);
						paySuccessBean.setOrderId(String.valueOf(orderId));
						paySuccessBean.setOrderNumber(orderNumber);
						AppPageDispatch.startPaySuccess(this, paySuccessBean);
					} else {
						// The local amount is totalPrice in fen, before any gift card; zero or
						// less goes to zero-price payment. With no contact rows the bean is null
						// and nothing follows.
						PayOrderBean temp = getLocalPayOrderBean();
						if (temp != null) {
							if (temp.getOrderAmount() <= 0.0D) {
								ZeroPay();
							} else {
								hideProgressDialog();
								goPay(temp);
							}
						}
					}
				}
				// Records the submitted order locally for counting, whichever payment path was
				// taken.
				DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetailOrderData(
						800, zoneID, -1, -1, -1, zoneType, orderId));

			} else {
				// On a failed order the code, product and site-pay or online label go to the
				// failure page.
				hideProgressDialog();
				toast(response.getHead().getMessage() + " 订单提交失败");
				CommitOrderFailedBean commitOrderFailedBean = new CommitOrderFailedBean();
				commitOrderFailedBean.setFailcode(response.getHead().getCode());
				commitOrderFailedBean.setTitle(productDetail.getProductName());
				commitOrderFailedBean.setZoneId(zoneID);
				commitOrderFailedBean.setLatitude(latitude);
				commitOrderFailedBean.setLongitude(longitude);
				if (fdPayTime == 1) {
					commitOrderFailedBean.setCommons("景区现付（需在景区入园前进行支付）");
				} else if (fdPayTime == 2) {
					commitOrderFailedBean.setCommons("在线支付");
				}
				commitOrderFailedBean.setProductType(1);
				AppPageDispatch.startCommitOrderFailed(this, commitOrderFailedBean);
			}
		} else if (response.getMethod() == order.TicketOrderDetail) {
			if (response.getHead().getCode() == 0) {
				SpotOrderDetail orderDetail = JSON.parseObject(response.getBody(),
						SpotOrderDetail.class);
				// Captures the order number so the success beans can show it.
				orderNumber = orderDetail.getSyncID();
				if (fdPayTime == 1) {
					hideProgressDialog();
					PaySuccessBean paySuccessBean = new PaySuccessBean();
					paySuccessBean.setZoneId(String.valueOf(zoneID));
					paySuccessBean.setProductType(0);
					paySuccessBean.setProductCommons("景区现付（需在景区入园前进行支付）");
					paySuccessBean.setProductTitle(productDetail.getProductName());
					paySuccessBean.setProductSuccess("预订成功");
					paySuccessBean.setLatitude(latitude);
					paySuccessBean.setLongitude(longitude);
					paySuccessBean.setOrderId(String.valueOf(orderId));
					paySuccessBean.setOrderNumber(orderNumber);
					AppPageDispatch.startPaySuccess(this, paySuccessBean);
				} else {
					PayOrderBean pb = PayOrderBean.createBySpotOrderDetail(orderDetail);
					pb.setOrderId(String.valueOf(orderId));
					if(TextUtils.isEmpty(pb.getProductName())){
						pb.setProductName(productDetail.getProductName());
					}
					// When the server gives no pay time left, three listed product ids get
					// PayOrderBean.DISNEYORDERTIME; the rest get COMMONORDERTIME, the same rule
					// getLocalPayOrderBean uses.
					if (pb.getOrderPayLeftTime() <= 0) {
						if (produtID == 173393 || produtID == 173392 || produtID == 173396) {
							pb.setOrderPayLeftTime(PayOrderBean.DISNEYORDERTIME);
						} else {
							pb.setOrderPayLeftTime(PayOrderBean.COMMONORDERTIME);
						}
					}
					double price = pb.getOrderAmount();
					// A negative amount sends the user to the order list; exactly zero settles
					// through ZeroPay; any other amount opens the payment page.
					if (price < 0) {
						hideProgressDialog();
						toast("无法获取订单信息，请进入订单列表查看");
						AppPageDispatch.startMyOrderList(this);
						finish();
					} else if (price == 0) {
						ZeroPay();
					} else {
						hideProgressDialog();
						goPay(pb);
					}
				}
			} else {
				hideProgressDialog();
				toast(response.getHead().getMessage() + " 无法获取订单信息，请进入订单列表查看");
				AppPageDispatch.startMyOrderList(this);
				finish();
			}
		} else if (response.getMethod() == Zone.GetZoneProductDetail) {
			// The progress dialog from init, reload or login is dismissed here for every outcome.
			hideProgressDialog();
			if (response.getHead().getCode() == 0) {
				productDetail = JSON.parseObject(response.getBody(), SpotProductDetailBean.class);
				if (productDetail.getCode() == 0) {
					tvTitle.setText(productDetail.getProductName());
					// substring(0, 5) trims a time such as 17:30:00 to 17:30. A day limit of "0"
					// means booking closes on the day of the visit itself.
					if (productDetail.getDayLimit().equals("0")) {
						tvTimeLimit.setText(String.format("需在游玩当天%1$s前完成预订",
								productDetail.getTimeLimit().substring(0, 5)));
					} else {
						tvTimeLimit.setText(String.format(Locale.getDefault(),
								"需在游玩前%1$s天%2$s前完成预订",
								productDetail.getDayLimit(),
								productDetail.getTimeLimit().substring(0, 5)));
					}
					fdPayTime = productDetail.getFdPayTime();
					priceStockArray = productDetail.getPriceList();
					int stock = 0;
					double price = 0;
					if (priceStockArray != null && priceStockArray.size() > 0) {
						for (int i = 0; i < priceStockArray.size(); i++) {
							// Takes the first available date as the custom date, but only while
							// tvDate has no date tag, so a later reload keeps the user's choice.
							if (priceStockArray.get(i).getStock() > 0 || priceStockArray.get(i).getStock() == -1) {
								if (tvDate.getTag(R.id.tag_date) == null) {
									tvDate.setText(priceStockArray.get(i).getDate());
									tvDate.setTag(R.id.tag_date, priceStockArray.get(i).getDate());
									tvDate.setTag(R.id.tag_price, priceStockArray.get(i).getPrice());
									tvDate.setTag(R.id.tag_stock, priceStockArray.get(i).getStock());
								}
								break;
							}
						}

						Date today = new Date();
						Date tomorrow = new Date(today.getTime() + 86400000);
						String todayStr = sdf.format(today);
						String tomorrowStr = sdf.format(tomorrow);
						boolean flag = false;
						// The local stock and price shadow the fields. Today is enabled only if
						// the list has today with stock above 0 or -1, and the tags written here
						// feed onSelectDate.
						for (int i = 0; i < priceStockArray.size(); i++) {
							if (todayStr.equals(priceStockArray.get(i).getDate())) {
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
							tvToday.setTag(R.id.tag_date, todayStr);
							tvToday.setTag(R.id.tag_price, price);
							tvToday.setTag(R.id.tag_stock, stock);
							tvToday.setText(String.format(Locale.getDefault(),
									"今日\n¥%1$s", StringUtil.getDecimalString(price)));
						} else {
							tvToday.setEnabled(false);
							tvToday.setText("今日\n不可订");
						}
						// Tomorrow is resolved the same way and reuses the same locals.
						flag = false;
						for (int i = 0; i < priceStockArray.size(); i++) {
							if (tomorrowStr.equals(priceStockArray.get(i).getDate())) {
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
							tvTomorrow.setTag(R.id.tag_date, tomorrowStr);
							tvTomorrow.setTag(R.id.tag_price, price);
							tvTomorrow.setTag(R.id.tag_stock, stock);
							tvTomorrow.setText(String.format(Locale.getDefault(),
									"明日\n¥%1$s", StringUtil.getDecimalString(price)));
						} else {
							tvTomorrow.setEnabled(false);
							tvTomorrow.setText("明日\n不可订");
						}
					}
					// minNum is raised to at least 1. The quantity is reset to minNum when it lies
					// outside minNum..maxNum.
					minNum = Integer.valueOf(productDetail.getMinNum());
					maxNum = Integer.valueOf(productDetail.getMaxNum());
					IDCardNeeded = productDetail.getIDCardNeeded();
					emailNeeded = productDetail.getEmailNeeded();
					addressNeeded = productDetail.getAddressNeeded();
					pinyinNeeded = productDetail.getPinyinNeeded();
					passportNeeded = productDetail.getPassportNeeded();
					orderMemoNeeded = productDetail.getOrderMemoNeeded();
					contactNeed = Integer.valueOf(productDetail.getContactNeed());

					if (minNum <= 0) {
						minNum = 1;
					}
					rlMemo.setVisibility(orderMemoNeeded == 1 ? View.VISIBLE : View.GONE);
					int num = Integer.valueOf(etNum.getText().toString());
					if (num < minNum || num > maxNum) {
						num = minNum;
					}
					// Must come after the contact and field flags above are set: this setText
					// fires onTextChanged, which builds the contact rows from them.
					etNum.setText(String.valueOf(num));
					CashBackBean cash = productDetail.getCashback();
					// Cashback is computed only when ShowBasisType is 1. The phone bonus is
					// dropped once its count is above 2: basis 5, phone 3, count 3 gives 5.
					if (cash.getShowBasisType() == 1) {
						int basisCashback = cash.getBasisCashback();
						int phoneCashback = cash.getPhoneCashback();
						int phoneCashbackCount = cash.getPhoneCashBackCount();
						if (phoneCashbackCount > 2) {
							phoneCashback = 0;
						}
						cashback = basisCashback + phoneCashback;
						if (cashback > 0) {
							tvCashBackBase.setText(getString(R.string.fillorder_cash_base, basisCashback));
							tvCashBackApp.setText(getString(R.string.fillorder_cash_phone, phoneCashback));
							tvCashBackTotal.setText(getString(R.string.fillorder_cash_ticketall, cashback));
							tvCashBack.setText(String.format(Locale.getDefault(), "¥%1$d", cashback));
							// performClick runs onClickCashBack, so logged-in users start with
							// cashback selected.
							if (isLogined()) {
								llCashBack.performClick();
							}
						}
						updateYouHuiTips();
					}
					rootView.setVisibility(View.VISIBLE);
					// With a chosen date its tagged price is used; otherwise the launch
					// default_price.
					if (getDateString().length() > 0) {
						onSelectDate();
					} else {
						unitPrice = default_price;
						calculatePriceAndRefreshUI();
					}
					// 发票类型
					try {
						// An invoice value that fails to parse is treated as status 0, meaning no
						// invoice.
						editInvoiceStatus = Integer.valueOf(productDetail.getInvoice());
					} catch (Exception e) {
						editInvoiceStatus = 0;
					}
					updateInvoiceLayout();

					if (isLogined()) {
						getPassengerDatas();
					}
				} else {
					toast(productDetail.getMsg());
				}
			} else {
				toast(response.getHead().getMessage());
			}
		}
	}

	/**
	 * Fetches saved passengers and pre-fills only when the first entry is flagged as default
	 * ("1"). An empty list string is parsed as an empty array.
	 */
	private void getPassengerDatas() {
		Map<String, Object> reqParams = new HashMap<>();
		post(Account.ListPassenger, reqParams, new HttpResponse.Listener() {
			@Override
			public void onResponse(ResponseBean responseBean) {
				if (responseBean.getHead().getCode() == 0) {
					JSONObject jsonObject = JSON.parseObject(responseBean.getBody());
					if (jsonObject.containsKey("list")) {
						String jsonStr = jsonObject.getString("list");
						if (TextUtils.isEmpty(jsonStr)) {
							jsonStr = "[]";
						}
						List<PassengerBean> datas = JSON.parseArray(jsonStr, PassengerBean.class);
						if (datas != null && datas.size() > 0) {
							// 默认联系人
							PassengerBean bean = datas.get(0);
							if ("1".equals(bean.getFdDefault())) {
								ArrayList<PassengerBean> arrayList = new ArrayList<>();
								arrayList.add(bean);
								setContacts(arrayList);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 根据发票类型状态，更新发票布局
	 */
	private void updateInvoiceLayout() {
		// Status 0 and 2 disable the row with a fixed text; 1 lets the user pick. Any other value
		// leaves the layout as it was.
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
		}
	}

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
	 * Null means no invoice; both invoice paths store null instead of an untitled bean.
	 */
	private InvoiceBean invoiceBean;
	private int editInvoiceStatus = 0;

	/**
	 * Builds the pay bean for guest orders from form data, because guests never fetch the server's
	 * detail. It returns null when there are no contact rows, and amounts are totalPrice times 100
	 * with no gift card subtracted.
	 */
	private PayOrderBean getLocalPayOrderBean() {
		PayOrderBean pb = null;
		List<ClientBean> cfcs = getContacts();
		if (cfcs != null && cfcs.size() != 0) {
			pb = new PayOrderBean();
			List<SpotOrderDetail.ContactsBean> list = new ArrayList<>();
			for (ClientBean cfc : cfcs) {
				SpotOrderDetail.ContactsBean bean = new SpotOrderDetail.ContactsBean();
				bean.setClient(cfc.getClientName());
				bean.setClientPhone(cfc.getClientPhone());
				bean.setIDNumber(cfc.getClientCard());
				bean.setClientPinyin(cfc.getClientPinyin());
				bean.setClientAddress(cfc.getClientAddress());
				bean.setClientEmail(cfc.getClientEmail());
				list.add(bean);
			}
			pb.setProductType(PayOrderBean.TICKETTYPE);
			pb.setOrderId(String.valueOf(orderId));
			pb.setProductId(String.valueOf(produtID));
			pb.setZoneId(String.valueOf(zoneID));
			pb.setProductName(productDetail.getProductName());
			pb.setOrderAmount(totalPrice * 100);
			pb.setTotalPay(String.valueOf(totalPrice * 100));
			pb.setOrderCount(String.valueOf(num));
			pb.setPlayDate(getDateString());
			pb.setTicketContacts(list);
			pb.setDayLimit(Integer.valueOf(productDetail.getDayLimit()));
			pb.setTimeLimit(productDetail.getTimeLimit().substring(0, 5));
			pb.setLatitude(latitude);
			pb.setLongitude(longitude);
			Date submitDate = new Date();

			// The submit time is passed through DateUtil.TransformDiffTimeZone with a fixed +8
			// hour zone and the device zone before formatting.
			Calendar cal = DateUtil.TransformDiffTimeZone(submitDate, new SimpleTimeZone(8 * 60 * 60 * 1000, "GMT"),
					TimeZone.getDefault());
			pb.setSubmitTime(createSdf.format(cal.getTime()));

			if (produtID == 173393 || produtID == 173392 || produtID == 173396) {
				pb.setOrderPayLeftTime(PayOrderBean.DISNEYORDERTIME);
			} else {
				pb.setOrderPayLeftTime(PayOrderBean.COMMONORDERTIME);
			}
		}
		return pb;
	}

	/**
	 * The first row's title view; onNumChange relabels it when the row count changes.
	 */
	private TextView contactTv1;                // 填写第一位联系人姓名的tv
	/**
	 * Parallel to selectedCyrNames: index i holds the passenger id chosen for contact row i.
	 */
	private List<String> selectedCyrIds;                    // 已选中乘客ids集合
	private List<Pair<String, String>> selectedCyrNames;    // 已选中乘客 姓名-手机号 集合，用于取出当前乘客id

	/**
	 * 添加一个联系人的view
	 */
	private void addContactView() {
		View view = inflate(R.layout.item_tourist_info);
		RelativeLayout rlID = (RelativeLayout) view.findViewById(R.id.rl_tourist_id);
		RelativeLayout rlEmail = (RelativeLayout) view.findViewById(R.id.rl_tourist_email);
		RelativeLayout rlAddress = (RelativeLayout) view.findViewById(R.id.rl_tourist_address);
		RelativeLayout rlPinYin = (RelativeLayout) view.findViewById(R.id.rl_tourist_pinyin);
		RelativeLayout rlPassport = (RelativeLayout) view.findViewById(R.id.rl_tourist_hkpassport);
		TextView tv = (TextView) view.findViewById(R.id.tv_tourist_name);
		rlID.setVisibility(IDCardNeeded == 1 ? View.VISIBLE : View.GONE);
		rlEmail.setVisibility(emailNeeded == 1 ? View.VISIBLE : View.GONE);
		rlAddress.setVisibility(addressNeeded == 1 ? View.VISIBLE : View.GONE);
		rlPinYin.setVisibility(pinyinNeeded == 1 ? View.VISIBLE : View.GONE);
		rlPassport.setVisibility(passportNeeded == 1 ? View.VISIBLE : View.GONE);
		tv.setText(String.format(Locale.getDefault(), "取票人%1$d", llTourists.getChildCount()));
		if (contactNeed == 1) {
			tv.setText("取票人");
		}
		if (llTourists.getChildCount() == 1) {
			contactTv1 = tv;
		}

		llTourists.addView(view, llTourists.getChildCount() - 1);

		view.findViewById(R.id.itv_tourist_name_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collects ids only for rows whose name and phone still equal the picked
				// passenger's, so rows edited by hand are not marked as selected in the picker.
				ArrayList<String> tempIds = new ArrayList<>();
				for (int i = 0; i < llTourists.getChildCount() - 1; i++) {
					if (i < selectedCyrNames.size()) {
						EditText name = (EditText) llTourists.getChildAt(i).findViewById(R.id.et_tourist_name);
						EditText tel = (EditText) llTourists.getChildAt(i).findViewById(R.id.et_tourist_phone);
						if (name.getText().toString().equals(selectedCyrNames.get(i).first) && tel.getText().toString().equals(selectedCyrNames.get(i).second)) {
							tempIds.add(selectedCyrIds.get(i));
						}
					}
				}
				AppPageDispatch.startSelectPassenger(TicketOrderActivity.this, REQ_CODE_SELECT_PASSENGER, llTourists.getChildCount() - 1, tempIds);
			}
		});

		// The add button is shown only when logged in at creation; onUserLogin reveals it on
		// existing rows later.
		if (isLogined()) {
			view.findViewById(R.id.itv_tourist_name_add).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Recomputes prices from etNum and unitPrice: 45.5 yuan times 3 gives a total of 136.5. A gift
	 * card's balance is parsed from its text; the shown deduction is capped at the total, and the
	 * payable price never goes below 0, so a 200 balance shows -¥136.5 and 0 to pay.
	 */
	private void calculatePriceAndRefreshUI() {
		num = Integer.parseInt(etNum.getText().toString());
		totalPrice = unitPrice * num;
		tvTotalPrice.setText(getString(R.string.rmb_and_price, StringUtil.getDecimalString(totalPrice)));
		tvPriceXNum.setText(getString(R.string.fillorder_ticket_price_x_number, StringUtil
				.getDecimalString(unitPrice), String.valueOf(num)));
		double giftcard, realPrice;
		if (giftcardCheckbox.isChecked()) {
			StringBuilder giftcardUsedBuilder = new StringBuilder(getString(R.string.fillorder_giftcard_reduce));
			StringBuilder giftcardBuilder = new StringBuilder("-¥");
			giftcard = Double.parseDouble(gcb.getFdBalanceText());
			if (totalPrice < giftcard) {
				giftcardBuilder.append(totalPrice);
				giftcardUsedBuilder.append(totalPrice);
			} else {
				giftcardBuilder.append(gcb.getFdBalanceText());
				giftcardUsedBuilder.append(gcb.getFdBalanceText());
			}
			tvGiftCardCount.setText(giftcardUsedBuilder.toString());
			tvGiftCard.setText(giftcardBuilder.toString());
			realPrice = totalPrice - giftcard;
			if (realPrice < 0) {
				realPrice = 0;
			}
		} else {
			realPrice = totalPrice;
		}
		tvRealPrice.setText(getString(R.string.rmb_and_price, StringUtil.getDecimalString(realPrice)));

		// The submit button text depends on login state and on whether fdPayTime selects on-site
		// payment.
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

	private void goPay(PayOrderBean pb) {
		AppPageDispatch.startGoOnPayment(this, pb);
	}

	/**
	 * Settles a zero-price order with a GET to the zero-pay URL, using the stored session (empty
	 * for guests) and the current orderId. Only a JSON code of 200 counts as success. On failure
	 * logged-in users are sent to the order list and the page closes; guests only see a toast.
	 */
	private void ZeroPay() {
		String tempUrl = UrlUtil.getZeroPayUrl() + "&session=%1$s&orderId=%2$d&source=65&pid=android";
		String urlStr = String.format(Locale.getDefault(), tempUrl,
				sp.getString("session", ""), orderId);
		HttpUtils.getData(urlStr, new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				hideProgressDialog();
				if (isLogined()) {
					toast("0元支付失败，请重试");
					AppPageDispatch.startMyOrderList(TicketOrderActivity.this);
					finish();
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
						AnalysisUtil.getInstance().onError(TicketOrderActivity.this,
								"0元支付返回数据格式错误");
					}
				}

				if (jsonObject == null) {
					if (isLogined()) {
						toast("0元支付失败，请重试");
						AppPageDispatch.startMyOrderList(TicketOrderActivity.this);
						finish();
					} else {
						toast("0元支付失败, 请登录后在订单列表页查看");
					}
				} else {
					if (jsonObject.getInteger("code") == 200) {
						PaySuccessBean paySuccessBean = new PaySuccessBean();
						paySuccessBean.setZoneId(String.valueOf(zoneID));
						paySuccessBean.setProductType(0);
						paySuccessBean.setProductCommons("在线支付");
						paySuccessBean.setProductTitle(productDetail.getProductName());
						paySuccessBean.setProductSuccess("在线支付");
						paySuccessBean.setLatitude(latitude);
						paySuccessBean.setLongitude(longitude);
						paySuccessBean.setOrderId(String.valueOf(orderId));
						paySuccessBean.setOrderNumber(orderNumber);
						AppPageDispatch.startPaySuccess(TicketOrderActivity.this, paySuccessBean);
					} else {
						if (isLogined()) {
							toast("0元支付失败，请重试");
							AppPageDispatch.startMyOrderList(TicketOrderActivity.this);
							finish();
						} else {
							toast("0元支付失败, 请登录后在订单列表页查看");
						}
					}
				}
			}
		}, httpTag);

	}

	@Override
	protected void onUserLogin(MyResposeBody resposeBody) {
		if (resposeBody != null) {
			actionbarLogin.setVisibility(View.INVISIBLE);
			onNoNetworkReloadData();
			if (llTourists != null && llTourists.getChildCount() > 1) {
				for (int i = 0; i < llTourists.getChildCount() - 1; i++) {
					View addContactView = llTourists.getChildAt(i).findViewById(R.id.itv_tourist_name_add);
					if (addContactView != null) {
						addContactView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Subscriber(tag = "order_finish_event")
	protected void orderFinish(int productType) {
		finish();
	}

	private TipsDialog backDialog;

	@Override
	public void onBackPressed() {
		if (backDialog != null) {
			if (backDialog.isShowing()) {
				ContextUtil.safeDismissDialog(backDialog, this);
			} else {
				ContextUtil.safeShowDialog(backDialog, this);
			}
		}
	}

	@Override
	public void onClickScrollToTop(View view) {
		super.onClickScrollToTop(view);
		if (findViewById(R.id.scrollview_main) != null
				&& findViewById(R.id.scrollview_main) instanceof ScrollView) {
			((ScrollView) findViewById(R.id.scrollview_main)).smoothScrollTo(0, 0);
		}
	}

	/**
	 * One listener class shared by the login button, the discount login prompt and the invoice
	 * row, dispatching on view id.
	 */
	private class TickOrderClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.actionbar_right:
					start(LoginActivity.class);
					break;
				case R.id.layout_discount_login:
					start(LoginActivity.class);
					break;
				case R.id.fillorder_invoice_layout:
					// The invoice picker gets the current invoice and login state, and its result
					// returns through RequestCode_CheckInvoice.
					AppPageDispatch.fillOrderSelectInvoice(TicketOrderActivity.this, invoiceBean, isLogined(), RequestCode_CheckInvoice);
					break;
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
}
