/*
 * Connects CashAccountActivity's view fields to the layout and forwards text edits in the four
 * input fields to the activity's onTextChanged handlers. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the target. For the four EditTexts it also keeps
 * the view and an anonymous TextWatcher in fields of this class. unbind reverses this: it nulls
 * every bound field and removes each watcher from the same view it was added to.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class CashAccountActivity_ViewBinding<T extends CashAccountActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each watched view is kept with its watcher so unbind can hand the same instance back to
     * removeTextChangedListener.
     */
    private View alipayAccountView;
    private TextWatcher alipayAccountWatcher;
    private View alipayNameView;
    private TextWatcher alipayNameWatcher;
    private View alipayMoneyView;
    private TextWatcher alipayMoneyWatcher;
    private View phoneNumberView;
    private TextWatcher phoneNumberWatcher;

    @UiThread
    public CashAccountActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each findRequiredViewAsType throws, naming the quoted field, if the id is absent or the
        // view has another type, so layout mismatches show up at bind time.
        target.cashCount = Utils.findRequiredViewAsType(source, R.id.count_cash, "field 'cashCount'", TextView.class);
        target.cashTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_cash, "field 'cashTabLayout'", TabLayout.class);
        target.alipayLayout = Utils.findRequiredViewAsType(source, R.id.cash_alipay_layout, "field 'alipayLayout'", LinearLayout.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.cash_phone_layout, "field 'phoneLayout'", LinearLayout.class);
        // Looked up once and used for both the field and the watcher; the description names both,
        // so a missing id reports each.
        View view = Utils.findRequiredView(source, R.id.cash_alipay_account, "field 'alipayAccount' and method 'onTextChangedAlipayAccount'");
        target.alipayAccount = Utils.castView(view, R.id.cash_alipay_account, "field 'alipayAccount'", EditText.class);
        alipayAccountView = view;
        // Only onTextChanged forwards, passing the current text the activity uses to toggle the
        // clear button; the two other callbacks do nothing. The watcher is added through the
        // TextView cast, as EditText extends TextView.
        alipayAccountWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {target.onTextChangedAlipayAccount(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        };
        ((TextView) view).addTextChangedListener(alipayAccountWatcher);
        view = Utils.findRequiredView(source, R.id.cash_alipay_name, "field 'alipayName' and method 'onTextChangedAlipayName'");
        target.alipayName = Utils.castView(view, R.id.cash_alipay_name, "field 'alipayName'", EditText.class);
        alipayNameView = view;
        alipayNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {target.onTextChangedAlipayName(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        };
        ((TextView) view).addTextChangedListener(alipayNameWatcher);
        view = Utils.findRequiredView(source, R.id.cash_alipay_money, "field 'alipayMoney' and method 'onTextChangedAlipayMoney'");
        target.alipayMoney = Utils.castView(view, R.id.cash_alipay_money, "field 'alipayMoney'", EditText.class);
        alipayMoneyView = view;
        alipayMoneyWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {target.onTextChangedAlipayMoney(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        };
        ((TextView) view).addTextChangedListener(alipayMoneyWatcher);
        view = Utils.findRequiredView(source, R.id.cash_phone_number, "field 'phoneNumber' and method 'onTextChangedPhoneNumber'");
        target.phoneNumber = Utils.castView(view, R.id.cash_phone_number, "field 'phoneNumber'", EditText.class);
        phoneNumberView = view;
        phoneNumberWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {target.onTextChangedPhoneNumber(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        };
        ((TextView) view).addTextChangedListener(phoneNumberWatcher);

        // These views get no listeners here; the activity sets their click listeners in init.
        target.phoneGridView = Utils.findRequiredViewAsType(source, R.id.cash_phone_gridview, "field 'phoneGridView'", GridView.class);
        target.clearAlipayAccount = Utils.findRequiredViewAsType(source, R.id.layout_clear_alipay_account, "field 'clearAlipayAccount'", LinearLayout.class);
        target.clearAlipayName = Utils.findRequiredViewAsType(source, R.id.layout_clear_alipay_name, "field 'clearAlipayName'", LinearLayout.class);
        target.clearAlipayMoney = Utils.findRequiredViewAsType(source, R.id.layout_clear_alipay_money, "field 'clearAlipayMoney'", LinearLayout.class);
        target.clearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.layout_clear_phone_number, "field 'clearPhoneNumber'", LinearLayout.class);
        target.checkCashRecord = Utils.findRequiredViewAsType(source, R.id.check_cash_record, "field 'checkCashRecord'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), and all clearing below goes
        // through that local.
        T target = this.target;
        super.unbind();

        // Dropping these references means the activity holds no views after unbinding.
        target.cashCount = null;
        target.cashTabLayout = null;
        target.alipayLayout = null;
        target.phoneLayout = null;
        target.alipayAccount = null;
        target.alipayName = null;
        target.alipayMoney = null;
        target.phoneNumber = null;
        target.phoneGridView = null;
        target.clearAlipayAccount = null;
        target.clearAlipayName = null;
        target.clearAlipayMoney = null;
        target.clearPhoneNumber = null;
        target.checkCashRecord = null;
        target.btnSubmit = null;

        ((TextView) alipayAccountView).removeTextChangedListener(alipayAccountWatcher);alipayAccountWatcher = null;
        // The view reference is dropped only after its watcher has been removed, since removal
        // needs both the view and the watcher.
        alipayAccountView = null;
        ((TextView) alipayNameView).removeTextChangedListener(alipayNameWatcher);alipayNameWatcher = null;
        alipayNameView = null;
        ((TextView) alipayMoneyView).removeTextChangedListener(alipayMoneyWatcher);alipayMoneyWatcher = null;
        alipayMoneyView = null;
        ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberWatcher);phoneNumberWatcher = null;
        phoneNumberView = null;
    }
}
