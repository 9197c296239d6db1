/*
 * Connects an ActivityListAdapter.ViewHolderRecommend to the views of its row. The constructor
 * looks up each id under source and stores the cast view in the holder, and unbind later clears
 * those same fields. An instance serves one bind and unbind cycle, because target becomes null
 * after the first unbind.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

/**
 * Fills the five ViewHolderRecommend fields by id. A missing id or a view of the wrong type makes
 * binding fail and names the field in the message.
 */
public class ActivityListAdapter$ViewHolderRecommend_ViewBinding<T extends ActivityListAdapter.ViewHolderRecommend>
        implements Unbinder {
    /**
     * The holder being filled. It is null only after unbind, which is what the guard in unbind
     * tests.
     */
    protected T target;

    @UiThread public ActivityListAdapter$ViewHolderRecommend_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup is paired with its cast. The message string therefore names the field whose
        // id or type failed.
        view = Utils.findRequiredView(source, R.id.iv_recommend, "field 'iv'");
        target.iv = Utils.castView(view, R.id.iv_recommend, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_recommend_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_recommend_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
        target.llTags = Utils.castView(view, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_recommend_addr, "field 'tvAddr'");
        target.tvAddr = Utils.castView(view, R.id.tv_recommend_addr, "field 'tvAddr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_recommend_type, "field 'ivType'");
        target.ivType = Utils.castView(view, R.id.iv_recommend_type, "field 'ivType'", ImageView.class);
    }

    /**
     * Nulls every field.
     */
    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.tvTitle = null;
        target.llTags = null;
        target.tvAddr = null;
        target.ivType = null;
        this.target = null;
    }
}
