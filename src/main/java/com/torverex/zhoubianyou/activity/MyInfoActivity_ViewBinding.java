/*
 * Butter Knife binding for the profile screen. It assigns the avatar, nickname, gender, phone,
 * password, invitation and email rows and their text or image views to the activity's fields. It
 * also attaches a debounced click handler to the linked-account row, which is reached only through
 * that handler. unbind undoes both: it nulls the fields and detaches the click listener.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The linked-account row is held here rather than on the activity, so unbind can remove its
   * click listener.
   */
  private View llMyOauthAccount;
  @UiThread
  public MyInfoActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup is required: a missing id or a view of another class fails binding at
    // construction instead of leaving a null field.
    target.modifyAvatar = Utils.findRequiredViewAsType(source, R.id.layout_my_avatar, "field 'modifyAvatar'", LinearLayout.class);
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.myinfo_avatar, "field 'myAvatar'", ImageView.class);
    target.modifyNickName = Utils.findRequiredViewAsType(source, R.id.layout_my_nickname, "field 'modifyNickName'", LinearLayout.class);
    target.myNickname = Utils.findRequiredViewAsType(source, R.id.myinfo_nickname, "field 'myNickname'", TextView.class);
    target.modifyGender = Utils.findRequiredViewAsType(source, R.id.layout_my_gender, "field 'modifyGender'", LinearLayout.class);
    target.myGender = Utils.findRequiredViewAsType(source, R.id.myinfo_gender, "field 'myGender'", TextView.class);
    target.modifyPhoneNumber = Utils.findRequiredViewAsType(source, R.id.layout_my_phonenumber, "field 'modifyPhoneNumber'", LinearLayout.class);
    target.myPhoneNumber = Utils.findRequiredViewAsType(source, R.id.myinfo_phonenumber, "field 'myPhoneNumber'", TextView.class);
    target.phoneNumberRight = Utils.findRequiredViewAsType(source, R.id.my_phonenumber_right, "field 'phoneNumberRight'", TextView.class);
    target.modifyPassword = Utils.findRequiredViewAsType(source, R.id.layout_my_password, "field 'modifyPassword'", LinearLayout.class);
    target.myPassword = Utils.findRequiredViewAsType(source, R.id.myinfo_password, "field 'myPassword'", TextView.class);
    target.modifyInvitation = Utils.findRequiredViewAsType(source, R.id.layout_my_invitation, "field 'modifyInvitation'", LinearLayout.class);
    target.myEmail = Utils.findRequiredViewAsType(source, R.id.myinfo_email, "field 'myEmail'", TextView.class);
    // The description string names the method, not a field, because this row is only used to route
    // clicks to onClickOauthAccount.
    View view = Utils.findRequiredView(source, R.id.ll_my_oauth_account, "method 'onClickOauthAccount'");
    llMyOauthAccount = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid double tap calls onClickOauthAccount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOauthAccount();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Clearing the fields stops the activity from holding views of a layout that has been unbound.
    target.modifyAvatar = null;
    target.myAvatar = null;
    target.modifyNickName = null;
    target.myNickname = null;
    target.modifyGender = null;
    target.myGender = null;
    target.modifyPhoneNumber = null;
    target.myPhoneNumber = null;
    target.phoneNumberRight = null;
    target.modifyPassword = null;
    target.myPassword = null;
    target.modifyInvitation = null;
    target.myEmail = null;

    // Detaching the listener drops the anonymous class that refers to the activity, and then the
    // stored row is released.
    llMyOauthAccount.setOnClickListener(null);
    llMyOauthAccount = null;
  }
}
