package com.torverex.zhoubianyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds the catalog and title views of a city row into the holder.
 */
public class SortAdapter$ViewHolderCityList$$ViewInjector<T extends SortAdapter.ViewHolderCityList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.catalog, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.catalog, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
  }

  /**
   * Clears the references so the holder no longer holds the views.
   */
  @Override public void reset(T target) {
    target.tvLetter = null;
    target.tvTitle = null;
  }
}
