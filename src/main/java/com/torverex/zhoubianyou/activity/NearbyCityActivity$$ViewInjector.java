package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds the four views for NearbyCityActivity; any missing id makes injection fail. reset nulls
 * them again.
 */
public class NearbyCityActivity$$ViewInjector<T extends com.torverex.zhoubianyou.activity.NearbyCityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.list, "field 'list_City'");
    target.list_City = finder.castView(view, R.id.list, "field 'list_City'");
  }

  @Override public void reset(T target) {
    target.tv_back = null;
    target.tv_add = null;
    target.tv_title = null;
    target.list_City = null;
  }
}
