/*
 * Copies the welcome screen's image, default layout and go text views from the inflated layout
 * into the activity's fields, after the base binding runs. On unbind it calls the base unbind and
 * then sets those three fields back to null.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public WelcomeActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup names its field in the error raised if the id is missing or the view has a
        // different type.
        target.welcomeImage = Utils.findRequiredViewAsType(source, R.id.image_welcome, "field 'welcomeImage'", ImageView.class);
        target.defalultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'defalultLayout'", LinearLayout.class);
        target.goTextView = Utils.findRequiredViewAsType(source, R.id.textview_go, "field 'goTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.welcomeImage = null;
        target.defalultLayout = null;
        target.goTextView = null;
    }
}
