/*
 * Binds the four search icons of a DiscoverListAdapter.ViewHolderTop and releases them. Each icon
 * is found by its ictv_discover_* id and cast to IconTextView before it is stored on the holder.
 * unbind nulls all four and then target, so it works once only.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;

import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;

public class DiscoverListAdapter$ViewHolderTop_ViewBinding<T extends DiscoverListAdapter.ViewHolderTop> implements Unbinder {
  /**
   * The holder under binding; null after unbind.
   */
  protected T target;

  /**
   * Binds the four search icons that getViewTop attaches click listeners to. A missing id fails,
   * naming the field.
   */
  @UiThread public DiscoverListAdapter$ViewHolderTop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The id ictv_discover_sopt fills the field ictv_sopt; the other three ids keep the same
    // prefix pattern.
    view = Utils.findRequiredView(source, R.id.ictv_discover_sopt, "field 'ictv_sopt'");
    // castView fails if the layout uses a plain TextView here instead of IconTextView.
    target.ictv_sopt = Utils.castView(view, R.id.ictv_discover_sopt, "field 'ictv_sopt'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.ictv_discover_hotel, "field 'ictv_hotel'");
    target.ictv_hotel = Utils.castView(view, R.id.ictv_discover_hotel, "field 'ictv_hotel'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.ictv_discover_activity, "field 'ictv_activity'");
    target.ictv_activity = Utils.castView(view, R.id.ictv_discover_activity, "field 'ictv_activity'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.ictv_discover_daolan, "field 'ictv_daolan'");
    target.ictv_daolan = Utils.castView(view, R.id.ictv_discover_daolan, "field 'ictv_daolan'", IconTextView.class);
  }

  /**
   * Releases the four icon references.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ictv_sopt = null;
    target.ictv_hotel = null;
    target.ictv_activity = null;
    target.ictv_daolan = null;
    this.target = null;
  }
}
