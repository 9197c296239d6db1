package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;

/**
 * Fills each ViewHolder field from the source by id. Every lookup is required, so a layout missing
 * one of these ids fails here and no field is left null.
 */
public class SearchResultListAdapter$ViewHolder$$ViewInjector<T extends SearchResultListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name only describes the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.text_oneword, "field 'tv_Oneword'");
    target.tv_Oneword = finder.castView(view, R.id.text_oneword, "field 'tv_Oneword'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'tv_City'");
    target.tv_City = finder.castView(view, R.id.text_city, "field 'tv_City'");
    view = finder.findRequiredView(source, R.id.ictv_ismap, "field 'ictv_Ismap'");
    target.ictv_Ismap = finder.castView(view, R.id.ictv_ismap, "field 'ictv_Ismap'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'tv_Price'");
    target.tv_Price = finder.castView(view, R.id.text_price, "field 'tv_Price'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.iv_img, "field 'img_Head'");
  }

  /**
   * Nulls all six fields so the holder no longer holds the row's views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tv_Oneword = null;
    target.tv_City = null;
    target.ictv_Ismap = null;
    target.tv_Price = null;
    target.img_Head = null;
  }
}
