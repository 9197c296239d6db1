/*
 * Binds the top section holder's pager and two strip layouts from source with ButterKnife, failing
 * on any missing id; reset nulls the same three fields.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

public class HomepageFragment$ViewHolderTop$$ViewInjector<T extends HomepageFragment.ViewHolderTop> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T t, Object source) {
		View view;
		// castView casts to the pager type that vpTop declares, so a view of another type with
		// this id makes the cast fail.
		view = finder.findRequiredView(source, R.id.vp_home_top, "field 'vpTop'");
		t.vpTop = finder.castView(view, R.id.vp_home_top, "field 'vpTop'");
		view = finder.findRequiredView(source, R.id.ll_narrow_strip, "field 'llNarrow'");
		t.llNarrow = finder.castView(view, R.id.ll_narrow_strip, "field 'llNarrow'");
		view = finder.findRequiredView(source, R.id.ll_buttom_point, "field 'llButtomPoint'");
		t.llButtomPoint = finder.castView(view, R.id.ll_buttom_point, "field 'llButtomPoint'");
	}

	@Override
	public void reset(T t) {
		t.vpTop = null;
		t.llNarrow = null;
		t.llButtomPoint = null;
	}
}
