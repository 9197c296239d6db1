/*
 * ButterKnife view binding for ScanCodeActivity. The constructor lets the base binding run first,
 * then looks up each required view in source by id and assigns it to the matching activity field.
 * unbind undoes both steps and sets those fields back to null.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class ScanCodeActivity_ViewBinding<T extends ScanCodeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ScanCodeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.actionbar_rightimage, "field 'flashImage'", ImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sufaceview, "field 'mSurfaceView'", SurfaceView.class);
    // Bound as a plain View with no cast, matching the field's type.
    target.choseImage = Utils.findRequiredView(source, R.id.scancode_choseimage, "field 'choseImage'");
    target.lasterImage = Utils.findRequiredViewAsType(source, R.id.scancode_centerlaser, "field 'lasterImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), which may clear the stored reference, so the
    // fields below can still be nulled.
    T target = this.target;
    super.unbind();

    target.actionbarTitle = null;
    target.flashImage = null;
    target.mSurfaceView = null;
    target.choseImage = null;
    target.lasterImage = null;
  }
}
