package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * ll, tvCata and tvLogo are required in both layouts that use this holder. The title, "more" row
 * and "more" text are looked up optionally.
 */
public class NewsListAdapter$ViewHolderNear$$ViewInjector<T extends NewsListAdapter.ViewHolderNear> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_news_near, "field 'll'");
    target.ll = (LinearLayout) finder.castView(view, R.id.ll_news_near, "field 'll'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_cata, "field 'tvCata'");
    target.tvCata = (TextView) finder.castView(view, R.id.tv_news_cata, "field 'tvCata'");
    view = (View) finder.findRequiredView(source, R.id.itv_news, "field 'tvLogo'");
    target.tvLogo = (TextView) finder.castView(view, R.id.itv_news, "field 'tvLogo'");
    // An absent optional view leaves its field null instead of throwing.
    view = (View) finder.findOptionalView(source, R.id.rl_news_near_title, null);
    target.rlTitle = view;
    view = (View) finder.findOptionalView(source, R.id.rl_news_near_more, null);
    target.rlMore = view;
    view = (View) finder.findOptionalView(source, R.id.tv_news_cata_more, null);
    target.tvCataMore = (TextView) finder.castView(view, R.id.tv_news_cata_more, "field 'tvCataMore'");
  }

  /**
   * Clears every reference, both the required ones and the optional ones.
   */
  @Override public void reset(T target) {
    target.ll = null;
    target.tvCata = null;
    target.tvLogo = null;
    target.rlTitle = null;
    target.rlMore = null;
    target.tvCataMore = null;
  }
}
