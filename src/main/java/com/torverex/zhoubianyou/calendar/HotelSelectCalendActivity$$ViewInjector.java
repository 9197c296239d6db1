package com.torverex.zhoubianyou.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity$$ViewInjector;

public class HotelSelectCalendActivity$$ViewInjector<T extends HotelSelectCalendActivity>
    extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks this id. The message names the field.
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack'");
    target.actionbarBack = finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clears the view references on reset so the activity stops holding them.
    target.actionbarBack = null;
    target.actionbarTitle = null;
  }
}
