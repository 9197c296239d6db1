/*
 * Binds a SortAdapter.ViewHolderHotCity to a letter header and six city text views, and releases
 * all seven in unbind. The constructor looks up each id in the source view and casts it to
 * TextView, stopping at the first id that is missing or of the wrong type. tvLetter uses the same
 * catalog id as the city-list row, but only this row's view is searched. unbind can run only once
 * per binding.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.TextView;

import android.view.View;

import com.torverex.zhoubianyou.R;

/**
 * Used by both the nearby and hot-city rows. All seven ids must exist in item_citylist_hotaround
 * or binding throws.
 */
public class SortAdapter$ViewHolderHotCity_ViewBinding<T extends SortAdapter.ViewHolderHotCity> implements Unbinder {
  /**
   * Holder whose seven fields this binding sets and clears. It becomes null after unbind.
   */
  protected T target;

  @UiThread public SortAdapter$ViewHolderHotCity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.catalog, "field 'tvLetter'");
    // castView throws unless this view is a TextView or a subclass of one.
    target.tvLetter = Utils.castView(view, R.id.catalog, "field 'tvLetter'", TextView.class);
    // The six slots map in order to tvHot1 through tvHot6. The adapter fills them by index from
    // its arrays.
    view = Utils.findRequiredView(source, R.id.title_hot1, "field 'tvHot1'");
    // Each slot is checked in turn. If title_hot3 were missing, tvHot1 and tvHot2 would stay set
    // and the exception would name tvHot3.
    target.tvHot1 = Utils.castView(view, R.id.title_hot1, "field 'tvHot1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_hot2, "field 'tvHot2'");
    target.tvHot2 = Utils.castView(view, R.id.title_hot2, "field 'tvHot2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_hot3, "field 'tvHot3'");
    target.tvHot3 = Utils.castView(view, R.id.title_hot3, "field 'tvHot3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_hot4, "field 'tvHot4'");
    target.tvHot4 = Utils.castView(view, R.id.title_hot4, "field 'tvHot4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_hot5, "field 'tvHot5'");
    target.tvHot5 = Utils.castView(view, R.id.title_hot5, "field 'tvHot5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_hot6, "field 'tvHot6'");
    // After this last slot all seven fields are non-null.
    target.tvHot6 = Utils.castView(view, R.id.title_hot6, "field 'tvHot6'", TextView.class);
  }

  /**
   * Nulls every bound view so the holder keeps no references to the layout.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLetter = null;
    target.tvHot1 = null;
    target.tvHot2 = null;
    target.tvHot3 = null;
    target.tvHot4 = null;
    target.tvHot5 = null;
    target.tvHot6 = null;
    // target is cleared after every field, so any later unbind fails the guard above.
    this.target = null;
  }
}
