/*
 * Binds the activity's view fields by ID from the inflated layout, failing with the field's
 * description if a required view is missing or has the wrong type; unbind clears the same fields
 * after the base binding is released.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.shareRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'shareRootView'", LinearLayout.class);
    target.closeText = Utils.findRequiredViewAsType(source, R.id.actionbar_close, "field 'closeText'", TextView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.actionbar_share, "field 'shareText'", TextView.class);
    target.webviewLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webviewLayout'", FrameLayout.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingprogressbar, "field 'loadingProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind, which in ButterKnife's generated base clears this.target, so
    // the fields below can still be set to null.
    T target = this.target;
    super.unbind();

    target.shareRootView = null;
    target.closeText = null;
    target.shareText = null;
    target.webviewLayout = null;
    target.loadingProgressBar = null;
  }
}
