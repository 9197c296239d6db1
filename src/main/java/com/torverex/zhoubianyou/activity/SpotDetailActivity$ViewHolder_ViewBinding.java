/*
 * Binds one row's fourteen views to a ViewHolder. The constructor finds each id under the row
 * view, casts it to the field's type and stores it on the holder. unbind nulls all fourteen fields
 * and the target. Text labels and the three bt_use views are cast to TextView, the order area to
 * RelativeLayout, the tag image to ImageView and the info area to LinearLayout. No listeners are
 * attached here.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.View;

import com.torverex.zhoubianyou.R;

/**
 * Implements Unbinder directly, since ViewHolder has no bound parent class.
 */
public class SpotDetailActivity$ViewHolder_ViewBinding<T extends SpotDetailActivity.ViewHolder> implements Unbinder {
  /**
   * Held until unbind; a null value means this binding has been released.
   */
  protected T target;

  /**
   * source is one inflated row, so each holder resolves only that row's views.
   */
  @UiThread public SpotDetailActivity$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // All ids are required in the row layout. A missing one throws, naming the field.
    view = Utils.findRequiredView(source, R.id.text_descript, "field 'tv_Descript'");
    // castView throws and names the field if the view is not a TextView; a subclass such as Button
    // would pass.
    target.tv_Descript = Utils.castView(view, R.id.text_descript, "field 'tv_Descript'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_Buy'");
    target.tv_Buy = Utils.castView(view, R.id.tv_buy, "field 'tv_Buy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder'");
    target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_activetime, "field 'tv_ActiveTime'");
    target.tv_ActiveTime = Utils.castView(view, R.id.text_activetime, "field 'tv_ActiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_now_price, "field 'tv_nowPrice'");
    target.tv_nowPrice = Utils.castView(view, R.id.text_now_price, "field 'tv_nowPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_old_price, "field 'tv_oldPrice'");
    target.tv_oldPrice = Utils.castView(view, R.id.text_old_price, "field 'tv_oldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cashback, "field 'tv_cashback'");
    target.tv_cashback = Utils.castView(view, R.id.tv_cashback, "field 'tv_cashback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_shuoming, "field 'tv_ShuoMing'");
    target.tv_ShuoMing = Utils.castView(view, R.id.text_shuoming, "field 'tv_ShuoMing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_xuzhi, "field 'tv_XuZhi'");
    target.tv_XuZhi = Utils.castView(view, R.id.text_xuzhi, "field 'tv_XuZhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_use_quan, "field 'btn_Quan'");
    // The three bt_use views are declared as TextView, so the layout may use TextView or any
    // subclass for them.
    target.btn_Quan = Utils.castView(view, R.id.bt_use_quan, "field 'btn_Quan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_use_time, "field 'btn_useTime'");
    target.btn_useTime = Utils.castView(view, R.id.bt_use_time, "field 'btn_useTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_use_tui, "field 'btn_Tui'");
    target.btn_Tui = Utils.castView(view, R.id.bt_use_tui, "field 'btn_Tui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_taghot, "field 'img_taghot'");
    target.img_taghot = Utils.castView(view, R.id.img_taghot, "field 'img_taghot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_info_show, "field 'lin_info_show'");
    // This is the last lookup. A failure on any earlier id leaves the holder's earlier fields set
    // and the later ones unset.
    target.lin_info_show = Utils.castView(view, R.id.linear_info_show, "field 'lin_info_show'", LinearLayout.class);
  }

  /**
   * Nulls every field set in the constructor so the holder stops referencing the row's views.
   */
  @Override public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, since the first set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_Descript = null;
    target.tv_Buy = null;
    target.rlOrder = null;
    target.tv_ActiveTime = null;
    target.tv_nowPrice = null;
    target.tv_oldPrice = null;
    target.tv_cashback = null;
    target.tv_ShuoMing = null;
    target.tv_XuZhi = null;
    target.btn_Quan = null;
    target.btn_useTime = null;
    target.btn_Tui = null;
    target.img_taghot = null;
    target.lin_info_show = null;
    this.target = null;
  }
}
