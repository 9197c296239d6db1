/*
 * Binds five TextViews of an AboutFragment's layout into the fragment's fields when constructed,
 * and nulls them again in unbind. The two must run in that order, and unbind only once, because
 * unbind uses the stored target to tell a live binding from a cleared one.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
    /**
     * Holds the fragment from construction until unbind. It is the only state this object keeps.
     */
    protected T target;

    @UiThread public AboutFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the source. castView checks that the
        // view is a TextView. The field name is passed so any error names the field.
        view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
        target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_network, "field 'tvNetwork'");
        target.tvNetwork = Utils.castView(view, R.id.tv_network, "field 'tvNetwork'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
        target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sina, "field 'tvSina'");
        target.tvSina = Utils.castView(view, R.id.tv_sina, "field 'tvSina'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tencent, "field 'tvTencent'");
        target.tvTencent = Utils.castView(view, R.id.tv_tencent, "field 'tvTencent'", TextView.class);
    }

    /**
     * Drops every bound view so the fragment stops holding views once it is unbound. The set of
     * fields must match the constructor.
     */
    @Override public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvEmail = null;
        target.tvNetwork = null;
        target.tvWeixin = null;
        target.tvSina = null;
        target.tvTencent = null;
        this.target = null;
    }
}
