/*
 * Binds the home page fragment's views once the superclass binding has run. The constructor looks
 * up each view by resource id inside the source view and stores it in a field of the target.
 * unbind later clears those same fields, so the fragment no longer holds references into the view
 * hierarchy.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.TouchSwipeRefreshLayout;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public HomePageFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Untyped lookups give a plain View, and a missing id throws with the quoted field description
    // in the message.
    target.actionbarTopLayout = Utils.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopLayout'");
    target.homepageLogo = Utils.findRequiredView(source, R.id.homepage_logo, "field 'homepageLogo'");
    target.homepageSearch = Utils.findRequiredView(source, R.id.homepage_search, "field 'homepageSearch'");
    target.homepageScanCode = Utils.findRequiredView(source, R.id.homepage_scancode, "field 'homepageScanCode'");
    // Typed lookups also fail when the view is not of the given class, so the layout and the field
    // type must agree.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.homepage_refreshLayout, "field 'refreshLayout'", TouchSwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.homepage_listview, "field 'mListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the superclass unbind runs, so these fields are cleared
    // on the object the binding was built with.
    T target = this.target;

    super.unbind();

    target.actionbarTopLayout = null;
    target.homepageLogo = null;
    target.homepageSearch = null;
    target.homepageScanCode = null;
    target.refreshLayout = null;
    target.mListView = null;
  }
}
