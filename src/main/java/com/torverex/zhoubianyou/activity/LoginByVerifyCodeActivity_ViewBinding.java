/*
 * Connects LoginByVerifyCodeActivity's annotated fields to views in its layout by id and forwards
 * text changes in the phone and code fields to the activity's handlers. The constructor looks up
 * each required view, stores it in the target and attaches a TextWatcher whose onTextChanged calls
 * the matching target method. The view and watcher are kept in fields so that unbind can detach
 * them. unbind clears the target's view fields and removes both watchers, so it must follow the
 * constructor.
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

public class LoginByVerifyCodeActivity_ViewBinding<T extends LoginByVerifyCodeActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public LoginByVerifyCodeActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails with the given description if the id is not in the layout, and
        // castView checks the type; the inline assignment keeps the same view for the watcher
        // below.
        target.phoneNumber = Utils.castView(view = Utils.findRequiredView(source, R.id.login_phonenumber, "field 'phoneNumber' and method 'onPhoneNumberTextChanged'"), R.id.login_phonenumber, "field 'phoneNumber'", EditText.class);
        phoneNumberView = view;
        // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
        phoneNumberTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPhoneNumberTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
        // The shared view variable is reused, so it is stored in verifyCodeView before the watcher
        // is attached.
        target.verifyCode = Utils.castView(view = Utils.findRequiredView(source, R.id.login_verifycode, "field 'verifyCode' and method 'onVerifyCodeTextChanged'"), R.id.login_verifycode, "field 'verifyCode'", EditText.class);
        verifyCodeView = view;
        verifyCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onVerifyCodeTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
        // Views with no text handler are looked up and type-checked in one call.
        target.clearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.clear_phonenumber, "field 'clearPhoneNumber'", TextView.class);
        target.clearVerifyCode = Utils.findRequiredViewAsType(source, R.id.clear_verifycode, "field 'clearVerifyCode'", TextView.class);
        target.btnGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_getverifycode, "field 'btnGetVerifyCode'", Button.class);
        target.btnLoginSubmit = Utils.findRequiredViewAsType(source, R.id.btn_login_submit, "field 'btnLoginSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind runs, and the nulling below uses that
        // local.
        T target = this.target;
        super.unbind();

        target.phoneNumber = null;
        target.verifyCode = null;
        target.clearPhoneNumber = null;
        target.clearVerifyCode = null;
        target.btnGetVerifyCode = null;
        target.btnLoginSubmit = null;
        ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
        // The removal above uses the stored phoneNumberView, because target.phoneNumber has
        // already been set to null.
        phoneNumberTextWatcher = null;
        phoneNumberView = null;
        ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
        verifyCodeTextWatcher = null;
        verifyCodeView = null;
    }

    /**
     * These hold each watched view and its watcher from the constructor until unbind.
     */
    private View phoneNumberView;
    private TextWatcher phoneNumberTextWatcher;
    private View verifyCodeView;
    private TextWatcher verifyCodeTextWatcher;
}
