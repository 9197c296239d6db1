/*
 * Stores the web view found under source in the target's wv field, and clears it on unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.webkit.WebView;

import android.view.View;

import com.torverex.zhoubianyou.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  @UiThread public OrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // R.layout.activity_webview must contain R.id.webView or binding throws.
    view = Utils.findRequiredView(source, R.id.webView, "field 'wv'");
    // Throws unless the view is a WebView; any subclass passes the cast.
    target.wv = Utils.castView(view, R.id.webView, "field 'wv'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv = null;
    this.target = null;
  }
}
