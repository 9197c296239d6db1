/*
 * Wires AlipayFragment's withdrawal form to its views: three text fields, three clear areas and
 * the submit button. Every lookup and listener is set once, in the constructor, and each view
 * event goes straight to its own handler on the fragment. Unbind only drops the stored field
 * references and may run once. A missing or wrongly typed view makes the constructor throw, and no
 * field after it is set.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Binds the three fields, their three clear buttons and the submit button. Each field's watcher
 * passes only onTextChanged text on, so clear-button visibility follows every edit, including
 * setText(null) from the clear handlers. beforeTextChanged and afterTextChanged do nothing.
 */
public class AlipayFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.AlipayFragment>
        implements Unbinder {
    /**
     * Read only by unbind. The listeners capture the final constructor parameter instead, so they
     * keep calling the fragment even after this field is nulled.
     */
    protected T target;

    @UiThread public AlipayFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_alipay_account,
                "field 'etAlipay' and method 'onTextChangedAlipay'");
        target.etAlipay = Utils.castView(view, R.id.et_alipay_account, "field 'etAlipay'", EditText.class);
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // p0 is the field's whole current text after the change, not only the inserted
                // part, so the handler can read it directly.
                target.onTextChangedAlipay(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        view = Utils.findRequiredView(source, R.id.et_account_name,
                "field 'etName' and method 'onTextChangedAccount'");
        target.etName = Utils.castView(view, R.id.et_account_name, "field 'etName'", EditText.class);
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChangedAccount(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        view = Utils.findRequiredView(source, R.id.et_money_amount,
                "field 'etAmount' and method 'onTextChangedAmount'");
        target.etAmount = Utils.castView(view, R.id.et_money_amount, "field 'etAmount'", EditText.class);
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // No parsing happens here; the handler receives the amount exactly as typed, an
                // empty string included after the field is cleared.
                target.onTextChangedAmount(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        // The cast checks that the view is a LinearLayout, so a different type in the layout
        // throws at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.layout_clear1,
                "field 'layoutClear1' and method 'onClickClear1'");
        target.layoutClear1 = Utils.castView(view, R.id.layout_clear1, "field 'layoutClear1'", LinearLayout.class);
        // DebouncingOnClickListener ignores a click that arrives before it re-enables itself, so a
        // fast double tap clears or submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view argument, so each clear area needs its own method.
                target.onClickClear1();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_clear2,
                "field 'layoutClear2' and method 'onClickClear2'");
        target.layoutClear2 = Utils.castView(view, R.id.layout_clear2, "field 'layoutClear2'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClear2();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_clear3,
                "field 'layoutClear3' and method 'onClickClear3'");
        target.layoutClear3 = Utils.castView(view, R.id.layout_clear3, "field 'layoutClear3'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClear3();
            }
        });
        // Submit has no field; only its click is bound, with the same debounce, so a double tap
        // cannot post two withdrawals.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in the constructor stay on the views.
     */
    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etAlipay = null;
        target.etName = null;
        target.etAmount = null;
        target.layoutClear1 = null;
        target.layoutClear2 = null;
        target.layoutClear3 = null;
        // target is nulled last, which makes a repeat unbind throw instead of silently clearing
        // again.
        this.target = null;
    }
}
