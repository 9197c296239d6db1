package com.torverex.zhoubianyou.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds the top pager. The id is required, so item_home_top must contain it.
 */
public class NewsListAdapter$ViewHolderTop$$ViewInjector<T extends NewsListAdapter.ViewHolderTop> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.vp_home_top, "field 'vpTop'");
    target.vpTop = (ViewPager) finder.castView(view, R.id.vp_home_top, "field 'vpTop'");
  }

  @Override public void reset(T target) {
    target.vpTop = null;
  }
}
