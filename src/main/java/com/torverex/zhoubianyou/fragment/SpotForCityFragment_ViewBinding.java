/*
 * Looks up the refresh layout and list view in the inflated view and assigns them to the
 * fragment's fields, failing if either id is missing; unbind releases the base binding, then
 * clears both fields.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class SpotForCityFragment_ViewBinding<T extends SpotForCityFragment> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public SpotForCityFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", KRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'mListView'", LoadMoreListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // After unbind the fragment must not touch these fields, since they no longer point to the
        // views.
        target.refreshLayout = null;
        target.mListView = null;
    }
}
