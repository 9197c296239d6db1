/*
 * Finds the guide activity's pager, indicator and start button by id, stores them in its fields
 * and sends start-button clicks to goStart; unbind clears those fields and removes the click
 * listener.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class GuidePagesActivity_ViewBinding<T extends GuidePagesActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131689774;

  @UiThread
  public GuidePagesActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pageIndicator'", CirclePageIndicator.class);
    View view;
    // A single lookup serves both the field and the click handler, and the view is kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'startBtn' and method 'goStart'");
    target.startBtn = Utils.castView(view, R.id.btn_start, "field 'startBtn'", Button.class);
    view2131689774 = view;
    // The debouncing listener ignores rapid repeat clicks, so one double tap does not run goStart
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goStart();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.vp = null;
    target.pageIndicator = null;
    target.startBtn = null;

    // Removing the listener lets the button stop referring to the activity after unbinding.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
