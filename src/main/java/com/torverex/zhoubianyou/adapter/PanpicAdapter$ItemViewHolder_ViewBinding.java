/*
 * Looks up an item row's title, cover image, action button, size label and bottom divider and
 * stores them in the fields of a PanpicAdapter.ItemViewHolder; unbind sets those fields back to
 * null.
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

public class PanpicAdapter$ItemViewHolder_ViewBinding<T extends PanpicAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PanpicAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        // Kept so unbind can clear the same holder's fields. A null value marks the binding as
        // already released.
        this.target = target;

        // Each lookup throws, citing the quoted field name, when source lacks the id or the view
        // found is not of the given class.
        target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
        target.ivItemCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'ivItemCover'", ImageView.class);
        target.experienceBtn = Utils.findRequiredView(source, R.id.layoutbtn_item_experience, "field 'experienceBtn'");
        target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.tv_item_size, "field 'sizeTextView'", TextView.class);
        target.lineviewItemBottom = Utils.findRequiredView(source, R.id.lineview_item_bottom, "field 'lineviewItemBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvItemTitle = null;
        target.ivItemCover = null;
        target.experienceBtn = null;
        target.sizeTextView = null;
        target.lineviewItemBottom = null;

        this.target = null;
    }
}
