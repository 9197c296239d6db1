/*
 * Stores the activity's WebView field from R.id.webView when bound, and clears it together with
 * the binding's target in unbind. No listeners are set.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.webkit.WebView;

import android.view.View;

import com.torverex.zhoubianyou.R;

public class HtmlDetailActivity_ViewBinding<T extends com.torverex.zhoubianyou.activity.HtmlDetailActivity> implements Unbinder {
  protected T target;

  @UiThread public HtmlDetailActivity_ViewBinding(final T target, View source) {
    // Kept for unbind; nothing else here reads it.
    this.target = target;

    View view;
    // The web view must exist in the layout, or binding fails.
    view = Utils.findRequiredView(source, R.id.webView, "field 'wv'");
    // The view must be an android.webkit.WebView or a subclass of it.
    target.wv = Utils.castView(view, R.id.webView, "field 'wv'", WebView.class);
  }

  /**
   * Drops the web view reference.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv = null;
    this.target = null;
  }
}
