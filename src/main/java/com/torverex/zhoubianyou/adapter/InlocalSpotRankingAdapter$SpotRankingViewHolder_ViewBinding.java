/*
 * Binds SpotRankingViewHolder's five views: the constructor finds each by id in source and assigns
 * it to the target's field. ButterKnife's findRequiredViewAsType throws, naming the field, when a
 * view is missing or has the wrong type. unbind nulls the fields and then target, so a second
 * unbind throws IllegalStateException.
 */
package com.torverex.zhoubianyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;

public class InlocalSpotRankingAdapter$SpotRankingViewHolder_ViewBinding<T extends InlocalSpotRankingAdapter.SpotRankingViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InlocalSpotRankingAdapter$SpotRankingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvItemCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'mIvItemCover'", RatioImageView.class);
    target.mTvItemSortTag = Utils.findRequiredViewAsType(source, R.id.tv_item_sort_tag, "field 'mTvItemSortTag'", TextView.class);
    target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
    target.mTvItemOnlinemapTag = Utils.findRequiredViewAsType(source, R.id.tv_item_onlinemap_tag, "field 'mTvItemOnlinemapTag'", TextView.class);
    target.mTvItemCountPeople = Utils.findRequiredViewAsType(source, R.id.tv_item_count_people, "field 'mTvItemCountPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvItemCover = null;
    target.mTvItemSortTag = null;
    target.mTvItemTitle = null;
    target.mTvItemOnlinemapTag = null;
    target.mTvItemCountPeople = null;

    this.target = null;
  }
}
