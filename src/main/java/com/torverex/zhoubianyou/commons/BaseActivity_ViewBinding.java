/*
 * Binds a BaseActivity's shared status views (no-network and no-data layouts, reload button,
 * action bar title) from a source view into its fields, then clears them. The constructor does
 * every lookup; unbind nulls those fields and the target, so it runs once.
 */
package com.torverex.zhoubianyou.commons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Plain findViewById leaves the field null when the layout lacks this id.
    target.noNetWorkLayout = source.findViewById(R.id.no_network_layout);
    // Optional lookup: a missing id yields null rather than an error; the string only names the
    // field in type-mismatch messages.
    target.reloadBtn = Utils.findOptionalViewAsType(source, R.id.no_network_reload, "field 'reloadBtn'", TextView.class);
    target.noDataLayout = source.findViewById(R.id.no_data_layout);
    target.noDataIconText = Utils.findOptionalViewAsType(source, R.id.not_data_icontext, "field 'noDataIconText'", IconTextView.class);
    target.noDataText = Utils.findOptionalViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.actionbarTitle = Utils.findOptionalViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noNetWorkLayout = null;
    target.reloadBtn = null;
    target.noDataLayout = null;
    target.noDataIconText = null;
    target.noDataText = null;
    target.actionbarTitle = null;

    this.target = null;
  }
}
