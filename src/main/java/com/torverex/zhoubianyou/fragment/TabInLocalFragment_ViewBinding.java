/*
 * Connects a TabInLocalFragment's view fields to the views of an inflated layout, and later clears
 * them. The constructor first lets the superclass bind with the same target and source. It then
 * looks up each view in source by resource id and stores it in the matching field of target.
 * unbind runs the superclass unbind and then sets those same fields back to null. No listeners are
 * attached here, so unbinding only has to drop references; construction must happen before the
 * fragment reads any of these fields, and after unbind they read as null.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.widget.HorizontalPullLayout;

/**
 * T is bounded by TabInLocalFragment, so the same binding can fill these fields on that fragment
 * or a subclass, and it passes the superclass binding the identical target object.
 */
public class TabInLocalFragment_ViewBinding<T extends TabInLocalFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Reads the live view hierarchy, so it must run on the main thread, once per inflated layout
   * that holds every id listed below.
   */
  @UiThread
  public TabInLocalFragment_ViewBinding(T target, View source) {
    // The superclass binding runs first, so anything it assigns on target is already in place
    // before these fields are filled.
    super(target, source);

    // Each lookup throws if source has no view with the id. The AsType variant also throws if the
    // view is not of the given class. The quoted text names the field so the failure points to it.
    // A throw part way through leaves earlier fields set and later ones untouched.
    target.mRlHeaderBg = Utils.findRequiredViewAsType(source, R.id.rl_header_bg, "field 'mRlHeaderBg'", RelativeLayout.class);
    target.mIvHeaderCover = Utils.findRequiredViewAsType(source, R.id.iv_header_cover, "field 'mIvHeaderCover'", ImageView.class);
    target.mItvHeaderWeather = Utils.findRequiredViewAsType(source, R.id.itv_header_weather, "field 'mItvHeaderWeather'", IconTextView.class);
    target.mTvHeaderCityName = Utils.findRequiredViewAsType(source, R.id.tv_header_city_name, "field 'mTvHeaderCityName'", TextView.class);
    // The layout must declare a NestedScrollView, or a subclass, under this id, or the class check
    // fails at bind time.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'mActionbar'", RelativeLayout.class);
    // The untyped lookup returns a plain View, so actionbarTopLayout and mHeaderShadeView can be
    // any widget but only offer View methods to the fragment.
    target.actionbarTopLayout = Utils.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopLayout'");
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_header_search, "field 'mSearchLayout'", LinearLayout.class);
    target.mHeaderShadeView = Utils.findRequiredView(source, R.id.view_header_shade, "field 'mHeaderShadeView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mTvTitle'", TextView.class);
    target.mTvSpotRankingTitle = Utils.findRequiredViewAsType(source, R.id.tv_spot_ranking_title, "field 'mTvSpotRankingTitle'", TextView.class);
    // HorizontalPullLayout is checked like a platform class. Swapping the widget in the layout for
    // an unrelated class breaks binding, not compilation.
    target.mHplSpotRankingContent = Utils.findRequiredViewAsType(source, R.id.hpl_spot_ranking_content, "field 'mHplSpotRankingContent'", HorizontalPullLayout.class);
    target.mTvNearbyTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_nearby_target_title, "field 'mTvNearbyTargetTitle'", TextView.class);
    target.mRvSpotRankingContent = Utils.findRequiredViewAsType(source, R.id.rv_spot_ranking_title, "field 'mRvSpotRankingContent'", RecyclerView.class);
    target.mRvNearbyTargetContent = Utils.findRequiredViewAsType(source, R.id.rv_nearby_target_content, "field 'mRvNearbyTargetContent'", RecyclerView.class);
    target.mHplNearbyTargetContent = Utils.findRequiredViewAsType(source, R.id.hpl_nearby_target_content, "field 'mHplNearbyTargetContent'", HorizontalPullLayout.class);
    // The action bar's right item is bound as IconTextView, as are the back views further down, so
    // those ids must use that widget type.
    target.mActionbarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'mActionbarRight'", IconTextView.class);
    target.mLlNewActivityContent = Utils.findRequiredViewAsType(source, R.id.ll_new_activity_content, "field 'mLlNewActivityContent'", LinearLayout.class);
    target.mIvChartSpotIcon = Utils.findRequiredViewAsType(source, R.id.iv_chart_spot_icon, "field 'mIvChartSpotIcon'", ImageView.class);
    target.mTvChartSpotTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_spot_title, "field 'mTvChartSpotTitle'", TextView.class);
    target.mLlChartSpot = Utils.findRequiredViewAsType(source, R.id.ll_chart_spot, "field 'mLlChartSpot'", LinearLayout.class);
    target.mIvChartHotelIcon = Utils.findRequiredViewAsType(source, R.id.iv_chart_hotel_icon, "field 'mIvChartHotelIcon'", ImageView.class);
    target.mTvChartHotelTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_hotel_title, "field 'mTvChartHotelTitle'", TextView.class);
    target.mLlChartHotel = Utils.findRequiredViewAsType(source, R.id.ll_chart_hotel, "field 'mLlChartHotel'", LinearLayout.class);
    target.mIvChartGroupIcon = Utils.findRequiredViewAsType(source, R.id.iv_chart_group_icon, "field 'mIvChartGroupIcon'", ImageView.class);
    target.mTvChartGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_group_title, "field 'mTvChartGroupTitle'", TextView.class);
    target.mLlChartGroup = Utils.findRequiredViewAsType(source, R.id.ll_chart_group, "field 'mLlChartGroup'", LinearLayout.class);
    target.mIvChartInnIcon = Utils.findRequiredViewAsType(source, R.id.iv_chart_inn_icon, "field 'mIvChartInnIcon'", ImageView.class);
    target.mTvChartInnTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_inn_title, "field 'mTvChartInnTitle'", TextView.class);
    target.mLlChartInn = Utils.findRequiredViewAsType(source, R.id.ll_chart_inn, "field 'mLlChartInn'", LinearLayout.class);
    target.mIvChartActivityIcon = Utils.findRequiredViewAsType(source, R.id.iv_chart_activity_icon, "field 'mIvChartActivityIcon'", ImageView.class);
    target.mTvChartActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_activity_title, "field 'mTvChartActivityTitle'", TextView.class);
    target.mLlChartActivity = Utils.findRequiredViewAsType(source, R.id.ll_chart_activity, "field 'mLlChartActivity'", LinearLayout.class);
    target.mTvNewActivityMore = Utils.findRequiredViewAsType(source, R.id.tv_new_activity_more, "field 'mTvNewActivityMore'", TextView.class);
    // Each of these layout groups is required. Removing a section from the layout makes this
    // constructor throw rather than leaving the field null.
    target.mFindArroundLayout = Utils.findRequiredViewAsType(source, R.id.rl_inlocal_find_arround, "field 'mFindArroundLayout'", RelativeLayout.class);
    target.mLlHeaderSwitchcity = Utils.findRequiredViewAsType(source, R.id.ll_header_switchcity, "field 'mLlHeaderSwitchcity'", LinearLayout.class);
    target.mLlActionbarSwitchcity = Utils.findRequiredViewAsType(source, R.id.ll_actionbar_switchcity, "field 'mLlActionbarSwitchcity'", LinearLayout.class);
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_search_title, "field 'mTvSearchTitle'", TextView.class);
    target.mLlInlocalNewActivity = Utils.findRequiredViewAsType(source, R.id.ll_inlocal_new_activity, "field 'mLlInlocalNewActivity'", LinearLayout.class);
    target.mLlInlocalSoptRanking = Utils.findRequiredViewAsType(source, R.id.ll_inlocal_sopt_ranking, "field 'mLlInlocalSoptRanking'", LinearLayout.class);
    target.mLlInlocalNearbyTarget = Utils.findRequiredViewAsType(source, R.id.ll_inlocal_nearby_target, "field 'mLlInlocalNearbyTarget'", LinearLayout.class);
    target.mFindNearbyTitle = Utils.findRequiredViewAsType(source, R.id.tv_inlocal_find_nearby_title, "field 'mFindNearbyTitle'", TextView.class);
    // Two separate back views are bound, one in the action bar and one with its own id. The
    // fragment can toggle between them, and both must exist in the layout.
    target.mItvBack = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'mItvBack'", IconTextView.class);
    target.mItvBackWhite = Utils.findRequiredViewAsType(source, R.id.itv_back_white, "field 'mItvBackWhite'", IconTextView.class);
  }

  /**
   * Clears exactly the fields the constructor assigned, in the same order. A field added to the
   * constructor needs a matching null here, or the fragment keeps that view alive.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the clears below do not depend on
    // what the superclass leaves in this.target.
    T target = this.target;

    // Superclass cleanup runs before this class's fields are released.
    super.unbind();

    // Nulling the fields lets the old view tree be garbage collected while the fragment instance
    // itself lives on, for example after its view is destroyed.
    target.mRlHeaderBg = null;
    target.mIvHeaderCover = null;
    target.mItvHeaderWeather = null;
    target.mTvHeaderCityName = null;
    target.mScrollView = null;
    target.mActionbar = null;
    target.actionbarTopLayout = null;
    target.mSearchLayout = null;
    target.mHeaderShadeView = null;
    target.mTvTitle = null;
    target.mTvSpotRankingTitle = null;
    target.mHplSpotRankingContent = null;
    target.mTvNearbyTargetTitle = null;
    target.mRvSpotRankingContent = null;
    target.mRvNearbyTargetContent = null;
    target.mHplNearbyTargetContent = null;
    target.mActionbarRight = null;
    target.mLlNewActivityContent = null;
    target.mIvChartSpotIcon = null;
    target.mTvChartSpotTitle = null;
    target.mLlChartSpot = null;
    target.mIvChartHotelIcon = null;
    target.mTvChartHotelTitle = null;
    target.mLlChartHotel = null;
    target.mIvChartGroupIcon = null;
    target.mTvChartGroupTitle = null;
    target.mLlChartGroup = null;
    target.mIvChartInnIcon = null;
    target.mTvChartInnTitle = null;
    target.mLlChartInn = null;
    target.mIvChartActivityIcon = null;
    target.mTvChartActivityTitle = null;
    target.mLlChartActivity = null;
    target.mTvNewActivityMore = null;
    target.mFindArroundLayout = null;
    target.mLlHeaderSwitchcity = null;
    target.mLlActionbarSwitchcity = null;
    target.mTvSearchTitle = null;
    target.mLlInlocalNewActivity = null;
    target.mLlInlocalSoptRanking = null;
    target.mLlInlocalNearbyTarget = null;
    target.mFindNearbyTitle = null;
    target.mItvBack = null;
    target.mItvBackWhite = null;
  }
}
