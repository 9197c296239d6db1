/*
 * Binds the cover and delete image views of an image holder from its item view, and clears those
 * fields and the stored target again on unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;

public class AddCommentActivity$ImageViewHoder_ViewBinding<T extends AddCommentActivity.ImageViewHoder> implements Unbinder {
  protected T target;

  @UiThread
  public AddCommentActivity$ImageViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the item layout or is not an
    // ImageView.
    target.mIvItemDelete = Utils.findRequiredViewAsType(source, R.id.iv_item_delete, "field 'mIvItemDelete'", ImageView.class);
    target.mIvItemCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'mIvItemCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvItemDelete = null;
    target.mIvItemCover = null;

    this.target = null;
  }
}
