/*
 * Gives CommentListFragment its swipe-refresh layout and auto-load-more list from the inflated
 * comment layout, and takes them back on unbind so the fragment holds no stale views.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

/**
 * Binds the comment list views by id. Both ids must be in the inflated layout, or binding fails.
 */
public class CommentListFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.CommentListFragment> implements Unbinder {
  protected T target;

  @UiThread public CommentListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.srl_comment_list, "field 'srl'");
    target.srl = Utils.castView(view, R.id.srl_comment_list, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_comment, "field 'lv'");
    // lv must be an AutoLoadMoreListView; any other view type at lv_comment makes castView throw
    // with field 'lv' in the message.
    target.lv = Utils.castView(view, R.id.lv_comment, "field 'lv'", AutoLoadMoreListView.class);
  }

  /**
   * Clears both fields so the fragment keeps no reference to the old views.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srl = null;
    target.lv = null;
    this.target = null;
  }
}
