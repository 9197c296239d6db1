/*
 * Binds four ImageView fields of ViewHolderButtonActivity from a row view and releases them once
 * on unbind.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.ImageView;

import com.torverex.zhoubianyou.R;

/**
 * Fills the four ViewHolderButtonActivity image buttons. Each id must be present in
 * item_main_3button, or binding fails for that field.
 */
public class ActivityListAdapter$ViewHolderButtonActivity_ViewBinding<T extends ActivityListAdapter.ViewHolderButtonActivity>
        implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state makes a second unbind throw.
     */
    protected T target;

    /**
     * Lookups run from 31 to 34 in order; a missing id or a view that is not an ImageView stops
     * binding there, with the later buttons left null.
     */
    @UiThread public ActivityListAdapter$ViewHolderButtonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_btn_31, "field 'img_btn_31'");
        target.img_btn_31 = Utils.castView(view, R.id.img_btn_31, "field 'img_btn_31'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_32, "field 'img_btn_32'");
        target.img_btn_32 = Utils.castView(view, R.id.img_btn_32, "field 'img_btn_32'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_33, "field 'img_btn_33'");
        target.img_btn_33 = Utils.castView(view, R.id.img_btn_33, "field 'img_btn_33'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_34, "field 'img_btn_34'");
        target.img_btn_34 = Utils.castView(view, R.id.img_btn_34, "field 'img_btn_34'", ImageView.class);
    }

    /**
     * Nulls all four buttons.
     */
    @Override public void unbind() {
        T target = this.target;
        // A second call throws, since target was cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.img_btn_31 = null;
        target.img_btn_32 = null;
        target.img_btn_33 = null;
        target.img_btn_34 = null;
        // Set to null after the buttons, which arms the check above.
        this.target = null;
    }
}
