/*
 * Looks up CashRecordActivity's refresh layout and list view by id and expected type and assigns
 * them to its fields. unbind clears both fields again after the base class has unbound.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class CashRecordActivity_ViewBinding<T extends CashRecordActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CashRecordActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cashrecord_swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
    target.loadMoreListView = Utils.findRequiredViewAsType(source, R.id.cashrecord_listview, "field 'loadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind runs so its fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.swipeRefreshLayout = null;
    target.loadMoreListView = null;
  }
}
