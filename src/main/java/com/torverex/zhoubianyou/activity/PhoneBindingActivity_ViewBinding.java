/*
 * Binds two text inputs and a send-code button to the target, and routes taps on three views to
 * the target's handlers through debouncing listeners. The button is both stored and clicked, while
 * the other two clickable views are only clicked. unbind nulls the three stored fields and the
 * target.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.EditText;
import android.widget.TextView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Binds PhoneBindingActivity's views and click handlers. The layout must contain all five ids or
 * binding throws.
 */
public class PhoneBindingActivity_ViewBinding<T extends PhoneBindingActivity> implements Unbinder {
  protected T target;

  @UiThread public PhoneBindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_phonenum, "field 'etPhonenum'");
    target.etPhonenum = Utils.castView(view, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClickBtnCode'");
    // The send-code control is cast to TextView, so any TextView subclass in the layout is
    // accepted.
    target.btnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'btnSendCode'", TextView.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          // The debounce flag in DebouncingOnClickListener is shared by all its instances, so if
          // two of these views are tapped within the same frame only the first handler runs.
          target.onClickBtnCode();
        }
      });
    // layout_clear and btn_submit are wired for clicks only and kept in no field, so unbind leaves
    // them out.
    view = Utils.findRequiredView(source, R.id.layout_clear, "method 'onClickClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickClear();
        }
      });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickSubmit();
        }
      });
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhonenum = null;
    target.etCode = null;
    target.btnSendCode = null;
    this.target = null;
  }
}
