package com.torverex.zhoubianyou.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Binds NickNameActivity's annotated fields and handlers; ids and method names must match those
 * there.
 */
public class NickNameActivity$$ViewInjector<T extends NickNameActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks the id, so common_info_edit must contain all
        // four ids bound here.
        view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo' and method 'onTextChangedPhone'");
        target.etInfo = finder.castView(view, R.id.et_info, "field 'etInfo'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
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
        // The debouncing listener drops repeated clicks arriving in quick succession, so one tap
        // runs the handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.onClickClear();
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickBtnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.onClickBtnSubmit();
                    }
                });
    }

    /**
     * Drops the view references so they are not held after the views go away.
     */
    @Override public void reset(T target) {
        target.etInfo = null;
        target.tvTips = null;
        target.layoutClear = null;
        target.btnSubmit = null;
    }
}
