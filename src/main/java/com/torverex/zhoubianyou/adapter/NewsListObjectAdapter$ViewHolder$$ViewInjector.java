package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds the ViewHolder fields by id for ButterKnife.inject. Each string names the field in the
 * error raised when its view is missing.
 */
public class NewsListObjectAdapter$ViewHolder$$ViewInjector<T extends NewsListObjectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so item_news must contain all four ids.
    view = finder.findRequiredView(source, R.id.iv_news1, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_news1, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_news_title1, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_news_title1, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_flag1, "field 'tvFlag'");
    target.tvFlag = finder.castView(view, R.id.tv_news_flag1, "field 'tvFlag'");
    view = finder.findRequiredView(source, R.id.itv_news_mark, "field 'tvMarkIc'");
    target.tvMarkIc = finder.castView(view, R.id.itv_news_mark, "field 'tvMarkIc'");
  }

  /**
   * Nulls every bound field so the holder drops its view references.
   */
  @Override public void reset(T target) {
    target.iv = null;
    target.tvTitle = null;
    target.tvFlag = null;
    target.tvMarkIc = null;
  }
}
