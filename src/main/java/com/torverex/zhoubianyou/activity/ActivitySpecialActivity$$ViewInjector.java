package com.torverex.zhoubianyou.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds this activity's views by ID; findRequiredView fails if the layout lacks either ID.
 */
public class ActivitySpecialActivity$$ViewInjector<T extends ActivitySpecialActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_activity_special_bg, "field 'ivBg'");
		target.ivBg = (ImageView) finder.castView(view, R.id.iv_activity_special_bg, "field 'ivBg'");
		
		view = (View) finder.findRequiredView(source, R.id.vp_activity_special, "field 'vp'");
		target.vp = (ViewPager) finder.castView(view, R.id.vp_activity_special, "field 'vp'");
	}

	@Override
	public void reset(T target) {
		// After reset these fields are null, which callbacks arriving later have to allow for.
		target.ivBg = null;
		target.vp = null;
	}

}
