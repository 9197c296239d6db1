package com.torverex.zhoubianyou.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.torverex.commons.widget.IconTextView;
import com.torverex.commons.widget.ScrollView;
import com.torverex.zhoubianyou.R;

public class DiscoverOutside2Fragment$$ViewInjector<T extends DiscoverOutside2Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain every id listed
    // here. The quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.srl_discover, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl_discover, "field 'srl'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.rg_pages, "field 'rg_pages'");
    target.rg_pages = finder.castView(view, R.id.rg_pages, "field 'rg_pages'");
    // No cast is needed because mPlaceholderView is declared as a plain View.
    view = finder.findRequiredView(source, R.id.placeholder, "field 'mPlaceholderView'");
    target.mPlaceholderView = view;
    view = finder.findRequiredView(source, R.id.ll_zone, "field 'll_zone'");
    target.ll_zone = finder.castView(view, R.id.ll_zone, "field 'll_zone'");
    view = finder.findRequiredView(source, R.id.ll_hotel, "field 'll_hotel'");
    target.ll_hotel = finder.castView(view, R.id.ll_hotel, "field 'll_hotel'");
    view = finder.findRequiredView(source, R.id.ictv_discover_sopt, "field 'ictv_sopt'");
    target.ictv_sopt = finder.castView(view, R.id.ictv_discover_sopt, "field 'ictv_sopt'");
    view = finder.findRequiredView(source, R.id.ictv_discover_hotel, "field 'ictv_hotel'");
    target.ictv_hotel = finder.castView(view, R.id.ictv_discover_hotel, "field 'ictv_hotel'");
    view = finder.findRequiredView(source, R.id.ictv_discover_activity, "field 'ictv_activity'");
    target.ictv_activity = finder.castView(view, R.id.ictv_discover_activity, "field 'ictv_activity'");
    view = finder.findRequiredView(source, R.id.ictv_discover_daolan, "field 'ictv_daolan'");
    target.ictv_daolan = finder.castView(view, R.id.ictv_discover_daolan, "field 'ictv_daolan'");
    view = finder.findRequiredView(source, R.id.vp_home_top, "field 'vpTop'");
    target.vpTop = finder.castView(view, R.id.vp_home_top, "field 'vpTop'");
    view = finder.findRequiredView(source, R.id.ll_buttom_point, "field 'llButtomPoint'");
    target.llButtomPoint = finder.castView(view, R.id.ll_buttom_point, "field 'llButtomPoint'");
    view = finder.findRequiredView(source, R.id.img_btn_31, "field 'img_btn_31'");
    target.img_btn_31 = finder.castView(view, R.id.img_btn_31, "field 'img_btn_31'");
    view = finder.findRequiredView(source, R.id.img_btn_32, "field 'img_btn_32'");
    target.img_btn_32 = finder.castView(view, R.id.img_btn_32, "field 'img_btn_32'");
    view = finder.findRequiredView(source, R.id.img_btn_33, "field 'img_btn_33'");
    target.img_btn_33 = finder.castView(view, R.id.img_btn_33, "field 'img_btn_33'");
    view = finder.findRequiredView(source, R.id.img_btn_34, "field 'img_btn_34'");
    target.img_btn_34 = finder.castView(view, R.id.img_btn_34, "field 'img_btn_34'");
  }

  /**
   * Nulls every bound field so the fragment keeps no view references after reset. Any field added
   * to inject must be cleared here too.
   */
  @Override public void reset(T target) {
    target.srl = null;
    target.sv = null;
    target.rg_pages = null;
    target.mPlaceholderView = null;
    target.ll_zone = null;
    target.ll_hotel = null;
    target.ictv_sopt = null;
    target.ictv_hotel = null;
    target.ictv_activity = null;
    target.ictv_daolan = null;
    target.vpTop = null;
    target.llButtomPoint = null;
    target.img_btn_31 = null;
    target.img_btn_32 = null;
    target.img_btn_33 = null;
    target.img_btn_34 = null;
  }
}
