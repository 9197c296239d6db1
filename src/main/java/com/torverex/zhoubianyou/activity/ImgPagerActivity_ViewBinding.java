/*
 * Stores the ViewPager from R.id.vp_img in the activity's field when bound, and clears it together
 * with the binding's target in unbind. No listeners are set.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.support.v4.view.ViewPager;

import android.view.View;

import com.torverex.zhoubianyou.R;

public class ImgPagerActivity_ViewBinding<T extends com.torverex.zhoubianyou.activity.ImgPagerActivity> implements Unbinder {
  protected T target;

  @UiThread public ImgPagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The pager must exist in the layout, or binding fails.
    view = Utils.findRequiredView(source, R.id.vp_img, "field 'vpImg'");
    // castView requires the support library's ViewPager or a subclass under this id.
    target.vpImg = Utils.castView(view, R.id.vp_img, "field 'vpImg'", ViewPager.class);
  }

  /**
   * Drops the pager reference.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpImg = null;
    this.target = null;
  }
}
