/*
 * Connects one activity row's holder to its views and later releases them. The constructor
 * resolves each id once inside source, the row's view, and casts it to the field's type. unbind
 * nulls the same fields and then target, so each instance serves one bind and one release only.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;

/**
 * Fills each ViewHolderActivity field from the source by id. findRequiredView fails when an id is
 * missing, so item_home_activity must contain all fourteen ids, and castView checks that each view
 * matches its field type.
 */
public class ActivityListAdapter$ViewHolderActivity_ViewBinding<T extends ActivityListAdapter.ViewHolderActivity>
        implements Unbinder {
    /**
     * Set in the constructor and cleared last in unbind; null means released.
     */
    protected T target;

    /**
     * source is the inflated row; lookups stop at the first missing id or wrong class, leaving
     * earlier fields filled and later ones null.
     */
    @UiThread public ActivityListAdapter$ViewHolderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the failure message.
        view = Utils.findRequiredView(source, R.id.iv_activity, "field 'iv'");
        target.iv = Utils.castView(view, R.id.iv_activity, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_title, "field 'tvTitle'");
        target.tvTitle = Utils.castView(view, R.id.tv_activity_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_subtitle, "field 'tvSubtitle'");
        target.tvSubtitle = Utils.castView(view, R.id.tv_activity_subtitle, "field 'tvSubtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.itv_activity_mark, "field 'tvMarkIc'");
        // tvMarkIc only needs to be a TextView, so any TextView subclass at this id passes.
        target.tvMarkIc = Utils.castView(view, R.id.itv_activity_mark, "field 'tvMarkIc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
        // llTags is cast to LinearLayout, so castView fails if the layout uses another ViewGroup
        // at ll_tags.
        target.llTags = Utils.castView(view, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_right_tag, "field 'tvRightTag'");
        target.tvRightTag = Utils.castView(view, R.id.tv_activity_right_tag, "field 'tvRightTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_left_tag, "field 'tvLeftTag'");
        // tvLeftTag, unlike its TextView neighbours, must be the app's IconTextView.
        target.tvLeftTag = Utils.castView(view, R.id.tv_activity_left_tag, "field 'tvLeftTag'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_type, "field 'ivType'");
        target.ivType = Utils.castView(view, R.id.iv_activity_type, "field 'ivType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.ll_top = Utils.castView(view, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_space, "field 'view_space'");
        // view_space is cast to TextView, so the layout must use a TextView or subclass at this
        // id.
        target.view_space = Utils.castView(view, R.id.view_space, "field 'view_space'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_updatetime, "field 'text_updatetime'");
        // text_updatetime is the fourteenth and last lookup; it is not reached if any earlier id
        // fails.
        target.text_updatetime = Utils.castView(view, R.id.text_updatetime, "field 'text_updatetime'", TextView.class);
    }

    /**
     * Nulls every field so the holder stops referring to the row's views.
     */
    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws here, because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvMarkIc = null;
        target.tvPrice = null;
        target.llTags = null;
        target.tvRightTag = null;
        target.tvLeftTag = null;
        target.tvTag = null;
        target.ivType = null;
        target.tv_type = null;
        target.ll_top = null;
        target.view_space = null;
        target.text_updatetime = null;
        // Cleared after the fields so the check above catches any later call.
        this.target = null;
    }
}
