/*
 * Tops up a phone number from the user's cash balance. The balance reaches cash only through a
 * CASH_REFRESH broadcast received while the fragment's view exists, and the top-up amount comes
 * from the money_amount integer array through the spinner. Submit checks the number format and
 * that the balance covers the amount before posting a TakeMoney request with type 3. A success
 * reply asks the host activity, which must be a CashAccountActivity, to reload user info.
 */
package com.torverex.zhoubianyou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.volley.Response;
import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.CashAccountActivity;
import com.torverex.zhoubianyou.adapter.AmountAdapter;
import com.torverex.zhoubianyou.url.Charge;
import com.torverex.zhoubianyou.util.MyCheckUtil;

import java.util.HashMap;
import java.util.Map;

public class PhoneFragment extends BaseFragment implements
		Response.Listener<ResponseBean> {
	@BindView(R.id.et_phonenum)
	EditText etPhone;
	@BindView(R.id.sp_money_amount)
	Spinner spAmount;

	@BindView(R.id.layout_clear1)
	LinearLayout layoutClear1;

	/**
	 * Starts at 0 until a broadcast arrives, so until then any positive amount is refused as an
	 * overdraft.
	 */
	private float cash;
	private float amount;
	private int[] ints;
	private String phonenum;
	private BroadcastReceiver broadcastReceiver;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_phone;
	}

	@Override
	public void onDestroyView() {
		// Nulled after unregistering so a repeated call does not unregister twice.
		if (broadcastReceiver != null) {
			getActivity().unregisterReceiver(broadcastReceiver);
			broadcastReceiver = null;
		}
		super.onDestroyView();
	}

	@Override
	protected void init() {
		broadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// 从广播中获取余额
				cash = intent.getFloatExtra("com.torverex.zhoubianyou.action.CASH_REFRESH", 0f);
			}
		};
		IntentFilter intentFilter = new IntentFilter(
				"com.torverex.zhoubianyou.action.CASH_REFRESH");
		getActivity().registerReceiver(broadcastReceiver, intentFilter);
		// 读取金额资源数组
		ints = getResources().getIntArray(R.array.money_amount);
		// Matches the spinner's first item so a submit before any selection callback still has an
		// amount.
		amount = ints[0];
		// 通过适配器对象将其和下拉菜单建立关系
		AmountAdapter amountAdapter = new AmountAdapter(getActivity(), ints);
		spAmount.setAdapter(amountAdapter);
		spAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				amount = ints[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@OnTextChanged(R.id.et_phonenum)
	void onTextChangedPhone(CharSequence s) {
		showClearView(s, layoutClear1);
	}

	@OnClick(R.id.layout_clear1)
	void onClickClear1() {
		etPhone.setText(null);
	}

	@OnClick(R.id.btn_submit)
	void onClickSubmit() {
		phonenum = etPhone.getText().toString().trim();
		boolean isMobileNO = MyCheckUtil.isMobileNO(phonenum);
		if (isMobileNO) {
			// E.g. cash 50 with amount 30 is sent, while amount 100 shows the overdraft tip.
			if (cash - amount >= 0) {
				takeMoneyToPhone();
			} else {
				toast(R.string.my_amount_tip_overdraw);
			}
		} else {
			toast(R.string.my_phone_rule);
		}
	}

	private void takeMoneyToPhone() {
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("number", phonenum);
		reqParams.put("amount", amount);
		reqParams.put("type", 3);
		post(Charge.TakeMoney, reqParams, this);

	}

	/**
	 * INVISIBLE rather than GONE keeps the clear button's space so the row does not shift while
	 * typing.
	 */
	protected void showClearView(CharSequence s, LinearLayout ll) {
		if (s.length() > 0) {
			ll.setVisibility(View.VISIBLE);
		} else {
			ll.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onResponse(ResponseBean response) {
		if (response.getMethod() == Charge.TakeMoney) {
			// Code 0 means success; any other code shows the server's message instead.
			if(response.getHead().getCode() == 0){
				toast(R.string.my_take_money_success);
				((CashAccountActivity)getActivity()).getUserInfo();
			}else {
				toast(response.getHead().getMessage());
			}
		}

	}
}
