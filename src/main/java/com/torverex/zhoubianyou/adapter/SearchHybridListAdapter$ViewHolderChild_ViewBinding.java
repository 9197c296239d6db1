/*
 * Binds a SearchHybridListAdapter.ViewHolderChild to four text views of its row and releases them
 * in unbind. Every field, icType included, is cast to TextView, so each id must point at a
 * TextView or a subclass of one. The ids overlap those of SearchListAdapter's holder, which adds
 * no tv_right.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

/**
 * Binds the four ViewHolderChild fields. item_search_list must contain every id, because
 * findRequiredView fails and names the field when one is missing.
 */
public class SearchHybridListAdapter$ViewHolderChild_ViewBinding<T extends SearchHybridListAdapter.ViewHolderChild> implements Unbinder {
  /**
   * Holder under binding. It is set here and nulled by unbind.
   */
  protected T target;

  @UiThread public SearchHybridListAdapter$ViewHolderChild_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The first lookup to fail throws, and fields assigned before it remain set.
    view = Utils.findRequiredView(source, R.id.ic_type, "field 'icType'");
    target.icType = Utils.castView(view, R.id.ic_type, "field 'icType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    // tv_right is the one id this binder has beyond the plain search-list binder.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  /**
   * Nulls the fields so the holder drops its view references.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icType = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvRight = null;
    // target goes null only after all four fields are cleared.
    this.target = null;
  }
}
