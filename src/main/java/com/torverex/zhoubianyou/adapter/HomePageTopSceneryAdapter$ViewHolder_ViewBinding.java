/*
 * Connects the nine view fields of HomePageTopSceneryAdapter.ViewHolder to the views of one
 * inflated page and later releases them. The constructor looks each view up by its scenery_* id
 * through ButterKnife's Utils, which fails with a message naming the field when the id is absent
 * or the view has the wrong type. unbind nulls every field and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;

public class HomePageTopSceneryAdapter$ViewHolder_ViewBinding<T extends HomePageTopSceneryAdapter.ViewHolder> implements Unbinder {
	/**
	 * The holder being bound; it is null once unbind has run, which is how a repeated unbind is
	 * detected.
	 */
	protected T target;

	@UiThread
	public HomePageTopSceneryAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.layout1 = Utils.findRequiredView(source, R.id.scenery_layout1, "field 'layout1'");
		target.image1 = Utils.findRequiredViewAsType(source, R.id.scenery_image1, "field 'image1'", ImageView.class);
		target.title1 = Utils.findRequiredViewAsType(source, R.id.scenery_title1, "field 'title1'", TextView.class);
		target.layout2 = Utils.findRequiredView(source, R.id.scenery_layout2, "field 'layout2'");
		target.image2 = Utils.findRequiredViewAsType(source, R.id.scenery_image2, "field 'image2'", ImageView.class);
		target.title2 = Utils.findRequiredViewAsType(source, R.id.scenery_title2, "field 'title2'", TextView.class);
		target.layout3 = Utils.findRequiredView(source, R.id.scenery_layout3, "field 'layout3'");
		target.image3 = Utils.findRequiredViewAsType(source, R.id.scenery_image3, "field 'image3'", ImageView.class);
		target.title3 = Utils.findRequiredViewAsType(source, R.id.scenery_title3, "field 'title3'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against unbinding twice, since the first call cleared this reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.layout1 = null;
		target.image1 = null;
		target.title1 = null;
		target.layout2 = null;
		target.image2 = null;
		target.title2 = null;
		target.layout3 = null;
		target.image3 = null;
		target.title3 = null;

		this.target = null;
	}
}
