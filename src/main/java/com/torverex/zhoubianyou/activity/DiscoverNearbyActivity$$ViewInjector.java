package com.torverex.zhoubianyou.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.commons.widget.ConfigFlingViewPager;
import com.torverex.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;

/**
 * Binds the pager, radio group and action bar views; each ID is required and fails fast if the
 * layout lacks it.
 */
public class DiscoverNearbyActivity$$ViewInjector<T extends DiscoverNearbyActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.vp_main, "field 'vp'");
		target.vp = (ConfigFlingViewPager) finder.castView(view, R.id.vp_main, "field 'vp'");
		
		view = (View) finder.findRequiredView(source, R.id.rg_pages, "field 'rgPages'");
		target.rgPages = (RadioGroup) finder.castView(view, R.id.rg_pages, "field 'rgPages'");
		
		view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
		target.tv_back = (IconTextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
		
		view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
		target.tv_add = (IconTextView) finder.castView(view, R.id.tv_add, "field 'tv_add'");
		
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
	}

	@Override
	public void reset(T target) {
		// Clears every bound view so nothing keeps the destroyed activity's layout.
		target.vp = null;
		target.rgPages = null;
		target.tv_back = null;
		target.tv_add = null;
		target.tv_title = null;
	}

}
