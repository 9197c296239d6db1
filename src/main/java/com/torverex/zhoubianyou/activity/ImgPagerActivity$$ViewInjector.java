package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

public class ImgPagerActivity$$ViewInjector<T extends com.torverex.zhoubianyou.activity.ImgPagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager must exist in the layout, or binding fails.
    view = finder.findRequiredView(source, R.id.vp_img, "field 'vpImg'");
    target.vpImg = finder.castView(view, R.id.vp_img, "field 'vpImg'");
  }

  /**
   * Drops the pager reference.
   */
  @Override public void reset(T target) {
    target.vpImg = null;
  }
}
