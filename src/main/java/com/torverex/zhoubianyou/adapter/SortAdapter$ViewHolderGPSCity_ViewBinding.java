/*
 * Binds the one text view of a SortAdapter.ViewHolderGPSCity row and clears it in unbind. The
 * lookup is required, so a missing id throws, and a view other than a TextView fails the cast.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.TextView;

import android.view.View;

import com.torverex.zhoubianyou.R;

/**
 * Binds the GPS row's R.id.title, the same id the city row uses, but inside a different layout.
 */
public class SortAdapter$ViewHolderGPSCity_ViewBinding<T extends SortAdapter.ViewHolderGPSCity> implements Unbinder {
  protected T target;

  @UiThread public SortAdapter$ViewHolderGPSCity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'tv_city'");
    // Stored as tv_city even though the id is title.
    target.tv_city = Utils.castView(view, R.id.title, "field 'tv_city'", TextView.class);
  }

  /**
   * Drops the held view reference.
   */
  @Override public void unbind() {
    T target = this.target;
    // unbind works only once. After that target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_city = null;
    this.target = null;
  }
}
