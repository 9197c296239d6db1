package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds the four row views of item_news_2. Every id is required, so a layout missing one makes
 * inject fail.
 */
public class NewsListAdapter2$ViewHolder$$ViewInjector<T extends NewsListAdapter2.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_news1, "field 'iv'");
    target.iv = (ImageView) finder.castView(view, R.id.iv_news1, "field 'iv'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_title1, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_news_title1, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_flag1, "field 'tvFlag'");
    target.tvFlag = (TextView) finder.castView(view, R.id.tv_news_flag1, "field 'tvFlag'");
    view = (View) finder.findRequiredView(source, R.id.itv_news_mark, "field 'tvMarkIc'");
    target.tvMarkIc = (TextView) finder.castView(view, R.id.itv_news_mark, "field 'tvMarkIc'");
  }

  /**
   * Clears the view references held by the holder.
   */
  @Override public void reset(T target) {
    target.iv = null;
    target.tvTitle = null;
    target.tvFlag = null;
    target.tvMarkIc = null;
  }
}
