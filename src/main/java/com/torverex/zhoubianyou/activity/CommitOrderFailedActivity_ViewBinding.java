/*
 * Binds the commit-failed screen's title, scroll view, texts, nearby container and commit button
 * after the base class bindings, and clears them after the base unbind. No listeners are attached,
 * so taps on the commit button reach nothing from this binding.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.ScrollView;

public class CommitOrderFailedActivity_ViewBinding<T extends CommitOrderFailedActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public CommitOrderFailedActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // R.id.sv must hold the project's commons.widget.ScrollView, since the type check is made
        // against that class.
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.explaintv = Utils.findRequiredViewAsType(source, R.id.explaintv, "field 'explaintv'", TextView.class);
        target.tlActivityDetailNearby = Utils.findRequiredViewAsType(source, R.id.tl_activity_detail_nearby, "field 'tlActivityDetailNearby'", LinearLayout.class);
        // tv_commit is checked as a Button, so a plain TextView under that id fails binding.
        target.tvcommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvcommit'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.title = null;
        target.sv = null;
        target.tv1 = null;
        target.explaintv = null;
        target.tlActivityDetailNearby = null;
        target.tvcommit = null;
    }
}
