/*
 * Connects ChannelActListActivity's views by id and routes clicks on eight views to its single
 * onClick method through debouncing listeners. Three of those clickable views are also stored in
 * the activity's fields. The four filter headers and the reset text are bound only for their
 * clicks. Each clickable view is kept in a private field here so unbind can detach its listener
 * after nulling the seventeen activity fields.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.widget.FlowLayout;
import com.torverex.zhoubianyou.widget.LoadMoreListView;
import com.torverex.zhoubianyou.widget.refreshlayout.KRefreshLayout;

public class ChannelActListActivity_ViewBinding<T extends ChannelActListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These eight references exist so unbind can remove the listeners; five of the views have no
   * field on the target at all.
   */
  private View keywordCancelView;
  private View actionbarRightView;
  private View keyboardBgView;
  private View filtrateSortView;
  private View filtrateSubjectView;
  private View filtrateTypeView;
  private View filtrateFreeView;
  private View filterResetView;

  @UiThread
  public ChannelActListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEtActionbarKeyword = Utils.findRequiredViewAsType(source, R.id.et_actionbar_keyword, "field 'mEtActionbarKeyword'", EditText.class);
    // Lookup and type check are split so the same plain View can take the click listener; the
    // quoted text names both the field and the method for the error.
    View view = Utils.findRequiredView(source, R.id.itv_keyword_cancel, "field 'mItvKeywordCancel' and method 'onClick'");
    target.mItvKeywordCancel = Utils.castView(view, R.id.itv_keyword_cancel, "field 'mItvKeywordCancel'", IconTextView.class);
    keywordCancelView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, so rapid repeat taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through, so one onClick method serves all eight
        // views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_right, "field 'mActionbarRight' and method 'onClick'");
    target.mActionbarRight = Utils.castView(view, R.id.actionbar_right, "field 'mActionbarRight'", IconTextView.class);
    actionbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are bound by id and type only, with no listener to remove
    // later.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", LoadMoreListView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", KRefreshLayout.class);
    target.mTvSortText = Utils.findRequiredViewAsType(source, R.id.tv_sort_text, "field 'mTvSortText'", TextView.class);
    target.mItvSortArrow = Utils.findRequiredViewAsType(source, R.id.itv_sort_arrow, "field 'mItvSortArrow'", IconTextView.class);
    target.mTvSubjectText = Utils.findRequiredViewAsType(source, R.id.tv_subject_text, "field 'mTvSubjectText'", TextView.class);
    target.mItvSubjectArrow = Utils.findRequiredViewAsType(source, R.id.itv_subject_arrow, "field 'mItvSubjectArrow'", IconTextView.class);
    target.mTvTypeText = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'mTvTypeText'", TextView.class);
    target.mItvTypeArrow = Utils.findRequiredViewAsType(source, R.id.itv_type_arrow, "field 'mItvTypeArrow'", IconTextView.class);
    target.mTvFreeText = Utils.findRequiredViewAsType(source, R.id.tv_free_text, "field 'mTvFreeText'", TextView.class);
    target.mItvFreeArrow = Utils.findRequiredViewAsType(source, R.id.itv_free_arrow, "field 'mItvFreeArrow'", IconTextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mFlFilterItems = Utils.findRequiredViewAsType(source, R.id.fl_filter_items, "field 'mFlFilterItems'", FlowLayout.class);
    target.mLlFilterBottom = Utils.findRequiredViewAsType(source, R.id.ll_filter_bottom, "field 'mLlFilterBottom'", LinearLayout.class);
    // This view is kept as a plain View, so no cast is needed before it is stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.view_keybowrd_bg, "field 'mKeyboardBgView' and method 'onClick'");
    target.mKeyboardBgView = view;
    keyboardBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click; the activity has no field for this header.
    view = Utils.findRequiredView(source, R.id.ll_filtrate_sort, "method 'onClick'");
    filtrateSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filtrate_subject, "method 'onClick'");
    filtrateSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filtrate_type, "method 'onClick'");
    filtrateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filtrate_free, "method 'onClick'");
    filtrateFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_reset, "method 'onClick'");
    filterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind so its fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mEtActionbarKeyword = null;
    target.mItvKeywordCancel = null;
    target.mActionbarRight = null;
    target.mListView = null;
    target.mRefreshlayout = null;
    target.mTvSortText = null;
    target.mItvSortArrow = null;
    target.mTvSubjectText = null;
    target.mItvSubjectArrow = null;
    target.mTvTypeText = null;
    target.mItvTypeArrow = null;
    target.mTvFreeText = null;
    target.mItvFreeArrow = null;
    target.mEmptyView = null;
    target.mFlFilterItems = null;
    target.mLlFilterBottom = null;
    target.mKeyboardBgView = null;

    // Listeners are removed through the private references kept during binding, and each reference
    // is then nulled.
    keywordCancelView.setOnClickListener(null);
    keywordCancelView = null;
    actionbarRightView.setOnClickListener(null);
    actionbarRightView = null;
    keyboardBgView.setOnClickListener(null);
    keyboardBgView = null;
    filtrateSortView.setOnClickListener(null);
    filtrateSortView = null;
    filtrateSubjectView.setOnClickListener(null);
    filtrateSubjectView = null;
    filtrateTypeView.setOnClickListener(null);
    filtrateTypeView = null;
    filtrateFreeView.setOnClickListener(null);
    filtrateFreeView = null;
    filterResetView.setOnClickListener(null);
    filterResetView = null;
  }
}
