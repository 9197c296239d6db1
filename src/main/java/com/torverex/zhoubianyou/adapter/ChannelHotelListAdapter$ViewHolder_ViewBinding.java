/*
 * Fills the view fields of a ChannelHotelListAdapter.ViewHolder from one inflated hotel row, and
 * can clear them again later. The constructor finds twelve views by id under the source view,
 * assigns each to the matching holder field and keeps the holder as its target. unbind sets those
 * same fields to null and then drops the target, so it can succeed only once for each binding
 * object.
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

public class ChannelHotelListAdapter$ViewHolder_ViewBinding<T extends ChannelHotelListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields this object writes. It is set to null by unbind, and that null is how
   * a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ChannelHotelListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing under source or the view is not of the given class. The row layout must therefore
    // contain every one of these ids.
    target.mIvItemCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'mIvItemCover'", RatioImageView.class);
    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
    target.mTvItemRank = Utils.findRequiredViewAsType(source, R.id.tv_item_rank, "field 'mTvItemRank'", TextView.class);
    target.mTvItemCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_count, "field 'mTvItemCommentCount'", TextView.class);
    target.mTvItemLevel = Utils.findRequiredViewAsType(source, R.id.tv_item_level, "field 'mTvItemLevel'", TextView.class);
    target.mTvItemDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_distance, "field 'mTvItemDistance'", TextView.class);
    // The separator is fetched as a plain View, so no type check is made for it.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvItemArea = Utils.findRequiredViewAsType(source, R.id.tv_item_area, "field 'mTvItemArea'", TextView.class);
    target.mTagGiftcard = Utils.findRequiredViewAsType(source, R.id.tag_giftcard, "field 'mTagGiftcard'", TextView.class);
    target.mTagCash = Utils.findRequiredViewAsType(source, R.id.tag_cash, "field 'mTagCash'", TextView.class);
    target.mLlItemTaglayout = Utils.findRequiredViewAsType(source, R.id.ll_item_taglayout, "field 'mLlItemTaglayout'", LinearLayout.class);
    target.mTvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'mTvItemPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here rather than doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder stop referencing the row's views once it is unbound.
    target.mIvItemCover = null;
    target.mTvItemTitle = null;
    target.mTvItemRank = null;
    target.mTvItemCommentCount = null;
    target.mTvItemLevel = null;
    target.mTvItemDistance = null;
    target.mViewLine = null;
    target.mTvItemArea = null;
    target.mTagGiftcard = null;
    target.mTagCash = null;
    target.mLlItemTaglayout = null;
    target.mTvItemPrice = null;

    this.target = null;
  }
}
