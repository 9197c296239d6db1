/*
 * Binds a NewsListAdapter.ViewHolder to four views of its row. Each id is looked up in the source
 * view and cast to the field's type, and unbind clears the same four fields. The same ids appear
 * in the other news binders, and each binder resolves them inside its own row view.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

/**
 * Binds the four commonNews row views. Each id is required, so item_news must contain all of them.
 */
public class NewsListAdapter$ViewHolder_ViewBinding<T extends NewsListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder under binding. It is null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  @UiThread public NewsListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup, then cast. A missing id or a view of the wrong type throws, and binding stops at
    // that field.
    view = Utils.findRequiredView(source, R.id.iv_news1, "field 'iv'");
    target.iv = Utils.castView(view, R.id.iv_news1, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_news_title1, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_news_title1, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_news_flag1, "field 'tvFlag'");
    target.tvFlag = Utils.castView(view, R.id.tv_news_flag1, "field 'tvFlag'", TextView.class);
    // castView accepts this view only if it is a TextView or a subclass of one.
    view = Utils.findRequiredView(source, R.id.itv_news_mark, "field 'tvMarkIc'");
    target.tvMarkIc = Utils.castView(view, R.id.itv_news_mark, "field 'tvMarkIc'", TextView.class);
  }

  /**
   * Clears the view references held by the holder.
   */
  @Override public void unbind() {
    T target = this.target;
    // The guard makes a second unbind throw instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvTitle = null;
    target.tvFlag = null;
    target.tvMarkIc = null;
    // Cleared after the fields, so the guard covers every later call.
    this.target = null;
  }
}
