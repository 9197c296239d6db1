/*
 * Looks up each view of ActivityDetailActivityOld by id, stores it in the activity's fields and
 * attaches debounced click listeners that call the activity's handlers; unbind then clears those
 * fields. The constructor runs on the UI thread with the inflated layout root as source, and the
 * superclass binds its own fields first. The activity can rely on these fields only between
 * binding and unbind, after which each one is null.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.ScrollView;

/**
 * Binds every view field and click handler of ActivityDetailActivityOld to its layout id. The base
 * class bindings run first through the super constructor.
 */
public class ActivityDetailActivityOld_ViewBinding<T extends ActivityDetailActivityOld> extends BaseActivity_ViewBinding<T>  {
  /**
   * target is final because the anonymous listeners below capture it. They call the activity
   * directly, not through the inherited target field, and the clicked view passed to them is
   * ignored.
   */
  @UiThread public ActivityDetailActivityOld_ViewBinding(final T target, View source) {
    super(target, source);
    // One local is reused for every lookup. Each cast or listener below applies to the view found
    // just before it.
    View view;
    // findRequiredView throws when the id is missing from the layout, so each of these ids must
    // exist in the inflated view. The quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.actionbar_layout, "field 'actionbarLayout'");
    // actionbarLayout, actionbarTopView, actionbarBottomLine, view_divertime and
    // vLinearPriceBottomLine are plain View fields, so they are assigned without castView.
    target.actionbarLayout = view;
    view = Utils.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopView'");
    target.actionbarTopView = view;
    view = Utils.findRequiredView(source, R.id.actionbar_bottomline, "field 'actionbarBottomLine'");
    target.actionbarBottomLine = view;
    // actionbar_back is bound as a field only. This binding gives it no click listener, unlike the
    // price, contact, map and booking views.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'backText'");
    // castView casts to the field's declared type. A mismatch between the layout widget and the
    // field type fails here at bind time.
    target.backText = Utils.castView(view, R.id.actionbar_back, "field 'backText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_mark, "field 'markText'");
    target.markText = Utils.castView(view, R.id.actionbar_mark, "field 'markText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_share, "field 'shareText'");
    target.shareText = Utils.castView(view, R.id.actionbar_share, "field 'shareText'", TextView.class);
    // This id is cast to the project's own commons.widget.ScrollView, so the layout must declare
    // that class rather than android.widget.ScrollView.
    view = Utils.findRequiredView(source, R.id.sv_activity_detail, "field 'sv'");
    target.sv = Utils.castView(view, R.id.sv_activity_detail, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_detail, "field 'iv'");
    target.iv = Utils.castView(view, R.id.iv_activity_detail, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_activity_detail_title, "field 'tvTitle'", TextView.class);
    // The price row, its detail panel and the price texts are bound separately from the listeners,
    // which only call onClickPrice. What a tap changes is up to that handler.
    view = Utils.findRequiredView(source, R.id.rl_activity_detail_price, "field 'rlPrice'");
    target.rlPrice = Utils.castView(view, R.id.rl_activity_detail_price, "field 'rlPrice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_detail_price_detail, "field 'llPriceDetail'");
    target.llPriceDetail = Utils.castView(view, R.id.ll_activity_detail_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_highpoint, "field 'll_Highlight'");
    target.ll_Highlight = Utils.castView(view, R.id.ll_highpoint, "field 'll_Highlight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_detailcontent, "field 'll_Detailcontent'");
    target.ll_Detailcontent = Utils.castView(view, R.id.ll_detailcontent, "field 'll_Detailcontent'", LinearLayout.class);
    // This id carries both a field and a method, so the error text names both. The field is cast
    // before the listener is set, so a wrong widget type fails before any listener exists.
    view = Utils.findRequiredView(source, R.id.tv_activity_base_price, "field 'tvBasePrice' and method 'onClickPrice'");
    target.tvBasePrice = Utils.castView(view, R.id.tv_activity_base_price, "field 'tvBasePrice'", TextView.class);
    // DebouncingOnClickListener drops a second click until the next frame, so a double tap cannot
    // toggle the price panel twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick runs only for the clicks the debouncer lets through.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPrice();
        }
      });
    // The price detail text has no listener, so only the base price and the arrow react to taps.
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_price_detail, "field 'tvPriceDetail'");
    target.tvPriceDetail = Utils.castView(view, R.id.tv_activity_detail_price_detail, "field 'tvPriceDetail'", TextView.class);
    // The arrow is bound to the same handler as the base price, so tapping either one expands or
    // collapses the panel.
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_price_arrow_ic, "field 'tvPriceArrow' and method 'onClickPrice'");
    target.tvPriceArrow = Utils.castView(view, R.id.tv_activity_detail_price_arrow_ic, "field 'tvPriceArrow'", TextView.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPrice();
        }
      });
    // The zone, address and date texts are plain TextView casts without listeners; filling them is
    // left to the activity.
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_zone, "field 'tvZone'");
    target.tvZone = Utils.castView(view, R.id.tv_activity_detail_zone, "field 'tvZone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_addr, "field 'tvAddr'");
    target.tvAddr = Utils.castView(view, R.id.tv_activity_detail_addr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_date, "field 'tvTime'");
    target.tvTime = Utils.castView(view, R.id.tv_activity_detail_date, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_detail_nearby, "field 'llNearby'");
    target.llNearby = Utils.castView(view, R.id.ll_activity_detail_nearby, "field 'llNearby'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'");
    target.tl_Nearby = Utils.castView(view, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'", LinearLayout.class);
    // The layout must hold the AMap 2D SDK's com.amap.api.maps2d.MapView here, since castView
    // checks against that class or its subclasses.
    view = Utils.findRequiredView(source, R.id.mv_map, "field 'mapView'");
    target.mapView = Utils.castView(view, R.id.mv_map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_detail_date, "field 'rl_activity_detail_date'");
    target.rl_activity_detail_date = Utils.castView(view, R.id.rl_activity_detail_date, "field 'rl_activity_detail_date'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_divertime, "field 'view_divertime'");
    target.view_divertime = view;
    // ll_book_root and linear_join are LinearLayout casts, so a layout that changes either to
    // another ViewGroup type fails here.
    view = Utils.findRequiredView(source, R.id.ll_book_root, "field 'll_book_root'");
    target.ll_book_root = Utils.castView(view, R.id.ll_book_root, "field 'll_book_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_join, "field 'linear_Join'");
    target.linear_Join = Utils.castView(view, R.id.linear_join, "field 'linear_Join'", LinearLayout.class);
    // goCall is reached only through this debounced listener. The telephone label and text bound
    // next get no listener.
    view = Utils.findRequiredView(source, R.id.btn_activity_detail_contact, "field 'btnContact' and method 'goCall'");
    target.btnContact = Utils.castView(view, R.id.btn_activity_detail_contact, "field 'btnContact'", Button.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goCall();
        }
      });
    view = Utils.findRequiredView(source, R.id.lable_telphone, "field 'lbTelphone'");
    target.lbTelphone = Utils.castView(view, R.id.lable_telphone, "field 'lbTelphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_phone, "field 'text_phone'");
    target.text_phone = Utils.castView(view, R.id.text_phone, "field 'text_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_price, "field 'linear_price'");
    target.linear_price = Utils.castView(view, R.id.linear_price, "field 'linear_price'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_price_bottom_line, "field 'vLinearPriceBottomLine'");
    target.vLinearPriceBottomLine = view;
    // The ToggleButton is only cast. Its checked state changes reach no handler from this binding.
    view = Utils.findRequiredView(source, R.id.toggle_showmore, "field 'toggle_more'");
    target.toggle_more = Utils.castView(view, R.id.toggle_showmore, "field 'toggle_more'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRootView'");
    target.rlRootView = Utils.castView(view, R.id.rl_root, "field 'rlRootView'", RelativeLayout.class);
    // The map icon and the booking button have no field, so only their click listeners are set.
    view = Utils.findRequiredView(source, R.id.ll_activity_detail_map_ic, "method 'onClickMap'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickMap();
        }
      });
    // Booking and map taps are debounced the same way as the price taps, and their handlers take
    // no arguments.
    view = Utils.findRequiredView(source, R.id.btn_activity_detail_booking, "method 'onClickBooking'");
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
   * Clears every field bound above, so the activity no longer holds its views after unbind. The
   * base class fields are cleared by super.unbind.
   */
  @Override public void unbind() {
    // The target is kept in a local before super.unbind, so the clearing below does not rely on
    // the inherited field after the base class has run its own unbind.
    T target = this.target;

    // The base class clears its own fields first. The fields here are cleared after, in the order
    // they were bound.
    super.unbind();

    // Only field references are cleared. The click listeners set above stay on their views and
    // keep a reference to the activity.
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
    // The map view reference is dropped like the others. Nothing in this binding calls its
    // lifecycle methods.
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
