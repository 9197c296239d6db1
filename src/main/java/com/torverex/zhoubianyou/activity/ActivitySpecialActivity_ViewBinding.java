/*
 * Finds the background image and the ViewPager in the activity's layout and stores them in its
 * fields. unbind clears both and then the binding's own target reference.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.torverex.zhoubianyou.R;

/**
 * Binds this activity's views by ID; findRequiredView fails if the layout lacks either ID.
 */
public class ActivitySpecialActivity_ViewBinding<T extends ActivitySpecialActivity> implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind, which marks the binding as used up.
	 */
	protected T target;

	@UiThread public ActivitySpecialActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_activity_special_bg, "field 'ivBg'");
		target.ivBg = Utils.castView(view, R.id.iv_activity_special_bg, "field 'ivBg'", ImageView.class);
		
		view = Utils.findRequiredView(source, R.id.vp_activity_special, "field 'vp'");
		target.vp = Utils.castView(view, R.id.vp_activity_special, "field 'vp'", ViewPager.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// A second unbind throws here because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// After unbind these fields are null, which callbacks arriving later have to allow for.
		target.ivBg = null;
		target.vp = null;
		this.target = null;
	}

}
