package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds the holder's two fields to the views with these ids inside the row.
 */
public class RoundImageAdapter$ViewHolder$$ViewInjector<T extends RoundImageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at once when the id is absent, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  /**
   * Clears both fields so the holder drops its view references.
   */
  @Override public void reset(T target) {
    target.img = null;
    target.tv = null;
  }
}
