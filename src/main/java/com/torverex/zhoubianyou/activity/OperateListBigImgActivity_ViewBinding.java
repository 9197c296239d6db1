/*
 * Connects the four views used by OperateListBigImgActivity to its fields by resource id after the
 * base class has bound its own views, and clears them again in unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class OperateListBigImgActivity_ViewBinding<T extends OperateListBigImgActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OperateListBigImgActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of a
    // different class, so layout and field types must stay in step.
    target.barTitleView = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'barTitleView'", TextView.class);
    target.rightBarIconView = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'rightBarIconView'", IconTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so its fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.barTitleView = null;
    target.rightBarIconView = null;
    target.swipeRefreshLayout = null;
    target.mListView = null;
  }
}
