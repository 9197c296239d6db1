package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Binds PhoneBindingActivity's views and click handlers. The layout must contain all five ids or
 * inject throws.
 */
public class PhoneBindingActivity$$ViewInjector<T extends PhoneBindingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'etPhonenum'");
    target.etPhonenum = finder.castView(view, R.id.et_phonenum, "field 'etPhonenum'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClickBtnCode'");
    target.btnSendCode = finder.castView(view, R.id.btnSendCode, "field 'btnSendCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickBtnCode();
        }
      });
    // layout_clear and btn_submit are wired for clicks only and kept in no field, so reset leaves
    // them out.
    view = finder.findRequiredView(source, R.id.layout_clear, "method 'onClickClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickClear();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickSubmit();
        }
      });
  }

  @Override public void reset(T target) {
    target.etPhonenum = null;
    target.etCode = null;
    target.btnSendCode = null;
  }
}
