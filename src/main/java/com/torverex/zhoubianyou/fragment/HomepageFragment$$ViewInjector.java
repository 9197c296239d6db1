/*
 * Binds the home fragment's layout views to its fields through ButterKnife's Finder, and clears
 * them again. inject first lets the base injector bind the inherited fields. It then looks up each
 * id in source and casts the view to the field's type. reset nulls the same fields after the base
 * reset. inject must run before any of these fields is read.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment$$ViewInjector;
import com.torverex.zhoubianyou.commons.widget.ScrollView;

/**
 * T is bounded by HomepageFragment so the fields set here are reachable on t, and extending the
 * base fragment's injector lets the inherited view fields be bound by the same call.
 */
public class HomepageFragment$$ViewInjector<T extends HomepageFragment> extends BaseFragment$$ViewInjector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T t, Object source) {
		// Base fields are bound first; without this call the inherited view fields would stay
		// null.
		super.inject(finder, t, source);
		View view;
		// findRequiredView fails with the quoted description, for example field 'srl', when source
		// has no view with that id. A layout missing srl_home stops injection here instead of
		// leaving a null field.
		view = finder.findRequiredView(source, R.id.srl_home, "field 'srl'");
		t.srl = finder.castView(view, R.id.srl_home, "field 'srl'");
		view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
		t.sv = finder.castView(view, R.id.sv, "field 'sv'");
		view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
		t.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
		view = finder.findRequiredView(source, R.id.ll_todaysele, "field 'llTodaysele'");
		t.llTodaysele = finder.castView(view, R.id.ll_todaysele, "field 'llTodaysele'");
		view = finder.findRequiredView(source, R.id.ll_flash_sale, "field 'llFlashsale'");
		t.llFlashsale = finder.castView(view, R.id.ll_flash_sale, "field 'llFlashsale'");
		view = finder.findRequiredView(source, R.id.rb_recommend, "field 'rbRecommend'");
		t.rbRecommend = finder.castView(view, R.id.rb_recommend, "field 'rbRecommend'");
		view = finder.findRequiredView(source, R.id.ll_pickroot, "field 'llPickroot'");
		t.llPickroot = finder.castView(view, R.id.ll_pickroot, "field 'llPickroot'");
		view = finder.findRequiredView(source, R.id.riv1, "field 'riv1'");
		t.riv1 = finder.castView(view, R.id.riv1, "field 'riv1'");
		view = finder.findRequiredView(source, R.id.riv2, "field 'riv2'");
		t.riv2 = finder.castView(view, R.id.riv2, "field 'riv2'");
		view = finder.findRequiredView(source, R.id.tv_broadcast, "field 'tvBroadcast'");
		t.tvBroadcast = finder.castView(view, R.id.tv_broadcast, "field 'tvBroadcast'");
		view = finder.findRequiredView(source, R.id.rl_top_advert, "field 'rlTopadvert'");
		t.rlTopadvert = finder.castView(view, R.id.rl_top_advert, "field 'rlTopadvert'");
		view = finder.findRequiredView(source, R.id.rg_pages, "field 'rg_pages'");
		t.rg_pages = finder.castView(view, R.id.rg_pages, "field 'rg_pages'");
		// The found view is stored without castView, so any view type with this id is accepted.
		view = finder.findRequiredView(source, R.id.placeholder, "field 'mPlaceholderView'");
		t.mPlaceholderView = view;
		view = finder.findRequiredView(source, R.id.actionbar_cityname, "field 'cityNameText'");
		t.cityNameText = finder.castView(view, R.id.actionbar_cityname, "field 'cityNameText'");
	}

	@Override
	public void reset(T t) {
		// Base fields are cleared first, mirroring inject; after this the fragment holds no
		// reference to any of these views.
		super.reset(t);
		t.srl = null;
		t.sv = null;
		t.llRecommend = null;
		t.llTodaysele = null;
		t.llFlashsale = null;
		t.rbRecommend = null;
		t.llPickroot = null;
		t.riv1 = null;
		t.riv2 = null;
		t.tvBroadcast = null;
		t.rlTopadvert = null;
		t.rg_pages = null;
		t.mPlaceholderView = null;
		t.cityNameText = null;
	}
}
