/*
 * Binds a RoundImageAdapter.ViewHolder to the image and text views of its row, and clears both in
 * unbind. Binding happens once per holder, and unbind may be called once.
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
 * Binds the holder's two fields to the views with these ids inside the row.
 */
public class RoundImageAdapter$ViewHolder_ViewBinding<T extends RoundImageAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which blocks a second unbind.
   */
  protected T target;

  @UiThread public RoundImageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is absent, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.img, "field 'img'");
    // castView throws when the view under img is not an ImageView.
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv'");
    // castView accepts a TextView or any subclass of one.
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
  }

  /**
   * Clears both fields so the holder drops its view references.
   */
  @Override public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.tv = null;
    // Cleared after both fields, so a repeat call hits the guard.
    this.target = null;
  }
}
