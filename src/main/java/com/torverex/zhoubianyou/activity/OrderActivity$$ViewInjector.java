package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

public class OrderActivity$$ViewInjector<T extends OrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // R.layout.activity_webview must contain R.id.webView or inject throws.
    view = finder.findRequiredView(source, R.id.webView, "field 'wv'");
    target.wv = finder.castView(view, R.id.webView, "field 'wv'");
  }

  @Override public void reset(T target) {
    target.wv = null;
  }
}
