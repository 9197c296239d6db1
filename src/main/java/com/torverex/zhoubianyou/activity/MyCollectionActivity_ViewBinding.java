/*
 * Binds MyCollectionActivity's ViewPager and TabLayout from the layout after the base binding.
 * unbind() runs the base unbind and then nulls both fields so the activity no longer references
 * the pager or tabs.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MyCollectionActivity_ViewBinding(T target, View source) {
        super(target, source);

        // A missing id or wrong view type fails here, with the field name in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_mycollection, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_mycollection, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MyCollectionActivity target = (MyCollectionActivity) this.target;

        super.unbind();

        target.viewPager = null;
        target.tabLayout = null;
    }
}
