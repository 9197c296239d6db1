package com.torverex.zhoubianyou.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

/**
 * Binds ivItemCover. findRequiredView throws if the inflated layout has no iv_item_cover.
 */
public class HomeTopGridAdapter$ViewHolder$$ViewBinder<T extends HomeTopGridAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_cover, "field 'ivItemCover'");
    target.ivItemCover = finder.castView(view, R.id.iv_item_cover, "field 'ivItemCover'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeTopGridAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once. After the first call target is null, so a second call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
}
