/*
 * Binds three home-tab views on top of the base fragment binding: the action-bar top layout as a
 * plain View, plus the refresh layout and the home list, each cast to its widget type. unbind lets
 * the base go first, then nulls these three fields on the target read beforehand.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.TouchSwipeRefreshLayout;

public class TabHomeFragment_ViewBinding<T extends TabHomeFragment> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public TabHomeFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredView throws when the id is missing from the layout. The string names the
        // field in that error.
        target.actionbarTopLayout = Utils.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopLayout'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TouchSwipeRefreshLayout.class);
        // The list id is listview_home, unlike the discover tab's listview_discover_main, though
        // both end up in a field named mListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_home, "field 'mListView'", LoadMoreListView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local, so the same target's fields are cleared after super.unbind().
        T target = this.target;
        super.unbind();

        // Nulling these lets the fragment release its views after unbinding.
        target.actionbarTopLayout = null;
        target.refreshLayout = null;
        target.mListView = null;
    }
}
