package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * ButterKnife.inject finds this class by name, so the name must follow the holder's class and
 * package.
 */
public class DIscoverContentAdapter$ViewHolderZone$$ViewInjector<T extends DIscoverContentAdapter.ViewHolderZone> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent from the row layout. castView throws when the
    // view is not of the field's type. Every id here must therefore exist in
    // item_discoverinside_zone with a matching widget class.
    view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = (ImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.text_ordercount, "field 'text_ordercount'");
    target.text_ordercount = (TextView) finder.castView(view, R.id.text_ordercount, "field 'text_ordercount'");
    view = (View) finder.findRequiredView(source, R.id.text_distance, "field 'text_distance'");
    target.text_distance = (TextView) finder.castView(view, R.id.text_distance, "field 'text_distance'");
    view = (View) finder.findRequiredView(source, R.id.text_price, "field 'text_price'");
    target.text_price = (TextView) finder.castView(view, R.id.text_price, "field 'text_price'");
    view = (View) finder.findRequiredView(source, R.id.ll_opentime, "field 'll_opentime'");
    target.ll_opentime = (LinearLayout) finder.castView(view, R.id.ll_opentime, "field 'll_opentime'");
    view = (View) finder.findRequiredView(source, R.id.ll_selecount, "field 'll_selecount'");
    target.ll_selecount = (LinearLayout) finder.castView(view, R.id.ll_selecount, "field 'll_selecount'");
    view = (View) finder.findRequiredView(source, R.id.text_opentime, "field 'text_opentime'");
    target.text_opentime = (TextView) finder.castView(view, R.id.text_opentime, "field 'text_opentime'");
    view = (View) finder.findRequiredView(source, R.id.text_star, "field 'text_star'");
    target.text_star = (TextView) finder.castView(view, R.id.text_star, "field 'text_star'");
    view = (View) finder.findRequiredView(source, R.id.linear_tag, "field 'linear_tag'");
    target.linear_tag = (LinearLayout) finder.castView(view, R.id.linear_tag, "field 'linear_tag'");
  }

  /**
   * This drops every view reference. The holder's fields are null afterwards and must not be read
   * until inject runs again.
   */
  @Override public void reset(T target) {
    target.iv_img = null;
    target.tv_title = null;
    target.text_ordercount = null;
    target.text_distance = null;
    target.text_price = null;
    target.ll_opentime = null;
    target.ll_selecount = null;
    target.text_opentime = null;
    target.text_star = null;
    target.linear_tag = null;
  }
}
