/*
 * Looks up a back control, an add control, a title and a list under source, casts each to its
 * field's type and stores it on the target. unbind later nulls the same four fields and the
 * target, and no listeners are attached here.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import android.widget.TextView;

import android.view.View;

import com.torverex.zhoubianyou.R;

/**
 * Binds the four views for NearbyCityActivity; any missing id makes binding fail. unbind nulls
 * them again.
 */
public class NearbyCityActivity_ViewBinding<T extends com.torverex.zhoubianyou.activity.NearbyCityActivity> implements Unbinder {
  protected T target;

  @UiThread public NearbyCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list, "field 'list_City'");
    // The list comes from the generic id list and must be an AutoLoadMoreListView, or castView
    // throws.
    target.list_City = Utils.castView(view, R.id.list, "field 'list_City'", AutoLoadMoreListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_back = null;
    target.tv_add = null;
    target.tv_title = null;
    target.list_City = null;
    this.target = null;
  }
}
