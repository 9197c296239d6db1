/*
 * Shows a refund explanation as an HTML-formatted text in a bottom sheet that is as wide as the
 * screen and half as tall. The text can be stored before the dialog exists and is then applied in
 * onCreate; show(content) also writes it straight into the view once the view exists. The close
 * button dismisses the dialog through ContextUtil, using the Activity context.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.util.ContextUtil;

public class RefundDescribeDialog extends Dialog implements View.OnClickListener{

    private Context context;

    private IconTextView mCloseBtn;
    private TextView mContentTv;
    private String mContent;

    public RefundDescribeDialog(Context context) {
        this(context, R.style.TipsDialog);
    }

    public RefundDescribeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup rootGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refund_describe, rootGroup, false);
        setContentView(view);
        mCloseBtn = (IconTextView) view.findViewById(R.id.itv_dialog_close);
        mCloseBtn.setOnClickListener(this);
        mContentTv = (TextView) view.findViewById(R.id.tv_dialog_content);
        // Content stored before creation is rendered as HTML here; if it is empty or null, the
        // layout's own text stays.
        if (!TextUtils.isEmpty(mContent)) mContentTv.setText(Html.fromHtml(mContent));
        getWindow().setGravity(Gravity.BOTTOM);
        //获得窗口对象
        WindowManager windowManager = getWindow().getWindowManager();
        //获得屏幕对象
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = displayMetrics.widthPixels;
        // For example, a 1080x1920 display gives a 1080x960 window anchored at the bottom.
        lp.height = displayMetrics.heightPixels / 2;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimationDownUp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itv_dialog_close:
                // The context is cast, so the dialog must be built with an Activity.
                ContextUtil.safeDismissDialog(this, (Activity) context);
                break;
        }
    }

    /**
     * Only stores the text; after onCreate has run, this no longer changes what is shown.
     */
    public void setContent(String content) {
        mContent = content;
    }

    public void show(String content) {
        mContent = content;
        // Before the first show the text view is still null, and onCreate applies the stored
        // content instead.
        if (mContentTv != null) mContentTv.setText(Html.fromHtml(mContent));
        ContextUtil.safeShowDialog(this, (Activity) context);
    }
}
