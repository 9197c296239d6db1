/*
 * Wires the target's four display fields and eight click handlers to views found under source, and
 * undoes the field part on unbind. The constructor runs once per view tree. It looks up each id,
 * casts the view to the field's declared type and stores it on the target. It then attaches a
 * debouncing listener to each clickable view, and that listener forwards a tap to one no-argument
 * method on the target. unbind may be called only once; it clears the four fields and forgets the
 * target.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torverex.zhoubianyou.R;

/**
 * Binds MyActivity's views and click handlers. findRequiredView throws if an id is not in the
 * inflated layout.
 */
public class MyActivity_ViewBinding<T extends com.torverex.zhoubianyou.activity.MyActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Lookups run in order. If an id is missing or its view has another type, the exception stops
   * the constructor, and fields assigned before it stay set on the target.
   */
  @UiThread public MyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    // castView throws if the view found is not a TextView, and the message names the field.
    target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivHead'");
    target.ivHead = Utils.castView(view, R.id.iv_picture, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Every handler below is wrapped in DebouncingOnClickListener, which drops a repeated tap in
    // quick succession. This keeps a double tap from opening two quit dialogs or starting the same
    // screen twice. The numeric ids are the views named in each description string.
    view = Utils.findRequiredView(source, 2131624121, "method 'onClickExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The listener captured the constructor's final target parameter, not this.target, so a
        // tap still reaches the target after unbind.
        target.onClickExit();
      }
    });
    view = Utils.findRequiredView(source, 2131624120, "method 'onClickModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickModify();
      }
    });
    view = Utils.findRequiredView(source, 2131624130, "method 'onClickSceneryColl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSceneryColl();
      }
    });
    view = Utils.findRequiredView(source, 2131624133, "method 'onClickHotelColl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickHotelColl();
      }
    });
    view = Utils.findRequiredView(source, 2131624136, "method 'onClickActivityColl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickActivityColl();
      }
    });
    view = Utils.findRequiredView(source, 2131624139, "method 'onClickSceneryOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSceneryOrder();
      }
    });
    view = Utils.findRequiredView(source, 2131624142, "method 'onClickHotelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickHotelOrder();
      }
    });
    view = Utils.findRequiredView(source, 2131624145, "method 'onClickTuanOrder'");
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
  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNick = null;
    target.ivHead = null;
    target.tvCash = null;
    target.tvMoney = null;
    this.target = null;
  }
}
