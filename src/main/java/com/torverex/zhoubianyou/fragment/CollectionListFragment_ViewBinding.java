/*
 * Butter Knife binding for CollectionListFragment. The constructor finds the refresh layout and
 * the list by id in the inflated view and assigns them to the fragment's fields. It fails if
 * either view is missing or has the wrong type. unbind runs the base unbind and then clears both
 * fields.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class CollectionListFragment_ViewBinding<T extends CollectionListFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public CollectionListFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collection_swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
        target.loadMoreListView = Utils.findRequiredViewAsType(source, R.id.collection_loadmorelistview, "field 'loadMoreListView'", LoadMoreListView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable after the base unbind runs.
        T target = this.target;

        super.unbind();

        target.swipeRefreshLayout = null;
        target.loadMoreListView = null;
    }
}
