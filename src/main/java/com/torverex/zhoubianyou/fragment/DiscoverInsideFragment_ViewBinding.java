/*
 * Routes taps on the select button of DiscoverInsideFragment to its onClickSelect method; the
 * fragment gets no view fields from this binding.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Binds the btn_select click to onClickSelect; no fields are bound.
 */
public class DiscoverInsideFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.DiscoverInsideFragment> implements Unbinder {
  /**
   * Only unbind reads this; the click listener captures the constructor parameter, so it still
   * reaches the fragment after unbind.
   */
  protected T target;

  @UiThread public DiscoverInsideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception when btn_select is absent from the source.
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'onClickSelect'");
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
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target is the only effect, and it makes a repeat call throw; the click listener
    // stays on the button.
    this.target = null;
  }
}
