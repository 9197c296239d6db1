package com.torverex.zhoubianyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds the GPS row's R.id.title, the same id the city row uses, but inside a different layout.
 */
public class SortAdapter$ViewHolderGPSCity$$ViewInjector<T extends SortAdapter.ViewHolderGPSCity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.title, "field 'tv_city'");
  }

  /**
   * Drops the held view reference.
   */
  @Override public void reset(T target) {
    target.tv_city = null;
  }
}
