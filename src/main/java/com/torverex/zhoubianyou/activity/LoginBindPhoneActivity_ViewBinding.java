/*
 * Binds LoginBindPhoneActivity's views by resource id from a source view into the activity's
 * fields. It attaches watchers to the phone and verify-code inputs that forward each change to
 * onPhoneNumberTextChanged and onVerifyCodeTextChanged, which show or hide the matching clear
 * buttons. The constructor runs after the base class binds its views. unbind() releases the base
 * class first, then nulls each field set here and removes both watchers through the references
 * stored in this object.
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

public class LoginBindPhoneActivity_ViewBinding<T extends LoginBindPhoneActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each input is kept next to its watcher so unbind can remove the same watcher instance it
   * added.
   */
  private View bindPhoneNumberView;
  private TextWatcher bindPhoneNumberWatcher;
  private View bindVerifyCodeView;
  private TextWatcher bindVerifyCodeWatcher;

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.actionbarSkip = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'actionbarSkip'", TextView.class);
    // findRequiredView throws if the id is missing; the description names both the field and the
    // text-change method that need this view.
    view = Utils.findRequiredView(source, R.id.bind_phonenumber, "field 'bindPhoneNumber' and method 'onPhoneNumberTextChanged'");
    // The two inputs are cast to EditText, which the activity needs for getText() and setText("").
    target.bindPhoneNumber = Utils.castView(view, R.id.bind_phonenumber, "field 'bindPhoneNumber'", EditText.class);
    bindPhoneNumberView = view;
    // Only onTextChanged forwards, passing the current text so the activity can test its length.
    bindPhoneNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(bindPhoneNumberWatcher);
    target.clearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.clear_phonenumber, "field 'clearPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_verifycode, "field 'bindVerifyCode' and method 'onVerifyCodeTextChanged'");
    target.bindVerifyCode = Utils.castView(view, R.id.bind_verifycode, "field 'bindVerifyCode'", EditText.class);
    bindVerifyCodeView = view;
    bindVerifyCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onVerifyCodeTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(bindVerifyCodeWatcher);
    target.clearVerifyCode = Utils.findRequiredViewAsType(source, R.id.clear_verifycode, "field 'clearVerifyCode'", TextView.class);
    target.btnGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_getverifycode, "field 'btnGetVerifyCode'", Button.class);
    target.btnBindSubmit = Utils.findRequiredViewAsType(source, R.id.btn_bind_submit, "field 'btnBindSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the fields below are cleared through this local
    // reference.
    T target = this.target;

    super.unbind();

    // After unbinding, these fields are null, so any later use of them in the activity throws.
    target.actionbarSkip = null;
    target.bindPhoneNumber = null;
    target.clearPhoneNumber = null;
    target.bindVerifyCode = null;
    target.clearVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.btnBindSubmit = null;

    ((TextView) bindPhoneNumberView).removeTextChangedListener(bindPhoneNumberWatcher);
    // Dropped only after removeTextChangedListener has used this instance; the phone field then
    // stops toggling its clear button.
    bindPhoneNumberWatcher = null;
    bindPhoneNumberView = null;
    ((TextView) bindVerifyCodeView).removeTextChangedListener(bindVerifyCodeWatcher);
    bindVerifyCodeWatcher = null;
    bindVerifyCodeView = null;
  }
}
