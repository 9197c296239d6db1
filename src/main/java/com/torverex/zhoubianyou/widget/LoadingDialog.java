/*
 * Builds a dialog in code with a spinner above one line of text on a dark translucent panel. Both
 * show overloads set the text first and call the platform show only while the dialog is hidden, so
 * repeated calls just change the message. Touches outside do not dismiss it.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

/**
 * 加载中对话框：转圈加一行提示文字
 */
public class LoadingDialog extends Dialog {

    private static final String DEFAULT_MESSAGE = "加载中……";

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.TipsDialog);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        // The transparent window background leaves only the panel's own background visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // The no-argument show also goes through show(msg), so it resets the text to the default
        // message even when the dialog is already showing.
        show(DEFAULT_MESSAGE);
    }

    /**
     * 以msg为提示文字显示；已显示时只更新文字
     */
    public void show(String msg) {
        messageView.setText(msg);
        if (!isShowing()) {
            super.show();
        }
    }
}
