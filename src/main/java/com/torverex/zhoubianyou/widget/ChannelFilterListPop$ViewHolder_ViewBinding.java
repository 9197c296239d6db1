/*
 * Wires a ChannelFilterListPop.ViewHolder to its row layout. The constructor looks up the two
 * required views by id under source and stores them in the holder's fields, and unbind clears
 * those fields.
 */
package com.torverex.zhoubianyou.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

public class ChannelFilterListPop$ViewHolder_ViewBinding<T extends ChannelFilterListPop.ViewHolder> implements Unbinder {

  protected T target;

  @UiThread public ChannelFilterListPop$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
    target.mItvItemSelected = Utils.findRequiredViewAsType(source, R.id.itv_item_selected, "field 'mItvItemSelected'", IconTextView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvItemTitle = null;
    target.mItvItemSelected = null;

    this.target = null;
  }
}
