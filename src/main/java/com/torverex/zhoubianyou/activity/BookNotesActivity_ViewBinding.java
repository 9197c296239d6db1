/*
 * Binds two TextViews by id after the base class bindings, and clears them after the base unbind.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class BookNotesActivity_ViewBinding<T extends BookNotesActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public BookNotesActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType finds and casts in one call. It fails with the quoted field name
        // if the id is missing or the type differs.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tv = null;
        target.tvEmpty = null;
    }
}
