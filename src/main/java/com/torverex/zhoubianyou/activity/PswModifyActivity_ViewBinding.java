/*
 * Binds three password inputs and three clear areas to the target and wires their events. Each
 * input gets a text watcher that passes its current text to one handler on every change. Each
 * clear area and the submit view get debouncing click listeners. unbind nulls the six stored
 * fields and the target. The watchers and listeners stay on the views, and because they captured
 * the constructor's target, they keep calling it.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.EditText;
import android.widget.LinearLayout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

public class PswModifyActivity_ViewBinding<T extends PswModifyActivity> implements Unbinder {
  protected T target;

  @UiThread public PswModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_oldpsw, "field 'etOldpsw' and method 'onTextChangedPhone'");
    // castView requires an EditText, which also makes the TextView cast below hold.
    target.etOldpsw = Utils.castView(view, R.id.et_oldpsw, "field 'etOldpsw'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Edits in et_oldpsw are delivered to onTextChangedPhone, the method named in the
        // description string; only the text is passed.
        target.onTextChangedPhone(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.et_newpsw, "field 'etNewpsw' and method 'onTextChangedPsw'");
    target.etNewpsw = Utils.castView(view, R.id.et_newpsw, "field 'etNewpsw'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires for typed input and for text set in code alike, so setting et_newpsw's text inside
        // the handler would call it again.
        target.onTextChangedPsw(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.et_repsw, "field 'etRepsw' and method 'onTextChangedRepsw'");
    target.etRepsw = Utils.castView(view, R.id.et_repsw, "field 'etRepsw'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Each watcher forwards only its own field's text, so the three handlers are called
        // separately and none sees the others' text.
        target.onTextChangedRepsw(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear1, "field 'layoutClear1' and method 'onClickClear1'");
    target.layoutClear1 = Utils.castView(view, R.id.layout_clear1, "field 'layoutClear1'", LinearLayout.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Each clear area has its own debouncing listener calling one numbered handler.
          target.onClickClear1();
        }
      });
    view = Utils.findRequiredView(source, R.id.layout_clear2, "field 'layoutClear2' and method 'onClickClear2'");
    target.layoutClear2 = Utils.castView(view, R.id.layout_clear2, "field 'layoutClear2'", LinearLayout.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickClear2();
        }
      });
    view = Utils.findRequiredView(source, R.id.layout_clear3, "field 'layoutClear3' and method 'onClickClear3'");
    target.layoutClear3 = Utils.castView(view, R.id.layout_clear3, "field 'layoutClear3'", LinearLayout.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickClear3();
        }
      });
    // Click-only: the submit view is not stored in a field, which is why unbind does not touch it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSubmit();
        }
      });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws here because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldpsw = null;
    target.etNewpsw = null;
    target.etRepsw = null;
    target.layoutClear1 = null;
    target.layoutClear2 = null;
    target.layoutClear3 = null;
    this.target = null;
  }
}
