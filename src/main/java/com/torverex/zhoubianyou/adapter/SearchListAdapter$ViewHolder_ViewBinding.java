/*
 * Binds a SearchListAdapter.ViewHolder to three text views of its row. All three are cast to
 * TextView, icType included. unbind clears them and can be called only once.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

/**
 * Binds the three ViewHolder fields. item_search_list must contain each id, or binding fails and
 * names the field.
 */
public class SearchListAdapter$ViewHolder_ViewBinding<T extends SearchListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are set by the constructor and cleared by unbind.
   */
  protected T target;

  @UiThread public SearchListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup, then cast. A missing id or a non-TextView view throws here, and the remaining fields
    // stay unset.
    view = Utils.findRequiredView(source, R.id.ic_type, "field 'icType'");
    target.icType = Utils.castView(view, R.id.ic_type, "field 'icType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  /**
   * Nulls the fields so the holder drops its view references.
   */
  @Override public void unbind() {
    T target = this.target;
    // Throws on a repeat call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icType = null;
    target.tvTitle = null;
    target.tvType = null;
    // Nulled last, so any later unbind fails the guard.
    this.target = null;
  }
}
