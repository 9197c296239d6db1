/*
 * Fills MyOrderListFragment's refresh layout and load-more list from views found by id in the
 * inflated source, after the base binding has run, and sets both fields to null on unbind. Each
 * lookup uses findRequiredViewAsType, so a missing or wrongly typed view stops binding.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class MyOrderListFragment_ViewBinding<T extends MyOrderListFragment> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public MyOrderListFragment_ViewBinding(T target,
                                           View source) {
        super(target, source);

        target.orderRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.myorderlist_freshlayout, "field 'orderRefreshLayout'", KRefreshLayout.class);
        target.orderListview = Utils.findRequiredViewAsType(source,
                R.id.myorderlist_listview, "field 'orderListview'", LoadMoreListView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so the fields can still be cleared even if the
        // base call resets this.target.
        T target = this.target;

        super.unbind();

        target.orderRefreshLayout = null;
        target.orderListview = null;
    }
}
