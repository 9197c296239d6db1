/*
 * Binds a SearchResultListAdapter.ViewHolder09 to six views of its row and releases them in
 * unbind. Each id is resolved in the source view and cast to a fixed type: TextView for the four
 * text fields, IconTextView for ictv_Ismap and ImageView for img_Head. The ids, fields and casts
 * are the same as in the SearchResultListAdapter.ViewHolder binder. unbind can run only once per
 * binding.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;

/**
 * Fills each ViewHolder09 field from the source by id. Every lookup is required, so a layout
 * missing one of these ids fails here and no field is left null.
 */
public class SearchResultListAdapter$ViewHolder09_ViewBinding<T extends SearchResultListAdapter.ViewHolder09> implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  @UiThread public SearchResultListAdapter$ViewHolder09_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted field name only describes the field in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // Binding stops at the first id that is missing or holds a view of the wrong type, and earlier
    // fields stay assigned.
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_oneword, "field 'tv_Oneword'");
    target.tv_Oneword = Utils.castView(view, R.id.text_oneword, "field 'tv_Oneword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_city, "field 'tv_City'");
    target.tv_City = Utils.castView(view, R.id.text_city, "field 'tv_City'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ictv_ismap, "field 'ictv_Ismap'");
    // This cast is stricter than the others: the view must be an IconTextView or a subclass of
    // one, not just any TextView.
    target.ictv_Ismap = Utils.castView(view, R.id.ictv_ismap, "field 'ictv_Ismap'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.text_price, "field 'tv_Price'");
    target.tv_Price = Utils.castView(view, R.id.text_price, "field 'tv_Price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'img_Head'");
    // img_Head comes from iv_img and must be an ImageView.
    target.img_Head = Utils.castView(view, R.id.iv_img, "field 'img_Head'", ImageView.class);
  }

  /**
   * Nulls all six fields so the holder no longer holds the row's views.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tv_Oneword = null;
    target.tv_City = null;
    target.ictv_Ismap = null;
    target.tv_Price = null;
    target.img_Head = null;
    // target is cleared after the six fields, so the guard above rejects later calls.
    this.target = null;
  }
}
