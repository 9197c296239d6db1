/*
 * Connects the two views that DiscoverRecommendHotelFragment declares with @BindView to the
 * inflated layout after the base binding runs. Each lookup is required and typed, so a missing
 * view or wrong class fails at bind time rather than later. unbind lets the base clean up first,
 * then clears both fields.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class DiscoverRecommendHotelFragment_ViewBinding<T extends DiscoverRecommendHotelFragment> extends BaseFragment_ViewBinding<T> {

  @UiThread
  public DiscoverRecommendHotelFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.swipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.discoverrecommend_swiperefreshlayout,
            "field 'swipeRefreshLayout'", KRefreshLayout.class);
    target.loadMoreListView =
        Utils.findRequiredViewAsType(source, R.id.discoverrecommend_loadmorelistview,
            "field 'loadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // The fields are nulled so the fragment holds no view references after unbinding, and the null
    // check in showLoadData then skips loading.
    target.swipeRefreshLayout = null;
    target.loadMoreListView = null;
  }
}
