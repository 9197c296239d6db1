/*
 * Ties the four views of one popup list row to the holder's fields. The constructor looks up each
 * id in the row view and casts it to the field's type, and throws if a view is missing. unbind
 * sets those fields and the stored target to null.
 */
package com.torverex.zhoubianyou.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class ChannelFilterMultiListPop$ItemViewHolder_ViewBinding<T extends ChannelFilterMultiListPop.ItemViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public ChannelFilterMultiListPop$ItemViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.mItvItemPoint = Utils.findRequiredViewAsType(source, R.id.itv_item_point, "field 'mItvItemPoint'", IconTextView.class);
		target.mIvItemSelected = Utils.findRequiredViewAsType(source, R.id.iv_item_selected, "field 'mIvItemSelected'", ImageView.class);
		target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
		target.mRightLine = Utils.findRequiredViewAsType(source, R.id.tv_item_right_line, "field 'mRightLine'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Because target is set to null at the end of unbind, a second call throws here instead of
		// silently clearing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mItvItemPoint = null;
		target.mIvItemSelected = null;
		target.mTvItemTitle = null;
		target.mRightLine = null;

		this.target = null;
	}
}
