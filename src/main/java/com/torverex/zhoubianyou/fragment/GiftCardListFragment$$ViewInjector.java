package com.torverex.zhoubianyou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.torverex.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

public class GiftCardListFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.GiftCardListFragment> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View srlView = (View)finder.findRequiredView(source, R.id.srl_gift_card_list, "field 'srl'");
    target.srl = ((SwipeRefreshLayout)finder.castView(srlView, R.id.srl_gift_card_list, "field 'srl'"));
    View listView = (View)finder.findRequiredView(source, R.id.lv_gift_card, "field 'lv'");
    target.lv = ((AutoLoadMoreListView)finder.castView(listView, R.id.lv_gift_card, "field 'lv'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.srl = null;
    target.lv = null;
  }
}
