/*
 * Adds one recycler view to the base binding. The base constructor binds first, then mRecyclerView
 * is set; unbind runs the base unbind and then clears it.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class PanpicActivity_ViewBinding<T extends PanpicActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public PanpicActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Finds and casts in one call, and throws if the id is absent or the view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copied before super.unbind() in case the base clears this.target.
        T target = this.target;

        super.unbind();

        target.mRecyclerView = null;
    }
}
