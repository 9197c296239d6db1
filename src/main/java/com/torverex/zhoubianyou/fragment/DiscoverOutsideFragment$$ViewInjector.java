package com.torverex.zhoubianyou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.torverex.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

public class DiscoverOutsideFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.DiscoverOutsideFragment> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View srlView = (View)finder.findRequiredView(source, R.id.srl_discover, "field 'srl'");
    target.srl = ((SwipeRefreshLayout)finder.castView(srlView, R.id.srl_discover, "field 'srl'"));
    View listView = (View)finder.findRequiredView(source, R.id.list_discover, "field 'list_discover'");
    target.list_discover = ((AutoLoadMoreListView)finder.castView(listView, R.id.list_discover, "field 'list_discover'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.srl = null;
    target.list_discover = null;
  }
}
