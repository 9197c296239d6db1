package com.torverex.zhoubianyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Binds MyActivity's views and click handlers. findRequiredView throws if an id is not in the
 * inflated layout.
 */
public class MyActivity$$ViewInjector<T extends com.torverex.zhoubianyou.activity.MyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_picture, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash'");
    target.tvCash = finder.castView(view, R.id.tv_cash, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // Every handler below is wrapped in DebouncingOnClickListener, which drops a repeated tap in
    // quick succession. This keeps a double tap from opening two quit dialogs or starting the same
    // screen twice. The numeric ids are the views named in each description string.
    view = finder.findRequiredView(source, 2131624121, "method 'onClickExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickExit();
      }
    });
    view = finder.findRequiredView(source, 2131624120, "method 'onClickModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickModify();
      }
    });
    view = finder.findRequiredView(source, 2131624130, "method 'onClickSceneryColl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSceneryColl();
      }
    });
    view = finder.findRequiredView(source, 2131624133, "method 'onClickHotelColl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickHotelColl();
      }
    });
    view = finder.findRequiredView(source, 2131624136, "method 'onClickActivityColl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickActivityColl();
      }
    });
    view = finder.findRequiredView(source, 2131624139, "method 'onClickSceneryOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSceneryOrder();
      }
    });
    view = finder.findRequiredView(source, 2131624142, "method 'onClickHotelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickHotelOrder();
      }
    });
    view = finder.findRequiredView(source, 2131624145, "method 'onClickTuanOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickTuanOrder();
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvNick = null;
    target.ivHead = null;
    target.tvCash = null;
    target.tvMoney = null;
  }
}
