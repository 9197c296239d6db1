/*
 * Connects a HomeListAdapter.ViewHolder to the views of one inflated list row. The constructor
 * looks up nine views by id under the row's root and writes each one straight into the matching
 * holder field, and unbind sets those same fields back to null. The holder is kept in target
 * between the two calls, and that reference is the only state. unbind must come after
 * construction.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.WideImageView;

/**
 * Binds the holder's view fields by id and clears them again on unbind.
 *
 * @param <T> the bound view holder type.
 */
public class HomeListAdapter$ViewHolder_ViewBinding<T extends HomeListAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled. It is protected so a subclass binding can reach it, and
     * it is null once unbind has run.
     */
    protected T target;

    /**
     * Runs on the UI thread, as the annotation marks. source is the row's root view, and every id
     * below is searched under it.
     */
    @UiThread
    public HomeListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing one of these ids, or holding the wrong
        // view type, fails during binding.
        target.ivItemCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'ivItemCover'", WideImageView.class);
        target.tvItemCityandtype = Utils.findRequiredViewAsType(source, R.id.tv_item_cityandtype, "field 'tvItemCityandtype'", TextView.class);
        target.itvActivityMark = Utils.findRequiredViewAsType(source, R.id.itv_activity_mark, "field 'itvActivityMark'", IconTextView.class);
        target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
        target.tvItemSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_item_subtitle, "field 'tvItemSubtitle'", TextView.class);
        target.llItemTags = Utils.findRequiredViewAsType(source, R.id.ll_item_tags, "field 'llItemTags'", LinearLayout.class);
        // tvItemOldPrice is looked up under buying_old_price rather than a tv_item_ id, so the row
        // layout must keep that id.
        target.tvItemOldPrice = Utils.findRequiredViewAsType(source, R.id.buying_old_price, "field 'tvItemOldPrice'", TextView.class);
        target.tvItemNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_new_price, "field 'tvItemNewPrice'", TextView.class);
        // Only a plain View is needed for the spacer, so no type check is made.
        target.viewItemBottomSpace = Utils.findRequiredView(source, R.id.view_item_bottom_space, "field 'viewItemBottomSpace'");
    }

    @Override
    public void unbind() {
        // Reading the field into a local once lets the null check and all the clears work on the
        // same holder.
        T target = this.target;
        // unbind can run only once. A second call throws because the target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared here, so the holder stops referring to the
        // row's views. Adding a view means editing both lists.
        target.ivItemCover = null;
        target.tvItemCityandtype = null;
        target.itvActivityMark = null;
        target.tvItemTitle = null;
        target.tvItemSubtitle = null;
        target.llItemTags = null;
        target.tvItemOldPrice = null;
        target.tvItemNewPrice = null;
        target.viewItemBottomSpace = null;

        // Dropping the target is what marks these bindings as cleared.
        this.target = null;
    }
}
