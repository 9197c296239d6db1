package com.torverex.zhoubianyou.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

public class EmailBindingActivity$$ViewInjector<T extends com.torverex.zhoubianyou.activity.EmailBindingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text watcher is attached while binding, so the setText call in init already reaches
    // onTextChangedPhone.
    view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo' and method 'onTextChangedPhone'");
    target.etInfo = finder.castView(view, R.id.et_info, "field 'etInfo'");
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

      @Override public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
        target.onTextChangedPhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.layout_clear, "field 'layoutClear' and method 'onClickClear'");
    target.layoutClear = finder.castView(view, R.id.layout_clear, "field 'layoutClear'");
    // Debounced so a double tap does not clear twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickClear();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickBtnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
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
  @Override public void reset(T target) {
    target.etInfo = null;
    target.tvTips = null;
    target.layoutClear = null;
    target.btnSubmit = null;
  }
}
