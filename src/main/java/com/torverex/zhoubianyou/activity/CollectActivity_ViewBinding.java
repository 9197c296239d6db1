/*
 * Stores the list and the reload view in the activity and forwards list item clicks to it. unbind
 * clears both fields and its own target reference.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torverex.zhoubianyou.R;

/**
 * Binds the list and reload view, and routes the list's item clicks to the activity.
 */
public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
	protected T target;

	@UiThread public CollectActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.listView, "field 'lv' and method 'onItemClick'");
		// The AdapterView cast on the next line exposes setOnItemClickListener. Only the position
		// is forwarded, and item clicks are not debounced.
		target.lv = Utils.castView(view, R.id.listView, "field 'lv'", ListView.class);
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
				target.onItemClick(p2);
			}
		});
		
		view = Utils.findRequiredView(source, R.id.reloadView, "field 'rv'");
		// Used as a plain View, so no cast is needed.
		target.rv = view;
	}

	@Override public void unbind() {
		T target = this.target;
		// A second unbind throws because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.lv = null;
		target.rv = null;
		this.target = null;
	}

}
