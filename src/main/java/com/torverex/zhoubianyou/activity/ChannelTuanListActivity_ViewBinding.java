/*
 * Binds the tuan channel list screen's views to its activity and forwards their taps to it. The
 * constructor looks up each id under source, fills most of the activity's view fields, and
 * attaches a debouncing listener to eight views. Each listener calls the same target.onClick, so
 * that method must branch on the view it is handed. The private fields keep those eight views so
 * unbind can detach their listeners once the activity's fields are nulled.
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

public class ChannelTuanListActivity_ViewBinding<T extends ChannelTuanListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These fields are the binding's only handle on the filter headers and the reset button, which
   * have no activity field. unbind needs them to remove those views' listeners.
   */
  private View itvKeywordCancelView;
  private View actionbarRightView;
  private View keyboardBgView;
  private View llFiltrateSortView;
  private View llFiltrateLevelView;
  private View llFiltrateAreaView;
  private View llFiltrateTypeView;
  private View tvFilterResetView;

  /**
   * Must run on the main thread because it reads and modifies views. source is the root for every
   * lookup below.
   */
  @UiThread
  public ChannelTuanListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // This throws if et_actionbar_keyword is absent or is not an EditText. The quoted field name
    // appears in the error message, which identifies the failing binding.
    target.mEtActionbarKeyword = Utils.findRequiredViewAsType(source, R.id.et_actionbar_keyword, "field 'mEtActionbarKeyword'", EditText.class);
    View view;
    // The view is fetched once and then both cast into mItvKeywordCancel and given a listener.
    // That is why castView follows the plain lookup.
    view = Utils.findRequiredView(source, R.id.itv_keyword_cancel, "field 'mItvKeywordCancel' and method 'onClick'");
    target.mItvKeywordCancel = Utils.castView(view, R.id.itv_keyword_cancel, "field 'mItvKeywordCancel'", IconTextView.class);
    itvKeywordCancelView = view;
    // The debouncing listener ignores extra taps until the main thread re-enables clicks, so a
    // rapid double tap reaches onClick only once. onClick receives this icon as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Field-only bindings follow. Any missing id or incompatible type throws here and leaves the
    // rest of the screen unbound.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", LoadMoreListView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", KRefreshLayout.class);
    target.mTvSortText = Utils.findRequiredViewAsType(source, R.id.tv_sort_text, "field 'mTvSortText'", TextView.class);
    target.mItvSortArrow = Utils.findRequiredViewAsType(source, R.id.itv_sort_arrow, "field 'mItvSortArrow'", IconTextView.class);
    target.mTvLevelText = Utils.findRequiredViewAsType(source, R.id.tv_level_text, "field 'mTvLevelText'", TextView.class);
    target.mItvLevelArrow = Utils.findRequiredViewAsType(source, R.id.itv_level_arrow, "field 'mItvLevelArrow'", IconTextView.class);
    target.mTvAreaText = Utils.findRequiredViewAsType(source, R.id.tv_area_text, "field 'mTvAreaText'", TextView.class);
    target.mItvAreaArrow = Utils.findRequiredViewAsType(source, R.id.itv_area_arrow, "field 'mItvAreaArrow'", IconTextView.class);
    target.mTvTypeText = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'mTvTypeText'", TextView.class);
    target.mItvTypeArrow = Utils.findRequiredViewAsType(source, R.id.itv_type_arrow, "field 'mItvTypeArrow'", IconTextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mFlFilterItems = Utils.findRequiredViewAsType(source, R.id.fl_filter_items, "field 'mFlFilterItems'", FlowLayout.class);
    target.mLlFilterBottom = Utils.findRequiredViewAsType(source, R.id.ll_filter_bottom, "field 'mLlFilterBottom'", LinearLayout.class);
    // This view is bound as a bare View with no cast, so any view type with this id fits. It also
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.view_keybowrd_bg, "field 'mKeyboardBgView' and method 'onClick'");
    target.mKeyboardBgView = view;
    keyboardBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four filter headers are wired for taps only, with no activity field, so the activity
    // sees them only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_filtrate_sort, "method 'onClick'");
    llFiltrateSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filtrate_level, "method 'onClick'");
    llFiltrateLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filtrate_area, "method 'onClick'");
    llFiltrateAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filtrate_type, "method 'onClick'");
    llFiltrateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_reset, "method 'onClick'");
    tvFilterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it nulls the view fields set on the activity, then removes each of
   * the eight listeners.
   */
  @Override
  public void unbind() {
    // target is saved locally before super.unbind, so the clearing below still reaches the bound
    // activity whatever the base unbind resets.
    T target = this.target;
    super.unbind();

    // Nulling these fields releases the activity's references to the view tree, so stale views are
    // not reachable through them after unbinding.
    target.mEtActionbarKeyword = null;
    target.mItvKeywordCancel = null;
    target.mActionbarRight = null;
    target.mListView = null;
    target.mRefreshlayout = null;
    target.mTvSortText = null;
    target.mItvSortArrow = null;
    target.mTvLevelText = null;
    target.mItvLevelArrow = null;
    target.mTvAreaText = null;
    target.mItvAreaArrow = null;
    target.mTvTypeText = null;
    target.mItvTypeArrow = null;
    target.mEmptyView = null;
    target.mFlFilterItems = null;
    target.mLlFilterBottom = null;
    target.mKeyboardBgView = null;

    // Detaching the listeners removes each view's path back to the activity through its anonymous
    // listener. These fields are null afterwards, so unbind must be called at most once, or a
    // repeat call throws NullPointerException here.
    itvKeywordCancelView.setOnClickListener(null);
    itvKeywordCancelView = null;
    actionbarRightView.setOnClickListener(null);
    actionbarRightView = null;
    keyboardBgView.setOnClickListener(null);
    keyboardBgView = null;
    llFiltrateSortView.setOnClickListener(null);
    llFiltrateSortView = null;
    llFiltrateLevelView.setOnClickListener(null);
    llFiltrateLevelView = null;
    llFiltrateAreaView.setOnClickListener(null);
    llFiltrateAreaView = null;
    llFiltrateTypeView.setOnClickListener(null);
    llFiltrateTypeView = null;
    tvFilterResetView.setOnClickListener(null);
    tvFilterResetView = null;
  }
}
