/*
 * Attaches the views OperateListActivity needs to its fields after the base binding: the floating
 * action bar parts, the refresh layout and the load-more list. unbind reverses this by clearing
 * the same fields.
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

public class OperateListActivity_ViewBinding<T extends OperateListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OperateListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The three action bar containers are bound as plain View, so only their presence is checked,
    // not their type.
    target.actionbarLayout = Utils.findRequiredView(source, R.id.actionbar_layout, "field 'actionbarLayout'");
    target.actionbarTopView = Utils.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopView'");
    target.actionbarBottomLine = Utils.findRequiredView(source, R.id.actionbar_bottomline, "field 'actionbarBottomLine'");
    target.backText = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'backText'", TextView.class);
    target.markText = Utils.findRequiredViewAsType(source, R.id.actionbar_mark, "field 'markText'", TextView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.actionbar_share, "field 'shareText'", TextView.class);
    // The refresh layout and list are the project's own widget classes; a layout holding a
    // different view type under these ids fails here with the field name.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, then each field is set to null so the activity no
    // longer holds the views after unbinding.
    T target = this.target;
    super.unbind();
    target.actionbarLayout = null;
    target.actionbarTopView = null;
    target.actionbarBottomLine = null;
    target.backText = null;
    target.markText = null;
    target.shareText = null;
    target.swipeRefreshLayout = null;
    target.mListView = null;
  }
}
