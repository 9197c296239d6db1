package com.torverex.zhoubianyou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.torverex.commons.widget.AutoLoadMoreListView;
import com.torverex.zhoubianyou.R;

public class InteractiveActivityListFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.InteractiveActivityListFragment> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View srlView = (View)finder.findRequiredView(source, R.id.srl_interactive_activity_list, "field 'srl'");
    target.srl = ((SwipeRefreshLayout)finder.castView(srlView, R.id.srl_interactive_activity_list, "field 'srl'"));
    View listView = (View)finder.findRequiredView(source, R.id.lv_interactive_activity, "field 'lv' and method 'onItemClick'");
    target.lv = ((AutoLoadMoreListView)finder.castView(listView, R.id.lv_interactive_activity, "field 'lv'"));
    ((AdapterView)listView).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        target.onItemClick(view);
      }
    });
  }
  
  @Override
  public void reset(T target)
  {
    target.srl = null;
    target.lv = null;
  }
}
