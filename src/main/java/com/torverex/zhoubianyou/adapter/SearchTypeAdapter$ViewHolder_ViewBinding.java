/*
 * Binds a SearchTypeAdapter.ViewHolder to five views of its row: an icon, a text label, two line
 * images and the containing LinearLayout. The constructor looks each up in order and casts it.
 * unbind nulls all five fields and then the target, so the binding can be unbound only once.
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
 * Fills the five ViewHolder fields by id. Each is required, so item_activity_type must hold all
 * five ids or binding fails.
 */
public class SearchTypeAdapter$ViewHolder_ViewBinding<T extends SearchTypeAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder under binding, set here and cleared by unbind.
   */
  protected T target;

  @UiThread public SearchTypeAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_ic, "field 'btnIcon'");
    // Lookup, then cast. A missing id or a view of another type throws, and binding stops at that
    // field.
    target.btnIcon = Utils.castView(view, R.id.iv_activity_ic, "field 'btnIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_type, "field 'btnType'");
    target.btnType = Utils.castView(view, R.id.tv_activity_type, "field 'btnType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_line_vertical, "field 'verLine'");
    // Both line fields must be ImageView, so each id has to refer to an ImageView or a subclass of
    // one.
    target.verLine = Utils.castView(view, R.id.iv_line_vertical, "field 'verLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_line_across, "field 'acrLine'");
    target.acrLine = Utils.castView(view, R.id.iv_line_across, "field 'acrLine'", ImageView.class);
    // getView also uses ll_activity as the anchor for acrLine's alignment rules.
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity'");
    // castView requires a LinearLayout here, and a LinearLayout subclass also passes.
    target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
  }

  /**
   * Nulls all five fields so the holder no longer holds the row's views.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnIcon = null;
    target.btnType = null;
    target.verLine = null;
    target.acrLine = null;
    target.llActivity = null;
    // Cleared last so any later unbind fails the guard.
    this.target = null;
  }
}
