package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Fills the four ViewHolderButtonCategory image buttons. Each id must be present in
 * item_main_4button, or injection fails.
 */
public class ActivityListAdapter$ViewHolderButtonCategory$$ViewInjector<T extends ActivityListAdapter.ViewHolderButtonCategory>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_btn_41, "field 'img_btn_41'");
        target.img_btn_41 = finder.castView(view, R.id.img_btn_41, "field 'img_btn_41'");
        view = finder.findRequiredView(source, R.id.img_btn_42, "field 'img_btn_42'");
        target.img_btn_42 = finder.castView(view, R.id.img_btn_42, "field 'img_btn_42'");
        view = finder.findRequiredView(source, R.id.img_btn_43, "field 'img_btn_43'");
        target.img_btn_43 = finder.castView(view, R.id.img_btn_43, "field 'img_btn_43'");
        view = finder.findRequiredView(source, R.id.img_btn_44, "field 'img_btn_44'");
        target.img_btn_44 = finder.castView(view, R.id.img_btn_44, "field 'img_btn_44'");
    }

    /**
     * Nulls all four buttons.
     */
    @Override public void reset(T target) {
        target.img_btn_41 = null;
        target.img_btn_42 = null;
        target.img_btn_43 = null;
        target.img_btn_44 = null;
    }
}
