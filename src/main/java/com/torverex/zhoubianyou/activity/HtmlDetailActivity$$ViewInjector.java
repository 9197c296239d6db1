package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

public class HtmlDetailActivity$$ViewInjector<T extends com.torverex.zhoubianyou.activity.HtmlDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The web view must exist in the layout, or binding fails.
    view = finder.findRequiredView(source, R.id.webView, "field 'wv'");
    target.wv = finder.castView(view, R.id.webView, "field 'wv'");
  }

  /**
   * Drops the web view reference.
   */
  @Override public void reset(T target) {
    target.wv = null;
  }
}
