/*
 * Binds the title text and the list view of an ArroundCityActivity after its base class has bound
 * its own views, and sets both fields back to null on unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class ArroundCityActivity_ViewBinding<T extends ArroundCityActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ArroundCityActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mRecycleviewContent = Utils.findRequiredViewAsType(source, R.id.recycleview_content, "field 'mRecycleviewContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the two fields below are still
    // cleared on the right activity.
    T target = this.target;
    super.unbind();

    target.mActionbarTitle = null;
    target.mRecycleviewContent = null;
  }
}
