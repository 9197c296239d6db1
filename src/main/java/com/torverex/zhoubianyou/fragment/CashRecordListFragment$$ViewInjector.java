package com.torverex.zhoubianyou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.torverex.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

/**
 * Binds both views by id onto the fragment's fields. findRequiredView fails if either id is absent
 * from the layout.
 */
public class CashRecordListFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.CashRecordListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_cash_record_list, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl_cash_record_list, "field 'srl'");
    view = finder.findRequiredView(source, R.id.lv_cash_record_list, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_cash_record_list, "field 'lv'");
  }

  /**
   * Drops the view references so the fragment no longer holds them.
   */
  @Override public void reset(T target) {
    target.srl = null;
    target.lv = null;
  }
}
