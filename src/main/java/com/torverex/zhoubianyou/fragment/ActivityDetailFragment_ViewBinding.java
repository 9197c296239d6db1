/*
 * Connects an ActivityDetailFragment to its layout. The constructor looks up each id under source,
 * casts the view to the field's declared type and writes it into the fragment, and for clickable
 * ids it wraps a fragment method in a DebouncingOnClickListener. Nine views get listeners that
 * call eight handlers, with onClickPrice shared by two of them. The fragment's fields and handlers
 * must be non-private, since this class reads and writes them directly from the same package.
 * unbind later nulls the same fields and then target, so the binding is built once and then
 * unbound once.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.Button;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.amap.api.maps2d.MapView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import com.torverex.zhoubianyou.commons.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Binds each view of an ActivityDetailFragment layout to its field or click handler. The ids and
 * the field types on the fragment must match the layout, or binding fails at runtime.
 */
public class ActivityDetailFragment_ViewBinding<T extends ActivityDetailFragment> implements Unbinder {
  /**
   * Protected, so a subclass binding can reach it. It is the only state kept here, and the
   * listeners use the constructor parameter rather than this field.
   */
  protected T target;

  /**
   * source is the root that views are looked up in, and it is handed to Utils. Lookups run top to
   * bottom, so if a required id is missing or has the wrong type, fields bound earlier stay set
   * and later ones stay unset. target is final because the click listeners below capture it.
   */
  @UiThread public ActivityDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every lookup, so it holds only the most recent result.
    View view;
    // findRequiredView throws rather than returning null when the id is absent, so every id here
    // must exist in the layout. The quoted text is used only in that error message.
    view = Utils.findRequiredView(source, R.id.sv_activity_detail, "field 'sv'");
    // castView checks the view against the declared type of sv and fails with the same description
    // if the two do not match.
    target.sv = Utils.castView(view, R.id.sv_activity_detail, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_detail, "field 'iv'");
    // castView accepts the declared class or any subclass, so an ImageView subclass at
    // iv_activity_detail also binds.
    target.iv = Utils.castView(view, R.id.iv_activity_detail, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_activity_detail_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_detail_img, "field 'rlImg'");
    // rlImg and rlPrice are bound as RelativeLayout, so a LinearLayout at either id fails the cast
    // when the fragment is bound.
    target.rlImg = Utils.castView(view, R.id.rl_activity_detail_img, "field 'rlImg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_detail_price, "field 'rlPrice'");
    target.rlPrice = Utils.castView(view, R.id.rl_activity_detail_price, "field 'rlPrice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_detail_types, "field 'llTypes'");
    // llTypes and llPriceDetail are stored with no listener, so their content and any taps on them
    // are left to the fragment.
    target.llTypes = Utils.castView(view, R.id.ll_activity_detail_types, "field 'llTypes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_detail_price_detail, "field 'llPriceDetail'");
    target.llPriceDetail = Utils.castView(view, R.id.ll_activity_detail_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll__highpoint, "field 'll_Highlight'");
    // The id ll__highpoint has a double underscore and a different word from the field
    // ll_Highlight. The R.id constant must keep the layout's spelling, while the field name
    // appears only in error text.
    target.ll_Highlight = Utils.castView(view, R.id.ll__highpoint, "field 'll_Highlight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_detailcontent, "field 'll_Detailcontent'");
    target.ll_Detailcontent = Utils.castView(view, R.id.ll_detailcontent, "field 'll_Detailcontent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_previewcontent, "field 'll_PreviewContent'");
    target.ll_PreviewContent = Utils.castView(view, R.id.ll_previewcontent, "field 'll_PreviewContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_nearbycontent, "field 'll_nearbycontent'");
    // ll_nearbycontent and llNearby below come from two distinct ids, linear_nearbycontent and
    // ll_activity_detail_nearby, so they are two separate containers.
    target.ll_nearbycontent = Utils.castView(view, R.id.linear_nearbycontent, "field 'll_nearbycontent'", LinearLayout.class);
    // The description names both the field and the handler so that an error message covers both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_activity_base_price, "field 'tvBasePrice' and method 'onClickPrice'");
    // The cast runs before the listener is attached, so a type mismatch throws and that view never
    // gets a listener.
    target.tvBasePrice = Utils.castView(view, R.id.tv_activity_base_price, "field 'tvBasePrice'", TextView.class);
    // The listener must be attached before view is reassigned, because the next lookup overwrites
    // it. Debouncing drops a second tap that lands before the first tap's re-enable has run, so a
    // double tap runs onClickPrice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // p0 is ignored and onClickPrice takes no argument, so the fragment cannot tell whether
        // the price text or the arrow was tapped.
        target.onClickPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_price_detail, "field 'tvPriceDetail'");
    // tvPriceDetail is bound between the two price views but gets no listener, so tapping it calls
    // nothing from this binding.
    target.tvPriceDetail = Utils.castView(view, R.id.tv_activity_detail_price_detail, "field 'tvPriceDetail'", TextView.class);
    // The base price text and this arrow both route to onClickPrice, so either can be tapped.
    // Changing the handler changes both.
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_price_arrow_ic, "field 'tvPriceArrow' and method 'onClickPrice'");
    target.tvPriceArrow = Utils.castView(view, R.id.tv_activity_detail_price_arrow_ic, "field 'tvPriceArrow'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickPrice();
      }
    });
    // tvZone and tvAddr are plain text fields. Taps on the zone row go to onClickZone through a
    // different id.
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_zone, "field 'tvZone'");
    target.tvZone = Utils.castView(view, R.id.tv_activity_detail_zone, "field 'tvZone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_addr, "field 'tvAddr'");
    target.tvAddr = Utils.castView(view, R.id.tv_activity_detail_addr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_date, "field 'tvTime'");
    // tvTime is filled from the date id tv_activity_detail_date. The names differ, and only the id
    // has to match the layout.
    target.tvTime = Utils.castView(view, R.id.tv_activity_detail_date, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_detail_nearby, "field 'llNearby'");
    target.llNearby = Utils.castView(view, R.id.ll_activity_detail_nearby, "field 'llNearby'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'");
    // tl_Nearby is cast to LinearLayout, so any LinearLayout subclass at that id passes the type
    // check.
    target.tl_Nearby = Utils.castView(view, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'", LinearLayout.class);
    // mapView is only stored here. Whatever its lifecycle needs has to be done by the fragment.
    view = Utils.findRequiredView(source, R.id.mv_map, "field 'mapView'");
    target.mapView = Utils.castView(view, R.id.mv_map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ll_introduce_root, "field 'll_introduce_root'");
    // ll_introduce_root, ll_book_root and ll_preview_root keep their id names exactly, which is
    // the exception in this class.
    target.ll_introduce_root = Utils.castView(view, R.id.ll_introduce_root, "field 'll_introduce_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_moreintroduce_title, "field 'tvIntroduceTitle'");
    target.tvIntroduceTitle = Utils.castView(view, R.id.text_moreintroduce_title, "field 'tvIntroduceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_detail_date, "field 'rl_activity_detail_date'");
    target.rl_activity_detail_date = Utils.castView(view, R.id.rl_activity_detail_date, "field 'rl_activity_detail_date'", RelativeLayout.class);
    // view_divertime is a plain View field, so it is assigned without castView and can hold any
    // view type in the layout.
    view = Utils.findRequiredView(source, R.id.view_divertime, "field 'view_divertime'");
    target.view_divertime = view;
    view = Utils.findRequiredView(source, R.id.ll_book_root, "field 'll_book_root'");
    target.ll_book_root = Utils.castView(view, R.id.ll_book_root, "field 'll_book_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_preview_root, "field 'll_preview_root'");
    target.ll_preview_root = Utils.castView(view, R.id.ll_preview_root, "field 'll_preview_root'", LinearLayout.class);
    // mPlaceholderView is also a plain View, so any element with this id is accepted.
    view = Utils.findRequiredView(source, R.id.placeholder, "field 'mPlaceholderView'");
    target.mPlaceholderView = view;
    view = Utils.findRequiredView(source, R.id.rg_pages, "field 'rg_pages'");
    // rg_pages is stored as a RadioGroup with no listener here, so any check-change handling must
    // be attached by the fragment.
    target.rg_pages = Utils.castView(view, R.id.rg_pages, "field 'rg_pages'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.linear_relationcontent, "field 'll_recommendOrder'");
    // ll_recommendOrder is read from linear_relationcontent. Renaming the field means changing the
    // fragment and the field text here, but not the id.
    target.ll_recommendOrder = Utils.castView(view, R.id.linear_relationcontent, "field 'll_recommendOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_hotel, "field 'll_hotel'");
    target.ll_hotel = Utils.castView(view, R.id.linear_hotel, "field 'll_hotel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_root, "field 'll_more_root'");
    target.ll_more_root = Utils.castView(view, R.id.ll_more_root, "field 'll_more_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_ticket, "field 'll_ticket'");
    target.ll_ticket = Utils.castView(view, R.id.linear_ticket, "field 'll_ticket'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_tictetcontent, "field 'll_tictetcontent'");
    // The id linear_tictetcontent is spelled as it stands in the layout, and the R.id constant
    // must match it exactly.
    target.ll_tictetcontent = Utils.castView(view, R.id.linear_tictetcontent, "field 'll_tictetcontent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goorder, "field 'll_goOrder'");
    // ll_goOrder is cast to RelativeLayout despite its ll prefix, so a LinearLayout at ll_goorder
    // fails the cast at runtime.
    target.ll_goOrder = Utils.castView(view, R.id.ll_goorder, "field 'll_goOrder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_join, "field 'linear_Join'");
    // linear_Join differs from its id linear_join only in case. The field name and the R.id
    // constant are separate and may differ.
    target.linear_Join = Utils.castView(view, R.id.linear_join, "field 'linear_Join'", LinearLayout.class);
    // btnContact calls goCall and btnBooking calls onClickBooking, each behind its own debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_activity_detail_contact, "field 'btnContact' and method 'goCall'");
    // btnContact and btnBooking are cast to Button, so both ids must hold a Button or a subclass.
    target.btnContact = Utils.castView(view, R.id.btn_activity_detail_contact, "field 'btnContact'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // goCall takes no view, so the handler cannot read which view fired it. In this binding
        // only btnContact reaches it.
        target.goCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_detail_booking, "field 'btnBooking' and method 'onClickBooking'");
    target.btnBooking = Utils.castView(view, R.id.btn_activity_detail_booking, "field 'btnBooking'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickBooking();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_totalstart, "field 'tvTotalstart'");
    // tvTotalstart, ll_start and ratingbair are bound independently, and nothing here links the
    // rating widget to the text.
    target.tvTotalstart = Utils.castView(view, R.id.text_totalstart, "field 'tvTotalstart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_start, "field 'll_start'");
    target.ll_start = Utils.castView(view, R.id.linear_start, "field 'll_start'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lable_telphone, "field 'lbTelphone'");
    // lbTelphone and text_phone are two separate TextViews bound without listeners, so tapping
    // either calls no handler from here, and only btnContact reaches goCall.
    target.lbTelphone = Utils.castView(view, R.id.lable_telphone, "field 'lbTelphone'", TextView.class);
    // rlPreview is both stored and clickable. The handler name goPreviewDeatil must match the
    // fragment method exactly.
    view = Utils.findRequiredView(source, R.id.rl_preview, "field 'rlPreview' and method 'goPreviewDeatil'");
    target.rlPreview = Utils.castView(view, R.id.rl_preview, "field 'rlPreview'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.goPreviewDeatil();
      }
    });
    view = Utils.findRequiredView(source, R.id.diver_more_preview, "field 'diver_preview'");
    target.diver_preview = view;
    view = Utils.findRequiredView(source, R.id.ratingbar, "field 'ratingbair'");
    // The field ratingbair is used under that name as it stands, and it must be a RatingBar or a
    // subclass.
    target.ratingbair = Utils.castView(view, R.id.ratingbar, "field 'ratingbair'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.text_phone, "field 'text_phone'");
    target.text_phone = Utils.castView(view, R.id.text_phone, "field 'text_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_price, "field 'linear_price'");
    // linear_price and vLinearPriceBottomLine are separate lookups. The line is a plain View and
    // the container is a LinearLayout.
    target.linear_price = Utils.castView(view, R.id.linear_price, "field 'linear_price'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_price_bottom_line, "field 'vLinearPriceBottomLine'");
    target.vLinearPriceBottomLine = view;
    view = Utils.findRequiredView(source, R.id.toggle_showmore, "field 'toggle_more'");
    // Neither toggle gets a listener here. A ToggleButton flips its own checked state on tap, and
    // any reaction must come from the fragment.
    target.toggle_more = Utils.castView(view, R.id.toggle_showmore, "field 'toggle_more'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.toggle_showmorepreview, "field 'toggle_morePreview'");
    target.toggle_morePreview = Utils.castView(view, R.id.toggle_showmorepreview, "field 'toggle_morePreview'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.text_count, "field 'tvCountprevire'");
    target.tvCountprevire = Utils.castView(view, R.id.text_count, "field 'tvCountprevire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_nearby_class_title, "field 'tvClasstitle'");
    target.tvClasstitle = Utils.castView(view, R.id.text_nearby_class_title, "field 'tvClasstitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ictv_nearby_class_arrow, "field 'ictvClassarrow'");
    // ictvClassarrow must be the project's IconTextView or a subclass, so a plain TextView at that
    // id fails the cast.
    target.ictvClassarrow = Utils.castView(view, R.id.ictv_nearby_class_arrow, "field 'ictvClassarrow'", IconTextView.class);
    // This and the three bindings that follow only set a click handler and store no field. The ids
    // must still exist, or binding throws.
    view = Utils.findRequiredView(source, R.id.ll_activity_detail_map_ic, "method 'onClickMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // A handler without a field, such as onClickMap, leaves the fragment no field for the
        // tapped view. It can reach that view only through the layout.
        target.onClickMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_detail_zone, "method 'onClickZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // onClickZone is tied to ll_activity_detail_zone, a different id from tvZone's, so the
        // stored tvZone has no listener of its own.
        target.onClickZone();
      }
    });
    // The handler ToggleClass is called by its capitalized name as it stands.
    view = Utils.findRequiredView(source, R.id.relative_nearby_class, "method 'ToggleClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.ToggleClass();
      }
    });
    // The constructor runs 55 lookups but stores 51 fields, because these four method-only
    // bindings leave nothing for unbind to clear.
    view = Utils.findRequiredView(source, R.id.rl_introduce, "method 'goIntroduceDeatil'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.goIntroduceDeatil();
      }
    });
  }

  /**
   * Clears every field that the constructor set, in the same order, so the fragment does not keep views
   * after they are gone. The click listeners stay on the views themselves and still refer to
   * target.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second call throws, so every code path that may unbind must make sure it happens only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sv = null;
    target.iv = null;
    target.tvTitle = null;
    target.rlImg = null;
    target.rlPrice = null;
    target.llTypes = null;
    target.llPriceDetail = null;
    target.ll_Highlight = null;
    target.ll_Detailcontent = null;
    target.ll_PreviewContent = null;
    target.ll_nearbycontent = null;
    target.tvBasePrice = null;
    target.tvPriceDetail = null;
    target.tvPriceArrow = null;
    target.tvZone = null;
    target.tvAddr = null;
    target.tvTime = null;
    target.llNearby = null;
    target.tl_Nearby = null;
    // Only the reference is dropped, and nothing here calls any MapView method.
    target.mapView = null;
    target.ll_introduce_root = null;
    target.tvIntroduceTitle = null;
    target.rl_activity_detail_date = null;
    target.view_divertime = null;
    target.ll_book_root = null;
    target.ll_preview_root = null;
    target.mPlaceholderView = null;
    target.rg_pages = null;
    target.ll_recommendOrder = null;
    target.ll_hotel = null;
    target.ll_more_root = null;
    target.ll_ticket = null;
    target.ll_tictetcontent = null;
    target.ll_goOrder = null;
    target.linear_Join = null;
    target.btnContact = null;
    target.btnBooking = null;
    target.tvTotalstart = null;
    target.ll_start = null;
    target.lbTelphone = null;
    target.rlPreview = null;
    // Plain View fields such as diver_preview are cleared in the same way as the cast ones.
    target.diver_preview = null;
    target.ratingbair = null;
    target.text_phone = null;
    target.linear_price = null;
    target.vLinearPriceBottomLine = null;
    target.toggle_more = null;
    target.toggle_morePreview = null;
    target.tvCountprevire = null;
    target.tvClasstitle = null;
    target.ictvClassarrow = null;
    // target is nulled after every field, so the entry check treats the binding as cleared only
    // once all fields are null.
    this.target = null;
  }
}
