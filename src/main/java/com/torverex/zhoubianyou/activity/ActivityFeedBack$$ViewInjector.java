package com.torverex.zhoubianyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity$$ViewInjector;

public class ActivityFeedBack$$ViewInjector<T extends ActivityFeedBack> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each view must exist in the inflated layout. ButterKnife fails with the quoted field name if
    // one is missing.
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack'");
    target.actionbarBack = (TextView) finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = (TextView) finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.list_feedback, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.list_feedback, "field 'lv'");
    view = finder.findRequiredView(source, R.id.edit_input, "field 'edit_input'");
    target.edit_input = (EditText) finder.castView(view, R.id.edit_input, "field 'edit_input'");
    view = finder.findRequiredView(source, R.id.bt_send, "field 'Btn_Send'");
    target.Btn_Send = (Button) finder.castView(view, R.id.bt_send, "field 'Btn_Send'");
  }

  /**
   * Drops the view references after the base reset, so the fields read null once reset.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.actionbarBack = null;
    target.actionbarTitle = null;
    target.lv = null;
    target.edit_input = null;
    target.Btn_Send = null;
  }
}
