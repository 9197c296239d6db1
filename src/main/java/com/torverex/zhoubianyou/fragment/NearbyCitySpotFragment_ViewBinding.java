/*
 * Looks up NearbyCitySpotFragment's refresh layout, load-more list and the ViewStub for the city
 * tab bar by id in the source view, after the base binding has run. It then sets all three fields
 * to null on unbind. A missing or wrongly typed view stops binding, because each lookup goes
 * through findRequiredViewAsType.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class NearbyCitySpotFragment_ViewBinding<T extends NearbyCitySpotFragment> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public NearbyCitySpotFragment_ViewBinding(T target,
                                              View source) {
        super(target, source);

        target.refreshLayout = Utils.findRequiredViewAsType(source,
                R.id.refreshLayout, "field 'refreshLayout'", KRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source,
                R.id.my_listview, "field 'mListView'", LoadMoreListView.class);
        target.tabViewStub = Utils.findRequiredViewAsType(source,
                R.id.vs_city_tablayout, "field 'tabViewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        // Captured before the base unbind, which may reset this.target, so the three fields below
        // can still be cleared.
        T target = this.target;

        super.unbind();

        target.refreshLayout = null;
        target.mListView = null;
        target.tabViewStub = null;
    }
}
