/*
 * Looks up the city spot-ticket screen's action-bar right icon, tab strip, pager and filter grid
 * in the source view and stores them on the target activity. unbind then clears those fields
 * again.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class SpotTicketForCityActivity_ViewBinding<T extends SpotTicketForCityActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SpotTicketForCityActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if its id is missing from the source view or the view is not of the given
    // class; the quoted description names the field in that error.
    target.actionbarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_right, "field 'actionbarRight'", IconTextView.class);
    target.tablayoutSpotCity = Utils.findRequiredViewAsType(source, R.id.tablayout_spot_city, "field 'tablayoutSpotCity'", TabLayout.class);
    target.viewpagerSpotCity = Utils.findRequiredViewAsType(source, R.id.viewpager_spot_city, "field 'viewpagerSpotCity'", ViewPager.class);
    target.gridViewFliter = Utils.findRequiredViewAsType(source, R.id.spot_gridview_filter, "field 'gridViewFliter'", GridView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so these fields can still be nulled
    // even if the base class clears this.target.
    T target = this.target;
    super.unbind();

    target.actionbarRight = null;
    target.tablayoutSpotCity = null;
    target.viewpagerSpotCity = null;
    target.gridViewFliter = null;
  }
}
