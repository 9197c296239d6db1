package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.commons.widget.IconTextView;
import com.torverex.zhoubianyou.R;

/**
 * Fills each ViewHolderActivity field from the source by id. findRequiredView fails when an id is
 * missing, so item_home_activity must contain all fourteen ids, and castView checks that each view
 * matches its field type.
 */
public class ActivityListAdapter$ViewHolderActivity$$ViewInjector<T extends ActivityListAdapter.ViewHolderActivity>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the failure message.
        view = finder.findRequiredView(source, R.id.iv_activity, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv_activity, "field 'iv'");
        view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_activity_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_activity_subtitle, "field 'tvSubtitle'");
        target.tvSubtitle = finder.castView(view, R.id.tv_activity_subtitle, "field 'tvSubtitle'");
        view = finder.findRequiredView(source, R.id.itv_activity_mark, "field 'tvMarkIc'");
        target.tvMarkIc = finder.castView(view, R.id.itv_activity_mark, "field 'tvMarkIc'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
        target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
        view = finder.findRequiredView(source, R.id.tv_activity_right_tag, "field 'tvRightTag'");
        target.tvRightTag = finder.castView(view, R.id.tv_activity_right_tag, "field 'tvRightTag'");
        view = finder.findRequiredView(source, R.id.tv_activity_left_tag, "field 'tvLeftTag'");
        target.tvLeftTag = finder.castView(view, R.id.tv_activity_left_tag, "field 'tvLeftTag'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.iv_activity_type, "field 'ivType'");
        target.ivType = finder.castView(view, R.id.iv_activity_type, "field 'ivType'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
        view = finder.findRequiredView(source, R.id.view_space, "field 'view_space'");
        target.view_space = finder.castView(view, R.id.view_space, "field 'view_space'");
        view = finder.findRequiredView(source, R.id.text_updatetime, "field 'text_updatetime'");
        target.text_updatetime = finder.castView(view, R.id.text_updatetime, "field 'text_updatetime'");
    }

    /**
     * Nulls every field so the holder stops referring to the row's views.
     */
    @Override public void reset(T target) {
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
    }
}
