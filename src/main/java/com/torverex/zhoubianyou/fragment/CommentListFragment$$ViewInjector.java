package com.torverex.zhoubianyou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.torverex.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

/**
 * Binds the comment list views by id. Both ids must be in the inflated layout, or inject fails.
 */
public class CommentListFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.CommentListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_comment_list, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl_comment_list, "field 'srl'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_comment, "field 'lv'");
  }

  /**
   * Clears both fields so the fragment keeps no reference to the old views.
   */
  @Override public void reset(T target) {
    target.srl = null;
    target.lv = null;
  }
}
