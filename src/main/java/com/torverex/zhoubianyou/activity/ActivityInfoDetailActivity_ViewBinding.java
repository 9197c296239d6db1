/*
 * Binds ActivityInfoDetailActivity's four annotated view fields from the source view and clears
 * them on unbind. The constructor runs the superclass binding first, then looks up each view by id
 * with a type check. unbind keeps a local reference to the target, calls the superclass, then
 * nulls each field. The web view is created in code and is not bound here.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

/**
 * 活动详情Activity ViewBinding
 */
public class ActivityInfoDetailActivity_ViewBinding<T extends ActivityInfoDetailActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ActivityInfoDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails with an exception if the id is absent or the view has the wrong type;
        // the string names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_activityinfo, "field 'tabLayout'", TabLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
        target.llMap = Utils.findRequiredViewAsType(source, R.id.linear_map, "field 'llMap'", LinearLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after super.unbind() runs.
        T target = this.target;

        super.unbind();

        target.tabLayout = null;
        target.contentLayout = null;
        target.llMap = null;
        target.mapView = null;
    }
}
