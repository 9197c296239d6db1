/*
 * Binds a FeedBackActivity's list, text input and send button from the root view after the base
 * binding runs, and on unbind runs the base unbind and then sets those three fields to null so the
 * activity no longer holds these views.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public FeedBackActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.lv = Utils.findRequiredViewAsType(source, R.id.list_feedback, "field 'lv'", ListView.class);
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);
    target.Btn_Send = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'Btn_Send'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.lv = null;
    target.edit_input = null;
    target.Btn_Send = null;
  }
}
