package com.torverex.zhoubianyou.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

public class SettingsFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.SettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing. Every field and click target here must exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = (TextView) finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = (TextView) finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_network, "field 'tvNetwork'");
    target.tvNetwork = (TextView) finder.castView(view, R.id.tv_network, "field 'tvNetwork'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
    target.tvWeixin = (TextView) finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    // The click rows are wired to the fragment's @OnClick methods. DebouncingOnClickListener drops
    // a second click arriving before the first has been handled, so one tap opens only one dialog,
    // screen or update check.
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "method 'onClickClearImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickClearImg();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_advice, "method 'onClickAdvice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAdvice();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_version, "method 'onClickVersion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickVersion();
        }
      });
  }

  /**
   * Only the injected fields are cleared. The click listeners stay on the views and still point at
   * the fragment.
   */
  @Override public void reset(T target) {
    target.tvVersion = null;
    target.tvTel = null;
    target.tvEmail = null;
    target.tvNetwork = null;
    target.tvWeixin = null;
  }
}
