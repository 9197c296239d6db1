/*
 * Wires the password-change screen's views into a PasswordModifyActivity and routes typing in the
 * three password fields to it. The constructor looks up each required view by id and assigns it
 * straight into the activity's fields. Each of the three EditTexts also gets a TextWatcher whose
 * onTextChanged passes the current text to the matching activity method. The watchers and their
 * views are kept in this object so unbind can detach exactly those listeners and clear every field
 * it set, so unbind belongs after construction and runs at most once.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class PasswordModifyActivity_ViewBinding<T extends PasswordModifyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each watcher is kept alongside its view because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher oldPasswordTextWatcher;
  private View oldPasswordView;
  private TextWatcher newPasswordTextWatcher;
  private View newPasswordView;
  private TextWatcher reNewPasswordTextWatcher;
  private View reNewPasswordView;

  @UiThread
  public PasswordModifyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.oldPasswordLayout = Utils.findRequiredViewAsType(source, R.id.oldpassword_layout, "field 'oldPasswordLayout'", LinearLayout.class);
    View view;
    // ButterKnife puts this description in its error if the id is missing, so it names both the
    // field and the handler this view serves.
    view = Utils.findRequiredView(source, R.id.edit_oldpassword, "field 'editOldPassword' and method 'onOldPwdTextChanged'");
    target.editOldPassword = Utils.castView(view, R.id.edit_oldpassword, "field 'editOldPassword'", EditText.class);
    oldPasswordView = view;
    oldPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onOldPwdTextChanged(p0);
      }

      // Left empty because TextWatcher requires all three methods.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_newpassword, "field 'editNewPassword' and method 'onNewPwdTextChanged'");
    target.editNewPassword = Utils.castView(view, R.id.edit_newpassword, "field 'editNewPassword'", EditText.class);
    newPasswordView = view;
    newPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNewPwdTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_renewpassword, "field 'editReNewPassword' and method 'onReNewPwdTextChanged'");
    target.editReNewPassword = Utils.castView(view, R.id.edit_renewpassword, "field 'editReNewPassword'", EditText.class);
    reNewPasswordView = view;
    reNewPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onReNewPwdTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(reNewPasswordTextWatcher);
    // The clear buttons and the submit button are bound as fields only; no listener is attached to
    // them in this class.
    target.clearOldPassword = Utils.findRequiredViewAsType(source, R.id.clear_oldpassword, "field 'clearOldPassword'", TextView.class);
    target.clearNewPassword = Utils.findRequiredViewAsType(source, R.id.clear_newpassword, "field 'clearNewPassword'", TextView.class);
    target.clearReNewPassword = Utils.findRequiredViewAsType(source, R.id.clear_renewpassword, "field 'clearReNewPassword'", TextView.class);
    target.btnEditPassword = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnEditPassword'", Button.class);
  }

  @Override
  public void unbind() {
    // Taking target before super.unbind() means the clearing below does not depend on what the
    // base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.oldPasswordLayout = null;
    target.editOldPassword = null;
    target.editNewPassword = null;
    target.editReNewPassword = null;
    target.clearOldPassword = null;
    target.clearNewPassword = null;
    target.clearReNewPassword = null;
    target.btnEditPassword = null;

    ((TextView) oldPasswordView).removeTextChangedListener(oldPasswordTextWatcher);
    oldPasswordTextWatcher = null;
    oldPasswordView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordTextWatcher);
    newPasswordTextWatcher = null;
    newPasswordView = null;
    ((TextView) reNewPasswordView).removeTextChangedListener(reNewPasswordTextWatcher);
    reNewPasswordTextWatcher = null;
    reNewPasswordView = null;
  }
}
