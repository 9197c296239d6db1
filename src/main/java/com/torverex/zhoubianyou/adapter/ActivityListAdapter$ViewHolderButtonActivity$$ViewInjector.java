package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Fills the four ViewHolderButtonActivity image buttons. Each id must be present in
 * item_main_3button, or injection fails for that field.
 */
public class ActivityListAdapter$ViewHolderButtonActivity$$ViewInjector<T extends ActivityListAdapter.ViewHolderButtonActivity>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_btn_31, "field 'img_btn_31'");
        target.img_btn_31 = finder.castView(view, R.id.img_btn_31, "field 'img_btn_31'");
        view = finder.findRequiredView(source, R.id.img_btn_32, "field 'img_btn_32'");
        target.img_btn_32 = finder.castView(view, R.id.img_btn_32, "field 'img_btn_32'");
        view = finder.findRequiredView(source, R.id.img_btn_33, "field 'img_btn_33'");
        target.img_btn_33 = finder.castView(view, R.id.img_btn_33, "field 'img_btn_33'");
        view = finder.findRequiredView(source, R.id.img_btn_34, "field 'img_btn_34'");
        target.img_btn_34 = finder.castView(view, R.id.img_btn_34, "field 'img_btn_34'");
    }

    /**
     * Nulls all four buttons.
     */
    @Override public void reset(T target) {
        target.img_btn_31 = null;
        target.img_btn_32 = null;
        target.img_btn_33 = null;
        target.img_btn_34 = null;
    }
}
