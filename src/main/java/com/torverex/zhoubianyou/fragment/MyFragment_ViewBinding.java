/*
 * Binds the profile fragment's views and one long-click handler once the superclass binding has
 * run. The constructor fills the target's fields from views found by id under the source view. It
 * also attaches a long-click listener that forwards to the fragment and keeps that view in this
 * binding. unbind reverses the constructor: it nulls each target field and detaches the listener
 * from the stored view. The constructor must therefore run before unbind, and unbind expects the
 * long-click view to be set.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;

public class MyFragment_ViewBinding<T extends MyFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * This field holds the view that carries the long-click listener, so unbind can remove that
   * listener again.
   */
  private View wechatLayout;

  /**
   * Call this on the UI thread, with source being the root that contains every id looked up below.
   */
  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Each typed lookup throws if the id is absent or the view is not the requested class, and the
    // message names the field it was meant for.
    target.tvBadgeTargetCollection = Utils.findRequiredViewAsType(source, R.id.tv_badge_target_collection, "field 'tvBadgeTargetCollection'", TextView.class);
    target.tvBadgeTargetFeedback = Utils.findRequiredViewAsType(source, R.id.tv_badge_target_feedback, "field 'tvBadgeTargetFeedback'", Space.class);
    // These untyped lookups store the result as a plain View, with no cast check.
    target.myTopLayout = Utils.findRequiredView(source, R.id.mytoplayout, "field 'myTopLayout'");
    target.userInfoBg = Utils.findRequiredViewAsType(source, R.id.imageview_userinfobg, "field 'userInfoBg'", ImageView.class);
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.my_avater, "field 'myAvatar'", ImageView.class);
    target.myNick = Utils.findRequiredViewAsType(source, R.id.my_nick, "field 'myNick'", TextView.class);
    target.myCash = Utils.findRequiredViewAsType(source, R.id.my_cash, "field 'myCash'", TextView.class);
    target.myGiftcard = Utils.findRequiredViewAsType(source, R.id.my_giftcard, "field 'myGiftcard'", TextView.class);
    target.layoutEditInfo = Utils.findRequiredView(source, R.id.my_edit_info, "field 'layoutEditInfo'");
    target.wechatNumber = Utils.findRequiredViewAsType(source, R.id.wechat_number, "field 'wechatNumber'", TextView.class);
    target.collectionLayout = Utils.findRequiredViewAsType(source, R.id.layout_collection, "field 'collectionLayout'", LinearLayout.class);
    target.commInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_coom_info, "field 'commInfoLayout'", LinearLayout.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'orderLayout'", LinearLayout.class);
    target.cashLayout = Utils.findRequiredViewAsType(source, R.id.layout_cash, "field 'cashLayout'", LinearLayout.class);
    target.giftCardLayout = Utils.findRequiredViewAsType(source, R.id.layout_gift_card, "field 'giftCardLayout'", LinearLayout.class);
    target.interactivLayout = Utils.findRequiredViewAsType(source, R.id.layout_interactive_activity, "field 'interactivLayout'", LinearLayout.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'settingLayout'", LinearLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'phoneLayout'", LinearLayout.class);
    target.feedBackLayout = Utils.findRequiredViewAsType(source, R.id.layout_feedback, "field 'feedBackLayout'", LinearLayout.class);
    target.aboutUsLayout = Utils.findRequiredViewAsType(source, R.id.layout_aboutus, "field 'aboutUsLayout'", LinearLayout.class);
    target.disneyLayout = Utils.findRequiredView(source, R.id.my_disneylayut, "field 'disneyLayout'");
    target.disneySpace = Utils.findRequiredView(source, R.id.my_disneyspace, "field 'disneySpace'");
    View view;
    // For this lookup the description names the handler method rather than a field, because the
    // view exists only to receive the listener.
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onWeChatLayoutLongClick'");
    wechatLayout = view;
    // The target is declared final because this anonymous listener captures it. Returning the
    // fragment's boolean tells Android whether the long press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onWeChatLayoutLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the field clearing below does not depend on what
    // the superclass unbind does to this.target.
    T target = this.target;

    super.unbind();

    // Nulling each field drops the fragment's references to views that belong to the layout being
    // torn down.
    target.tvBadgeTargetCollection = null;
    target.tvBadgeTargetFeedback = null;
    target.myTopLayout = null;
    target.userInfoBg = null;
    target.myAvatar = null;
    target.myNick = null;
    target.myCash = null;
    target.myGiftcard = null;
    target.layoutEditInfo = null;
    target.wechatNumber = null;
    target.collectionLayout = null;
    target.commInfoLayout = null;
    target.orderLayout = null;
    target.cashLayout = null;
    target.giftCardLayout = null;
    target.interactivLayout = null;
    target.settingLayout = null;
    target.phoneLayout = null;
    target.feedBackLayout = null;
    target.aboutUsLayout = null;
    target.disneyLayout = null;
    target.disneySpace = null;

    // Removing the listener breaks the reference from the view to the anonymous class, which would
    // otherwise keep the target reachable. This line throws if unbind runs a second time, because
    // wechatLayout is null by then.
    wechatLayout.setOnLongClickListener(null);
    wechatLayout = null;
  }
}
