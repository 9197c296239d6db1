package com.torverex.zhoubianyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Used by both the nearby and hot-city rows. All seven ids must exist in item_citylist_hotaround
 * or inject throws.
 */
public class SortAdapter$ViewHolderHotCity$$ViewInjector<T extends SortAdapter.ViewHolderHotCity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.catalog, "field 'tvLetter'");
    // The six slots map in order to tvHot1 through tvHot6. The adapter fills them by index from
    // its arrays.
    view = finder.findRequiredView(source, R.id.title_hot1, "field 'tvHot1'");
    target.tvHot1 = finder.castView(view, R.id.title_hot1, "field 'tvHot1'");
    view = finder.findRequiredView(source, R.id.title_hot2, "field 'tvHot2'");
    target.tvHot2 = finder.castView(view, R.id.title_hot2, "field 'tvHot2'");
    view = finder.findRequiredView(source, R.id.title_hot3, "field 'tvHot3'");
    target.tvHot3 = finder.castView(view, R.id.title_hot3, "field 'tvHot3'");
    view = finder.findRequiredView(source, R.id.title_hot4, "field 'tvHot4'");
    target.tvHot4 = finder.castView(view, R.id.title_hot4, "field 'tvHot4'");
    view = finder.findRequiredView(source, R.id.title_hot5, "field 'tvHot5'");
    target.tvHot5 = finder.castView(view, R.id.title_hot5, "field 'tvHot5'");
    view = finder.findRequiredView(source, R.id.title_hot6, "field 'tvHot6'");
    target.tvHot6 = finder.castView(view, R.id.title_hot6, "field 'tvHot6'");
  }

  /**
   * Nulls every bound view so the holder keeps no references to the layout.
   */
  @Override public void reset(T target) {
    target.tvLetter = null;
    target.tvHot1 = null;
    target.tvHot2 = null;
    target.tvHot3 = null;
    target.tvHot4 = null;
    target.tvHot5 = null;
    target.tvHot6 = null;
  }
}
