/*
 * Connects the fragment's two @BindView fields to their views by id, on top of the base fragment's
 * bindings, and sets both fields to null on unbind.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class DiscoverRecommendCityActivityFragment_ViewBinding<T extends DiscoverRecommendCityActivityFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public DiscoverRecommendCityActivityFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup requires that the view exists in the source layout with the expected type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.discoverrecommend_swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
    target.loadMoreListView = Utils.findRequiredViewAsType(source, R.id.discoverrecommend_loadmorelistview, "field 'loadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base bindings are released first, then both fields are nulled, so the fragment keeps no
    // reference to the old views.
    super.unbind();

    target.swipeRefreshLayout = null;
    target.loadMoreListView = null;
  }
}
