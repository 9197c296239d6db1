/*
 * Binds GiftcardAddActivity's two inputs, clear button, password toggle and OK button. It connects
 * the number field to the activity's onTextChangedNum through a TextWatcher. The number view and
 * its watcher are kept in fields so unbind can detach that watcher after setting the activity's
 * fields to null.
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

public class GiftcardAddActivity_ViewBinding<T extends GiftcardAddActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind removes exactly the watcher this binding added.
   */
  private View etCardNumView;
  private TextWatcher etCardNumTextWatcher;

  @UiThread
  public GiftcardAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The view is found as a plain View because it serves both a field and a method. castView then
    // checks that it is an EditText and throws if not.
    view = Utils.findRequiredView(source, R.id.et_card_number, "field 'etCardNum' and method 'onTextChangedNum'");
    target.etCardNum = Utils.castView(view, R.id.et_card_number, "field 'etCardNum'", EditText.class);
    etCardNumView = view;
    etCardNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedNum(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etCardNumTextWatcher);
    target.etCardPsw = Utils.findRequiredViewAsType(source, R.id.et_card_password, "field 'etCardPsw'", EditText.class);
    target.cardNumberClear = Utils.findRequiredViewAsType(source, R.id.clear_cardnumber, "field 'cardNumberClear'", TextView.class);
    target.passwordToggle = Utils.findRequiredViewAsType(source, R.id.password_toggle, "field 'passwordToggle'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.etCardNum = null;
    target.etCardPsw = null;
    target.cardNumberClear = null;
    target.passwordToggle = null;
    target.btnOk = null;

    ((TextView) etCardNumView).removeTextChangedListener(etCardNumTextWatcher);
    // Dropping these after removal releases the view and the watcher, which holds the activity.
    etCardNumTextWatcher = null;
    etCardNumView = null;
  }
}
