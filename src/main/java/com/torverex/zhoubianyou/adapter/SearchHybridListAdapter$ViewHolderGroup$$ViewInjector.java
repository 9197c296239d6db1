package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds tvHead. item_search_list_head must contain tv_head, or injection fails and names the
 * field.
 */
public class SearchHybridListAdapter$ViewHolderGroup$$ViewInjector<T extends SearchHybridListAdapter.ViewHolderGroup> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
  }

  @Override public void reset(T target) {
    target.tvHead = null;
  }
}
