package com.torverex.zhoubianyou.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

// Generated code from Butter Knife. Do not modify!
public class TrueNameActivity$$ViewInjector<T extends com.torverex.zhoubianyou.activity.TrueNameActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails if an id is missing from the inflated layout, so every field below is
   * non-null after injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo' and method 'onTextChangedPhone'");
    target.etInfo = finder.castView(view, R.id.et_info, "field 'etInfo'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
          target.onTextChangedPhone(s);
        }
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override public void afterTextChanged(Editable s) {
        }
        });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.layout_clear, "field 'layoutClear' and method 'onClickClear'");
    target.layoutClear = finder.castView(view, R.id.layout_clear, "field 'layoutClear'");
    // The debouncing listener guards against a quick double tap running the handler twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickClear();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickBtnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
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
   * Only field references are cleared; the listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.etInfo = null;
    target.tvTips = null;
    target.layoutClear = null;
    target.btnSubmit = null;
  }
}
