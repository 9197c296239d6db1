package com.torverex.zhoubianyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.commons.widget.WideImageView;
import com.torverex.zhoubianyou.R;

/**
 * Binds the six activity images by id. findRequiredView fails with the quoted field name if an id
 * is missing from the row, and castView fails if the view is not a WideImageView.
 */
public class DiscoverListAdapter$ViewHolderActivity$$ViewInjector<T extends DiscoverListAdapter.ViewHolderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_activity_1, "field 'img_activity1'");
    target.img_activity1 = (WideImageView) finder.castView(view, R.id.iv_activity_1, "field 'img_activity1'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_2, "field 'img_activity2'");
    target.img_activity2 = (WideImageView) finder.castView(view, R.id.iv_activity_2, "field 'img_activity2'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_3, "field 'img_activity3'");
    target.img_activity3 = (WideImageView) finder.castView(view, R.id.iv_activity_3, "field 'img_activity3'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_4, "field 'img_activity4'");
    target.img_activity4 = (WideImageView) finder.castView(view, R.id.iv_activity_4, "field 'img_activity4'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_5, "field 'img_activity5'");
    target.img_activity5 = (WideImageView) finder.castView(view, R.id.iv_activity_5, "field 'img_activity5'");
    view = (View) finder.findRequiredView(source, R.id.iv_activity_6, "field 'img_activity6'");
    target.img_activity6 = (WideImageView) finder.castView(view, R.id.iv_activity_6, "field 'img_activity6'");
  }

  /**
   * Drops every image reference so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.img_activity1 = null;
    target.img_activity2 = null;
    target.img_activity3 = null;
    target.img_activity4 = null;
    target.img_activity5 = null;
    target.img_activity6 = null;
  }
}
