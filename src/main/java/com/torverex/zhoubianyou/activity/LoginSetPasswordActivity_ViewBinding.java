/*
 * Connects LoginSetPasswordActivity's annotated fields to views in its layout by id and forwards
 * text changes in both password fields to the activity's handlers. The constructor looks up each
 * required view and stores it in the target; for the two password fields it also attaches a
 * TextWatcher whose onTextChanged calls the matching method. Those views and watchers are kept in
 * fields so that unbind can remove the watchers after clearing the target's view fields. unbind
 * must follow the constructor.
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

public class LoginSetPasswordActivity_ViewBinding<T extends LoginSetPasswordActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public LoginSetPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Only bound here; the activity sets its text, visibility and click listener itself.
        target.actionbarSkip = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'actionbarSkip'", TextView.class);
        // The inline assignment keeps the looked-up view in the shared variable so the watcher
        // below can be attached to it.
        target.setPassword = Utils.castView(view = Utils.findRequiredView(source, R.id.set_password, "field 'setPassword' and method 'onPasswordTextChanged'"), R.id.set_password, "field 'setPassword'", EditText.class);
        setPasswordView = view;
        // Only onTextChanged forwards, passing the current text to onPasswordTextChanged.
        setPasswordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPasswordTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(setPasswordTextWatcher);
        // The shared view variable is reused, so it is stored in setRePasswordView before the
        // watcher is attached.
        target.setRePassword = Utils.castView(view = Utils.findRequiredView(source, R.id.set_repassword, "field 'setRePassword' and method 'onRePasswordTextChanged'"), R.id.set_repassword, "field 'setRePassword'", EditText.class);
        setRePasswordView = view;
        setRePasswordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onRePasswordTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(setRePasswordTextWatcher);
        // Views with no text handler are looked up and type-checked in one call.
        target.clearPassword = Utils.findRequiredViewAsType(source, R.id.clear_password, "field 'clearPassword'", TextView.class);
        target.clearRePassword = Utils.findRequiredViewAsType(source, R.id.clear_repassword, "field 'clearRePassword'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind runs, and the nulling below uses that
        // local.
        T target = this.target;
        super.unbind();

        target.actionbarSkip = null;
        target.setPassword = null;
        target.setRePassword = null;
        target.clearPassword = null;
        target.clearRePassword = null;
        target.btnSubmit = null;
        ((TextView) setPasswordView).removeTextChangedListener(setPasswordTextWatcher);
        // The removal above uses the stored setPasswordView, because target.setPassword has
        // already been set to null.
        setPasswordTextWatcher = null;
        setPasswordView = null;
        ((TextView) setRePasswordView).removeTextChangedListener(setRePasswordTextWatcher);
        setRePasswordTextWatcher = null;
        setRePasswordView = null;
    }

    /**
     * These hold each watched view and its watcher from the constructor until unbind.
     */
    private View setPasswordView;
    private TextWatcher setPasswordTextWatcher;
    private View setRePasswordView;
    private TextWatcher setRePasswordTextWatcher;
}
