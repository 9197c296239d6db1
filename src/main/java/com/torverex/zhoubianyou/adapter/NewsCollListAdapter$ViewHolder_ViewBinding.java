/*
 * Connects a NewsCollListAdapter.ViewHolder to the six views of its row. The constructor looks up
 * each id inside the source view, casts the result to the field's type and stores it in the
 * holder. unbind later nulls the same six fields. Between the two calls the binding keeps the
 * holder in target, and unbind can succeed only once.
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
 * Binds each ViewHolder field to its view in the row layout. Every id here is required, so a
 * layout lacking one of them makes binding fail.
 */
public class NewsCollListAdapter$ViewHolder_ViewBinding<T extends NewsCollListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind clears it, and unbind treats null here
   * as a sign that it was already called.
   */
  protected T target;

  @UiThread public NewsCollListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each pair looks up the id and then casts it. findRequiredView throws when the id is absent,
    // and castView throws when the view has another type. Binding stops at the first bad field, so
    // fields assigned before it stay set.
    view = Utils.findRequiredView(source, R.id.iv_news1, "field 'iv1'");
    target.iv1 = Utils.castView(view, R.id.iv_news1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_news_source1, "field 'ivSource1'");
    target.ivSource1 = Utils.castView(view, R.id.iv_news_source1, "field 'ivSource1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_news_title1, "field 'tvTitle1'");
    target.tvTitle1 = Utils.castView(view, R.id.tv_news_title1, "field 'tvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_news_source1, "field 'tvSource1'");
    target.tvSource1 = Utils.castView(view, R.id.tv_news_source1, "field 'tvSource1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_news_flag1, "field 'tvFlag1'");
    target.tvFlag1 = Utils.castView(view, R.id.tv_news_flag1, "field 'tvFlag1'", TextView.class);
    // castView checks only that this view is a TextView or a subclass of one.
    view = Utils.findRequiredView(source, R.id.itv_news_mark, "field 'tvMarkIc'");
    target.tvMarkIc = Utils.castView(view, R.id.itv_news_mark, "field 'tvMarkIc'", TextView.class);
  }

  /**
   * Drops every view reference so the holder no longer keeps views from the layout.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv1 = null;
    target.ivSource1 = null;
    target.tvTitle1 = null;
    target.tvSource1 = null;
    target.tvFlag1 = null;
    target.tvMarkIc = null;
    // target is cleared after the fields, so the guard above rejects every later call.
    this.target = null;
  }
}
