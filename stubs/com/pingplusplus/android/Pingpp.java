// Stand-in for the Ping++ payment SDK (not served by any registry). No payment app is present:
// createPayment starts nothing, keeps the charge, and answers the activity's onActivityResult
// (REQUEST_CODE_PAYMENT, RESULT_OK, extras pay_result/error_msg/extra_msg) on the main thread
// with "cancel". Only a test's own setTestResult("success") makes the next payment answer paid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x5050;

    private static String testResult;
    private static String lastCharge;

    /**
     * For tests: the pay_result the next createPayment answers ("success", "fail", "cancel").
     */
    public static void setTestResult(String payResult) {
        testResult = payResult;
    }

    /** For tests: the charge JSON the last createPayment was given. */
    public static String getLastCharge() {
        return lastCharge;
    }

    public static void createPayment(final Activity activity, String charge) {
        lastCharge = charge;
        String result = testResult != null ? testResult : "cancel";
        testResult = null;
        final Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", "success".equals(result) ? "" : "没有可用的支付客户端");
        data.putExtra("extra_msg", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
