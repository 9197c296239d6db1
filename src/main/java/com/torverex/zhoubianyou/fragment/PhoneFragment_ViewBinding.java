/*
 * Binds the phone EditText, the amount Spinner and a clear-button layout from the root view into
 * the fragment, and connects three callbacks. Each text change in the phone field calls
 * onTextChangedPhone, the clear layout calls onClickClear1 and the submit button calls
 * onClickSubmit. Both click paths go through DebouncingOnClickListener. unbind nulls the three
 * fields and the target once; calling it again throws.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Binds the phone field, amount spinner and clear button, and wires the text and click callbacks.
 */
public class PhoneFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.PhoneFragment> implements Unbinder {
  protected T target;

  @UiThread public PhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only onTextChanged is forwarded, and only with the new text. The before and after callbacks
    // stay empty.
    view = Utils.findRequiredView(source, R.id.et_phonenum, "field 'etPhone' and method 'onTextChangedPhone'");
    target.etPhone = Utils.castView(view, R.id.et_phonenum, "field 'etPhone'", EditText.class);
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }

        @Override public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          // p0 is the whole current text of the field after the edit, not just the inserted part;
          // for example, typing 5 after 13 passes 135.
          target.onTextChangedPhone(p0);
        }

        @Override public void afterTextChanged(
          Editable p0
        ) {
        }
      });
    view = Utils.findRequiredView(source, R.id.sp_money_amount, "field 'spAmount'");
    target.spAmount = Utils.castView(view, R.id.sp_money_amount, "field 'spAmount'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.layout_clear1, "field 'layoutClear1' and method 'onClickClear1'");
    target.layoutClear1 = Utils.castView(view, R.id.layout_clear1, "field 'layoutClear1'", LinearLayout.class);
    // DebouncingOnClickListener drops clicks that arrive before the next frame, so a fast double
    // tap clears or submits only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickClear1();
        }
      });
    // The submit button gets a click handler but no field, so unbind has nothing to clear for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    // The lookup text names only the method, so a layout without btn_submit fails with an error
    // that mentions onClickSubmit.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSubmit();
        }
      });
  }

  /**
   * Only the three bound fields are nulled. The listeners stay on the views.
   */
  @Override public void unbind() {
    T target = this.target;
    // target being null marks an earlier unbind, so this throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.spAmount = null;
    target.layoutClear1 = null;
    this.target = null;
  }
}
