/*
 * Binds the four image and caption pairs of a DiscoverListAdapter.ViewHolderSpot and clears them
 * again. The constructor assigns each holder field from its layout id. unbind nulls the same eight
 * fields and then the target, after which the binding cannot be used again.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.commons.widget.WideImageView;
import com.torverex.zhoubianyou.R;

public class DiscoverListAdapter$ViewHolderSpot_ViewBinding<T extends DiscoverListAdapter.ViewHolderSpot> implements Unbinder {
  /**
   * The holder under binding; null after unbind.
   */
  protected T target;

  /**
   * Binds the four images, then the four captions. The order does not matter, but iv_spot_n and
   * tv_spot_n must stay paired because getViewSpot fills both by the same slot index. A missing id
   * or a wrong type fails and names the field.
   */
  @UiThread public DiscoverListAdapter$ViewHolderSpot_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The ids read spot and the fields read sopt. Slot n of the ids always fills field n, so
    // iv_spot_2 goes to img_sopt2.
    view = Utils.findRequiredView(source, R.id.iv_spot_1, "field 'img_sopt1'");
    target.img_sopt1 = Utils.castView(view, R.id.iv_spot_1, "field 'img_sopt1'", WideImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_spot_2, "field 'img_sopt2'");
    target.img_sopt2 = Utils.castView(view, R.id.iv_spot_2, "field 'img_sopt2'", WideImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_spot_3, "field 'img_sopt3'");
    target.img_sopt3 = Utils.castView(view, R.id.iv_spot_3, "field 'img_sopt3'", WideImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_spot_4, "field 'img_sopt4'");
    target.img_sopt4 = Utils.castView(view, R.id.iv_spot_4, "field 'img_sopt4'", WideImageView.class);
    // The captions are TextViews; castView fails if a caption id in the layout points at another
    // widget class.
    view = Utils.findRequiredView(source, R.id.tv_spot_1, "field 'tv_sopt1'");
    target.tv_sopt1 = Utils.castView(view, R.id.tv_spot_1, "field 'tv_sopt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_spot_2, "field 'tv_sopt2'");
    target.tv_sopt2 = Utils.castView(view, R.id.tv_spot_2, "field 'tv_sopt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_spot_3, "field 'tv_sopt3'");
    target.tv_sopt3 = Utils.castView(view, R.id.tv_spot_3, "field 'tv_sopt3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_spot_4, "field 'tv_sopt4'");
    target.tv_sopt4 = Utils.castView(view, R.id.tv_spot_4, "field 'tv_sopt4'", TextView.class);
  }

  /**
   * Nulls every image and caption reference, leaving the holder unusable until it is bound again.
   */
  @Override public void unbind() {
    T target = this.target;
    // A repeat unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_sopt1 = null;
    target.img_sopt2 = null;
    target.img_sopt3 = null;
    target.img_sopt4 = null;
    target.tv_sopt1 = null;
    target.tv_sopt2 = null;
    target.tv_sopt3 = null;
    target.tv_sopt4 = null;
    // Cleared last, so the guard above catches any further call.
    this.target = null;
  }
}
