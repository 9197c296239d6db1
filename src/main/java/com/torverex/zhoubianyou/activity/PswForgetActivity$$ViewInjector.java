package com.torverex.zhoubianyou.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

public class PswForgetActivity$$ViewInjector<T extends PswForgetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'etPhonenum' and method 'onTextChangedPhone'");
    target.etPhonenum = finder.castView(view, R.id.et_phonenum, "field 'etPhonenum'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPhone(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw' and method 'onTextChangedPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPsw(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_repsw, "field 'etRepsw' and method 'onTextChangedRepsw'");
    target.etRepsw = finder.castView(view, R.id.et_repsw, "field 'etRepsw'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedRepsw(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.inputText, "field 'inputText'");
    target.inputText = finder.castView(view, R.id.inputText, "field 'inputText'");
    view = finder.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClickBtnCode'");
    target.btnSendCode = finder.castView(view, R.id.btnSendCode, "field 'btnSendCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBtnCode();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_clear1, "field 'layoutClear1' and method 'onClickClear1'");
    target.layoutClear1 = finder.castView(view, R.id.layout_clear1, "field 'layoutClear1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickClear1();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_clear2, "field 'layoutClear2' and method 'onClickClear2'");
    target.layoutClear2 = finder.castView(view, R.id.layout_clear2, "field 'layoutClear2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickClear2();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_clear3, "field 'layoutClear3' and method 'onClickClear3'");
    target.layoutClear3 = finder.castView(view, R.id.layout_clear3, "field 'layoutClear3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickClear3();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_Submit, "method 'onClickSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSubmit();
        }
      });
  }

  @Override public void reset(T target) {
    target.etPhonenum = null;
    target.etPsw = null;
    target.etRepsw = null;
    target.inputText = null;
    target.btnSendCode = null;
    target.layoutClear1 = null;
    target.layoutClear2 = null;
    target.layoutClear3 = null;
  }
}
