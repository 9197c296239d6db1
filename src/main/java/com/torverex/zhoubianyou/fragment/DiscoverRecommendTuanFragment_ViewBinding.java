/*
 * Looks up the fragment's refresh layout and list view in the inflated view after the base class
 * binds its own fields, and nulls them again in unbind. findRequiredViewAsType fails when either
 * id is missing or has another type, so the layout must contain both.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class DiscoverRecommendTuanFragment_ViewBinding<T extends DiscoverRecommendTuanFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public DiscoverRecommendTuanFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.discoverrecommend_swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
    target.loadMoreListView = Utils.findRequiredViewAsType(source, R.id.discoverrecommend_loadmorelistview, "field 'loadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling these lets showLoadData's swipeRefreshLayout null check skip loads once the views
    // are released.
    target.swipeRefreshLayout = null;
    target.loadMoreListView = null;
  }
}
