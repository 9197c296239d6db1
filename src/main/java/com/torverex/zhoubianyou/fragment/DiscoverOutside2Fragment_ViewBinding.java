/*
 * Attaches sixteen views of DiscoverOutside2Fragment's layout to its fields, from the refresh and
 * scroll containers to the top pager and four image views, and sets no listeners on any of them.
 * All lookups run in order in the constructor, so the first missing or wrongly typed id throws and
 * leaves every later field unset. Unbind nulls each of the sixteen fields, then the target, and
 * may run once.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.ScrollView;
import com.torverex.zhoubianyou.R;

public class DiscoverOutside2Fragment_ViewBinding<T extends DiscoverOutside2Fragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to reject a second call.
   */
  protected T target;

  @UiThread public DiscoverOutside2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so the layout must contain every id listed
    // here. The quoted field name appears in that error.
    view = Utils.findRequiredView(source, R.id.srl_discover, "field 'srl'");
    target.srl = Utils.castView(view, R.id.srl_discover, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sv, "field 'sv'");
    // sv is cast to the app's own ScrollView widget, not android.widget.ScrollView, so the layout
    // must use that class at this id.
    target.sv = Utils.castView(view, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rg_pages, "field 'rg_pages'");
    target.rg_pages = Utils.castView(view, R.id.rg_pages, "field 'rg_pages'", RadioGroup.class);
    // No cast is needed because mPlaceholderView is declared as a plain View.
    view = Utils.findRequiredView(source, R.id.placeholder, "field 'mPlaceholderView'");
    target.mPlaceholderView = view;
    view = Utils.findRequiredView(source, R.id.ll_zone, "field 'll_zone'");
    target.ll_zone = Utils.castView(view, R.id.ll_zone, "field 'll_zone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hotel, "field 'll_hotel'");
    target.ll_hotel = Utils.castView(view, R.id.ll_hotel, "field 'll_hotel'", LinearLayout.class);
    // The field is ictv_sopt while the id is ictv_discover_sopt; the lookup uses the id, and the
    // field name only appears in error messages.
    view = Utils.findRequiredView(source, R.id.ictv_discover_sopt, "field 'ictv_sopt'");
    target.ictv_sopt = Utils.castView(view, R.id.ictv_discover_sopt, "field 'ictv_sopt'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.ictv_discover_hotel, "field 'ictv_hotel'");
    target.ictv_hotel = Utils.castView(view, R.id.ictv_discover_hotel, "field 'ictv_hotel'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.ictv_discover_activity, "field 'ictv_activity'");
    target.ictv_activity = Utils.castView(view, R.id.ictv_discover_activity, "field 'ictv_activity'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.ictv_discover_daolan, "field 'ictv_daolan'");
    target.ictv_daolan = Utils.castView(view, R.id.ictv_discover_daolan, "field 'ictv_daolan'", IconTextView.class);
    // vpTop is only bound here; no adapter or page listener is set, so any pager content is
    // supplied elsewhere.
    view = Utils.findRequiredView(source, R.id.vp_home_top, "field 'vpTop'");
    target.vpTop = Utils.castView(view, R.id.vp_home_top, "field 'vpTop'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_buttom_point, "field 'llButtomPoint'");
    target.llButtomPoint = Utils.castView(view, R.id.ll_buttom_point, "field 'llButtomPoint'", LinearLayout.class);
    // The four image views are bound as plain ImageViews with no click listeners, so this binding
    // handles no taps on them.
    view = Utils.findRequiredView(source, R.id.img_btn_31, "field 'img_btn_31'");
    target.img_btn_31 = Utils.castView(view, R.id.img_btn_31, "field 'img_btn_31'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_32, "field 'img_btn_32'");
    target.img_btn_32 = Utils.castView(view, R.id.img_btn_32, "field 'img_btn_32'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_33, "field 'img_btn_33'");
    target.img_btn_33 = Utils.castView(view, R.id.img_btn_33, "field 'img_btn_33'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_34, "field 'img_btn_34'");
    target.img_btn_34 = Utils.castView(view, R.id.img_btn_34, "field 'img_btn_34'", ImageView.class);
  }

  /**
   * Nulls every bound field so the fragment keeps no view references after unbind. Any field added
   * to the constructor must be cleared here too.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    // target is nulled last, after every field, so a repeat call is caught by the check above.
    this.target = null;
  }
}
