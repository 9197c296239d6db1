/*
 * Wires HotelDetailActivity's view fields to views found by id in the given root, and releases
 * them again on unbind. The constructor runs the parent binding first, then looks up the action
 * bar views and the RecyclerView. ButterKnife's required lookups throw if an id is missing or, for
 * the typed ones, if the view has another class. unbind() nulls the same fields so the activity
 * stops holding views after teardown.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class HotelDetailActivity_ViewBinding<T extends HotelDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public HotelDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.actionbarLayout = Utils.findRequiredView(source, R.id.actionbar_layout, "field 'actionbarLayout'");
    target.actionbarTopView = Utils.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopView'");
    target.actionbarBottomLine = Utils.findRequiredView(source, R.id.actionbar_bottomline, "field 'actionbarBottomLine'");
    target.backText = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'backText'", TextView.class);
    target.markText = Utils.findRequiredViewAsType(source, R.id.actionbar_mark, "field 'markText'", TextView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.actionbar_share, "field 'shareText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the clears below do not depend on what the parent does
    // with this.target.
    T target = this.target;
    super.unbind();

    target.actionbarLayout = null;
    target.actionbarTopView = null;
    target.actionbarBottomLine = null;
    target.backText = null;
    target.markText = null;
    target.shareText = null;
    target.mRecyclerView = null;
  }
}
