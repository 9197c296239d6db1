/*
 * Binds DiscriptActivity's img_detail field to the R.id.img_detail view when constructed, and sets
 * it back to null in unbind after the base unbind runs.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class DiscriptActivity_ViewBinding<T extends DiscriptActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DiscriptActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.img_detail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'img_detail'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.img_detail = null;
  }
}
