/*
 * Binds the search-results detail screen's custom action bar and result list to the fields of the
 * target activity, and clears them again on unbind. The constructor runs the parent binding first,
 * then looks up each view in the source view, so each id must exist in the inflated layout.
 * unbind() releases the parent's bindings before it nulls these fields.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class ScenicSpotDetailActivity_ViewBinding<T extends ScenicSpotDetailActivity> extends
        BaseActivity_ViewBinding<T> {
    @UiThread
    public ScenicSpotDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Butter Knife's findRequiredView throws if the id is absent from source, so a layout
        // missing any of these ids fails here at bind time rather than later with a null field;
        // the quoted string names the field in that error.
        target.actionbarLayout = Utils.findRequiredView(source, R.id.actionbar_layout,
                "field 'actionbarLayout'");
        target.actionbarTopView = Utils.findRequiredView(source, R.id.actionbar_toplayout,
                "field 'actionbarTopView'");
        target.actionbarBottomLine = Utils.findRequiredView(source, R.id.actionbar_bottomline,
                "field 'actionbarBottomLine'");
        // The AsType variant also casts the found view, so these ids must resolve to a TextView
        // (or RecyclerView below) or binding fails.
        target.backText = Utils.findRequiredViewAsType(source, R.id.actionbar_back,
                "field 'backText'", TextView.class);
        target.markText = Utils.findRequiredViewAsType(source, R.id.actionbar_mark, "field 'markText'",
                TextView.class);
        target.shareText = Utils.findRequiredViewAsType(source, R.id.actionbar_share, "field 'shareText'",
                TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the nulling below works
        // through this reference rather than reading this.target after the parent binding has been
        // released.
        T target = this.target;

        super.unbind();

        target.actionbarLayout = null;
        target.actionbarTopView = null;
        target.actionbarBottomLine = null;
        target.backText = null;
        target.markText = null;
        target.shareText = null;
        target.mRecyclerView = null;
    }
}
