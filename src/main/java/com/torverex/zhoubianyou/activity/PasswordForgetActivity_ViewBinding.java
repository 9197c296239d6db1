/*
 * Wires PasswordForgetActivity's fields and @OnTextChanged methods to the views in its layout.
 * Each field is looked up by id and cast to its declared type; Utils fails with the quoted
 * description if the view is missing or of the wrong type. Each of the three edit texts gets a
 * TextWatcher that forwards onTextChanged to the matching activity method. The views and watchers
 * are kept in fields so unbind can detach them, and unbind also clears every target field.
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

public class PasswordForgetActivity_ViewBinding<T extends PasswordForgetActivity>
        extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the watcher from the same view it was added to.
     */
    private View phoneNumberView;
    private TextWatcher phoneNumberTextWatcher;
    private View verifyCodeView;
    private TextWatcher verifyCodeTextWatcher;
    private View passwordView;
    private TextWatcher passwordTextWatcher;

    @UiThread
    public PasswordForgetActivity_ViewBinding(final T target, View source) {
        // The base binding runs first and binds whatever BaseActivity declares.
        super(target, source);

        View view;
        // The description string names both the field and the method, so a missing view reports
        // everything that depends on it.
        view = Utils.findRequiredView(source, R.id.forget_phonenumber, "field 'forgetPhoneNumber' and method 'onPhoneNumberTextChanged'");
        target.forgetPhoneNumber = Utils.castView(view, R.id.forget_phonenumber, "field 'forgetPhoneNumber'", EditText.class);
        phoneNumberView = view;
        // Only onTextChanged forwards to the activity; the before and after callbacks are left
        // empty.
        phoneNumberTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneNumberTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
        // The clear buttons get no listeners here; their click listeners are set by the activity's
        // init.
        target.clearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.clear_phonenumber, "field 'clearPhoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.forget_verifycode, "field 'verifyCode' and method 'onVerifyCodeTextChanged'");
        target.verifyCode = Utils.castView(view, R.id.forget_verifycode, "field 'verifyCode'", EditText.class);
        verifyCodeView = view;
        verifyCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onVerifyCodeTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
        target.clearVerifyCode = Utils.findRequiredViewAsType(source, R.id.clear_verifycode, "field 'clearVerifyCode'", TextView.class);
        target.btnGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_getverifycode, "field 'btnGetVerifyCode'", Button.class);
        view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onPasswordTextChanged'");
        target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", EditText.class);
        passwordView = view;
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        target.clearPassword = Utils.findRequiredViewAsType(source, R.id.clear_password, "field 'clearPassword'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_forget_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the clearing below does not rely on this.target after super.unbind
        // runs.
        T target = this.target;

        super.unbind();
        target.forgetPhoneNumber = null;
        target.clearPhoneNumber = null;
        target.verifyCode = null;
        target.clearVerifyCode = null;
        target.btnGetVerifyCode = null;
        target.forgetPassword = null;
        target.clearPassword = null;
        target.btnSubmit = null;

        ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
        phoneNumberTextWatcher = null;
        phoneNumberView = null;
        ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
        verifyCodeTextWatcher = null;
        verifyCodeView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordView = null;
    }
}
