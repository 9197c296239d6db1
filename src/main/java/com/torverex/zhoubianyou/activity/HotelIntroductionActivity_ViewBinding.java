/*
 * Binds HotelIntroductionActivity's @BindView fields to views in the inflated layout and releases
 * them on unbind. After the parent binding, each field is resolved by id through ButterKnife's
 * required lookups, which throw and name the field if the id is absent or the view has another
 * class. The three divider fields use the untyped lookup; the layouts, grids, scroll view and text
 * views use the typed one. unbind() nulls each field set in the constructor.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class HotelIntroductionActivity_ViewBinding<T extends HotelIntroductionActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public HotelIntroductionActivity_ViewBinding(T target, View source) {
    super(target, source);

    // These ids must match the @BindView annotations on the activity, and the class passed to each
    // typed lookup is the field's declared type. Changing a field's type in the activity requires
    // the same change here.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.hotelintroduction_scrollview, "field 'mainScrollView'", ScrollView.class);
    target.hotelTitle = Utils.findRequiredViewAsType(source, R.id.hotelintroduction_hoteltitle, "field 'hotelTitle'", TextView.class);
    target.hotelTagLine = Utils.findRequiredView(source, R.id.hotelintroduction_hoteltagline, "field 'hotelTagLine'");
    target.hotelTagLayout = Utils.findRequiredViewAsType(source, R.id.hotelintroduction_hoteltaglayout, "field 'hotelTagLayout'", LinearLayout.class);
    target.hotelTimeLine = Utils.findRequiredView(source, R.id.hotelintroduction_hoteltimeline, "field 'hotelTimeLine'");
    target.hotelTimeLayout = Utils.findRequiredViewAsType(source, R.id.hotelintroduction_hoteltimelayout, "field 'hotelTimeLayout'", LinearLayout.class);
    target.hotelTime = Utils.findRequiredViewAsType(source, R.id.hotelintroduction_hoteltime, "field 'hotelTime'", TextView.class);
    target.hotelPhoneLine = Utils.findRequiredView(source, R.id.hotelintroduction_hotelphoneline, "field 'hotelPhoneLine'");
    target.hotelPhoneLayout = Utils.findRequiredViewAsType(source, R.id.hotelintroduction_hotelphonelayout, "field 'hotelPhoneLayout'", LinearLayout.class);
    target.hotelPhone = Utils.findRequiredViewAsType(source, R.id.hotelintroduction_hotelphone, "field 'hotelPhone'", TextView.class);
    target.hotelFacilities = Utils.findRequiredViewAsType(source, R.id.hotelintroduction_hotelfacilities, "field 'hotelFacilities'", GridView.class);
    target.hotelService = Utils.findRequiredViewAsType(source, R.id.hotelintroduction_hotelservice, "field 'hotelService'", GridView.class);
    target.hotelDetail = Utils.findRequiredViewAsType(source, R.id.hotelintroduction_hoteldetail, "field 'hotelDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the nulling below does not depend on what the parent does
    // with this.target.
    T target = this.target;
    super.unbind();

    // Nulled after the parent unbind, so activity code running after teardown finds null instead
    // of stale views.
    target.actionbarTitle = null;
    target.mainScrollView = null;
    target.hotelTitle = null;
    target.hotelTagLine = null;
    target.hotelTagLayout = null;
    target.hotelTimeLine = null;
    target.hotelTimeLayout = null;
    target.hotelTime = null;
    target.hotelPhoneLine = null;
    target.hotelPhoneLayout = null;
    target.hotelPhone = null;
    target.hotelFacilities = null;
    target.hotelService = null;
    target.hotelDetail = null;
  }
}
