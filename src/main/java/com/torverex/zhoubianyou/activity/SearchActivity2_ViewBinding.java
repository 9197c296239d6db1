/*
 * Extends the base binding with the search screen's views. The base constructor runs first. This
 * class then binds the search input, and every edit of it is passed to the target's
 * afterTextChanged. Eleven more views follow: a clear control, several linear layouts, a radio
 * group, two list views, a scroll view, a flow layout and two labels. No click listeners are set
 * here. unbind reads the target, lets the base class unbind, and then nulls the twelve fields
 * bound here.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.widget.EditText;
import com.torverex.zhoubianyou.widget.FixedHeightListView;
import com.torverex.zhoubianyou.widget.FlowLayout;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class SearchActivity2_ViewBinding<T extends com.torverex.zhoubianyou.activity.SearchActivity2> extends BaseActivity_ViewBinding<T> {
  @UiThread public SearchActivity2_ViewBinding(final T target, View source) {
    // The base class binds its own fields first. Each findRequiredView below fails with the given
    // description if the id is missing from the layout.
    super(target, source);

    View view;
    // This one view supplies both the field and the text-change callback, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.edittext_search, "field 'searchEditText' and method 'afterTextChanged'");
    // castView checks for an EditText, which is why the TextView cast that adds the watcher cannot
    // fail.
    target.searchEditText = Utils.castView(view, R.id.edittext_search, "field 'searchEditText'", EditText.class);
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // The method named afterTextChanged is called from onTextChanged, so it runs on every
        // edit. The CharSequence is cast to Editable for it.
        @Override public void onTextChanged(
          CharSequence s, int start, int before, int count) {
          // castParam throws if s is not an Editable; its other arguments name the source method,
          // the target method and their parameter indexes for that error. An EditText passes its
          // Editable buffer here, so the cast succeeds for this field.
          target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
        }
        // Both remaining callbacks are empty, so the target's afterTextChanged is never called
        // from the watcher's own afterTextChanged.
        @Override public void beforeTextChanged(
          CharSequence s, int start, int count, int after) {
        }
        @Override public void afterTextChanged(
          Editable s) {
        }
      });
    view = Utils.findRequiredView(source, R.id.clear_search, "field 'clearSearch'");
    target.clearSearch = Utils.castView(view, R.id.clear_search, "field 'clearSearch'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.searchdata_layout, "field 'searchDataLayout'");
    target.searchDataLayout = Utils.castView(view, R.id.searchdata_layout, "field 'searchDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.radiogroup, "field 'radioGroup'");
    // Must be a RadioGroup; castView throws with the field name otherwise.
    target.radioGroup = Utils.castView(view, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.searchdata_listview, "field 'listView'");
    target.listView = Utils.castView(view, R.id.searchdata_listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    // Assigned without a cast because the field is declared as a plain View.
    target.noDataLayout = view;
    view = Utils.findRequiredView(source, R.id.start_scrollview, "field 'startLayout'");
    target.startLayout = Utils.castView(view, R.id.start_scrollview, "field 'startLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.hotsearchkey_layout, "field 'hotSearchKeyLayout'");
    target.hotSearchKeyLayout = Utils.castView(view, R.id.hotsearchkey_layout, "field 'hotSearchKeyLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.historykey_listview, "field 'historyKeyListView'");
    // The history list is cast to FixedHeightListView, so the layout must declare that class or a
    // subclass of it for the cast to pass.
    target.historyKeyListView = Utils.castView(view, R.id.historykey_listview, "field 'historyKeyListView'", FixedHeightListView.class);
    view = Utils.findRequiredView(source, R.id.clearhistorykey_layout, "field 'clearHistoryKeyLayout'");
    target.clearHistoryKeyLayout = Utils.castView(view, R.id.clearhistorykey_layout, "field 'clearHistoryKeyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clearhistorykey_icon, "field 'clearHistoryKeyIcon'");
    target.clearHistoryKeyIcon = Utils.castView(view, R.id.clearhistorykey_icon, "field 'clearHistoryKeyIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clearhistorykey_text, "field 'clearHistoryKeyText'");
    // This is the last lookup. An exception on any earlier id leaves the fields bound before it
    // assigned on the target.
    target.clearHistoryKeyText = Utils.castView(view, R.id.clearhistorykey_text, "field 'clearHistoryKeyText'", TextView.class);
  }

  /**
   * Clears every view reference this binding set, after the base class clears its own, so the
   * activity holds no views after unbind.
   */
  @Override public void unbind() {
    // Copied before super.unbind() so the fields below can still be cleared if the base binding
    // nulls this.target.
    T target = this.target;

    super.unbind();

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
