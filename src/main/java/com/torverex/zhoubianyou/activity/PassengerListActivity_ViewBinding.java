/*
 * Assigns the activity's eight annotated view fields from the inflated `source` view, after the
 * superclass binding has done its own part. `Utils.findRequiredViewAsType` throws if an id is
 * missing or the view has a different type, so the layout must contain all eight ids. `unbind`
 * lets the superclass run first, then clears the same fields so the activity no longer holds those
 * views.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class PassengerListActivity_ViewBinding<T extends PassengerListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PassengerListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each quoted field name appears only in the error message when lookup or casting fails.
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mActionbarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'mActionbarRight'", IconTextView.class);
    target.mLvPassengerMain = Utils.findRequiredViewAsType(source, R.id.lv_passenger_main, "field 'mLvPassengerMain'", ListView.class);
    target.mVsPassengerNodate = Utils.findRequiredViewAsType(source, R.id.vs_passenger_nodate, "field 'mVsPassengerNodate'", ViewStub.class);
    target.mIvLoadingAnim = Utils.findRequiredViewAsType(source, R.id.iv_loading_anim, "field 'mIvLoadingAnim'", ImageView.class);
    target.mLoadingDataLayout = Utils.findRequiredViewAsType(source, R.id.loading_data_layout, "field 'mLoadingDataLayout'", LinearLayout.class);
    target.mBtnSelectConfirm = Utils.findRequiredViewAsType(source, R.id.btn_select_confirm, "field 'mBtnSelectConfirm'", Button.class);
    target.mFlSellectConfirm = Utils.findRequiredViewAsType(source, R.id.fl_sellect_confirm, "field 'mFlSellectConfirm'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the superclass unbind runs, so the nulling below
    // still has it whatever the superclass does to its own field.
    T target = this.target;

    super.unbind();

    target.mActionbarTitle = null;
    target.mActionbarRight = null;
    target.mLvPassengerMain = null;
    target.mVsPassengerNodate = null;
    target.mIvLoadingAnim = null;
    target.mLoadingDataLayout = null;
    target.mBtnSelectConfirm = null;
    target.mFlSellectConfirm = null;
  }
}
