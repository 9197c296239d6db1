/*
 * Binds the fragment's five annotated views. The constructor looks up each id in source and
 * assigns it to the matching target field; Butter Knife's findRequired helpers throw when a view
 * is missing or has the wrong type. unbind calls the base unbind and then nulls the same five
 * fields.
 */
package com.torverex.zhoubianyou.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseFragment_ViewBinding;
import com.torverex.zhoubianyou.widget.FastWebView;

public class WebViewFragment_ViewBinding<T extends WebViewFragment> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public WebViewFragment_ViewBinding(T target, View source) {
        // The base class binds its own views before these fields are set.
        super(target, source);

        target.actionbarTopLayout = Utils.findRequiredView(source,R.id.actionbar_toplayout,"field 'actionbarTopLayout'");
        target.titleView = Utils.findRequiredViewAsType(source,R.id.actionbar_title,"field 'titleView'", TextView.class);
        target.shareText = Utils.findRequiredViewAsType(source,R.id.actionbar_share,"field 'shareText'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source,R.id.webView,"field 'webView'", FastWebView.class);
        target.loadingProgressBar = Utils.findRequiredViewAsType(source,R.id.loadingprogressbar,"field 'loadingProgressBar'", ContentLoadingProgressBar.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind runs, so the fields are cleared on the
        // same object the constructor filled.
        T target = this.target;
        super.unbind();

        target.actionbarTopLayout = null;
        target.titleView = null;
        target.shareText = null;
        target.webView = null;
        target.loadingProgressBar = null;
    }
}
