/*
 * Connects CitySelectActivity's views found under source to its fields through Utils, which fails
 * when a required view is absent. It also forwards text changes in the filter box to
 * onFliterEditTextChanged through a TextWatcher. The edit view and the watcher are kept in fields
 * so that unbind can remove that exact listener after it nulls the view fields.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.widget.SideBar;

public class CitySelectActivity_ViewBinding<T extends CitySelectActivity> extends BaseActivity_ViewBinding<T> {
  private View filterEditView;
  private TextWatcher filterEditTextWatcher;

  @UiThread
  public CitySelectActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clear_edittext, "field 'clearEditText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.filter_edit, "field 'mEditText' and method 'onFliterEditTextChanged'");
    target.mEditText = Utils.castView(view, R.id.filter_edit, "field 'mEditText'", EditText.class);
    filterEditView = view;
    // Only onTextChanged forwards, passing the current text. The before and after callbacks are
    // left empty.
    filterEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFliterEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(filterEditTextWatcher);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind so its fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.clearEditText = null;
    target.mEditText = null;
    target.sortListView = null;
    target.sideBar = null;
    target.dialog = null;

    ((TextView) filterEditView).removeTextChangedListener(filterEditTextWatcher);
    filterEditTextWatcher = null;
    filterEditView = null;
  }
}
