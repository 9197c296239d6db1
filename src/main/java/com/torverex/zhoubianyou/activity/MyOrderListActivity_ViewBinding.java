/*
 * Connects MyOrderListActivity's annotated fields to its layout: the constructor runs the base
 * binding, looks up the action bar root and title, the tab layout and the view pager by id in
 * source, and assigns them to the target. unbind runs the base unbind and then clears the same
 * four fields.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class MyOrderListActivity_ViewBinding<T extends MyOrderListActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public MyOrderListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredView throws if the id is absent from source, and the AsType variants also
        // check the view's class.
        target.actionbarRootView = Utils.findRequiredView(source, R.id.actionbar_rootview, "field 'actionbarRootView'");
        target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.myorderlist_tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.myorderlist_viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local so the fields can still be cleared after super.unbind()
        // runs.
        T target = this.target;

        super.unbind();
        target.actionbarRootView = null;
        target.actionbarTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
