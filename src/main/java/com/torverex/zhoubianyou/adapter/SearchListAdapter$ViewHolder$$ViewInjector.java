package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds the three ViewHolder fields. item_search_list must contain each id, or injection fails and
 * names the field.
 */
public class SearchListAdapter$ViewHolder$$ViewInjector<T extends SearchListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_type, "field 'icType'");
    target.icType = finder.castView(view, R.id.ic_type, "field 'icType'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  /**
   * Nulls the fields so the holder drops its view references.
   */
  @Override public void reset(T target) {
    target.icType = null;
    target.tvTitle = null;
    target.tvType = null;
  }
}
