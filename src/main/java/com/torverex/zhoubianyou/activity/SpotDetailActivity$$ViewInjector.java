package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity$$ViewInjector;

/**
 * Binds SpotDetailActivity's fields and click handlers from its layout. The base class bindings
 * come first.
 */
public class SpotDetailActivity$$ViewInjector<T extends SpotDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before this class's own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws, naming the field, if the id is absent, so every id listed here must
    // exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.actionbar_layout, "field 'actionbarLayout'");
    target.actionbarLayout = view;
    view = finder.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopView'");
    target.actionbarTopView = view;
    view = finder.findRequiredView(source, R.id.actionbar_bottomline, "field 'actionbarBottomLine'");
    target.actionbarBottomLine = view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'backText'");
    // castView checks the found view against the field's type. Plain View fields are assigned
    // directly.
    target.backText = finder.castView(view, R.id.actionbar_back, "field 'backText'");
    view = finder.findRequiredView(source, R.id.actionbar_mark, "field 'markText'");
    target.markText = finder.castView(view, R.id.actionbar_mark, "field 'markText'");
    view = finder.findRequiredView(source, R.id.actionbar_share, "field 'shareText'");
    target.shareText = finder.castView(view, R.id.actionbar_share, "field 'shareText'");
    view = finder.findRequiredView(source, R.id.tv_fenshu, "field 'tvFenshu'");
    target.tvFenshu = finder.castView(view, R.id.tv_fenshu, "field 'tvFenshu'");
    view = finder.findRequiredView(source, R.id.sv_activity_detail, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv_activity_detail, "field 'sv'");
    view = finder.findRequiredView(source, R.id.tv_activity_detail_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_activity_detail_title, "field 'tvTitle'");
    // This view is both a field and a click target for ToggleMore.
    view = finder.findRequiredView(source, R.id.rl_toggle_more, "field 'rlToggleMoew' and method 'ToggleMore'");
    target.rlToggleMoew = finder.castView(view, R.id.rl_toggle_more, "field 'rlToggleMoew'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ToggleMore();
        }
      });
    view = finder.findRequiredView(source, R.id.text_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.text_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_toggle_more, "field 'tvTogglemore'");
    target.tvTogglemore = finder.castView(view, R.id.tv_toggle_more, "field 'tvTogglemore'");
    view = finder.findRequiredView(source, R.id.icontv_toggle_more, "field 'iconTogglemore'");
    target.iconTogglemore = finder.castView(view, R.id.icontv_toggle_more, "field 'iconTogglemore'");
    view = finder.findRequiredView(source, R.id.tv_activity_detail_date, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_activity_detail_date, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_activity_detail_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_activity_detail_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.linear_hotel, "field 'll_hotel'");
    target.ll_hotel = finder.castView(view, R.id.linear_hotel, "field 'll_hotel'");
    view = finder.findRequiredView(source, R.id.linear_relationcontent, "field 'll_recommendOrder'");
    target.ll_recommendOrder = finder.castView(view, R.id.linear_relationcontent, "field 'll_recommendOrder'");
    view = finder.findRequiredView(source, R.id.ll_goorder, "field 'll_goOrder'");
    target.ll_goOrder = finder.castView(view, R.id.ll_goorder, "field 'll_goOrder'");
    view = finder.findRequiredView(source, R.id.lable_telphone, "field 'lbTelphone'");
    target.lbTelphone = finder.castView(view, R.id.lable_telphone, "field 'lbTelphone'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.ll_introduce_root, "field 'll_introduce_root'");
    target.ll_introduce_root = finder.castView(view, R.id.ll_introduce_root, "field 'll_introduce_root'");
    view = finder.findRequiredView(source, R.id.ll_book_root, "field 'll_book_root'");
    target.ll_book_root = finder.castView(view, R.id.ll_book_root, "field 'll_book_root'");
    view = finder.findRequiredView(source, R.id.placeholder, "field 'mPlaceholderView'");
    target.mPlaceholderView = view;
    view = finder.findRequiredView(source, R.id.rl_activity_daolan, "field 'rlDaolan' and method 'onClickDaolan'");
    target.rlDaolan = finder.castView(view, R.id.rl_activity_daolan, "field 'rlDaolan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDaolan();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRootView'");
    target.rlRootView = finder.castView(view, R.id.rl_root, "field 'rlRootView'");
    view = finder.findRequiredView(source, R.id.rl_activity_detail_date, "field 'rl_activity_detail_date'");
    target.rl_activity_detail_date = finder.castView(view, R.id.rl_activity_detail_date, "field 'rl_activity_detail_date'");
    view = finder.findRequiredView(source, R.id.view_divertime, "field 'view_divertime'");
    target.view_divertime = view;
    view = finder.findRequiredView(source, R.id.comment_itemuserstar, "field 'rtDate'");
    target.rtDate = finder.castView(view, R.id.comment_itemuserstar, "field 'rtDate'");
    view = finder.findRequiredView(source, R.id.text_nearby_class_title, "field 'tvClasstitle'");
    target.tvClasstitle = finder.castView(view, R.id.text_nearby_class_title, "field 'tvClasstitle'");
    view = finder.findRequiredView(source, R.id.linear_ticket, "field 'll_ticket'");
    target.ll_ticket = finder.castView(view, R.id.linear_ticket, "field 'll_ticket'");
    view = finder.findRequiredView(source, R.id.linear_tictetcontent, "field 'll_tictetcontent'");
    target.ll_tictetcontent = finder.castView(view, R.id.linear_tictetcontent, "field 'll_tictetcontent'");
    view = finder.findRequiredView(source, R.id.ll_activity_detail_nearby, "field 'llNearby'");
    target.llNearby = finder.castView(view, R.id.ll_activity_detail_nearby, "field 'llNearby'");
    view = finder.findRequiredView(source, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'");
    target.tl_Nearby = finder.castView(view, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'");
    view = finder.findRequiredView(source, R.id.recycleview_neary_hotel, "field 'nearySpotRecycleView'");
    target.nearySpotRecycleView = finder.castView(view, R.id.recycleview_neary_hotel, "field 'nearySpotRecycleView'");
    view = finder.findRequiredView(source, R.id.vs_neary_empty_tips, "field 'vsNearyEmptyTips'");
    target.vsNearyEmptyTips = finder.castView(view, R.id.vs_neary_empty_tips, "field 'vsNearyEmptyTips'");
    view = finder.findRequiredView(source, R.id.vs_youlike_empty_tips, "field 'vsYoulikeEmptyTips'");
    target.vsYoulikeEmptyTips = finder.castView(view, R.id.vs_youlike_empty_tips, "field 'vsYoulikeEmptyTips'");
    view = finder.findRequiredView(source, R.id.vp_spot_images, "field 'imgsViewPage'");
    target.imgsViewPage = finder.castView(view, R.id.vp_spot_images, "field 'imgsViewPage'");
    view = finder.findRequiredView(source, R.id.tv_spot_imges_count, "field 'imgsCountTextView'");
    target.imgsCountTextView = finder.castView(view, R.id.tv_spot_imges_count, "field 'imgsCountTextView'");
    // Click-only bindings: the view is looked up for its listener and kept in no field.
    view = finder.findRequiredView(source, R.id.layout_service_call, "method 'onClickCall'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickCall();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_addr, "method 'onClickAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_activity_detail_star, "method 'onClickPreview'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPreview();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_introduce, "method 'onClickIntroduce'");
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
   * Clears every field set in inject, after the base class clears its own. Listeners stay attached
   * to the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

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
