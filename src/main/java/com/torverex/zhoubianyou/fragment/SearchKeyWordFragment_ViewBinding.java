/*
 * Finds four views in the fragment's root view, two LinearLayouts, a GridView and a TextView,
 * casts each to its field's type and stores it on the fragment. This binding attaches no
 * listeners. unbind nulls the four fields and the stored target, and a second call throws because
 * target is already null.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

public class SearchKeyWordFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.SearchKeyWordFragment> implements Unbinder {
  protected T target;

  @UiThread public SearchKeyWordFragment_ViewBinding(final T target, View source) {
    this.target = target;

View view;
    // findRequiredView throws when the id is absent from the layout. All four views must exist in
    // the fragment's layout.
    view = Utils.findRequiredView(source, R.id.linear_hiskeyword, "field 'linear_hiskeyword'");
    target.linear_hiskeyword = Utils.castView(view, R.id.linear_hiskeyword, "field 'linear_hiskeyword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.grid_hotkey, "field 'grid_hotkey'");
    target.grid_hotkey = Utils.castView(view, R.id.grid_hotkey, "field 'grid_hotkey'", GridView.class);
    view = Utils.findRequiredView(source, R.id.text_clean, "field 'tv_clean'");
    // The id is text_clean but the field is tv_clean; the error text names the field, so a failed
    // lookup or cast reports 'tv_clean', not the id.
    target.tv_clean = Utils.castView(view, R.id.text_clean, "field 'tv_clean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_hothis, "field 'linear_hothis'");
    target.linear_hothis = Utils.castView(view, R.id.linear_hothis, "field 'linear_hothis'", LinearLayout.class);
  }

  /**
   * Clears the view references so the fragment holds no views once they are gone.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_hiskeyword = null;
    target.grid_hotkey = null;
    target.tv_clean = null;
    target.linear_hothis = null;
    this.target = null;
  }
}
