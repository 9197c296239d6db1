package com.torverex.zhoubianyou.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Fills the pager, llNarrow and the dot container of ViewHolderTop. All three ids are required,
 * and each view must match its field type.
 */
public class ActivityListAdapter$ViewHolderTop$$ViewInjector<T extends ActivityListAdapter.ViewHolderTop>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_home_top, "field 'vpTop'");
        target.vpTop = finder.castView(view, R.id.vp_home_top, "field 'vpTop'");
        view = finder.findRequiredView(source, R.id.ll_narrow_strip, "field 'llNarrow'");
        target.llNarrow = finder.castView(view, R.id.ll_narrow_strip, "field 'llNarrow'");
        view = finder.findRequiredView(source, R.id.ll_buttom_point, "field 'llButtomPoint'");
        target.llButtomPoint = finder.castView(view, R.id.ll_buttom_point, "field 'llButtomPoint'");
    }

    /**
     * Nulls all three fields.
     */
    @Override public void reset(T target) {
        target.vpTop = null;
        target.llNarrow = null;
        target.llButtomPoint = null;
    }
}
