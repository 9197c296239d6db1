/*
 * Binds AboutUsActivity's zoomable image view from the inflated layout after the base binding has
 * run, and clears that field again on unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AboutUsActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Butter Knife throws if no view with this id exists or if it is not a
        // SubsamplingScaleImageView.
        target.aboutusImage = Utils.findRequiredViewAsType(source, R.id.aboutus_image, "field 'aboutusImage'", SubsamplingScaleImageView.class);
    }

    @Override
    public void unbind() {
        // Keeps the target in a local so this field can still be cleared after the base unbind has
        // run.
        T target = this.target;

        super.unbind();

        target.aboutusImage = null;
    }
}
