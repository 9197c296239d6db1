package com.torverex.zhoubianyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity$$ViewInjector;
import com.torverex.zhoubianyou.commons.widget.ScrollView;

/**
 * Binds every view field and click handler of ActivityDetailActivityOld to its layout id. The base
 * class bindings run first through super.inject.
 */
public class ActivityDetailActivityOld$$ViewInjector<T extends ActivityDetailActivityOld> extends BaseActivity$$ViewInjector<T>  {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // findRequiredView throws when the id is missing from the layout, so each of these ids must
    // exist in the inflated view. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.actionbar_layout, "field 'actionbarLayout'");
    // actionbarLayout, actionbarTopView, actionbarBottomLine, view_divertime and
    // vLinearPriceBottomLine are plain View fields, so they are assigned without castView.
    target.actionbarLayout = view;
    view = finder.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopView'");
    target.actionbarTopView = view;
    view = finder.findRequiredView(source, R.id.actionbar_bottomline, "field 'actionbarBottomLine'");
    target.actionbarBottomLine = view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'backText'");
    // castView casts to the field's declared type. A mismatch between the layout widget and the
    // field type fails here at bind time.
    target.backText = finder.castView(view, R.id.actionbar_back, "field 'backText'");
    view = finder.findRequiredView(source, R.id.actionbar_mark, "field 'markText'");
    target.markText = finder.castView(view, R.id.actionbar_mark, "field 'markText'");
    view = finder.findRequiredView(source, R.id.actionbar_share, "field 'shareText'");
    target.shareText = finder.castView(view, R.id.actionbar_share, "field 'shareText'");
    view = finder.findRequiredView(source, R.id.sv_activity_detail, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv_activity_detail, "field 'sv'");
    view = finder.findRequiredView(source, R.id.iv_activity_detail, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_activity_detail, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_activity_detail_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_activity_detail_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_activity_detail_price, "field 'rlPrice'");
    target.rlPrice = finder.castView(view, R.id.rl_activity_detail_price, "field 'rlPrice'");
    view = finder.findRequiredView(source, R.id.ll_activity_detail_price_detail, "field 'llPriceDetail'");
    target.llPriceDetail = finder.castView(view, R.id.ll_activity_detail_price_detail, "field 'llPriceDetail'");
    view = finder.findRequiredView(source, R.id.ll_highpoint, "field 'll_Highlight'");
    target.ll_Highlight = finder.castView(view, R.id.ll_highpoint, "field 'll_Highlight'");
    view = finder.findRequiredView(source, R.id.ll_detailcontent, "field 'll_Detailcontent'");
    target.ll_Detailcontent = finder.castView(view, R.id.ll_detailcontent, "field 'll_Detailcontent'");
    view = finder.findRequiredView(source, R.id.tv_activity_base_price, "field 'tvBasePrice' and method 'onClickPrice'");
    target.tvBasePrice = finder.castView(view, R.id.tv_activity_base_price, "field 'tvBasePrice'");
    // DebouncingOnClickListener drops a second click until the next frame, so a double tap cannot
    // toggle the price panel twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPrice();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_activity_detail_price_detail, "field 'tvPriceDetail'");
    target.tvPriceDetail = finder.castView(view, R.id.tv_activity_detail_price_detail, "field 'tvPriceDetail'");
    // The arrow is bound to the same handler as the base price, so tapping either one expands or
    // collapses the panel.
    view = finder.findRequiredView(source, R.id.tv_activity_detail_price_arrow_ic, "field 'tvPriceArrow' and method 'onClickPrice'");
    target.tvPriceArrow = finder.castView(view, R.id.tv_activity_detail_price_arrow_ic, "field 'tvPriceArrow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPrice();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_activity_detail_zone, "field 'tvZone'");
    target.tvZone = finder.castView(view, R.id.tv_activity_detail_zone, "field 'tvZone'");
    view = finder.findRequiredView(source, R.id.tv_activity_detail_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_activity_detail_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_activity_detail_date, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_activity_detail_date, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_activity_detail_nearby, "field 'llNearby'");
    target.llNearby = finder.castView(view, R.id.ll_activity_detail_nearby, "field 'llNearby'");
    view = finder.findRequiredView(source, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'");
    target.tl_Nearby = finder.castView(view, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'");
    view = finder.findRequiredView(source, R.id.mv_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mv_map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.rl_activity_detail_date, "field 'rl_activity_detail_date'");
    target.rl_activity_detail_date = finder.castView(view, R.id.rl_activity_detail_date, "field 'rl_activity_detail_date'");
    view = finder.findRequiredView(source, R.id.view_divertime, "field 'view_divertime'");
    target.view_divertime = view;
    view = finder.findRequiredView(source, R.id.ll_book_root, "field 'll_book_root'");
    target.ll_book_root = finder.castView(view, R.id.ll_book_root, "field 'll_book_root'");
    view = finder.findRequiredView(source, R.id.linear_join, "field 'linear_Join'");
    target.linear_Join = finder.castView(view, R.id.linear_join, "field 'linear_Join'");
    view = finder.findRequiredView(source, R.id.btn_activity_detail_contact, "field 'btnContact' and method 'goCall'");
    target.btnContact = finder.castView(view, R.id.btn_activity_detail_contact, "field 'btnContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goCall();
        }
      });
    view = finder.findRequiredView(source, R.id.lable_telphone, "field 'lbTelphone'");
    target.lbTelphone = finder.castView(view, R.id.lable_telphone, "field 'lbTelphone'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'text_phone'");
    target.text_phone = finder.castView(view, R.id.text_phone, "field 'text_phone'");
    view = finder.findRequiredView(source, R.id.linear_price, "field 'linear_price'");
    target.linear_price = finder.castView(view, R.id.linear_price, "field 'linear_price'");
    view = finder.findRequiredView(source, R.id.linear_price_bottom_line, "field 'vLinearPriceBottomLine'");
    target.vLinearPriceBottomLine = view;
    view = finder.findRequiredView(source, R.id.toggle_showmore, "field 'toggle_more'");
    target.toggle_more = finder.castView(view, R.id.toggle_showmore, "field 'toggle_more'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRootView'");
    target.rlRootView = finder.castView(view, R.id.rl_root, "field 'rlRootView'");
    // The map icon and the booking button have no field, so only their click listeners are set.
    view = finder.findRequiredView(source, R.id.ll_activity_detail_map_ic, "method 'onClickMap'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickMap();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_activity_detail_booking, "method 'onClickBooking'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBooking();
        }
      });
  }

  /**
   * Clears every field bound above, so the activity no longer holds its views after reset. The
   * base class fields are cleared by super.reset.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.actionbarLayout = null;
    target.actionbarTopView = null;
    target.actionbarBottomLine = null;
    target.backText = null;
    target.markText = null;
    target.shareText = null;
    target.sv = null;
    target.iv = null;
    target.tvTitle = null;
    target.rlPrice = null;
    target.llPriceDetail = null;
    target.ll_Highlight = null;
    target.ll_Detailcontent = null;
    target.tvBasePrice = null;
    target.tvPriceDetail = null;
    target.tvPriceArrow = null;
    target.tvZone = null;
    target.tvAddr = null;
    target.tvTime = null;
    target.llNearby = null;
    target.tl_Nearby = null;
    target.mapView = null;
    target.rl_activity_detail_date = null;
    target.view_divertime = null;
    target.ll_book_root = null;
    target.linear_Join = null;
    target.btnContact = null;
    target.lbTelphone = null;
    target.text_phone = null;
    target.linear_price = null;
    target.vLinearPriceBottomLine = null;
    target.toggle_more = null;
    target.rlRootView = null;
  }
}
