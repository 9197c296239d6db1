/*
 * Binds the views of one activity list item to a ViewHolderActivity using ButterKnife. The class
 * implements the injector interface directly, so there is no base binding to run first, and reset
 * only nulls the ten fields set here.
 */
package com.torverex.zhoubianyou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class HomepageFragment$ViewHolderActivity$$ViewInjector<T extends HomepageFragment.ViewHolderActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T t, Object source) {
		View view;
		// Every lookup is required: if the item layout lacks any of these ids, the Finder fails
		// with that field's description, and the fields bound before it stay set.
		view = finder.findRequiredView(source, R.id.iv_activity, "field 'iv'");
		t.iv = finder.castView(view, R.id.iv_activity, "field 'iv'");
		view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'tvTitle'");
		t.tvTitle = finder.castView(view, R.id.tv_activity_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_activity_subtitle, "field 'tvSubtitle'");
		t.tvSubtitle = finder.castView(view, R.id.tv_activity_subtitle, "field 'tvSubtitle'");
		view = finder.findRequiredView(source, R.id.itv_activity_mark_bg, "field 'itv_mark_bg'");
		t.itv_mark_bg = finder.castView(view, R.id.itv_activity_mark_bg, "field 'itv_mark_bg'");
		// tvMarkIc is bound to the itv_activity_mark id, so the id and field names differ; the
		// description string names the field, not the id.
		view = finder.findRequiredView(source, R.id.itv_activity_mark, "field 'tvMarkIc'");
		t.tvMarkIc = finder.castView(view, R.id.itv_activity_mark, "field 'tvMarkIc'");
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		t.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
		view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
		t.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
		view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
		t.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
		view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
		t.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
		view = finder.findRequiredView(source, R.id.tv_item_cityandtype, "field 'tvCityAndType'");
		t.tvCityAndType = finder.castView(view, R.id.tv_item_cityandtype, "field 'tvCityAndType'");
	}

	@Override
	public void reset(T t) {
		// There is no super.reset here, since this class has no parent injector.
		t.iv = null;
		t.tvTitle = null;
		t.tvSubtitle = null;
		t.itv_mark_bg = null;
		t.tvMarkIc = null;
		t.tvPrice = null;
		t.llTags = null;
		t.tvTag = null;
		t.ll_top = null;
		t.tvCityAndType = null;
	}
}
