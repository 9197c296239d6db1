package com.torverex.zhoubianyou.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

public class SearchKeyWordFragment$$ViewInjector<T extends com.torverex.zhoubianyou.fragment.SearchKeyWordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
View view;
    // findRequiredView throws when the id is absent from the layout. All four views must exist in
    // the fragment's layout.
    view = finder.findRequiredView(source, R.id.linear_hiskeyword, "field 'linear_hiskeyword'");
    target.linear_hiskeyword = (LinearLayout) finder.castView(view, R.id.linear_hiskeyword, "field 'linear_hiskeyword'");
    view = finder.findRequiredView(source, R.id.grid_hotkey, "field 'grid_hotkey'");
    target.grid_hotkey = (GridView) finder.castView(view, R.id.grid_hotkey, "field 'grid_hotkey'");
    view = finder.findRequiredView(source, R.id.text_clean, "field 'tv_clean'");
    target.tv_clean = (TextView) finder.castView(view, R.id.text_clean, "field 'tv_clean'");
    view = finder.findRequiredView(source, R.id.linear_hothis, "field 'linear_hothis'");
    target.linear_hothis = (LinearLayout) finder.castView(view, R.id.linear_hothis, "field 'linear_hothis'");
  }

  /**
   * Clears the view references so the fragment holds no views once they are gone.
   */
  @Override public void reset(T target) {
    target.linear_hiskeyword = null;
    target.grid_hotkey = null;
    target.tv_clean = null;
    target.linear_hothis = null;
  }
}
