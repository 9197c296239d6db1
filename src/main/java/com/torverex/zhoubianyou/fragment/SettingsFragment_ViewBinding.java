/*
 * Binds five TextViews (version, tel, email, network, weixin) into the fragment and turns three
 * layout rows into click targets that call onClickClearImg, onClickAdvice and onClickVersion. The
 * rows are looked up only to attach listeners, so the fragment keeps no field for them and unbind
 * has nothing to clear for them. unbind nulls the five TextView fields and the target, and the
 * null target then makes a second unbind throw.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

public class SettingsFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.SettingsFragment> implements Unbinder {
  protected T target;

  @UiThread public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing. Every field and click target here must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    // castView throws naming tvVersion if tv_version is found but is not a TextView, so changing
    // that view to another widget type in the layout fails at bind time.
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_network, "field 'tvNetwork'");
    target.tvNetwork = Utils.castView(view, R.id.tv_network, "field 'tvNetwork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    // The click rows are wired to the fragment's @OnClick methods. DebouncingOnClickListener drops
    // a second click arriving before the first has been handled, so one tap opens only one dialog,
    // screen or update check.
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClickClearImg'");
    // Each listener captures the final target parameter, not this.target, so it keeps calling the
    // fragment even after unbind sets this.target to null.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickClearImg();
        }
      });
    view = Utils.findRequiredView(source, R.id.ll_advice, "method 'onClickAdvice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAdvice();
        }
      });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onClickVersion'");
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
   * Only the bound fields are cleared. The click listeners stay on the views and still point at
   * the fragment.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;
    target.tvTel = null;
    target.tvEmail = null;
    target.tvNetwork = null;
    target.tvWeixin = null;
    this.target = null;
  }
}
