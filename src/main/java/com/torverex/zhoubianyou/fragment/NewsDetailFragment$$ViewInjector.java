package com.torverex.zhoubianyou.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

public class NewsDetailFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.NewsDetailFragment> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = ((WebView)finder.castView(view, R.id.wv, "field 'wv'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.wv = null;
  }
}
