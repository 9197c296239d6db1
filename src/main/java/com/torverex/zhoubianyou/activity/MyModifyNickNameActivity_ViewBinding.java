/*
 * Binds the nickname activity's views. The constructor finds each required view by id, casts it
 * into the target's field, forwards text changes in the nickname field to onTextChangedPhone and
 * sends clear-icon clicks to onClickClear through a debouncing listener. The tips view and submit
 * button are only assigned. unbind runs the base unbind, nulls the four fields, detaches the
 * watcher and the click listener, and drops the stored view references.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class MyModifyNickNameActivity_ViewBinding<T extends MyModifyNickNameActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the same watcher instance it added.
   */
  private View view2131689913;

  private TextWatcher view2131689913TextWatcher;

  private View view2131689914;

  @UiThread
  public MyModifyNickNameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails if the id is missing from the layout. The description names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.nickname_info, "field 'etInfo' and method 'onTextChangedPhone'");
    target.etInfo = Utils.castView(view, R.id.nickname_info, "field 'etInfo'", EditText.class);
    view2131689913 = view;
    view2131689913TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards to the activity. The before and after callbacks do nothing.
        target.onTextChangedPhone(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689913TextWatcher);
    target.textviewTips = Utils.findRequiredViewAsType(source, R.id.textview_tips, "field 'textviewTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nickname_clear, "field 'clearNickname' and method 'onClickClear'");
    target.clearNickname = Utils.castView(view, R.id.nickname_clear, "field 'clearNickname'", IconTextView.class);
    view2131689914 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // clears the field once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are still cleared on this
    // target.
    T target = this.target;

    super.unbind();

    target.etInfo = null;
    target.textviewTips = null;
    target.clearNickname = null;
    target.btnSubmit = null;

    ((TextView) view2131689913).removeTextChangedListener(view2131689913TextWatcher);
    view2131689913TextWatcher = null;
    view2131689913 = null;

    // Removing the listener and the reference leaves the binding holding no views.
    view2131689914.setOnClickListener(null);
    view2131689914 = null;
  }
}
