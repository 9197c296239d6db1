/*
 * Binds the dialog's five annotated view fields to views found in the inflated layout and clears
 * them again on unbind. The constructor looks up each id in source; findRequiredViewAsType fails,
 * naming the quoted field, if a view is absent or has another type. unbind sets every field and
 * the target to null, so a second unbind throws IllegalStateException.
 */
package com.torverex.zhoubianyou.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class DetailMapShowDialog_ViewBinding<T extends DetailMapShowDialog> implements Unbinder {
  protected T target;

  @UiThread
  public DetailMapShowDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.layoutOnlineMap = Utils.findRequiredViewAsType(source, R.id.layout_online_map, "field 'layoutOnlineMap'", FrameLayout.class);
    target.layoutPanoramaMap = Utils.findRequiredViewAsType(source, R.id.layout_panorama_map, "field 'layoutPanoramaMap'", FrameLayout.class);
    target.layoutAerialVideo = Utils.findRequiredViewAsType(source, R.id.layout_aerial_video, "field 'layoutAerialVideo'", FrameLayout.class);
    target.itvDialogClose = Utils.findRequiredViewAsType(source, R.id.itv_dialog_close, "field 'itvDialogClose'", IconTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied locally because this.target is cleared at the end; null here means unbind already
    // ran.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDialogTitle = null;
    target.layoutOnlineMap = null;
    target.layoutPanoramaMap = null;
    target.layoutAerialVideo = null;
    target.itvDialogClose = null;

    this.target = null;
  }
}
