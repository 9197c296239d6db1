package com.torverex.zhoubianyou.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Binds the list and reload view, and routes the list's item clicks to the activity.
 */
public class CollectActivity$$ViewInjector<T extends CollectActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.listView, "field 'lv' and method 'onItemClick'");
		target.lv = (ListView) finder.castView(view, R.id.listView, "field 'lv'");
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
				target.onItemClick(p2);
			}
		});
		
		view = (View) finder.findRequiredView(source, R.id.reloadView, "field 'rv'");
		// Used as a plain View, so no cast is needed.
		target.rv = view;
	}

	@Override
	public void reset(T target) {
		target.lv = null;
		target.rv = null;
	}

}
