/*
 * A small square dialog that animates its text as a loading indicator, cycling one to three dots
 * after a fixed prefix every 400 ms. show starts the Handler loop and dismiss stops it, while
 * onCreate inflates the layout, finds the text view and sizes the window.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.DisplayUtil;

public class LoadingLocationDialog extends Dialog {
    private static final long timeInterval = 400;
    private Context context;
    private TextView loadingText;
    private int time = 0;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * dialog.
     */
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself first, so the loop keeps running until end removes it, even while
            // the text view is still null.
            timerHandler.postDelayed(timerRunnable, timeInterval);
            if (loadingText != null) {
                StringBuilder sb = new StringBuilder("定位中");
                // The dot count is time % 3 + 1: time 0, 1, 2, 3 gives 1, 2, 3, 1 dots.
                for (int i = 0; i < time % 3 + 1; i++) {
                    sb.append(".");
                }
                loadingText.setText(sb.toString());
                time++;
            }
        }
    };

    public LoadingLocationDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    public LoadingLocationDialog(Context context) {
        this(context, R.style.TipsDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup rootView=(ViewGroup)getWindow().getDecorView();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_location, rootView, false);
        setContentView(contentView);
        loadingText = ButterKnife.findById(contentView, R.id.loading_location_text);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Both sides use DisplayUtil.dp2px(68), which makes the window square.
        params.width = DisplayUtil.dp2px(68);
        params.height = DisplayUtil.dp2px(68);
        getWindow().setAttributes(params);
    }
    private void start() {
        // Removing pending posts first keeps repeated show calls from running two loops; resetting
        // time makes each showing start at one dot.
        timerHandler.removeCallbacks(timerRunnable);
        time = 0;
        timerHandler.post(timerRunnable);
    }
    private void end() {
        timerHandler.removeCallbacks(timerRunnable);
    }
    @Override
    public void show() {
        start();
        super.show();
    }
    @Override
    public void dismiss() {
        super.dismiss();
        end();
    }
}
