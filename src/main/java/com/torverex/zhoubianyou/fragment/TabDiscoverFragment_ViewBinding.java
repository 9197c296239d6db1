/*
 * Extends the base fragment binding. super binds whatever the base fragment declares, then this
 * constructor fills eight fields: the action bar, refresh layout, list, outer tab container, right
 * bar, city label, web view container and loading bar. unbind copies target into a local before
 * calling super.unbind, so the same fragment's fields are nulled afterwards whatever the base does
 * to this.target. target itself is inherited, not declared here.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.TouchSwipeRefreshLayout;

/**
 * Binds the layout views to the fragment's fields after the base fragment's own bindings.
 */
public class TabDiscoverFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.TabDiscoverFragment> extends BaseFragment_ViewBinding<T> {

  /**
   * Each required lookup throws if the layout lacks that id, so every field here is non-null
   * after binding.
   */
  @UiThread
  public TabDiscoverFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // actionbarTopLayout is the only lookup without a type check, so any View with this id is
    // accepted.
    target.actionbarTopLayout = Utils.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopLayout'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TouchSwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_discover_main, "field 'mListView'", LoadMoreListView.class);
    target.outSideTabContainerView = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_outside, "field 'outSideTabContainerView'", LinearLayout.class);
    target.llBarRight = Utils.findRequiredViewAsType(source, R.id.ll_bar_right, "field 'llBarRight'", LinearLayout.class);
    target.tvActionbarCity = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_city, "field 'tvActionbarCity'", TextView.class);
    target.webviewLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webviewLayout'", FrameLayout.class);
    // The view must be a ContentLoadingProgressBar; a plain framework ProgressBar at this id fails
    // the cast.
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingprogressbar, "field 'loadingProgressBar'", ContentLoadingProgressBar.class);
  }

  /**
   * Runs the base unbind first, then nulls these fields. The fragment's null checks on views,
   * such as in setCityName, depend on this after unbind.
   */
  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.actionbarTopLayout = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.outSideTabContainerView = null;
    target.llBarRight = null;
    target.tvActionbarCity = null;
    target.webviewLayout = null;
    target.loadingProgressBar = null;
  }
}
