/*
 * Fills the six activity image fields of a DiscoverListAdapter.ViewHolderActivity from a row view
 * and clears them again. The constructor does one find-then-cast pair per image, so the holder is
 * usable as soon as construction returns. unbind reverses every assignment and marks the binding
 * as spent by clearing target, so calling it twice throws.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;

import com.torverex.zhoubianyou.commons.widget.WideImageView;
import com.torverex.zhoubianyou.R;

/**
 * Binds the six activity images by id. findRequiredView fails with the quoted field name if an id
 * is missing from the row, and castView fails if the view is not a WideImageView.
 */
public class DiscoverListAdapter$ViewHolderActivity_ViewBinding<T extends DiscoverListAdapter.ViewHolderActivity> implements Unbinder {
  /**
   * The holder under binding; null once unbind has run.
   */
  protected T target;

  @UiThread public DiscoverListAdapter$ViewHolderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The ids count iv_activity_1 to 6 and the fields img_activity1 to 6; each id fills the field
    // with the same number.
    view = Utils.findRequiredView(source, R.id.iv_activity_1, "field 'img_activity1'");
    target.img_activity1 = Utils.castView(view, R.id.iv_activity_1, "field 'img_activity1'", WideImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_2, "field 'img_activity2'");
    target.img_activity2 = Utils.castView(view, R.id.iv_activity_2, "field 'img_activity2'", WideImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_3, "field 'img_activity3'");
    target.img_activity3 = Utils.castView(view, R.id.iv_activity_3, "field 'img_activity3'", WideImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_4, "field 'img_activity4'");
    target.img_activity4 = Utils.castView(view, R.id.iv_activity_4, "field 'img_activity4'", WideImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_5, "field 'img_activity5'");
    target.img_activity5 = Utils.castView(view, R.id.iv_activity_5, "field 'img_activity5'", WideImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_6, "field 'img_activity6'");
    target.img_activity6 = Utils.castView(view, R.id.iv_activity_6, "field 'img_activity6'", WideImageView.class);
  }

  /**
   * Drops every image reference so the holder no longer keeps the row's views.
   */
  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_activity1 = null;
    target.img_activity2 = null;
    target.img_activity3 = null;
    target.img_activity4 = null;
    target.img_activity5 = null;
    target.img_activity6 = null;
    this.target = null;
  }
}
