/*
 * Binds NavigationActivity's two RecyclerViews from the inflated layout after the base binding has
 * run, and releases them on unbind. Utils.findRequiredViewAsType throws when an id is missing or
 * the view has another type, and names the field in the message.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class NavigationActivity_ViewBinding<T extends NavigationActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public NavigationActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recycleviewNav = Utils.findRequiredViewAsType(source, R.id.recycleview_nav, "field 'recycleviewNav'", RecyclerView.class);
    target.recycleviewContent = Utils.findRequiredViewAsType(source, R.id.recycleview_content, "field 'recycleviewContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    // Clears both lists so the activity stops holding the views once it is unbound.
    target.recycleviewNav = null;
    target.recycleviewContent = null;
  }
}
