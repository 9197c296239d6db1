/*
 * Binds the fragment's two view fields to views in the inflated layout by id. Butter Knife's
 * findRequiredViewAsType throws when a view is missing or has the wrong type. unbind runs the base
 * unbinding first, then clears both fields so the fragment no longer holds the views.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class DiscoverRecommendInnFragment_ViewBinding<T extends DiscoverRecommendInnFragment> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public DiscoverRecommendInnFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.discoverrecommend_swiperefreshlayout, "field 'swipeRefreshLayout'", KRefreshLayout.class);
        target.loadMoreListView = Utils.findRequiredViewAsType(source, R.id.discoverrecommend_loadmorelistview, "field 'loadMoreListView'", LoadMoreListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.swipeRefreshLayout = null;
        target.loadMoreListView = null;
    }
}
