/*
 * Binds the fragment's refresh layout and list view by id after the base class binds its views;
 * ButterKnife's findRequiredViewAsType throws if either view is missing or of another type. unbind
 * nulls both fields after the base unbind, so the fragment must check them.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class DiscoverRecommendSpotFragment_ViewBinding<T extends DiscoverRecommendSpotFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public DiscoverRecommendSpotFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.discoverrecommend_swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
    target.loadMoreListView = Utils.findRequiredViewAsType(source, R.id.discoverrecommend_loadmorelistview, "field 'loadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.swipeRefreshLayout = null;
    target.loadMoreListView = null;
  }
}
