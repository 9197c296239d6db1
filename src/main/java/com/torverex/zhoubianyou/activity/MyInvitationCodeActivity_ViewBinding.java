/*
 * Butter Knife binding for the invitation screen: the constructor looks up six views, and the
 * own-code text also gets a long-click listener that calls the activity's handler. unbind nulls
 * the fields and removes that listener.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.widget.InvitationCodeEditText;

public class MyInvitationCodeActivity_ViewBinding<T extends MyInvitationCodeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held so unbind can detach the long-click listener from the own-code text.
   */
  private View myInvitationCodeView;
  @UiThread
  public MyInvitationCodeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.setInvitationCodeLayout = Utils.findRequiredViewAsType(source, R.id.my_invitationcode_set_layout, "field 'setInvitationCodeLayout'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.hasInvitationCodeLayout = Utils.findRequiredViewAsType(source, R.id.my_invitationcode_has_layout, "field 'hasInvitationCodeLayout'", LinearLayout.class);
    target.hasInvitationCode = Utils.findRequiredViewAsType(source, R.id.hasinvitationcode, "field 'hasInvitationCode'", TextView.class);
    target.invitationCodeEditText = Utils.findRequiredViewAsType(source, R.id.invitationcode_edittext, "field 'invitationCodeEditText'", InvitationCodeEditText.class);
    // One lookup serves both the field and the long-click handler, so the description names both;
    // castView then checks that the view is a TextView.
    View view = Utils.findRequiredView(source, R.id.my_invitationcode, "field 'myInvitationCode' and method 'onLongClick'");
    target.myInvitationCode = Utils.castView(view, R.id.my_invitationcode, "field 'myInvitationCode'", TextView.class);
    myInvitationCodeView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's result is passed through, so the activity decides whether the long press
        // is consumed.
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.setInvitationCodeLayout = null;
    target.btnSubmit = null;
    target.hasInvitationCodeLayout = null;
    target.hasInvitationCode = null;
    target.invitationCodeEditText = null;
    target.myInvitationCode = null;

    // Removing the listener drops its reference to the activity before the stored view is
    // released.
    myInvitationCodeView.setOnLongClickListener(null);
    myInvitationCodeView = null;
  }
}
