/*
 * Binds LoginActivity's views by resource id from a source view into the activity's fields. It
 * also attaches text watchers to the phone and password inputs, and each watcher forwards every
 * change to onPhoneTextChanged or onPasswordTextChanged. The constructor does this binding after
 * the base class binds its own views. unbind() first lets the base class release its views, then
 * nulls every field assigned here and removes the two watchers, using the view and watcher
 * references kept in this object's fields.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

/**
 * The type bound lets the same binding serve LoginActivity or a subclass and write its
 * package-visible fields directly.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each input view is stored with its watcher because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View phoneNumberView;
  private TextWatcher phoneNumberWatcher;
  private View passwordView;
  private TextWatcher passwordWatcher;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.actionbarReigster = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'actionbarReigster'", TextView.class);
    // findRequiredView throws if the id is absent from source. The description string names both
    // the field and the method, so the error points at what needed this view.
    view = Utils.findRequiredView(source, R.id.login_phonenumber, "field 'loginPhoneNumber' and method 'onPhoneTextChanged'");
    // The view found once is both cast into the field and given the watcher, so both refer to the
    // same widget.
    target.loginPhoneNumber = Utils.castView(view, R.id.login_phonenumber, "field 'loginPhoneNumber'", TextView.class);
    phoneNumberView = view;
    // Only onTextChanged forwards; it passes the current text and drops the start, before and
    // count values.
    phoneNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberWatcher);
    target.clearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.clear_phonenumber, "field 'clearPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'onPasswordTextChanged'");
    target.loginPassword = Utils.castView(view, R.id.login_password, "field 'loginPassword'", TextView.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    target.clearPassword = Utils.findRequiredViewAsType(source, R.id.clear_password, "field 'clearPassword'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    target.loginVerifyCode = Utils.findRequiredViewAsType(source, R.id.login_byverifycode, "field 'loginVerifyCode'", TextView.class);
    target.btnLoginSubmit = Utils.findRequiredViewAsType(source, R.id.btn_login_submit, "field 'btnLoginSubmit'", Button.class);
    target.loginByWeiXin = Utils.findRequiredViewAsType(source, R.id.login_thirdparty_weixin, "field 'loginByWeiXin'", TextView.class);
    target.loginByQQ = Utils.findRequiredViewAsType(source, R.id.login_thirdparty_qq, "field 'loginByQQ'", TextView.class);
    target.loginBySina = Utils.findRequiredViewAsType(source, R.id.login_thirdparty_sina, "field 'loginBySina'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the clearing below uses the reference captured
    // here whatever the base class does to its own.
    T target = this.target;

    super.unbind();

    // After this, any use of these fields by the activity throws a NullPointerException, so unbind
    // must come after the last view access.
    target.actionbarReigster = null;
    target.loginPhoneNumber = null;
    target.clearPhoneNumber = null;
    target.loginPassword = null;
    target.clearPassword = null;
    target.forgetPassword = null;
    target.loginVerifyCode = null;
    target.btnLoginSubmit = null;
    target.loginByWeiXin = null;
    target.loginByQQ = null;
    target.loginBySina = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberWatcher);
    // Cleared only after the removal above, which needs this exact instance. Once the watcher is
    // removed, edits to the view no longer call into the activity.
    phoneNumberWatcher = null;
    phoneNumberView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
  }
}
