package com.torverex.zhoubianyou.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;

public class SearchActivity2$$ViewInjector<T extends com.torverex.zhoubianyou.activity.SearchActivity2> extends com.torverex.zhoubianyou.commons.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own fields first. Each findRequiredView below fails with the given
    // description if the id is missing from the layout.
    super.inject(finder, target, source);

    View view;
    // This one view supplies both the field and the text-change callback, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.edittext_search, "field 'searchEditText' and method 'afterTextChanged'");
    target.searchEditText = finder.castView(view, R.id.edittext_search, "field 'searchEditText'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // The method named afterTextChanged is called from onTextChanged, so it runs on every
        // edit. The CharSequence is cast to Editable for it.
        @Override public void onTextChanged(
          CharSequence s, int start, int before, int count) {
          target.afterTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
        }
        @Override public void beforeTextChanged(
          CharSequence s, int start, int count, int after) {
        }
        @Override public void afterTextChanged(
          Editable s) {
        }
      });
    view = finder.findRequiredView(source, R.id.clear_search, "field 'clearSearch'");
    target.clearSearch = finder.castView(view, R.id.clear_search, "field 'clearSearch'");
    view = finder.findRequiredView(source, R.id.searchdata_layout, "field 'searchDataLayout'");
    target.searchDataLayout = finder.castView(view, R.id.searchdata_layout, "field 'searchDataLayout'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radiogroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.searchdata_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.searchdata_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    // Assigned without a cast because the field is declared as a plain View.
    target.noDataLayout = view;
    view = finder.findRequiredView(source, R.id.start_scrollview, "field 'startLayout'");
    target.startLayout = finder.castView(view, R.id.start_scrollview, "field 'startLayout'");
    view = finder.findRequiredView(source, R.id.hotsearchkey_layout, "field 'hotSearchKeyLayout'");
    target.hotSearchKeyLayout = finder.castView(view, R.id.hotsearchkey_layout, "field 'hotSearchKeyLayout'");
    view = finder.findRequiredView(source, R.id.historykey_listview, "field 'historyKeyListView'");
    target.historyKeyListView = finder.castView(view, R.id.historykey_listview, "field 'historyKeyListView'");
    view = finder.findRequiredView(source, R.id.clearhistorykey_layout, "field 'clearHistoryKeyLayout'");
    target.clearHistoryKeyLayout = finder.castView(view, R.id.clearhistorykey_layout, "field 'clearHistoryKeyLayout'");
    view = finder.findRequiredView(source, R.id.clearhistorykey_icon, "field 'clearHistoryKeyIcon'");
    target.clearHistoryKeyIcon = finder.castView(view, R.id.clearhistorykey_icon, "field 'clearHistoryKeyIcon'");
    view = finder.findRequiredView(source, R.id.clearhistorykey_text, "field 'clearHistoryKeyText'");
    target.clearHistoryKeyText = finder.castView(view, R.id.clearhistorykey_text, "field 'clearHistoryKeyText'");
  }

  /**
   * Clears every view reference this injector set, after the base class clears its own, so the
   * activity holds no views after reset.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.searchEditText = null;
    target.clearSearch = null;
    target.searchDataLayout = null;
    target.radioGroup = null;
    target.listView = null;
    target.noDataLayout = null;
    target.startLayout = null;
    target.hotSearchKeyLayout = null;
    target.historyKeyListView = null;
    target.clearHistoryKeyLayout = null;
    target.clearHistoryKeyIcon = null;
    target.clearHistoryKeyText = null;
  }
}
