/*
 * Connects each view field of a MyCommentListAdapter.ViewHolder to the matching child of an
 * inflated comment row, and later clears those fields. The constructor looks up every child by
 * resource id and writes it directly into the holder's package-visible fields. unbind nulls those
 * same fields and drops the held target, so it may be called only once after construction.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;

/**
 * The type parameter lets the same binding serve ViewHolder or a subclass of it.
 */
public class MyCommentListAdapter$ViewHolder_ViewBinding<T extends MyCommentListAdapter.ViewHolder> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MyCommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view has another
    // type, so the row layout must contain all fifteen ids with these widget types; the quoted
    // field name only labels that error.
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvCommentGood = Utils.findRequiredViewAsType(source, R.id.tv_comment_good, "field 'mTvCommentGood'", TextView.class);
    target.mTvZoneName = Utils.findRequiredViewAsType(source, R.id.tv_zone_name, "field 'mTvZoneName'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mRbCommentUserstar = Utils.findRequiredViewAsType(source, R.id.rb_comment_userstar, "field 'mRbCommentUserstar'", RatingBar.class);
    target.mTvCommentRank = Utils.findRequiredViewAsType(source, R.id.tv_comment_rank, "field 'mTvCommentRank'", TextView.class);
    target.mTvUsefulCount = Utils.findRequiredViewAsType(source, R.id.tv_useful_count, "field 'mTvUsefulCount'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mIvCommentImg1 = Utils.findRequiredViewAsType(source, R.id.iv_comment_img1, "field 'mIvCommentImg1'", ImageView.class);
    target.mIvCommentImg2 = Utils.findRequiredViewAsType(source, R.id.iv_comment_img2, "field 'mIvCommentImg2'", ImageView.class);
    target.mIvCommentImg3 = Utils.findRequiredViewAsType(source, R.id.iv_comment_img3, "field 'mIvCommentImg3'", ImageView.class);
    target.mIvCommentImg4 = Utils.findRequiredViewAsType(source, R.id.iv_comment_img4, "field 'mIvCommentImg4'", ImageView.class);
    target.mTvCommentImgCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_img_count, "field 'mTvCommentImgCount'", TextView.class);
    target.mFlCommentImg4 = Utils.findRequiredViewAsType(source, R.id.fl_comment_img4, "field 'mFlCommentImg4'", FrameLayout.class);
    target.mLlCommentImgs = Utils.findRequiredViewAsType(source, R.id.ll_comment_imgs, "field 'mLlCommentImgs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the holder's references to the row's views.
    target.mTvCreateTime = null;
    target.mTvCommentGood = null;
    target.mTvZoneName = null;
    target.mTvProductName = null;
    target.mRbCommentUserstar = null;
    target.mTvCommentRank = null;
    target.mTvUsefulCount = null;
    target.mTvCommentContent = null;
    target.mIvCommentImg1 = null;
    target.mIvCommentImg2 = null;
    target.mIvCommentImg3 = null;
    target.mIvCommentImg4 = null;
    target.mTvCommentImgCount = null;
    target.mFlCommentImg4 = null;
    target.mLlCommentImgs = null;

    // Clearing the target last makes any later unbind fail the check above.
    this.target = null;
  }
}
