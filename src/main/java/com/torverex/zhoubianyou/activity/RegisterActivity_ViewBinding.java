/*
 * Butter Knife view binding for RegisterActivity. The constructor looks up each bound view in the
 * inflated source, assigns it to the activity's field, and gives each of the four input fields a
 * TextWatcher that forwards the new text to the matching @OnTextChanged method. The four watched
 * views and their watchers are kept in fields because unbind must remove exactly those watcher
 * instances. unbind first lets the base binding unbind, then clears the activity's view fields and
 * detaches each watcher.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
  private View registerPhoneNumberView;
  private TextWatcher registerPhoneNumberTextWatcher;
  private View registerPasswordView;
  private TextWatcher registerPasswordTextWatcher;
  private View registerVerifyCodeView;
  private TextWatcher registerVerifyCodeTextWatcher;
  private View registerInvitationCodeView;
  private TextWatcher registerInvitationCodeTextWatcher;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout. Its description names both the
    // field and the method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.register_phonenumber, "field 'registerPhoneNumber' and method 'onPhoneNumberTextChanged'");
    // castView checks that the found view really is an EditText before it is stored in the
    // activity.
    target.registerPhoneNumber = Utils.castView(view, R.id.register_phonenumber, "field 'registerPhoneNumber'", EditText.class);
    registerPhoneNumberView = view;
    // Only onTextChanged does work: it passes the current text p0 and drops the start and count
    // arguments. The before and after callbacks stay empty.
    registerPhoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(registerPhoneNumberTextWatcher);
    // The clear buttons are bound as fields only. Their click listeners are set by the activity's
    // init, so nothing here needs removing later.
    target.clearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.clear_phonenumber, "field 'clearPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_password, "field 'registerPassword' and method 'onPasswordTextChanged'");
    target.registerPassword = Utils.castView(view, R.id.register_password, "field 'registerPassword'", EditText.class);
    registerPasswordView = view;
    registerPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(registerPasswordTextWatcher);
    target.clearPassword = Utils.findRequiredViewAsType(source, R.id.clear_password, "field 'clearPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_verifycode, "field 'registerVerifyCode' and method 'onVerifyCodeTextChanged'");
    target.registerVerifyCode = Utils.castView(view, R.id.register_verifycode, "field 'registerVerifyCode'", EditText.class);
    registerVerifyCodeView = view;
    registerVerifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onVerifyCodeTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(registerVerifyCodeTextWatcher);
    target.clearVerifyCode = Utils.findRequiredViewAsType(source, R.id.clear_verifycode, "field 'clearVerifyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_invitationcode, "field 'registerInvitationCode' and method 'onInvitationCodeTextChanged'");
    target.registerInvitationCode = Utils.castView(view, R.id.register_invitationcode, "field 'registerInvitationCode'", EditText.class);
    registerInvitationCodeView = view;
    registerInvitationCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInvitationCodeTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(registerInvitationCodeTextWatcher);
    target.clearInvitationCode = Utils.findRequiredViewAsType(source, R.id.clear_invitationcode, "field 'clearInvitationCode'", TextView.class);
    // Both buttons are likewise field-only bindings. Their clicks are handled by the activity's
    // own RegisterClickListener.
    target.btnGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_getverifycode, "field 'btnGetVerifyCode'", Button.class);
    target.btnRegisterSubmit = Utils.findRequiredViewAsType(source, R.id.btn_register_submit, "field 'btnRegisterSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind runs, so the remaining steps work on the
    // activity held at entry.
    T target = this.target;

    super.unbind();
    // After this point the activity's view fields are null, so any late callback that touches them
    // would fail.
    target.registerPhoneNumber = null;
    target.clearPhoneNumber = null;
    target.registerPassword = null;
    target.clearPassword = null;
    target.registerVerifyCode = null;
    target.clearVerifyCode = null;
    target.registerInvitationCode = null;
    target.clearInvitationCode = null;
    target.btnGetVerifyCode = null;
    target.btnRegisterSubmit = null;

    ((TextView) registerPhoneNumberView).removeTextChangedListener(registerPhoneNumberTextWatcher);
    // Dropping the watcher and view references releases the views once each listener has been
    // removed.
    registerPhoneNumberTextWatcher = null;
    registerPhoneNumberView = null;
    ((TextView) registerPasswordView).removeTextChangedListener(registerPasswordTextWatcher);
    registerPasswordTextWatcher = null;
    registerPasswordView = null;
    ((TextView) registerVerifyCodeView).removeTextChangedListener(registerVerifyCodeTextWatcher);
    registerVerifyCodeTextWatcher = null;
    registerVerifyCodeView = null;
    ((TextView) registerInvitationCodeView).removeTextChangedListener(registerInvitationCodeTextWatcher);
    registerInvitationCodeTextWatcher = null;
    registerInvitationCodeView = null;
  }
}
