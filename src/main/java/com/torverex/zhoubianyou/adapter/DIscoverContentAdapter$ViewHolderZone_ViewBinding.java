/*
 * Binds the zone row's views onto a DIscoverContentAdapter.ViewHolderZone and releases them again.
 * The constructor looks up each id in the row view and stores the cast view in the matching holder
 * field. unbind nulls those same fields and then drops its own target. The holder's fields are
 * valid only between construction and unbind, and unbind may run once per binding.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

/**
 * ButterKnife.bind finds this class by name, so the name must follow the holder's class and
 * package.
 */
public class DIscoverContentAdapter$ViewHolderZone_ViewBinding<T extends DIscoverContentAdapter.ViewHolderZone> implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a second unbind is detected.
   */
  protected T target;

  @UiThread public DIscoverContentAdapter$ViewHolderZone_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every lookup; only the holder fields keep the results.
    View view;
    // findRequiredView throws when an id is absent from the row layout. castView throws when the
    // view is not of the field's type. Every id here must therefore exist in
    // item_discoverinside_zone with a matching widget class.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    // The quoted text names the holder field, not the layout id, so an error message points at the
    // Java field that could not be filled.
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_ordercount, "field 'text_ordercount'");
    target.text_ordercount = Utils.castView(view, R.id.text_ordercount, "field 'text_ordercount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_distance, "field 'text_distance'");
    target.text_distance = Utils.castView(view, R.id.text_distance, "field 'text_distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_price, "field 'text_price'");
    target.text_price = Utils.castView(view, R.id.text_price, "field 'text_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_opentime, "field 'll_opentime'");
    target.ll_opentime = Utils.castView(view, R.id.ll_opentime, "field 'll_opentime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_selecount, "field 'll_selecount'");
    target.ll_selecount = Utils.castView(view, R.id.ll_selecount, "field 'll_selecount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_opentime, "field 'text_opentime'");
    target.text_opentime = Utils.castView(view, R.id.text_opentime, "field 'text_opentime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_star, "field 'text_star'");
    target.text_star = Utils.castView(view, R.id.text_star, "field 'text_star'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_tag, "field 'linear_tag'");
    target.linear_tag = Utils.castView(view, R.id.linear_tag, "field 'linear_tag'", LinearLayout.class);
  }

  /**
   * This drops every view reference. The holder's fields are null afterwards and must not be read
   * until the binding runs again.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call throws instead of returning quietly, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_title = null;
    target.text_ordercount = null;
    target.text_distance = null;
    target.text_price = null;
    target.ll_opentime = null;
    target.ll_selecount = null;
    target.text_opentime = null;
    target.text_star = null;
    target.linear_tag = null;
    // Clearing target last makes any later unbind fail at the null check above.
    this.target = null;
  }
}
