package com.torverex.zhoubianyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torverex.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;

public class DiscoverListAdapter$ViewHolderTop$$ViewInjector<T extends DiscoverListAdapter.ViewHolderTop> implements ButterKnife.Injector<T> {
  /**
   * Binds the four search icons that getViewTop attaches click listeners to. A missing id fails,
   * naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ictv_discover_sopt, "field 'ictv_sopt'");
    target.ictv_sopt = (IconTextView) finder.castView(view, R.id.ictv_discover_sopt, "field 'ictv_sopt'");
    view = (View) finder.findRequiredView(source, R.id.ictv_discover_hotel, "field 'ictv_hotel'");
    target.ictv_hotel = (IconTextView) finder.castView(view, R.id.ictv_discover_hotel, "field 'ictv_hotel'");
    view = (View) finder.findRequiredView(source, R.id.ictv_discover_activity, "field 'ictv_activity'");
    target.ictv_activity = (IconTextView) finder.castView(view, R.id.ictv_discover_activity, "field 'ictv_activity'");
    view = (View) finder.findRequiredView(source, R.id.ictv_discover_daolan, "field 'ictv_daolan'");
    target.ictv_daolan = (IconTextView) finder.castView(view, R.id.ictv_discover_daolan, "field 'ictv_daolan'");
  }

  /**
   * Releases the four icon references.
   */
  @Override public void reset(T target) {
    target.ictv_sopt = null;
    target.ictv_hotel = null;
    target.ictv_activity = null;
    target.ictv_daolan = null;
  }
}
