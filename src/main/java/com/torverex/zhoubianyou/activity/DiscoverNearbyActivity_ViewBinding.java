/*
 * Finds the pager, the page radio group, the back and add icons and the title in the activity's
 * layout and stores them in its fields. unbind clears them and the binding's target. This class
 * does not extend a base binding, so it keeps its own target field and attaches no listeners.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torverex.zhoubianyou.commons.widget.ConfigFlingViewPager;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;

/**
 * Binds the pager, radio group and action bar views; each ID is required and fails fast if the
 * layout lacks it.
 */
public class DiscoverNearbyActivity_ViewBinding<T extends DiscoverNearbyActivity> implements Unbinder {
	protected T target;

	@UiThread public DiscoverNearbyActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.vp_main, "field 'vp'");
		// vp_main must be the project's ConfigFlingViewPager, and tv_back and tv_add must be its
		// IconTextView, or castView fails.
		target.vp = Utils.castView(view, R.id.vp_main, "field 'vp'", ConfigFlingViewPager.class);
		
		view = Utils.findRequiredView(source, R.id.rg_pages, "field 'rgPages'");
		target.rgPages = Utils.castView(view, R.id.rg_pages, "field 'rgPages'", RadioGroup.class);
		
		view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
		target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", IconTextView.class);
		
		view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
		target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", IconTextView.class);
		
		view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// target is null only after an earlier unbind, so calling unbind twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clears every bound view so nothing keeps the destroyed activity's layout.
		target.vp = null;
		target.rgPages = null;
		target.tv_back = null;
		target.tv_add = null;
		target.tv_title = null;
		// target is nulled last, after the fields, so the check above catches it only on a later
		// call.
		this.target = null;
	}

}
