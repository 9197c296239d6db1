/*
 * Looks up two pairs of views in the fragment's root view, each a swipe-refresh layout and an
 * auto-loading list: one pair for the monthly list and one for news. Each view is cast to its
 * declared type and stored in the fragment. Only the news list gets an item-click listener, which
 * calls onItemClickAround. unbind nulls all four fields and the target, so calling it twice
 * throws.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import com.torverex.zhoubianyou.commons.widget.AutoLoadMoreListView;
import android.support.v4.widget.SwipeRefreshLayout;

import android.view.View;
import android.widget.AdapterView;

import com.torverex.zhoubianyou.R;

/**
 * Binds the four list views. Each id must exist in the layout, because findRequiredView fails
 * otherwise.
 */
public class NewsListFragment_ViewBinding<T extends com.torverex.zhoubianyou.fragment.NewsListFragment> implements Unbinder {
  protected T target;

  @UiThread public NewsListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // castView throws naming the field if the found view is not of the given class; for example,
    // srl_every_month_list being some other widget fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.srl_every_month_list, "field 'srl_every_month'");
    target.srl_every_month = Utils.castView(view, R.id.srl_every_month_list, "field 'srl_every_month'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_every_month_list, "field 'lv_every_month'");
    target.lv_every_month = Utils.castView(view, R.id.lv_every_month_list, "field 'lv_every_month'", AutoLoadMoreListView.class);
    view = Utils.findRequiredView(source, R.id.srl_news_list, "field 'srl_news'");
    target.srl_news = Utils.castView(view, R.id.srl_news_list, "field 'srl_news'", SwipeRefreshLayout.class);
    // Item clicks on lv_news are forwarded with the row view and position only; the row id is
    // dropped.
    view = Utils.findRequiredView(source, R.id.lv_news_list, "field 'lv_news' and method 'onItemClickAround'");
    target.lv_news = Utils.castView(view, R.id.lv_news_list, "field 'lv_news'", AutoLoadMoreListView.class);
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // p2 is the AdapterView position passed through unchanged, so if the list has header
          // views the fragment must offset it itself.
          target.onItemClickAround(p1, p2);
        }
      });
  }

  /**
   * Clears the view references so the fragment does not hold views after they are released.
   */
  @Override public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound; the check stops a second unbind from
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srl_every_month = null;
    target.lv_every_month = null;
    target.srl_news = null;
    target.lv_news = null;
    this.target = null;
  }
}
