/*
 * Connects a HomeTopGridAdapter.ViewHolder to its one cover view. The constructor finds
 * iv_item_cover under the row's root and stores it cast to RoundedImageView. unbind later clears
 * that field through the overridable unbind(T).
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

/**
 * Binds ivItemCover. findRequiredView throws if the inflated layout has no iv_item_cover.
 */
public class HomeTopGridAdapter$ViewHolder_ViewBinding<T extends HomeTopGridAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound. It stays set until the first unbind call.
   */
  private T target;

  @UiThread
  public HomeTopGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.iv_item_cover, "field 'ivItemCover'");
    // castView fails if the view under iv_item_cover is not a RoundedImageView, so the layout must
    // use that class for this id.
    target.ivItemCover = Utils.castView(view, R.id.iv_item_cover, "field 'ivItemCover'", RoundedImageView.class);
  }

  /**
   * Unbinding works only once. After the first call target is null, so a second call throws
   * IllegalStateException.
   */
  @Override
  public final void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A subclass binding can override unbind(T) to clear more fields. The final unbind() always
    // calls it before dropping target.
    unbind(target);
    target = null;
  }

  /**
   * Only clears the field. The view itself is left untouched.
   */
  protected void unbind(T target) {
    target.ivItemCover = null;
  }
}
