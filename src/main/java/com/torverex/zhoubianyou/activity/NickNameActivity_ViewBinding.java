/*
 * Connects the target to an input field, a tips label, a clear area and a submit button. The
 * constructor binds each view, then adds a text watcher that passes every edit of the input to the
 * target. It also adds debouncing click listeners for the clear area and the submit button. unbind
 * nulls the four fields, and the watcher and listeners remain attached to the views.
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

/**
 * Binds NickNameActivity's annotated fields and handlers; ids and method names must match those
 * there.
 */
public class NickNameActivity_ViewBinding<T extends NickNameActivity> implements Unbinder {
    protected T target;

    @UiThread public NickNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so common_info_edit must contain all
        // four ids bound here.
        view = Utils.findRequiredView(source, R.id.et_info, "field 'etInfo' and method 'onTextChangedPhone'");
        // castView requires an EditText, and the TextView cast below holds because EditText
        // extends TextView.
        target.etInfo = Utils.castView(view, R.id.et_info, "field 'etInfo'", EditText.class);
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Fires on every change to the text, including changes made in code. The handler
            // receives only the current text s, and the offsets are dropped. Setting this field's
            // text from inside the handler would call it again.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChangedPhone(s);
            }

            // Left empty: only onTextChanged is forwarded.
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_clear, "field 'layoutClear' and method 'onClickClear'");
        target.layoutClear = Utils.castView(view, R.id.layout_clear, "field 'layoutClear'", LinearLayout.class);
        // The debouncing listener drops repeated clicks arriving in quick succession, so one tap
        // runs the handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        // Runs on the main thread once the debounce check passes; the handler
                        // takes no view argument.
                        target.onClickClear();
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickBtnSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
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
    @Override public void unbind() {
        T target = this.target;
        // A second call throws because this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInfo = null;
        target.tvTips = null;
        target.layoutClear = null;
        target.btnSubmit = null;
        this.target = null;
    }
}
