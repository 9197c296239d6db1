/*
 * Attaches a debounced click listener to the close view that calls onClickClose. No field receives
 * the view.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Wires the close view to onClickClose; a missing ictv_close view makes binding fail.
 */
public class DiscoverSelectActivity_ViewBinding<T extends com.torverex.zhoubianyou.activity.DiscoverSelectActivity> implements Unbinder {
  protected T target;

  @UiThread public DiscoverSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The error text names only the method, since no field takes this view.
    view = Utils.findRequiredView(source, R.id.ictv_close, "method 'onClickClose'");
    // The debouncing listener ignores rapid repeated taps, so finish is not triggered twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onClickClose takes no arguments, so the clicked view is not passed on.
          target.onClickClose();
        }
      });
  }

  /**
   * Nothing to clear, because no fields are bound.
   */
  @Override public void unbind() {
    // The only work here is the guard. A second unbind throws, and the first sets target to null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
