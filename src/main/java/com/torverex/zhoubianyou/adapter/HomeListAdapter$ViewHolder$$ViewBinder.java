package com.torverex.zhoubianyou.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.WideImageView;

public class HomeListAdapter$ViewHolder$$ViewBinder<T extends HomeListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Binds the holder's view fields by id and clears them again on unbind.
     *
     * @param <T> the bound view holder type.
     */
    protected static class InnerUnbinder<T extends HomeListAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a layout missing one of these ids, or holding the wrong
            // view type, fails during binding.
            target.ivItemCover = finder.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'ivItemCover'", WideImageView.class);
            target.tvItemCityandtype = finder.findRequiredViewAsType(source, R.id.tv_item_cityandtype, "field 'tvItemCityandtype'", TextView.class);
            target.itvActivityMark = finder.findRequiredViewAsType(source, R.id.itv_activity_mark, "field 'itvActivityMark'", IconTextView.class);
            target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
            target.tvItemSubtitle = finder.findRequiredViewAsType(source, R.id.tv_item_subtitle, "field 'tvItemSubtitle'", TextView.class);
            target.llItemTags = finder.findRequiredViewAsType(source, R.id.ll_item_tags, "field 'llItemTags'", LinearLayout.class);
            target.tvItemOldPrice = finder.findRequiredViewAsType(source, R.id.buying_old_price, "field 'tvItemOldPrice'", TextView.class);
            target.tvItemNewPrice = finder.findRequiredViewAsType(source, R.id.tv_item_new_price, "field 'tvItemNewPrice'", TextView.class);
            // Only a plain View is needed for the spacer, so no type check is made.
            target.viewItemBottomSpace = finder.findRequiredView(source, R.id.view_item_bottom_space, "field 'viewItemBottomSpace'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // unbind can run only once. A second call throws because the target was already
            // cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
}
