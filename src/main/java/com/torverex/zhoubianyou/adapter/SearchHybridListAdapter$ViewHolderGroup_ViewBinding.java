/*
 * Binds the single header text view of a SearchHybridListAdapter.ViewHolderGroup and clears it in
 * unbind.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

/**
 * Binds tvHead. item_search_list_head must contain tv_head, or binding fails and names the
 * field.
 */
public class SearchHybridListAdapter$ViewHolderGroup_ViewBinding<T extends SearchHybridListAdapter.ViewHolderGroup> implements Unbinder {
  protected T target;

  @UiThread public SearchHybridListAdapter$ViewHolderGroup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    // castView throws unless the view is a TextView or a subclass of one.
    target.tvHead = Utils.castView(view, R.id.tv_head, "field 'tvHead'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind runs only once. Afterwards target is null and this guard throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHead = null;
    this.target = null;
  }
}
