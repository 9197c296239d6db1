package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.commons.widget.WideImageView;
import com.torverex.zhoubianyou.R;

public class DiscoverListAdapter$ViewHolderSpot$$ViewInjector<T extends DiscoverListAdapter.ViewHolderSpot> implements ButterKnife.Injector<T> {
  /**
   * Binds the four images, then the four captions. The order does not matter, but iv_spot_n and
   * tv_spot_n must stay paired because getViewSpot fills both by the same slot index. A missing id
   * or a wrong type fails and names the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_spot_1, "field 'img_sopt1'");
    target.img_sopt1 = (WideImageView) finder.castView(view, R.id.iv_spot_1, "field 'img_sopt1'");
    view = (View) finder.findRequiredView(source, R.id.iv_spot_2, "field 'img_sopt2'");
    target.img_sopt2 = (WideImageView) finder.castView(view, R.id.iv_spot_2, "field 'img_sopt2'");
    view = (View) finder.findRequiredView(source, R.id.iv_spot_3, "field 'img_sopt3'");
    target.img_sopt3 = (WideImageView) finder.castView(view, R.id.iv_spot_3, "field 'img_sopt3'");
    view = (View) finder.findRequiredView(source, R.id.iv_spot_4, "field 'img_sopt4'");
    target.img_sopt4 = (WideImageView) finder.castView(view, R.id.iv_spot_4, "field 'img_sopt4'");
    view = (View) finder.findRequiredView(source, R.id.tv_spot_1, "field 'tv_sopt1'");
    target.tv_sopt1 = (TextView) finder.castView(view, R.id.tv_spot_1, "field 'tv_sopt1'");
    view = (View) finder.findRequiredView(source, R.id.tv_spot_2, "field 'tv_sopt2'");
    target.tv_sopt2 = (TextView) finder.castView(view, R.id.tv_spot_2, "field 'tv_sopt2'");
    view = (View) finder.findRequiredView(source, R.id.tv_spot_3, "field 'tv_sopt3'");
    target.tv_sopt3 = (TextView) finder.castView(view, R.id.tv_spot_3, "field 'tv_sopt3'");
    view = (View) finder.findRequiredView(source, R.id.tv_spot_4, "field 'tv_sopt4'");
    target.tv_sopt4 = (TextView) finder.castView(view, R.id.tv_spot_4, "field 'tv_sopt4'");
  }

  /**
   * Nulls every image and caption reference, leaving the holder unusable until it is bound again.
   */
  @Override public void reset(T target) {
    target.img_sopt1 = null;
    target.img_sopt2 = null;
    target.img_sopt3 = null;
    target.img_sopt4 = null;
    target.tv_sopt1 = null;
    target.tv_sopt2 = null;
    target.tv_sopt3 = null;
    target.tv_sopt4 = null;
  }
}
