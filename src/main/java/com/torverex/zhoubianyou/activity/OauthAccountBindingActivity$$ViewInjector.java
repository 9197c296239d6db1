package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

public class OauthAccountBindingActivity$$ViewInjector<T extends OauthAccountBindingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws if the layout has no lv_oauth_account, so this id must match the one on the field.
    view = finder.findRequiredView(source, R.id.lv_oauth_account, "field 'lvAccount'");
    target.lvAccount = finder.castView(view, R.id.lv_oauth_account, "field 'lvAccount'");
  }

  @Override public void reset(T target) {
    target.lvAccount = null;
  }
}
