package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ActivityTypesAdapter$ViewHolder$$ViewInjector<T extends ActivityTypesAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Binds the four holder fields from the row view. findRequiredView throws, naming the field, if
   * item_activity_type lacks any of these ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_activity_ic, "field 'btnIcon'");
    target.btnIcon = finder.castView(view, R.id.iv_activity_ic, "field 'btnIcon'");
    view = finder.findRequiredView(source, R.id.tv_activity_type, "field 'btnType'");
    target.btnType = finder.castView(view, R.id.tv_activity_type, "field 'btnType'");
    view = finder.findRequiredView(source, R.id.iv_line_vertical, "field 'verLine'");
    target.verLine = finder.castView(view, R.id.iv_line_vertical, "field 'verLine'");
    view = finder.findRequiredView(source, R.id.iv_line_across, "field 'acrLine'");
    target.acrLine = finder.castView(view, R.id.iv_line_across, "field 'acrLine'");
  }

  /**
   * Nulls all four fields so the holder no longer references the row's views. It must be injected
   * again before use.
   */
  @Override public void reset(T target) {
    target.btnIcon = null;
    target.btnType = null;
    target.verLine = null;
    target.acrLine = null;
  }
}
