/*
 * Binds MainActivity's view pager, tab layout and two image views from the inflated layout into
 * the activity's fields after the base class has bound its own views. unbind() runs the base
 * unbind first and then nulls these four fields, so the activity holds no view references once the
 * binding is released.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.ConfigFlingViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required: the description string names the field in the error raised when
        // the id is missing or the view has another type.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp'", ConfigFlingViewPager.class);
        target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mainTab'", TabLayout.class);
        target.mIvHomeTips = Utils.findRequiredViewAsType(source, R.id.iv_home_tips, "field 'mIvHomeTips'", ImageView.class);
        target.mIvDisneyEnter = Utils.findRequiredViewAsType(source,R.id.iv_disney_enter,"field 'mIvDisneyEnter'",ImageView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = (MainActivity) this.target;

        super.unbind();

        target.vp = null;
        target.mainTab = null;
        target.mIvHomeTips = null;
        target.mIvDisneyEnter = null;
    }
}
