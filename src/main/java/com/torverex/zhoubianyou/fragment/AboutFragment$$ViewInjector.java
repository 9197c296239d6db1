package com.torverex.zhoubianyou.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

public class AboutFragment$$ViewInjector<T extends AboutFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the source. castView checks that the
        // view is a TextView. The field name is passed so any error names the field.
        view = (View) finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
        target.tvEmail = (TextView) finder.castView(view, R.id.tv_email, "field 'tvEmail'");
        view = (View) finder.findRequiredView(source, R.id.tv_network, "field 'tvNetwork'");
        target.tvNetwork = (TextView) finder.castView(view, R.id.tv_network, "field 'tvNetwork'");
        view = (View) finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
        target.tvWeixin = (TextView) finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
        view = (View) finder.findRequiredView(source, R.id.tv_sina, "field 'tvSina'");
        target.tvSina = (TextView) finder.castView(view, R.id.tv_sina, "field 'tvSina'");
        view = (View) finder.findRequiredView(source, R.id.tv_tencent, "field 'tvTencent'");
        target.tvTencent = (TextView) finder.castView(view, R.id.tv_tencent, "field 'tvTencent'");
    }

    /**
     * Drops every bound view so the fragment stops holding views once it is reset. The set of
     * fields must match inject().
     */
    @Override
    public void reset(T target) {
        target.tvEmail = null;
        target.tvNetwork = null;
        target.tvWeixin = null;
        target.tvSina = null;
        target.tvTencent = null;
    }
}
