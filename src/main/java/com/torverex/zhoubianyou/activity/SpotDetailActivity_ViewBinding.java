/*
 * Connects SpotDetailActivity's view fields and click handlers to the views of an inflated layout,
 * then releases the field references on request. The constructor looks up each id in source once
 * and stores the result on target, either cast to the field's widget type or kept as a plain View.
 * It also hangs debounced click listeners on six views, each forwarding to a no-argument method on
 * target. unbind must come after the constructor and nulls the same fields in the same order,
 * leaving the clicks wired. The base binding shares target and runs first in both directions.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.torverex.zhoubianyou.commons.widget.ScrollView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import android.view.ViewStub;

import android.view.View;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

/**
 * Binds SpotDetailActivity's fields and click handlers from its layout. The base class bindings
 * come first.
 */
public class SpotDetailActivity_ViewBinding<T extends SpotDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * source is the view tree searched for every id, and target receives the fields and callbacks.
   * Lookups run top to bottom, so a missing id or a view of the wrong widget class throws and
   * stops binding there. Fields above that point stay set and those below it stay null.
   */
  @UiThread public SpotDetailActivity_ViewBinding(final T target, View source) {
    // Base fields are bound before this class's own.
    super(target, source);

    // One local is reused for every lookup; after each step the only lasting reference is the
    // field on target or, for click-only ids, the listener the view holds.
    View view;
    // findRequiredView throws, naming the field, if the id is absent, so every id listed here must
    // exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.actionbar_layout, "field 'actionbarLayout'");
    // No castView here: actionbarLayout, actionbarTopView and actionbarBottomLine accept whatever
    // view class sits at these ids.
    target.actionbarLayout = view;
    view = Utils.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopView'");
    target.actionbarTopView = view;
    view = Utils.findRequiredView(source, R.id.actionbar_bottomline, "field 'actionbarBottomLine'");
    target.actionbarBottomLine = view;
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'backText'");
    // castView checks the found view against the field's type. Plain View fields are assigned
    // directly.
    target.backText = Utils.castView(view, R.id.actionbar_back, "field 'backText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_mark, "field 'markText'");
    target.markText = Utils.castView(view, R.id.actionbar_mark, "field 'markText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_share, "field 'shareText'");
    target.shareText = Utils.castView(view, R.id.actionbar_share, "field 'shareText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fenshu, "field 'tvFenshu'");
    target.tvFenshu = Utils.castView(view, R.id.tv_fenshu, "field 'tvFenshu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sv_activity_detail, "field 'sv'");
    // This ScrollView is the app's own widget class from commons.widget, so the layout must use
    // that class at this id; a framework ScrollView would fail the cast.
    target.sv = Utils.castView(view, R.id.sv_activity_detail, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_activity_detail_title, "field 'tvTitle'", TextView.class);
    // This view is both a field and a click target for ToggleMore.
    view = Utils.findRequiredView(source, R.id.rl_toggle_more, "field 'rlToggleMoew' and method 'ToggleMore'");
    target.rlToggleMoew = Utils.castView(view, R.id.rl_toggle_more, "field 'rlToggleMoew'", RelativeLayout.class);
    // The listener goes on view itself, the same object just stored in rlToggleMoew, so
    // reassigning that field later does not move the click handling.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // doClick is reached only through the debouncing wrapper; the clicked view p0 is ignored
        // because ToggleMore takes no arguments.
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is the final constructor parameter captured by the listener, so the click still
          // reaches the activity after unbind has nulled its fields.
          target.ToggleMore();
        }
      });
    view = Utils.findRequiredView(source, R.id.text_phone, "field 'tvPhone'");
    target.tvPhone = Utils.castView(view, R.id.text_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toggle_more, "field 'tvTogglemore'");
    target.tvTogglemore = Utils.castView(view, R.id.tv_toggle_more, "field 'tvTogglemore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icontv_toggle_more, "field 'iconTogglemore'");
    // iconTogglemore must be the app's IconTextView, not just any TextView.
    target.iconTogglemore = Utils.castView(view, R.id.icontv_toggle_more, "field 'iconTogglemore'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_date, "field 'tvTime'");
    target.tvTime = Utils.castView(view, R.id.tv_activity_detail_date, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_detail_addr, "field 'tvAddr'");
    target.tvAddr = Utils.castView(view, R.id.tv_activity_detail_addr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_hotel, "field 'll_hotel'");
    target.ll_hotel = Utils.castView(view, R.id.linear_hotel, "field 'll_hotel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_relationcontent, "field 'll_recommendOrder'");
    target.ll_recommendOrder = Utils.castView(view, R.id.linear_relationcontent, "field 'll_recommendOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goorder, "field 'll_goOrder'");
    target.ll_goOrder = Utils.castView(view, R.id.ll_goorder, "field 'll_goOrder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lable_telphone, "field 'lbTelphone'");
    target.lbTelphone = Utils.castView(view, R.id.lable_telphone, "field 'lbTelphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_introduce_root, "field 'll_introduce_root'");
    target.ll_introduce_root = Utils.castView(view, R.id.ll_introduce_root, "field 'll_introduce_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_book_root, "field 'll_book_root'");
    target.ll_book_root = Utils.castView(view, R.id.ll_book_root, "field 'll_book_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.placeholder, "field 'mPlaceholderView'");
    // Kept as a plain View, so any widget class at R.id.placeholder is accepted.
    target.mPlaceholderView = view;
    // Like rl_toggle_more, this id supplies both a field and a click target, and the failure
    // message names both.
    view = Utils.findRequiredView(source, R.id.rl_activity_daolan, "field 'rlDaolan' and method 'onClickDaolan'");
    target.rlDaolan = Utils.castView(view, R.id.rl_activity_daolan, "field 'rlDaolan'", RelativeLayout.class);
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDaolan();
        }
      });
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRootView'");
    target.rlRootView = Utils.castView(view, R.id.rl_root, "field 'rlRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_detail_date, "field 'rl_activity_detail_date'");
    target.rl_activity_detail_date = Utils.castView(view, R.id.rl_activity_detail_date, "field 'rl_activity_detail_date'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_divertime, "field 'view_divertime'");
    target.view_divertime = view;
    view = Utils.findRequiredView(source, R.id.comment_itemuserstar, "field 'rtDate'");
    // The field is filled from comment_itemuserstar; binding goes by id only, so the field's name
    // need not match the id.
    target.rtDate = Utils.castView(view, R.id.comment_itemuserstar, "field 'rtDate'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.text_nearby_class_title, "field 'tvClasstitle'");
    target.tvClasstitle = Utils.castView(view, R.id.text_nearby_class_title, "field 'tvClasstitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_ticket, "field 'll_ticket'");
    target.ll_ticket = Utils.castView(view, R.id.linear_ticket, "field 'll_ticket'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_tictetcontent, "field 'll_tictetcontent'");
    target.ll_tictetcontent = Utils.castView(view, R.id.linear_tictetcontent, "field 'll_tictetcontent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_detail_nearby, "field 'llNearby'");
    target.llNearby = Utils.castView(view, R.id.ll_activity_detail_nearby, "field 'llNearby'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'");
    target.tl_Nearby = Utils.castView(view, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recycleview_neary_hotel, "field 'nearySpotRecycleView'");
    target.nearySpotRecycleView = Utils.castView(view, R.id.recycleview_neary_hotel, "field 'nearySpotRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vs_neary_empty_tips, "field 'vsNearyEmptyTips'");
    // The cast requires a ViewStub, so the view at each of these two ids must still be a ViewStub
    // at the moment binding runs.
    target.vsNearyEmptyTips = Utils.castView(view, R.id.vs_neary_empty_tips, "field 'vsNearyEmptyTips'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.vs_youlike_empty_tips, "field 'vsYoulikeEmptyTips'");
    target.vsYoulikeEmptyTips = Utils.castView(view, R.id.vs_youlike_empty_tips, "field 'vsYoulikeEmptyTips'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.vp_spot_images, "field 'imgsViewPage'");
    // The support-library ViewPager class is required here; any other pager class at this id fails
    // the cast.
    target.imgsViewPage = Utils.castView(view, R.id.vp_spot_images, "field 'imgsViewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_spot_imges_count, "field 'imgsCountTextView'");
    target.imgsCountTextView = Utils.castView(view, R.id.tv_spot_imges_count, "field 'imgsCountTextView'", TextView.class);
    // Click-only bindings: the view is looked up for its listener and kept in no field.
    view = Utils.findRequiredView(source, R.id.layout_service_call, "method 'onClickCall'");
    // From here on each view exists only for its listener; with no field to clear, unbind leaves
    // these four views untouched.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // onClickCall, like the three handlers after it, takes no arguments and is called on
          // target through the debounced wrapper.
          target.onClickCall();
        }
      });
    view = Utils.findRequiredView(source, R.id.rl_addr, "method 'onClickAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAddress();
        }
      });
    // A click on rl_activity_detail_star calls onClickPreview; the pairing is fixed here by id,
    // not by any match of names.
    view = Utils.findRequiredView(source, R.id.rl_activity_detail_star, "method 'onClickPreview'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPreview();
        }
      });
    // This is the last lookup: a missing rl_introduce still aborts the constructor after every
    // field above has already been set.
    view = Utils.findRequiredView(source, R.id.rl_introduce, "method 'onClickIntroduce'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickIntroduce();
        }
      });
  }

  /**
   * Clears every field set in the constructor, after the base class clears its own. Listeners stay attached
   * to the views.
   */
  @Override public void unbind() {
    // Read before super.unbind(), so the nulling below works on this local and does not depend on
    // what this.target holds after the base call.
    T target = this.target;

    // Base fields are released first, the same order as binding.
    super.unbind();

    // Every field assigned in the constructor is nulled here; the views used only for clicks have
    // no field and are skipped.
    target.actionbarLayout = null;
    target.actionbarTopView = null;
    target.actionbarBottomLine = null;
    target.backText = null;
    target.markText = null;
    target.shareText = null;
    target.tvFenshu = null;
    target.sv = null;
    target.tvTitle = null;
    target.rlToggleMoew = null;
    target.tvPhone = null;
    target.tvTogglemore = null;
    target.iconTogglemore = null;
    target.tvTime = null;
    target.tvAddr = null;
    target.ll_hotel = null;
    target.ll_recommendOrder = null;
    target.ll_goOrder = null;
    target.lbTelphone = null;
    target.tvCount = null;
    target.ll_introduce_root = null;
    target.ll_book_root = null;
    target.mPlaceholderView = null;
    target.rlDaolan = null;
    target.rlRootView = null;
    target.rl_activity_detail_date = null;
    target.view_divertime = null;
    target.rtDate = null;
    target.tvClasstitle = null;
    target.ll_ticket = null;
    target.ll_tictetcontent = null;
    target.llNearby = null;
    target.tl_Nearby = null;
    target.nearySpotRecycleView = null;
    target.vsNearyEmptyTips = null;
    target.vsYoulikeEmptyTips = null;
    target.imgsViewPage = null;
    target.imgsCountTextView = null;
  }
}
