/*
 * Connects a HotelDetailAdapter.CommentViewHolder to the views of one comment row. The constructor
 * looks up twenty-one views by id under the row's root and writes each into the matching holder
 * field. unbind sets every one of those fields back to null. The holder is kept in target between
 * the two calls; unbind may run only once, after construction, and a subclass that overrides it
 * must call it too.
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
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

/**
 * Generic in the holder type, so a subclass binding for a subclass holder can reuse these lookups.
 */
public class HotelDetailAdapter$CommentViewHolder_ViewBinding<T extends HotelDetailAdapter.CommentViewHolder> implements Unbinder {
  /**
   * Protected so subclass bindings can reach the holder. It is null after unbind.
   */
  protected T target;

  /**
   * Runs on the UI thread. Every lookup is required, so a layout without one of these ids, or with
   * a view of another class under it, fails here and the fields after it stay unset.
   */
  @UiThread
  public HotelDetailAdapter$CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // bottomLine is kept as a plain View, so any view class can stand under line_comment_bottom.
    target.bottomLine = Utils.findRequiredView(source, R.id.line_comment_bottom, "field 'bottomLine'");
    target.mItemCommentUsericon = Utils.findRequiredViewAsType(source, R.id.item_comment_usericon, "field 'mItemCommentUsericon'", RoundedImageView.class);
    target.mItemCommentUsername = Utils.findRequiredViewAsType(source, R.id.item_comment_username, "field 'mItemCommentUsername'", TextView.class);
    target.mItemCommentUserstar = Utils.findRequiredViewAsType(source, R.id.item_comment_userstar, "field 'mItemCommentUserstar'", RatingBar.class);
    target.mItemCommentUsertime = Utils.findRequiredViewAsType(source, R.id.item_comment_usertime, "field 'mItemCommentUsertime'", TextView.class);
    target.mItemCommentSource = Utils.findRequiredViewAsType(source, R.id.item_comment_source, "field 'mItemCommentSource'", TextView.class);
    target.mItemProductName = Utils.findRequiredViewAsType(source, R.id.item_product_name, "field 'mItemProductName'", TextView.class);
    target.mItemProductType = Utils.findRequiredViewAsType(source, R.id.item_product_type, "field 'mItemProductType'", TextView.class);
    target.mItemCommentFolding = Utils.findRequiredViewAsType(source, R.id.item_comment_folding, "field 'mItemCommentFolding'", IconTextView.class);
    target.mItemCommentContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'mItemCommentContent'", TextView.class);
    // The four image slots and the frame around the fourth are bound separately. Each id must
    // exist in the row layout even when a comment has fewer pictures.
    target.mIvCommentImg1 = Utils.findRequiredViewAsType(source, R.id.iv_comment_img1, "field 'mIvCommentImg1'", ImageView.class);
    target.mIvCommentImg2 = Utils.findRequiredViewAsType(source, R.id.iv_comment_img2, "field 'mIvCommentImg2'", ImageView.class);
    target.mIvCommentImg3 = Utils.findRequiredViewAsType(source, R.id.iv_comment_img3, "field 'mIvCommentImg3'", ImageView.class);
    target.mIvCommentImg4 = Utils.findRequiredViewAsType(source, R.id.iv_comment_img4, "field 'mIvCommentImg4'", ImageView.class);
    target.mFlCommentImg4 = Utils.findRequiredViewAsType(source, R.id.fl_comment_img4, "field 'mFlCommentImg4'", FrameLayout.class);
    target.mItemCommentImgCount = Utils.findRequiredViewAsType(source, R.id.item_comment_img_count, "field 'mItemCommentImgCount'", TextView.class);
    target.mLlCommentImgs = Utils.findRequiredViewAsType(source, R.id.ll_comment_imgs, "field 'mLlCommentImgs'", LinearLayout.class);
    target.mItemCommentReply = Utils.findRequiredViewAsType(source, R.id.item_comment_reply, "field 'mItemCommentReply'", TextView.class);
    target.mItemCommentGood = Utils.findRequiredViewAsType(source, R.id.item_comment_good, "field 'mItemCommentGood'", ImageView.class);
    target.mItemCommentGoodCount = Utils.findRequiredViewAsType(source, R.id.item_comment_good_count, "field 'mItemCommentGoodCount'", TextView.class);
    target.mItvCommentGood = Utils.findRequiredViewAsType(source, R.id.itv_comment_good, "field 'mItvCommentGood'", IconTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading target once lets the check and all the clears use the same holder.
    T target = this.target;
    // A second call finds target null and throws, so each binding is unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here. Adding a view needs a line in both
    // places.
    target.bottomLine = null;
    target.mItemCommentUsericon = null;
    target.mItemCommentUsername = null;
    target.mItemCommentUserstar = null;
    target.mItemCommentUsertime = null;
    target.mItemCommentSource = null;
    target.mItemProductName = null;
    target.mItemProductType = null;
    target.mItemCommentFolding = null;
    target.mItemCommentContent = null;
    target.mIvCommentImg1 = null;
    target.mIvCommentImg2 = null;
    target.mIvCommentImg3 = null;
    target.mIvCommentImg4 = null;
    target.mFlCommentImg4 = null;
    target.mItemCommentImgCount = null;
    target.mLlCommentImgs = null;
    target.mItemCommentReply = null;
    target.mItemCommentGood = null;
    target.mItemCommentGoodCount = null;
    target.mItvCommentGood = null;

    // Dropping the holder last marks this binding as spent.
    this.target = null;
  }
}
