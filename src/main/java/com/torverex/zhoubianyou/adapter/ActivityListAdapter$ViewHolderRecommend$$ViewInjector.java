package com.torverex.zhoubianyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

/**
 * Fills the five ViewHolderRecommend fields by id. A missing id or a view of the wrong type makes
 * injection fail and names the field in the message.
 */
public class ActivityListAdapter$ViewHolderRecommend$$ViewInjector<T extends ActivityListAdapter.ViewHolderRecommend>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_recommend, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv_recommend, "field 'iv'");
        view = finder.findRequiredView(source, R.id.tv_recommend_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_recommend_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
        target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
        view = finder.findRequiredView(source, R.id.tv_recommend_addr, "field 'tvAddr'");
        target.tvAddr = finder.castView(view, R.id.tv_recommend_addr, "field 'tvAddr'");
        view = finder.findRequiredView(source, R.id.iv_recommend_type, "field 'ivType'");
        target.ivType = finder.castView(view, R.id.iv_recommend_type, "field 'ivType'");
    }

    /**
     * Nulls every field.
     */
    @Override public void reset(T target) {
        target.iv = null;
        target.tvTitle = null;
        target.llTags = null;
        target.tvAddr = null;
        target.ivType = null;
    }
}
