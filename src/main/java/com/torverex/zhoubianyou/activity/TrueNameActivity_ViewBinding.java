/*
 * Binds TrueNameActivity's four views and wires its text and click callbacks. Each change to
 * etInfo's text goes to onTextChangedPhone, and taps on layoutClear and btnSubmit go to
 * onClickClear and onClickBtnSubmit. unbind releases the fields once and rejects a second call.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

// Generated code from Butter Knife. Do not modify!
public class TrueNameActivity_ViewBinding<T extends com.torverex.zhoubianyou.activity.TrueNameActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that the bindings were
   * already released.
   */
  protected T target;

  /**
   * findRequiredView fails if an id is missing from the inflated layout, so every field below is
   * non-null after binding.
   */
  @UiThread public TrueNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_info, "field 'etInfo' and method 'onTextChangedPhone'");
    target.etInfo = Utils.castView(view, R.id.et_info, "field 'etInfo'", EditText.class);
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
          target.onTextChangedPhone(s);
        }
        // before and after stay empty because TextWatcher requires all three methods.
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override public void afterTextChanged(Editable s) {
        }
        });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clear, "field 'layoutClear' and method 'onClickClear'");
    target.layoutClear = Utils.castView(view, R.id.layout_clear, "field 'layoutClear'", LinearLayout.class);
    // The debouncing listener guards against a quick double tap running the handler twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickClear();
        }
      });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickBtnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Debouncing here keeps a double tap from submitting and finishing twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBtnSubmit();
        }
      });
  }

  /**
   * Only field references are cleared; the listeners set in the constructor stay attached to the views.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInfo = null;
    target.tvTips = null;
    target.layoutClear = null;
    target.btnSubmit = null;
    // Cleared last, after the fields, so a later unbind hits the check above.
    this.target = null;
  }
}
