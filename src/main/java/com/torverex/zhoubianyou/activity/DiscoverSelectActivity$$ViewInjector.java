package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Wires the close view to onClickClose; a missing ictv_close view makes inject fail.
 */
public class DiscoverSelectActivity$$ViewInjector<T extends com.torverex.zhoubianyou.activity.DiscoverSelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ictv_close, "method 'onClickClose'");
    // The debouncing listener ignores rapid repeated taps, so finish is not triggered twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickClose();
        }
      });
  }

  /**
   * Nothing to clear, because no fields are bound.
   */
  @Override public void reset(T target) {
  }
}
