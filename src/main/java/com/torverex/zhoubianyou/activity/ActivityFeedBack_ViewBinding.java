/*
 * Binds the feedback screen's action bar texts, list, input field and send button to the
 * activity's fields after the base class binds its own, and clears them again in unbind. Only
 * fields are set; no click or text listeners are attached here.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class ActivityFeedBack_ViewBinding<T extends ActivityFeedBack> extends BaseActivity_ViewBinding<T> {
  /**
   * source must be the inflated layout root. super runs first, as Java requires, so the base
   * fields are bound before these.
   */
  @UiThread public ActivityFeedBack_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each view must exist in the inflated layout. ButterKnife fails with the quoted field name if
    // one is missing.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack'");
    target.actionbarBack = Utils.castView(view, R.id.actionbar_back, "field 'actionbarBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = Utils.castView(view, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list_feedback, "field 'lv'");
    target.lv = Utils.castView(view, R.id.list_feedback, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.edit_input, "field 'edit_input'");
    target.edit_input = Utils.castView(view, R.id.edit_input, "field 'edit_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'Btn_Send'");
    target.Btn_Send = Utils.castView(view, R.id.bt_send, "field 'Btn_Send'", Button.class);
  }

  /**
   * Drops the view references after the base unbind, so the fields read null once unbound.
   */
  @Override public void unbind() {
    // The target is read before super.unbind, so clearing these fields does not depend on the
    // inherited field afterwards.
    T target = this.target;

    super.unbind();

    target.actionbarBack = null;
    target.actionbarTitle = null;
    target.lv = null;
    target.edit_input = null;
    target.Btn_Send = null;
  }
}
