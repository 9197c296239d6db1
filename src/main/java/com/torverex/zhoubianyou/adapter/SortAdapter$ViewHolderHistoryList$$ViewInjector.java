package com.torverex.zhoubianyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * All three history slots are required. A layout missing any of these ids fails on inject.
 */
public class SortAdapter$ViewHolderHistoryList$$ViewInjector<T extends SortAdapter.ViewHolderHistoryList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_his1, "field 'tvHis1'");
    target.tvHis1 = finder.castView(view, R.id.title_his1, "field 'tvHis1'");
    view = finder.findRequiredView(source, R.id.title_his2, "field 'tvHis2'");
    target.tvHis2 = finder.castView(view, R.id.title_his2, "field 'tvHis2'");
    view = finder.findRequiredView(source, R.id.title_his3, "field 'tvHis3'");
    target.tvHis3 = finder.castView(view, R.id.title_his3, "field 'tvHis3'");
  }

  /**
   * Clears all three references so the holder no longer holds the views.
   */
  @Override public void reset(T target) {
    target.tvHis1 = null;
    target.tvHis2 = null;
    target.tvHis3 = null;
  }
}
