// Stand-in for the Ping++ payment SDK (not served by any registry). No payment app is present:
// createPayment starts nothing, keeps the charge, and answers the activity's onActivityResult
// (REQUEST_CODE_PAYMENT, RESULT_OK, extras pay_result/error_msg/extra_msg) on the main thread
// with "cancel". Only a test's own setTestResult("success") makes the next payment answer paid;
// then, as Ping++'s service would, it first reports the charge paid (event charge.succeeded) to
// the charge's notify_url, the merchant server's webhook.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable answer = new Runnable() {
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
        };
        if (!"success".equals(result)) {
            main.post(answer);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                notifyPaid(lastCharge);
                main.post(answer);
            }
        }).start();
    }

    private static void notifyPaid(String charge) {
        JSONObject c = JSON.parseObject(charge);
        if (c.getString("notify_url") == null) {
            return;
        }
        c.put("paid", true);
        JSONObject data = new JSONObject();
        data.put("object", c);
        JSONObject event = new JSONObject();
        event.put("type", "charge.succeeded");
        event.put("data", data);
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(c.getString("notify_url")).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(event.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            http.getResponseCode();
            http.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
