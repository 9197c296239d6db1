/*
 * Looks up DiscoverRecommendActivity's tab layout, fling-configurable pager, filter grid and an
 * action-bar text view by id, and assigns them to its fields. unbind sets all four back to null
 * after the base unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.ConfigFlingViewPager;

public class DiscoverRecommendActivity_ViewBinding<T extends DiscoverRecommendActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DiscoverRecommendActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type. The layout and these field types must therefore stay in step.
    target.discoverRecommendTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_discoverrecommend, "field 'discoverRecommendTabLayout'", TabLayout.class);
    target.discoverRecommendViewPager = Utils.findRequiredViewAsType(source, R.id.discoverrecommend_viewpager, "field 'discoverRecommendViewPager'", ConfigFlingViewPager.class);
    target.discoverRecommendGridViewFilter = Utils.findRequiredViewAsType(source, R.id.discoverrecommend_gridview_filter, "field 'discoverRecommendGridViewFilter'", GridView.class);
    // actionbarMap is bound to the shared actionbar_right id, not to an id of its own.
    target.actionbarMap = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'actionbarMap'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.discoverRecommendTabLayout = null;
    target.discoverRecommendViewPager = null;
    target.discoverRecommendGridViewFilter = null;
    target.actionbarMap = null;
  }
}
