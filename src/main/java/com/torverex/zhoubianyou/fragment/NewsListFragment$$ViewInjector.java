package com.torverex.zhoubianyou.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds the four list views. Each id must exist in the layout, because findRequiredView fails
 * otherwise.
 */
public class NewsListFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.NewsListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_every_month_list, "field 'srl_every_month'");
    target.srl_every_month = finder.castView(view, R.id.srl_every_month_list, "field 'srl_every_month'");
    view = finder.findRequiredView(source, R.id.lv_every_month_list, "field 'lv_every_month'");
    target.lv_every_month = finder.castView(view, R.id.lv_every_month_list, "field 'lv_every_month'");
    view = finder.findRequiredView(source, R.id.srl_news_list, "field 'srl_news'");
    target.srl_news = finder.castView(view, R.id.srl_news_list, "field 'srl_news'");
    // Item clicks on lv_news are forwarded with the row view and position only; the row id is
    // dropped.
    view = finder.findRequiredView(source, R.id.lv_news_list, "field 'lv_news' and method 'onItemClickAround'");
    target.lv_news = finder.castView(view, R.id.lv_news_list, "field 'lv_news'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClickAround(p1, p2);
        }
      });
  }

  /**
   * Clears the view references so the fragment does not hold views after they are released.
   */
  @Override public void reset(T target) {
    target.srl_every_month = null;
    target.lv_every_month = null;
    target.srl_news = null;
    target.lv_news = null;
  }
}
