/*
 * Copies the search screen's views from the layout into SearchActivity's fields and forwards edits
 * in the search box to the activity's afterTextChanged. The constructor looks up each view by id,
 * and casts it where the field is typed narrower than View. It also attaches one TextWatcher to
 * the search box. unbind nulls the same fields and then detaches that watcher. The box and its
 * watcher are kept in fields because unbind must remove the exact instance that was added.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.widget.FlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can still reach the search box after the activity's searchEditText field has
   * been nulled.
   */
  private View searchEditTextView;
  private TextWatcher searchEditTextWatcher;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Butter Knife's findRequiredView throws if the id is absent from source. The description
    // names both the field and the method because this one view feeds both.
    view = Utils.findRequiredView(source, R.id.edittext_search, "field 'searchEditText' and method 'afterTextChanged'");
    target.searchEditText = Utils.castView(view, R.id.edittext_search, "field 'searchEditText'", EditText.class);
    searchEditTextView = view;
    // Only afterTextChanged forwards to the activity, and the other two callbacks are empty. The
    // activity therefore sees each edit once, after the text has changed.
    searchEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
        target.afterTextChanged(p1);
      }
    };
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'clearSearch'", IconTextView.class);
    target.searchDataLayout = Utils.findRequiredView(source, R.id.searchdata_layout, "field 'searchDataLayout'");
    target.resultListView = Utils.findRequiredViewAsType(source, R.id.searchdata_listview, "field 'resultListView'", ExpandableListView.class);
    target.noDataLayout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.startLayout = Utils.findRequiredView(source, R.id.start_scrollview, "field 'startLayout'");
    target.hotSearchKeyLayout = Utils.findRequiredViewAsType(source, R.id.hotsearchkey_layout, "field 'hotSearchKeyLayout'", FlowLayout.class);
    target.historySearchKeyLayout = Utils.findRequiredViewAsType(source, R.id.historysearchkey_layout, "field 'historySearchKeyLayout'", FlowLayout.class);
    target.clearHistoryKeyText = Utils.findRequiredViewAsType(source, R.id.clearhistorykey_text, "field 'clearHistoryKeyText'", TextView.class);
    target.noHistoryKeyText = Utils.findRequiredViewAsType(source, R.id.nohistorysearchkey_text, "field 'noHistoryKeyText'", TextView.class);
    target.hotSearchLayout = Utils.findRequiredView(source, R.id.hotsearch_layout, "field 'hotSearchLayout'");
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.searchEditText = null;
    target.clearSearch = null;
    target.searchDataLayout = null;
    target.resultListView = null;
    target.noDataLayout = null;
    target.noDataText = null;
    target.startLayout = null;
    target.hotSearchKeyLayout = null;
    target.historySearchKeyLayout = null;
    target.clearHistoryKeyText = null;
    target.noHistoryKeyText = null;
    target.hotSearchLayout = null;

    ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextWatcher);
    // The watcher captures target, so clearing it here, after it has been detached, releases this
    // binding's hold on the activity through it.
    searchEditTextWatcher = null;
    searchEditTextView = null;
  }
}
