/*
 * Binds the single ViewPager of a NewsListAdapter.ViewHolderTop row in the constructor and clears
 * it again in unbind.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torverex.zhoubianyou.R;

/**
 * Binds the top pager. The id is required, so item_home_top must contain it.
 */
public class NewsListAdapter$ViewHolderTop_ViewBinding<T extends NewsListAdapter.ViewHolderTop> implements Unbinder {
  protected T target;

  @UiThread public NewsListAdapter$ViewHolderTop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vp_home_top, "field 'vpTop'");
    // castView throws if the view under this id is not a ViewPager.
    target.vpTop = Utils.castView(view, R.id.vp_home_top, "field 'vpTop'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpTop = null;
    this.target = null;
  }
}
