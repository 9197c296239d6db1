/*
 * Collects an Alipay account, a name and an amount, checks them, and posts a withdrawal to
 * Charge.TakeMoney. The withdrawable cash arrives by broadcast through a receiver registered in
 * init and removed in onDestroyView. Until a broadcast arrives, cash is 0, so every positive
 * amount is refused as an overdraw. Each field's clear button shows only while that field has
 * text. A success code 0 shows a toast and asks the CashAccountActivity host to reload user info;
 * any other code shows the server's message.
 */
package com.torverex.zhoubianyou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.volley.Response;
import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.CashAccountActivity;
import com.torverex.zhoubianyou.url.Charge;
import com.torverex.zhoubianyou.util.MyCheckUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 周边游提现到支付宝
 */
public class AlipayFragment extends BaseFragment implements Response.Listener<ResponseBean> {

    @BindView(R.id.et_alipay_account)
    EditText etAlipay;
    @BindView(R.id.et_account_name)
    EditText etName;
    @BindView(R.id.et_money_amount)
    EditText etAmount;
    @BindView(R.id.layout_clear1)
    LinearLayout layoutClear1;
    @BindView(R.id.layout_clear2)
    LinearLayout layoutClear2;
    @BindView(R.id.layout_clear3)
    LinearLayout layoutClear3;


    /**
     * 支付宝账号
     */
    private String alipay;
    /**
     * 姓名
     */
    private String name;
    /**
     * 提现金额
     */
    private String amount;
    //可提现金额
    private float cash;

    /**
     * Nulled in onDestroyView, so that method unregisters only once.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_alipay;
    }

    @Override
    protected void init() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra's key is the same as the action name. A broadcast without that extra
                // sets cash to 0.
                cash = intent.getFloatExtra("com.torverex.zhoubianyou.action.CASH_REFRESH", 0f);
            }
        };

        final IntentFilter intentFilter = new IntentFilter("com.torverex.zhoubianyou.action.CASH_REFRESH");
        // Registered on the host activity, so onDestroyView must unregister from the same
        // activity.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroyView();
    }

    @OnTextChanged(R.id.et_alipay_account)
    void onTextChangedAlipay(CharSequence s) {
        showClearView(s, layoutClear1);
    }

    @OnTextChanged(R.id.et_account_name)
    void onTextChangedAccount(CharSequence s) {
        showClearView(s, layoutClear2);
    }

    @OnTextChanged(R.id.et_money_amount)
    void onTextChangedAmount(CharSequence s) {
        showClearView(s, layoutClear3);
    }

    @OnClick(R.id.layout_clear1)
    void onClickClear1() {
        etAlipay.setText(null);
    }

    @OnClick(R.id.layout_clear2)
    void onClickClear2() {
        etName.setText(null);
    }

    @OnClick(R.id.layout_clear3)
    void onClickClear3() {
        etAmount.setText(null);
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        alipay = etAlipay.getText().toString().trim();
        name = etName.getText().toString().trim();
        amount = etAmount.getText().toString().trim();

        // The account passes if it is either a mobile number or an email as checked by
        // MyCheckUtil.
        boolean isAlipay = MyCheckUtil.isMobileNO(alipay) || MyCheckUtil.isEmail(alipay);
        boolean isAmount = MyCheckUtil.isAmountOfMoney(amount);

        // Checks run in a fixed order: account, name shorter than 16 characters, amount format,
        // amount above zero, amount within cash. Only the first failure is toasted. An empty name
        // passes, since length 0 is below 16. With cash 50 and amount "60", 50 - 60 < 0 gives the
        // overdraw toast.
        if (isAlipay) {
            if (name.length() < 16) {
                if (isAmount) {
                    if (Float.parseFloat(amount) > 0) {
                        if (cash - Float.parseFloat(amount) >= 0) {
                            takeMoneyToAlipay();
                        } else {
                            toast(R.string.my_amount_tip_overdraw);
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
            toast(R.string.my_alipay_account_rule);
        }
    }

    /**
     * 提现到支付宝
     */
    private void takeMoneyToAlipay() {
        // The amount is sent as the trimmed text the user typed, not as the parsed float; type is
        // always 2.
        Map<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("number", alipay);
        reqParams.put("amount", amount);
        reqParams.put("username", name);
        reqParams.put("type", 2);

        post(Charge.TakeMoney, reqParams, this, false);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift while
     * typing.
     */
    protected void showClearView(CharSequence s, LinearLayout ll) {
        if (s.length() > 0) ll.setVisibility(View.VISIBLE);
        else ll.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Ignores responses for other methods. Head code 0 is the success case.
        if (response.getMethod() == Charge.TakeMoney) {
            if (response.getHead().getCode() == 0) {
                toast(R.string.my_take_money_success);
                ((CashAccountActivity)getActivity()).getUserInfo();
            } else {
                toast(response.getHead().getMessage());
            }
        }
    }
}
