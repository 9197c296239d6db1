/*
 * Binds a SortAdapter.ViewHolderCityList to the catalog and title text views of a city row, and
 * clears them again in unbind.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.TextView;

import android.view.View;

import com.torverex.zhoubianyou.R;

/**
 * Binds the catalog and title views of a city row into the holder.
 */
public class SortAdapter$ViewHolderCityList_ViewBinding<T extends SortAdapter.ViewHolderCityList> implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which blocks a second call.
   */
  protected T target;

  @UiThread public SortAdapter$ViewHolderCityList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.catalog, "field 'tvLetter'");
    // castView throws unless the catalog view is a TextView or a subclass of one.
    target.tvLetter = Utils.castView(view, R.id.catalog, "field 'tvLetter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'tvTitle'");
    // The title lookup follows the same rule: the id is required and the view must be a TextView.
    target.tvTitle = Utils.castView(view, R.id.title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Clears the references so the holder no longer holds the views.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLetter = null;
    target.tvTitle = null;
    this.target = null;
  }
}
