/*
 * Fills the eleven view fields of a ChannelTuanListAdapter.ViewHolder from one inflated list row
 * and releases them again. The constructor looks up each id under source and stores the result
 * directly in the holder's package-level fields, so the holder needs no lookups of its own. unbind
 * reverses this and then drops the holder reference. The two product sub-rows are not bound here,
 * because the holder builds them itself from its include layouts.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;

public class ChannelTuanListAdapter$ViewHolder_ViewBinding<T extends ChannelTuanListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelTuanListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvItemCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'mIvItemCover'", RatioImageView.class);
    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
    target.mTvItemRank = Utils.findRequiredViewAsType(source, R.id.tv_item_rank, "field 'mTvItemRank'", TextView.class);
    target.mTvItemCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_count, "field 'mTvItemCommentCount'", TextView.class);
    target.mTvItemLevel = Utils.findRequiredViewAsType(source, R.id.tv_item_level, "field 'mTvItemLevel'", TextView.class);
    target.mTvItemDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_distance, "field 'mTvItemDistance'", TextView.class);
    // Both divider lines are typed as plain View, so findRequiredView is used here and no type
    // check is made.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvItemArea = Utils.findRequiredViewAsType(source, R.id.tv_item_area, "field 'mTvItemArea'", TextView.class);
    target.mLlItemProducts = Utils.findRequiredViewAsType(source, R.id.ll_item_products, "field 'mLlItemProducts'", LinearLayout.class);
    target.mTvItemProductMore = Utils.findRequiredViewAsType(source, R.id.tv_item_product_more, "field 'mTvItemProductMore'", TextView.class);
    target.mViewLineMore = Utils.findRequiredView(source, R.id.view_line_more, "field 'mViewLineMore'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvItemCover = null;
    target.mTvItemTitle = null;
    target.mTvItemRank = null;
    target.mTvItemCommentCount = null;
    target.mTvItemLevel = null;
    target.mTvItemDistance = null;
    target.mViewLine = null;
    target.mTvItemArea = null;
    target.mLlItemProducts = null;
    target.mTvItemProductMore = null;
    target.mViewLineMore = null;

    // Clearing target last lets the null check above catch any later call.
    this.target = null;
  }
}
