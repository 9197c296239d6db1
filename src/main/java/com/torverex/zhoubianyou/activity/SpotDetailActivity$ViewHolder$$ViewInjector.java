package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Implements Injector directly, since ViewHolder has no bound parent class.
 */
public class SpotDetailActivity$ViewHolder$$ViewInjector<T extends SpotDetailActivity.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is one inflated row, so each holder resolves only that row's views.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // All ids are required in the row layout. A missing one throws, naming the field.
    view = finder.findRequiredView(source, R.id.text_descript, "field 'tv_Descript'");
    target.tv_Descript = finder.castView(view, R.id.text_descript, "field 'tv_Descript'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_Buy'");
    target.tv_Buy = finder.castView(view, R.id.tv_buy, "field 'tv_Buy'");
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rlOrder'");
    target.rlOrder = finder.castView(view, R.id.rl_order, "field 'rlOrder'");
    view = finder.findRequiredView(source, R.id.text_activetime, "field 'tv_ActiveTime'");
    target.tv_ActiveTime = finder.castView(view, R.id.text_activetime, "field 'tv_ActiveTime'");
    view = finder.findRequiredView(source, R.id.text_now_price, "field 'tv_nowPrice'");
    target.tv_nowPrice = finder.castView(view, R.id.text_now_price, "field 'tv_nowPrice'");
    view = finder.findRequiredView(source, R.id.text_old_price, "field 'tv_oldPrice'");
    target.tv_oldPrice = finder.castView(view, R.id.text_old_price, "field 'tv_oldPrice'");
    view = finder.findRequiredView(source, R.id.tv_cashback, "field 'tv_cashback'");
    target.tv_cashback = finder.castView(view, R.id.tv_cashback, "field 'tv_cashback'");
    view = finder.findRequiredView(source, R.id.text_shuoming, "field 'tv_ShuoMing'");
    target.tv_ShuoMing = finder.castView(view, R.id.text_shuoming, "field 'tv_ShuoMing'");
    view = finder.findRequiredView(source, R.id.text_xuzhi, "field 'tv_XuZhi'");
    target.tv_XuZhi = finder.castView(view, R.id.text_xuzhi, "field 'tv_XuZhi'");
    view = finder.findRequiredView(source, R.id.bt_use_quan, "field 'btn_Quan'");
    target.btn_Quan = finder.castView(view, R.id.bt_use_quan, "field 'btn_Quan'");
    view = finder.findRequiredView(source, R.id.bt_use_time, "field 'btn_useTime'");
    target.btn_useTime = finder.castView(view, R.id.bt_use_time, "field 'btn_useTime'");
    view = finder.findRequiredView(source, R.id.bt_use_tui, "field 'btn_Tui'");
    target.btn_Tui = finder.castView(view, R.id.bt_use_tui, "field 'btn_Tui'");
    view = finder.findRequiredView(source, R.id.img_taghot, "field 'img_taghot'");
    target.img_taghot = finder.castView(view, R.id.img_taghot, "field 'img_taghot'");
    view = finder.findRequiredView(source, R.id.linear_info_show, "field 'lin_info_show'");
    target.lin_info_show = finder.castView(view, R.id.linear_info_show, "field 'lin_info_show'");
  }

  /**
   * Nulls every field set in inject so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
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
  }
}
