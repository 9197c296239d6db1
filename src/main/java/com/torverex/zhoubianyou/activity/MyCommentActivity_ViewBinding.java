/*
 * Butter Knife binding for the comment screen: the constructor fills the activity's two bound view
 * fields from the inflated layout, and unbind clears them after the base binding unbinds.
 * findRequiredViewAsType fails if an id is absent or the view is of another type.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class MyCommentActivity_ViewBinding<T extends MyCommentActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyCommentActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mVsCommentNodate = Utils.findRequiredViewAsType(source, R.id.vs_comment_nodate, "field 'mVsCommentNodate'", ViewStub.class);
    target.mLvCommentMain = Utils.findRequiredViewAsType(source, R.id.lv_comment_main, "field 'mLvCommentMain'", ListView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before the base unbind runs, so the field clearing below does not rely on
    // the base class's reference.
    T target = this.target;

    super.unbind();

    target.mVsCommentNodate = null;
    target.mLvCommentMain = null;
  }
}
