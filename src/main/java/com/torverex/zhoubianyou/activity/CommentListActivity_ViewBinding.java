/*
 * Binds the comment list and the empty-state stub from the inflated layout into the activity's
 * fields once the base class has bound its own views, and clears them on unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CommentListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with a message naming the field when the id is absent or the view has another type.
    target.mLvMain = Utils.findRequiredViewAsType(source, R.id.lv_comment_main, "field 'mLvMain'", LoadMoreListView.class);
    target.mVsNoData = Utils.findRequiredViewAsType(source, R.id.vs_comment_nodate, "field 'mVsNoData'", ViewStub.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after the base unbind runs.
    T target = this.target;

    super.unbind();

    target.mLvMain = null;
    target.mVsNoData = null;
  }
}
