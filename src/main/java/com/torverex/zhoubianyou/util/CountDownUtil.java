/*
 * Counts down on a verification-code button: each tick shows the remaining seconds, and finishing
 * restores the label and re-enables the button. The button is held weakly, so the callbacks do
 * nothing once it has been collected.
 */
package com.torverex.zhoubianyou.util;

import android.os.CountDownTimer;
import android.widget.Button;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class CountDownUtil extends CountDownTimer {
    private WeakReference<Button> getVerifyCode;

    public CountDownUtil(long millisInFuture, long countDownInterval, Button getVerifyCode) {
        super(millisInFuture, countDownInterval);

        this.getVerifyCode = new WeakReference<Button>(getVerifyCode);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.getVerifyCode != null) {
            Button button = this.getVerifyCode.get();
            if (button != null) {
                // Rounds to the nearest second, so 2600 ms left shows as 3 rather than the
                // truncated 2.
                button.setText(String.format(Locale.getDefault(),"%1$ds后重发", (int) Math.rint(millisUntilFinished / 1000f)));
            }
        }
    }

    @Override
    public void onFinish() {
        if (this.getVerifyCode != null) {
            Button button = this.getVerifyCode.get();
            if (button != null) {
                button.setText("获取验证码");
                button.setEnabled(true);
            }
        }
    }
}
