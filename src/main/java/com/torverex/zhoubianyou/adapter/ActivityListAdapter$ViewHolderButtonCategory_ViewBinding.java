/*
 * Binds four ImageView fields of ViewHolderButtonCategory from a row view and releases them once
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
 * Fills the four ViewHolderButtonCategory image buttons. Each id must be present in
 * item_main_4button, or binding fails.
 */
public class ActivityListAdapter$ViewHolderButtonCategory_ViewBinding<T extends ActivityListAdapter.ViewHolderButtonCategory>
        implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already released.
     */
    protected T target;

    /**
     * Lookups run from 41 to 44 in order; the first missing id or non-ImageView throws and leaves
     * the remaining buttons null.
     */
    @UiThread public ActivityListAdapter$ViewHolderButtonCategory_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_btn_41, "field 'img_btn_41'");
        target.img_btn_41 = Utils.castView(view, R.id.img_btn_41, "field 'img_btn_41'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_42, "field 'img_btn_42'");
        target.img_btn_42 = Utils.castView(view, R.id.img_btn_42, "field 'img_btn_42'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_43, "field 'img_btn_43'");
        target.img_btn_43 = Utils.castView(view, R.id.img_btn_43, "field 'img_btn_43'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_44, "field 'img_btn_44'");
        target.img_btn_44 = Utils.castView(view, R.id.img_btn_44, "field 'img_btn_44'", ImageView.class);
    }

    /**
     * Nulls all four buttons.
     */
    @Override public void unbind() {
        T target = this.target;
        // Repeating unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.img_btn_41 = null;
        target.img_btn_42 = null;
        target.img_btn_43 = null;
        target.img_btn_44 = null;
        // Cleared after the four fields so the check above rejects any further call.
        this.target = null;
    }
}
