/*
 * Connects the fields of an OperateListAdapter.ViewHolder to the views of an inflated row under
 * ButterKnife's Unbinder contract. The constructor resolves each field's view by id and expected
 * type, and unbind later clears those fields and the stored target. ButterKnife.bind, called in
 * the ViewHolder constructor, pairs the holder with this class. A binding can be cleared only
 * once.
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
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

public class OperateListAdapter$ViewHolder_ViewBinding<T extends OperateListAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public OperateListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent from the row or
        // the view is not of the given type. The bound layout must therefore contain all eight ids
        // with matching view classes.
        target.itemImageviewCover = Utils.findRequiredViewAsType(source, R.id.item_imageview_cover, "field 'itemImageviewCover'", RoundedImageView.class);
        target.textviewTagTodayPlay = Utils.findRequiredViewAsType(source, R.id.textview_tag_today_play, "field 'textviewTagTodayPlay'", TextView.class);
        target.textviewTagCity = Utils.findRequiredViewAsType(source, R.id.textview_tag_city, "field 'textviewTagCity'", TextView.class);
        target.imageviewTagGoodSelect = Utils.findRequiredViewAsType(source, R.id.imageview_tag_good_select, "field 'imageviewTagGoodSelect'", ImageView.class);
        target.textviewItemTitle = Utils.findRequiredViewAsType(source, R.id.textview_item_title, "field 'textviewItemTitle'", TextView.class);
        target.textviewItemSubtitle = Utils.findRequiredViewAsType(source, R.id.textview_item_subtitle, "field 'textviewItemSubtitle'", TextView.class);
        target.textviewItemDistance = Utils.findRequiredViewAsType(source, R.id.textview_item_distance, "field 'textviewItemDistance'", TextView.class);
        target.textviewItemPrice = Utils.findRequiredViewAsType(source, R.id.textview_item_price, "field 'textviewItemPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws, so each binding is cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemImageviewCover = null;
        target.textviewTagTodayPlay = null;
        target.textviewTagCity = null;
        target.imageviewTagGoodSelect = null;
        target.textviewItemTitle = null;
        target.textviewItemSubtitle = null;
        target.textviewItemDistance = null;
        target.textviewItemPrice = null;

        // Dropping the target reference lets the holder be collected even while this binding
        // object is still referenced.
        this.target = null;
    }
}
