/*
 * Fills the seven view fields of a ChannelActListAdapter row holder from a row view, and later
 * clears them. The constructor finds each view by resource id under the source view and casts it,
 * including the cover as a RatioImageView. unbind nulls those fields and drops its holder
 * reference, so a binding can be released only once.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;

public class ChannelActListAdapter$ViewHolder_ViewBinding<T extends ChannelActListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. A null here after unbind makes a repeat call throw.
   */
  protected T target;

  /**
   * Every id is required: findRequiredViewAsType throws, naming the field, if a view is missing,
   * so the activity row layout must hold all seven.
   */
  @UiThread
  public ChannelActListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvItemCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'mIvItemCover'", RatioImageView.class);
    target.mTvItemCoverTag = Utils.findRequiredViewAsType(source, R.id.tv_item_cover_tag, "field 'mTvItemCoverTag'", TextView.class);
    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
    target.mTvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'mTvItemTime'", TextView.class);
    target.mTvItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_address, "field 'mTvItemAddress'", TextView.class);
    target.mTvItemDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_distance, "field 'mTvItemDistance'", TextView.class);
    target.mTvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'mTvItemPrice'", TextView.class);
  }

  /**
   * Releases every view the constructor set, then clears the target so a second call fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvItemCover = null;
    target.mTvItemCoverTag = null;
    target.mTvItemTitle = null;
    target.mTvItemTime = null;
    target.mTvItemAddress = null;
    target.mTvItemDistance = null;
    target.mTvItemPrice = null;

    this.target = null;
  }
}
