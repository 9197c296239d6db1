/*
 * Copies the settings screen's views from the layout into SettingActivity's fields and routes
 * changes of the push checkbox to onReceivePushCheck. The checkbox view is also kept in its own
 * field. This lets unbind remove its listener after the activity's fields have been nulled.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  private View receivePushView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.clearCacheLayout = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout, "field 'clearCacheLayout'", LinearLayout.class);
    target.checkUpdate = Utils.findRequiredViewAsType(source, R.id.check_update_layout, "field 'checkUpdate'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.btnLogOut = Utils.findRequiredViewAsType(source, R.id.btn_log_out, "field 'btnLogOut'", Button.class);
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheText'", TextView.class);
    // The checkbox is looked up once, with a description naming both the field and the method,
    // because the same view feeds both. findRequiredView throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.receive_push, "field 'receive_push' and method 'onReceivePushCheck'");
    target.receive_push = Utils.castView(view, R.id.receive_push, "field 'receive_push'", AppCompatCheckBox.class);
    receivePushView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwarded for every change, including ones made through setChecked, which is why the
        // activity filters them with its own isManualCheck flag.
        target.onReceivePushCheck(p0, p1);
      }
    });
    target.mLlSettingVersion = Utils.findRequiredViewAsType(source, R.id.ll_setting_version, "field 'mLlSettingVersion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.clearCacheLayout = null;
    target.checkUpdate = null;
    target.tvVersion = null;
    target.btnLogOut = null;
    target.cacheText = null;
    target.receive_push = null;
    target.mLlSettingVersion = null;

    ((CompoundButton) receivePushView).setOnCheckedChangeListener(null);
    // Dropped after the listener is cleared, so the binding no longer holds the view.
    receivePushView = null;
  }
}
