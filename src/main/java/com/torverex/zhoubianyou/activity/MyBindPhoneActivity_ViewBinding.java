/*
 * Binds the bind-phone activity's two EditTexts, two clear buttons and two action buttons, and
 * wires a TextWatcher on each EditText that forwards onTextChanged to the activity's handlers. The
 * views and watchers are kept in fields so that unbind() can null the activity's fields and then
 * detach both watchers.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class MyBindPhoneActivity_ViewBinding<T extends MyBindPhoneActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so that unbind() can remove each watcher from the same view it was added to.
     */
    private View phoneNumberView;
    private TextWatcher phoneNumberTextWatcher;
    private View verifyCodeView;
    private TextWatcher verifyCodeTextWatcher;

    @UiThread
    public MyBindPhoneActivity_ViewBinding(T target, View source) {
        super(target, source);

        // The description names both the field and the method, so a missing view reports both
        // bindings.
        View phoneNumberView = Utils.findRequiredView(source, R.id.bind_phonenumber, "field 'bindPhoneNumber' and method 'onPhoneNumberTextChanged'");
        target.bindPhoneNumber = Utils.castView(phoneNumberView, R.id.bind_phonenumber, "field 'bindPhoneNumber'", EditText.class);
        this.phoneNumberView = phoneNumberView;
        // Only onTextChanged forwards to the activity. The before and after callbacks are left
        // empty.
        phoneNumberTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneNumberTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        };
        ((TextView) phoneNumberView).addTextChangedListener(phoneNumberTextWatcher);

        target.clearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.clear_phonenumber, "field 'clearPhoneNumber'", TextView.class);
        // The verify-code field is bound the same way as the phone field, with its own watcher and
        // handler.
        View verifyCodeView = Utils.findRequiredView(source, R.id.bind_verifycode, "field 'bindVerifyCode' and method 'onVerifyCodeTextChanged'");
        target.bindVerifyCode = Utils.castView(verifyCodeView, R.id.bind_verifycode, "field 'bindVerifyCode'", EditText.class);
        this.verifyCodeView = verifyCodeView;
        verifyCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onVerifyCodeTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }

            @Override
            public void afterTextChanged(Editable s) {  }
        };
        ((TextView) verifyCodeView).addTextChangedListener(verifyCodeTextWatcher);

        target.clearVerifyCode = Utils.findRequiredViewAsType(source, R.id.clear_verifycode, "field 'clearVerifyCode'", TextView.class);
        target.btnGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_getverifycode, "field 'btnGetVerifyCode'", Button.class);
        target.btnBindSubmit = Utils.findRequiredViewAsType(source, R.id.btn_bind_submit, "field 'btnBindSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), and all clearing below goes
        // through that local.
        T target = this.target;

        super.unbind();

        target.bindPhoneNumber = null;
        target.clearPhoneNumber = null;
        target.bindVerifyCode = null;
        target.clearVerifyCode = null;
        target.btnGetVerifyCode = null;
        target.btnBindSubmit = null;

        ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
        phoneNumberTextWatcher = null;
        phoneNumberView = null;
        ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
        verifyCodeTextWatcher = null;
        verifyCodeView = null;
    }
}
