/*
 * Binds InteractiveActivity's refresh layout and list view to views found by id in the source
 * view, and sets both fields back to null when unbind is called. The base binding is constructed
 * first and unbound first.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class InteractiveActivity_ViewBinding<T extends InteractiveActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public InteractiveActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing or the view is of another class. The
        // quoted field name is used in that error message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.interactive_swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
        target.loadMoreListView = Utils.findRequiredViewAsType(source, R.id.interactive_listview, "field 'loadMoreListView'", LoadMoreListView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind, so the fields below are cleared on
        // the same object.
        T target = this.target;

        super.unbind();

        target.swipeRefreshLayout = null;
        target.loadMoreListView = null;
    }
}
