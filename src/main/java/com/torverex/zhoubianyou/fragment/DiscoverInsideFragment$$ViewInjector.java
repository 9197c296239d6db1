package com.torverex.zhoubianyou.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Binds the btn_select click to onClickSelect; no fields are injected.
 */
public class DiscoverInsideFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.DiscoverInsideFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an exception when btn_select is absent from the source.
    view = finder.findRequiredView(source, R.id.btn_select, "method 'onClickSelect'");
    // The debouncing listener drops further clicks until the next frame, so one tap opens the
    // popup once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSelect();
        }
      });
  }

  /**
   * Nothing to clear, since no fields were bound.
   */
  @Override public void reset(T target) {
  }
}
