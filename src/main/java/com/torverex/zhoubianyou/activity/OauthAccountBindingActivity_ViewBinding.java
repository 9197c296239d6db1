/*
 * Finds the account list under source, casts it to ListView and stores it on the target. unbind
 * clears that one field and the target reference, and throws if called a second time.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.ListView;

import android.view.View;

import com.torverex.zhoubianyou.R;

public class OauthAccountBindingActivity_ViewBinding<T extends OauthAccountBindingActivity> implements Unbinder {
  protected T target;

  @UiThread public OauthAccountBindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no lv_oauth_account, so this id must match the one on the field.
    view = Utils.findRequiredView(source, R.id.lv_oauth_account, "field 'lvAccount'");
    // castView throws if lv_oauth_account is not a ListView.
    target.lvAccount = Utils.castView(view, R.id.lv_oauth_account, "field 'lvAccount'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvAccount = null;
    this.target = null;
  }
}
