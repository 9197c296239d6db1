/*
 * Binds the view with id wv to the fragment's wv field, and throws if the layout lacks it or it is
 * not a WebView; unbind nulls the field and the target, so a second unbind throws.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.webkit.WebView;

import com.torverex.zhoubianyou.R;

public class NewsDetailFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.NewsDetailFragment> implements Unbinder {
  protected T target;

  @UiThread public NewsDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = Utils.castView(view, R.id.wv, "field 'wv'", WebView.class);
  }
  
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv = null;
    this.target = null;
  }
}
