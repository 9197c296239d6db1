/*
 * Binds the views of ReservePaySuccessActivity's layout to the activity's @BindView fields and
 * clears them again on unbind. The constructor looks up each of the ten ids in the given source
 * view with a required lookup that fails when a view is missing or of the wrong type; unbind first
 * runs the base class unbind, then sets every bound field to null.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.ScrollView;

public class ReservePaySuccessActivity_ViewBinding<T extends ReservePaySuccessActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ReservePaySuccessActivity_ViewBinding(T target, View source) {
        // The base binding handles the views declared in BaseActivity before this class binds its
        // own.
        super(target, source);

        target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
        target.paycommonstv = Utils.findRequiredViewAsType(source, R.id.paycommons, "field 'paycommonstv'", TextView.class);
        target.successtv = Utils.findRequiredViewAsType(source, R.id.successtv, "field 'successtv'", TextView.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.productitle, "field 'productTitle'", TextView.class);
        target.viewOrderbutton = Utils.findRequiredViewAsType(source, R.id.viewOrderbutton, "field 'viewOrderbutton'", TextView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv_activity_detail, "field 'sv'", ScrollView.class);
        target.llNearby = Utils.findRequiredViewAsType(source, R.id.ll_activity_detail_nearby, "field 'llNearby'", LinearLayout.class);
        target.tl_Nearby = Utils.findRequiredViewAsType(source, R.id.tl_activity_detail_nearby, "field 'tl_Nearby'", LinearLayout.class);
        target.noLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_nologin_tips, "field 'noLoginTip'", TextView.class);
        target.redEnvelopeImageView = Utils.findRequiredViewAsType(source, R.id.paysuccess_redenvelope_imageview, "field 'redEnvelopeImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind so the fields can still be cleared after the base class has run
        // its own unbind.
        T target = this.target;

        super.unbind();

        target.telTv = null;
        target.paycommonstv = null;
        target.successtv = null;
        target.productTitle = null;
        target.viewOrderbutton = null;
        target.sv = null;
        target.llNearby = null;
        target.tl_Nearby = null;
        target.noLoginTip = null;
        target.redEnvelopeImageView = null;

    }
}
