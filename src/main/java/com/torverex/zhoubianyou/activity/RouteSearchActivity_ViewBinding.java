/*
 * Connects RouteSearchActivity's fields and handlers to its layout. The constructor looks up each
 * required view in source, assigns the activity's fields and installs listeners. These forward
 * list item clicks, and taps on the three mode tabs and the other-map button, to the activity's
 * methods. unbind lets the base class unbind first, then nulls those fields and detaches the
 * listeners it installed.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class RouteSearchActivity_ViewBinding<T extends RouteSearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views kept only so unbind can remove the listeners attached to them.
   */
  private View view2131690009;

  private View view2131690006;

  private View view2131690007;

  private View view2131690008;

  private View view2131689860;

  @UiThread
  public RouteSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    View view;
    // Views that take a listener are fetched once as a plain View, so the same object is cast into
    // the field and kept for unbind. The description string names the field and method reported
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.lv_route_result, "field 'lvResult' and method 'onItemClick'");
    target.lvResult = Utils.castView(view, R.id.lv_route_result, "field 'lvResult'", ListView.class);
    view2131690009 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bus_route, "field 'tvBusRoute' and method 'onClickBusRoute'");
    target.tvBusRoute = Utils.castView(view, R.id.tv_bus_route, "field 'tvBusRoute'", TextView.class);
    view2131690006 = view;
    // Tab taps go through ButterKnife's debouncing listener, which ignores a click that arrives
    // before the previous one's debounce has reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusRoute();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drive_route, "field 'tvDriveRoute' and method 'onClickDriveRoute'");
    target.tvDriveRoute = Utils.castView(view, R.id.tv_drive_route, "field 'tvDriveRoute'", TextView.class);
    view2131690007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDriveRoute();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_walk_route, "field 'tvWalkRoute' and method 'onClickWalkRoute'");
    target.tvWalkRoute = Utils.castView(view, R.id.tv_walk_route, "field 'tvWalkRoute'", TextView.class);
    view2131690008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWalkRoute();
      }
    });
    // The other-map button has no field in the activity, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.btn_other_map, "method 'onClickBtn'");
    view2131689860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind() so it stays available for nulling the fields
    // whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.tvStart = null;
    target.tvEnd = null;
    target.lvResult = null;
    target.tvBusRoute = null;
    target.tvDriveRoute = null;
    target.tvWalkRoute = null;

    ((AdapterView<?>) view2131690009).setOnItemClickListener(null);
    view2131690009 = null;
    view2131690006.setOnClickListener(null);
    view2131690006 = null;
    view2131690007.setOnClickListener(null);
    view2131690007 = null;
    view2131690008.setOnClickListener(null);
    view2131690008 = null;
    view2131689860.setOnClickListener(null);
    view2131689860 = null;
  }
}
