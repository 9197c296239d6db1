package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Fills the five ViewHolder fields by id. Each is required, so item_activity_type must hold all
 * five ids or injection fails.
 */
public class SearchTypeAdapter$ViewHolder$$ViewInjector<T extends SearchTypeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_activity_ic, "field 'btnIcon'");
    target.btnIcon = finder.castView(view, R.id.iv_activity_ic, "field 'btnIcon'");
    view = finder.findRequiredView(source, R.id.tv_activity_type, "field 'btnType'");
    target.btnType = finder.castView(view, R.id.tv_activity_type, "field 'btnType'");
    view = finder.findRequiredView(source, R.id.iv_line_vertical, "field 'verLine'");
    target.verLine = finder.castView(view, R.id.iv_line_vertical, "field 'verLine'");
    view = finder.findRequiredView(source, R.id.iv_line_across, "field 'acrLine'");
    target.acrLine = finder.castView(view, R.id.iv_line_across, "field 'acrLine'");
    // getView also uses ll_activity as the anchor for acrLine's alignment rules.
    view = finder.findRequiredView(source, R.id.ll_activity, "field 'llActivity'");
    target.llActivity = finder.castView(view, R.id.ll_activity, "field 'llActivity'");
  }

  /**
   * Nulls all five fields so the holder no longer holds the row's views.
   */
  @Override public void reset(T target) {
    target.btnIcon = null;
    target.btnType = null;
    target.verLine = null;
    target.acrLine = null;
    target.llActivity = null;
  }
}
