/*
 * Binds BaseFragment's shared no-network and no-data views from the fragment's root view, and
 * clears them on unbind. A subclass binding that overrides unbind must call this one (@CallSuper)
 * so the shared fields are released.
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

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // All five bindings are @Nullable, so a layout without one of these ids leaves that field null.
    target.noNetWorkLayout = source.findViewById(R.id.no_network_layout);
    // findOptionalViewAsType allows a missing id but still checks the type, so a view with this id
    // that is not a TextView throws.
    target.reloadBtn = Utils.findOptionalViewAsType(source, R.id.no_network_reload, "field 'reloadBtn'", TextView.class);
    target.noDataLayout = source.findViewById(R.id.no_data_layout);
    target.noDataIconText = Utils.findOptionalViewAsType(source, R.id.not_data_icontext, "field 'noDataIconText'", IconTextView.class);
    target.noDataText = Utils.findOptionalViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unlike the lookups, unbind is strict: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noNetWorkLayout = null;
    target.reloadBtn = null;
    target.noDataLayout = null;
    target.noDataIconText = null;
    target.noDataText = null;

    this.target = null;
  }
}
