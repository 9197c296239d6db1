/*
 * Lets the user withdraw a cash balance either to an Alipay account or as phone credit in fixed
 * denominations. The starting balance comes from the "cashcount" intent extra and is replaced by a
 * user-information request, with hasLoadCash recording whether account data is loaded. Only when
 * it is loaded are amounts checked against the balance. A tab switch toggles isAlipayCash and
 * which input layout is visible, and the submit button validates the visible form before posting a
 * TakeMoney request. Both requests report to onResponse, which dispatches on the request method
 * and updates the shown balance.
 */
package com.torverex.zhoubianyou.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.CashAccountPhoneAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.UserInfoBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Account;
import com.torverex.zhoubianyou.url.Charge;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * @类名: CashAccountActivity
 * @描述: 提现
 */
public class CashAccountActivity extends BaseActivity implements HttpResponse.Listener {


    @BindView(R.id.count_cash)
    TextView cashCount;//可提现金额
    @BindView(R.id.tablayout_cash)
    TabLayout cashTabLayout;// 提现分类tablayout
    @BindView(R.id.cash_alipay_layout)
    LinearLayout alipayLayout;//支付宝账户补充布局
    @BindView(R.id.cash_phone_layout)
    LinearLayout phoneLayout;//话费充值布局
    @BindView(R.id.cash_alipay_account)
    EditText alipayAccount;// 支付宝账号
    @BindView(R.id.cash_alipay_name)
    EditText alipayName;// 支付宝账户名称
    @BindView(R.id.cash_alipay_money)
    EditText alipayMoney;//提现金额
    @BindView(R.id.cash_phone_number)
    EditText phoneNumber;//手机号输入框
    @BindView(R.id.cash_phone_gridview)
    GridView phoneGridView;//充值话费面额选择
    @BindView(R.id.layout_clear_alipay_account)
    LinearLayout clearAlipayAccount;//清除支付宝账户
    @BindView(R.id.layout_clear_alipay_name)
    LinearLayout clearAlipayName;//清除支付宝姓名
    @BindView(R.id.layout_clear_alipay_money)
    LinearLayout clearAlipayMoney;//清除提现金额
    @BindView(R.id.layout_clear_phone_number)
    LinearLayout clearPhoneNumber;//清除手机号
    @BindView(R.id.check_cash_record)
    TextView checkCashRecord;//查看提现记录
    @BindView(R.id.btn_submit)
    Button btnSubmit;//确认提现按钮

    /**
     * Balance used for display and overdraw checks: the intent extra (0 when absent) at first,
     * then the server or locally reduced value.
     */
    private float cashNumber;
    /**
     * True once account data is loaded; while false, submissions skip the balance check and leave
     * userInfo untouched.
     */
    private boolean hasLoadCash = false;
    /**
     * Active form: true for the Alipay tab (the initial one), false for the phone tab; onBtnSubmit
     * branches on it.
     */
    private boolean isAlipayCash = true;
    /**
     * Trimmed inputs captured by onBtnSubmit and read by the request builders, so they are set
     * before takeMoneyToAlipay or takeMoneyToPhone runs.
     */
    private String alipayAccountStr;
    private String alipayNameStr;
    private String alipayMoneyStr;
    private String phoneNumberStr;
    private CashAccountPhoneAdapter phoneAdapter;
    int selectPhoneCount;
    /**
     * Denominations shown in the grid; the adapter's selected position indexes this array to give
     * the amount sent, e.g. position 3 yields 50.
     */
    private int[] phoneType = {10, 20, 30, 50, 100, 200};
    /**
     * Null until the user-info response parses; its cash is lowered locally on submission and
     * re-read after a successful withdrawal.
     */
    private UserInfoBean userInfo;
    /**
     * Retry prompt for a failed user-info load; it cannot be cancelled or dismissed by touching
     * outside.
     */
    private TipsDialog tipsDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cash_account;
    }

    /**
     * Clear buttons, record link and submit each get a listener of the same class that dispatches
     * by view id; initDialog runs before initData so the retry dialog exists before the first
     * request is sent.
     */
    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle(R.string.my_cash_txt);
        clearAlipayAccount.setOnClickListener(new CashAccountOnclickListener());
        clearAlipayName.setOnClickListener(new CashAccountOnclickListener());
        clearAlipayMoney.setOnClickListener(new CashAccountOnclickListener());
        clearPhoneNumber.setOnClickListener(new CashAccountOnclickListener());
        checkCashRecord.setOnClickListener(new CashAccountOnclickListener());
        btnSubmit.setOnClickListener(new CashAccountOnclickListener());
        initDialog();
        initData();
    }

    private void initDialog() {
        tipsDialog = new TipsDialog(this);
        tipsDialog.setCancelable(false);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setContentStr("账户信息获取失败，是否重试！");
        // Confirming shows progress again and repeats the user-info request.
        tipsDialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("获取信息中……");
                getUserInfo();
            }
        });
    }

    private void initData() {
        // Provisional value until the user-info response replaces it.
        cashNumber = getIntent().getFloatExtra("cashcount", 0);
        cashCount.setText(String.format("¥%1$s", StringUtil.getDecimalString(cashNumber)));
        // On a fresh activity userInfo is still null, so this branch issues the request and shows
        // progress.
        if (userInfo == null) {
            getUserInfo();
            showProgressDialog("获取信息中……");
        }else{
            hasLoadCash=true;
        }
        // Start on the Alipay form, matching isAlipayCash = true and tab 0 added below.
        alipayLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.GONE);
        phoneAdapter = new CashAccountPhoneAdapter(this, phoneType);
        phoneGridView.setAdapter(phoneAdapter);
        phoneGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection lives in the adapter; onBtnSubmit reads it back through
                // getSelectPosition().
                phoneAdapter.updatePosition(position);
            }
        });
        cashTabLayout.addTab(cashTabLayout.newTab().setText(getString(R.string.my_take_money_to_alipay)), 0);
        cashTabLayout.addTab(cashTabLayout.newTab().setText(getString(R.string.my_take_money_to_phone)), 1);
        cashTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case changes the views only when the mode actually changes.
                switch (tab.getPosition()) {
                    case 0:
                        if (!isAlipayCash) {
                            isAlipayCash = true;
                            alipayLayout.setVisibility(View.VISIBLE);
                            phoneLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (isAlipayCash) {
                            isAlipayCash = false;
                            alipayLayout.setVisibility(View.GONE);
                            phoneLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @OnTextChanged(R.id.cash_alipay_account)
    void onTextChangedAlipayAccount(CharSequence s) {
        showClearView(s, clearAlipayAccount);
    }

    @OnTextChanged(R.id.cash_alipay_name)
    void onTextChangedAlipayName(CharSequence s) {
        showClearView(s, clearAlipayName);
    }

    @OnTextChanged(R.id.cash_alipay_money)
    void onTextChangedAlipayMoney(CharSequence s) {
        showClearView(s, clearAlipayMoney);
    }

    @OnTextChanged(R.id.cash_phone_number)
    void onTextChangedPhoneNumber(CharSequence s) {
        showClearView(s, clearPhoneNumber);
    }


    /**
     * INVISIBLE keeps the button's space when the field is empty; clearing with setText("") fires
     * the watcher, so the button hides itself.
     */
    private void showClearView(CharSequence s, View layoutClear) {
        if (s.length() > 0) {
            layoutClear.setVisibility(View.VISIBLE);
        } else {
            layoutClear.setVisibility(View.INVISIBLE);
        }
    }

    boolean isTruename(String truename)//验证名字
    {
        // matches() needs the whole trimmed name to be 2 to 18 characters in this range, so a
        // single character, Latin letters or an inner space fail.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]{2,18}");//至少两个字，最多18个汉字
        Matcher m = p.matcher(truename);
        return m.matches();
    }

    /**
     * Checks run in order and the first failure shows its toast; a request is posted only when
     * every check passes. For Alipay: account is a mobile number or email, name passes isTruename,
     * amount format, amount above 0, then amount within balance if loaded.
     */
    private void onBtnSubmit() {
        if (isAlipayCash) {
            alipayAccountStr = alipayAccount.getText().toString().trim();
            alipayNameStr = alipayName.getText().toString().trim();
            alipayMoneyStr = alipayMoney.getText().toString().trim();
            boolean isAlipayAccount; // 判断输入手机号码或邮箱格式是否正确
            if (MyCheckUtil.isMobileNO(alipayAccountStr) || MyCheckUtil.isEmail(alipayAccountStr)) {
                isAlipayAccount = true;
            } else {
                isAlipayAccount = false;
            }
            boolean isAmount = MyCheckUtil.isAmountOfMoney(alipayMoneyStr);//判断金额是否正确
            if (isAlipayAccount) {
                if (isTruename(alipayNameStr)) {
                    if (isAmount) {
                        // parseFloat runs only after isAmountOfMoney has accepted the string.
                        if (Float.parseFloat(alipayMoneyStr) > 0) {
                            if (hasLoadCash) {
                                // Withdrawing the whole balance is allowed: balance 20 and amount
                                // "20" give 20 - 20 = 0, and userInfo's cash becomes 0 before the
                                // server replies.
                                if ((cashNumber - Float.parseFloat(alipayMoneyStr)) >= 0) {
                                    takeMoneyToAlipay();
                                    userInfo.setCash(cashNumber - Float.parseFloat(alipayMoneyStr));
                                } else {
                                    toast(R.string.my_amount_tip_overdraw);
                                }
                            }else {
                                takeMoneyToAlipay();
                            }
                        } else {
                            toast(R.string.my_amount_rule_zero);
                        }

                    } else {
                        toast(R.string.my_amount_rule);
                    }

                } else {
                    toast(R.string.my_name_rule);
                }

            } else {
                toast(R.string.my_alipay_account_hint);
            }
        } else {
            phoneNumberStr = phoneNumber.getText().toString().trim();
            // The amount is the denomination at the adapter's selected index.
            selectPhoneCount = phoneType[phoneAdapter.getSelectPosition()];
            if (MyCheckUtil.isMobileNO(phoneNumberStr)) {
                if (hasLoadCash) {
                    // Strict comparison: with a balance of 50, choosing 50 shows the overdraw
                    // toast, while 30 passes and leaves 20.
                    if (selectPhoneCount < cashNumber) {
                        takeMoneyToPhone();
                        userInfo.setCash(cashNumber - selectPhoneCount);
                    } else {
                        toast(R.string.my_amount_tip_overdraw);
                    }
                } else {
                    takeMoneyToPhone();
                }

            } else {
                toast("请输入正确的手机号");
            }
        }
    }

    /**
     * Sends type 2 with account, name and the amount string as typed; the reply reaches
     * onResponse, while transport errors only toast.
     */
    private void takeMoneyToAlipay() {
        showProgressDialog("提现中……");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("number", alipayAccountStr);
        reqParams.put("amount", alipayMoneyStr);
        reqParams.put("username", alipayNameStr);
        reqParams.put("type", 2);
        post(Charge.TakeMoney, reqParams, this, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                toast("提现失败");
            }
        });
    }

    /**
     * Same endpoint with type 3; the amount is the chosen denomination as an int and no name is
     * sent.
     */
    private void takeMoneyToPhone() {
        showProgressDialog("提现中……");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("number", phoneNumberStr);
        reqParams.put("amount", selectPhoneCount);
        reqParams.put("type", 3);
        post(Charge.TakeMoney, reqParams, this, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                toast("提现失败");
            }
        });
    }

    /**
     * The only parameter is sp.getString("mac", null); errors go to onNetWorkErrorResponse.
     */
    public void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("mac", sp.getString("mac", null));
        post(Account.UserInformation, params, this, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                onNetWorkErrorResponse(error);
            }
        });
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    /**
     * When no account data is loaded, shows the retry dialog; returns false in every case.
     */
    @Override
    protected boolean isShowOtherError(Exception error) {
        if (!hasLoadCash) {
            hasLoadCash = false;
            ContextUtil.safeShowDialog(tipsDialog, this);
        }
        return false;
    }

    /**
     * Requests user info and shows progress before delegating to the base reload.
     */
    @Override
    protected void onNoNetworkReloadData() {
        getUserInfo();
        showProgressDialog("获取信息中……");
        super.onNoNetworkReloadData();
    }


    /**
     * Progress is hidden first for every response, whatever its code.
     */
    @Override
    public void onResponse(ResponseBean res) {
        hideProgressDialog();
        if (res.getMethod() == Account.UserInformation) {
            if (res.getHead().getCode() == 0) {
                // On code 0 the body replaces userInfo and the shown balance, and enables balance
                // checks.
                userInfo = JSON.parseObject(res.getBody(), UserInfoBean.class);
                cashNumber = userInfo.getCash();
                cashCount.setText(String.format("¥%1$s", StringUtil.getDecimalString(cashNumber)));
                hasLoadCash=true;
            } else {
                toast(res.getHead().getMessage());
                hasLoadCash = false;
            }
        } else if (res.getMethod() == Charge.TakeMoney) {
            // cashNumber is re-read from userInfo, which onBtnSubmit already reduced, so
            // withdrawing 12.5 from 20 shows 7.5 with no refetch; the object is then posted with
            // tag "edit_userinfo".
            if (res.getHead().getCode() == 0) {
                toast(R.string.my_take_money_success);
                if (userInfo != null) {
                    cashNumber = userInfo.getCash();
                    cashCount.setText(String.format("¥%1$s", StringUtil.getDecimalString(cashNumber)));
                    hasLoadCash=true;
                    EventBus.getDefault().post(userInfo, "edit_userinfo");
                }
            } else {
                toast(res.getHead().getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A clear case empties its field, and the text watcher then hides that field's clear button.
     */
    private class CashAccountOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_clear_alipay_account:
                    alipayAccount.setText("");
                    break;
                case R.id.layout_clear_alipay_name:
                    alipayName.setText("");
                    break;
                case R.id.layout_clear_alipay_money:
                    alipayMoney.setText("");
                    break;
                case R.id.layout_clear_phone_number:
                    phoneNumber.setText("");
                    break;
                case R.id.check_cash_record:
                    start(CashRecordActivity.class);
                    break;
                case R.id.btn_submit:
                    onBtnSubmit();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lifecycle events are forwarded to app.analysisUtil after the base call.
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
