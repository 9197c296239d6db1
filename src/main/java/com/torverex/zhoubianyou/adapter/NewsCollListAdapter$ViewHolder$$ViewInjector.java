package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds each ViewHolder field to its view in the row layout. Every id here is required, so a
 * layout lacking one of them makes inject fail.
 */
public class NewsCollListAdapter$ViewHolder$$ViewInjector<T extends NewsCollListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_news1, "field 'iv1'");
    target.iv1 = (ImageView) finder.castView(view, R.id.iv_news1, "field 'iv1'");
    view = (View) finder.findRequiredView(source, R.id.iv_news_source1, "field 'ivSource1'");
    target.ivSource1 = (ImageView) finder.castView(view, R.id.iv_news_source1, "field 'ivSource1'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_title1, "field 'tvTitle1'");
    target.tvTitle1 = (TextView) finder.castView(view, R.id.tv_news_title1, "field 'tvTitle1'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_source1, "field 'tvSource1'");
    target.tvSource1 = (TextView) finder.castView(view, R.id.tv_news_source1, "field 'tvSource1'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_flag1, "field 'tvFlag1'");
    target.tvFlag1 = (TextView) finder.castView(view, R.id.tv_news_flag1, "field 'tvFlag1'");
    view = (View) finder.findRequiredView(source, R.id.itv_news_mark, "field 'tvMarkIc'");
    target.tvMarkIc = (TextView) finder.castView(view, R.id.itv_news_mark, "field 'tvMarkIc'");
  }

  /**
   * Drops every view reference so the holder no longer keeps views from the layout.
   */
  @Override public void reset(T target) {
    target.iv1 = null;
    target.ivSource1 = null;
    target.tvTitle1 = null;
    target.tvSource1 = null;
    target.tvFlag1 = null;
    target.tvMarkIc = null;
  }
}
