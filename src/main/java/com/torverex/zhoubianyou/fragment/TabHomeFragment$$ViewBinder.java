package com.torverex.zhoubianyou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment$$ViewBinder;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.TouchSwipeRefreshLayout;

public class TabHomeFragment$$ViewBinder<T extends TabHomeFragment> extends BaseFragment$$ViewBinder<T> {
    @Override 
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends TabHomeFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredView throws when the id is missing from the layout. The string names the
            // field in that error.
            target.actionbarTopLayout = finder.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopLayout'");
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TouchSwipeRefreshLayout.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.listview_home, "field 'mListView'", LoadMoreListView.class);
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
}
