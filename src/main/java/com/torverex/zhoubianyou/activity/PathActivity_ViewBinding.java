package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

/**
 * Binds PathActivity's map, list, panel and toggle label by id, and routes clicks on the label to
 * onClickPopup through ButterKnife's DebouncingOnClickListener; unbind clears those fields and the
 * listener.
 */
public class PathActivity_ViewBinding<T extends PathActivity> extends BaseActivity_ViewBinding<T> {
  private View tvAnimView;

  @UiThread
  public PathActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mv = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mv'", MapView.class);
    target.lvPath = Utils.findRequiredViewAsType(source, R.id.lv_path, "field 'lvPath'", ListView.class);
    target.llPath = Utils.findRequiredViewAsType(source, R.id.ll_path, "field 'llPath'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // ButterKnife's error when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_anim, "field 'tvAnim' and method 'onClickPopup'");
    target.tvAnim = Utils.castView(view, R.id.tv_anim, "field 'tvAnim'", TextView.class);
    tvAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPopup();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mv = null;
    target.lvPath = null;
    target.llPath = null;
    target.tvAnim = null;

    // The label is reached through the saved view because target.tvAnim was already nulled above;
    // this also means unbind runs only once.
    tvAnimView.setOnClickListener(null);
    tvAnimView = null;
  }
}
