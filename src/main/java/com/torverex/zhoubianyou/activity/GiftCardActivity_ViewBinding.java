/*
 * Binds GiftCardActivity's add button, use button, refresh layout and load-more list from the root
 * view after the base binding. On unbind it runs the base unbind and then sets those four fields
 * to null, which is why the activity checks loadMoreListView for null before scrolling.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class GiftCardActivity_ViewBinding<T extends GiftCardActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GiftCardActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.actionbarAdd = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'actionbarAdd'", TextView.class);
    target.giftcardUse = Utils.findRequiredViewAsType(source, R.id.giftcard_use, "field 'giftcardUse'", TextView.class);
    // A missing id or a view of another type throws, naming the field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.giftcard_swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
    target.loadMoreListView = Utils.findRequiredViewAsType(source, R.id.giftcard_listview, "field 'loadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    // target is kept in a local before super.unbind() so the fields can still be cleared through
    // it afterwards.
    T target = this.target;

    super.unbind();

    target.actionbarAdd = null;
    target.giftcardUse = null;
    target.swipeRefreshLayout = null;
    target.loadMoreListView = null;
  }
}
