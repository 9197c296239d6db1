/*
 * Binds the action bar's right button into the success activity's field, failing when it is absent
 * or of another type, and nulls the field on unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class CommentSuccessActivity_ViewBinding<T extends CommentSuccessActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CommentSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mActionbarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'mActionbarRight'", IconTextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the field can still be cleared after the base unbind runs.
    T target = this.target;

    super.unbind();

    target.mActionbarRight = null;
  }
}
