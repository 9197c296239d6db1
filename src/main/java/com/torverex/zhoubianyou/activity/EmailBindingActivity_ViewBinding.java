/*
 * Binds the email input, tips text, clear area and submit button of the activity. It forwards text
 * edits to onTextChangedPhone and debounced taps to onClickClear and onClickBtnSubmit. All
 * listeners capture the constructor's target and call the activity directly. unbind only clears
 * the fields and the target reference.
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

import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

public class EmailBindingActivity_ViewBinding<T extends com.torverex.zhoubianyou.activity.EmailBindingActivity> implements Unbinder {
  protected T target;

  @UiThread public EmailBindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text watcher is attached while binding, so the setText call in init already reaches
    // onTextChangedPhone.
    view = Utils.findRequiredView(source, R.id.et_info, "field 'etInfo' and method 'onTextChangedPhone'");
    // The TextView cast that follows exposes addTextChangedListener. EditText is a TextView
    // subclass, so that cast succeeds once castView has passed.
    target.etInfo = Utils.castView(view, R.id.et_info, "field 'etInfo'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged is forwarded; the before and after callbacks do nothing.
      @Override public void afterTextChanged(
        Editable p0
      ) {
      }

      @Override public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }

      // Only the whole current text is passed on. The start, before and count arguments are
      // dropped, so the handler cannot tell an insert from a delete.
      @Override public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
        target.onTextChangedPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // layout_clear is a LinearLayout that takes clicks, and only its click is forwarded.
    view = Utils.findRequiredView(source, R.id.layout_clear, "field 'layoutClear' and method 'onClickClear'");
    target.layoutClear = Utils.castView(view, R.id.layout_clear, "field 'layoutClear'", LinearLayout.class);
    // Debounced so a double tap does not clear twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickClear();
        }
      });
    // btn_submit must be a Button, and its handler takes no arguments.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickBtnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Debounced so one tap submits, and finishes, only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnSubmit();
        }
      });
  }

  /**
   * Only the field references are dropped; listeners stay on the views.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInfo = null;
    target.tvTips = null;
    target.layoutClear = null;
    target.btnSubmit = null;
    this.target = null;
  }
}
