/*
 * Binds each view field of a GiftCardAdapter.ViewHolder to the child view with the matching id
 * inside a row's root view, and clears those fields again on unbind. The constructor fills all
 * seven fields through Butter Knife's required-view lookup, which throws when an id is missing or
 * the view has another type. unbind nulls the same seven fields and then drops the target, so the
 * binding can be released only once.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;

public class GiftCardAdapter$ViewHolder_ViewBinding<T extends GiftCardAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public GiftCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.giftcardBalance = Utils.findRequiredViewAsType(source, R.id.giftcard_balance, "field 'giftcardBalance'", TextView.class);
    target.giftcardValidDays = Utils.findRequiredViewAsType(source, R.id.giftcard_validdays, "field 'giftcardValidDays'", IconTextView.class);
    target.giftcardTitle = Utils.findRequiredViewAsType(source, R.id.giftcard_title, "field 'giftcardTitle'", TextView.class);
    target.giftcardDesc = Utils.findRequiredViewAsType(source, R.id.giftcard_desc, "field 'giftcardDesc'", TextView.class);
    target.giftcardExpireTime = Utils.findRequiredViewAsType(source, R.id.giftcard_expiretime, "field 'giftcardExpireTime'", TextView.class);
    target.giftcardImageBg = Utils.findRequiredViewAsType(source, R.id.giftcard_imagebg, "field 'giftcardImageBg'", RatioImageView.class);
    target.giftcardChoice = Utils.findRequiredViewAsType(source, R.id.giftcard_choice, "field 'giftcardChoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of writing into a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.giftcardBalance = null;
    target.giftcardValidDays = null;
    target.giftcardTitle = null;
    target.giftcardDesc = null;
    target.giftcardExpireTime = null;
    target.giftcardImageBg = null;
    target.giftcardChoice = null;

    this.target = null;
  }
}
