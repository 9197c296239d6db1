/*
 * Runs a transparent activity that turns a payment request carried in the launching intent into a
 * payment through the Ping++ SDK. onCreate checks the intent extras and builds the optional
 * extras, then init picks the channel and starts PaymentTask. The task turns the request into JSON
 * and posts it with postJson off the main thread. onPostExecute passes a JSON-shaped response to
 * Pingpp.createPayment. The SDK reports back through onActivityResult, which shows a message,
 * returns the result string to the caller and finishes; every earlier failure shows a toast and
 * finishes without setting a result.
 */
package com.torverex.zhoubianyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.PingppLog;
import com.torverex.zhoubianyou.entity.PaymentChargeReq;
import com.torverex.zhoubianyou.entity.PaymentExtras;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.ToastUtil;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GoPayActivity extends Activity {

    /**
     * Channel identifiers accepted in the "pay_channel" extra; init compares the extra with
     * exactly these three strings and sends the matching constant in the charge request.
     */
    public static final String CHANNEL_UPACP = "upacp";
    public static final String CHANNEL_ALIPAY = "alipay";
    public static final String CHANNEL_WECHAT = "wx";
    /**
     * Charge endpoint, read once when the class is initialized; doInBackground posts every request
     * to this address.
     */
    public static final String URL = UrlUtil.getpingxxUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        View contentView = decorView.findViewById(android.R.id.content);
        // A fully transparent content view keeps this activity visually absent while the request
        // runs and the payment screen opens.
        contentView.setAlpha(0f);

        String channel = getIntent().getStringExtra("pay_channel");
        // Defaults to 0 when the extra is missing, which the amount check below rejects.
        int orderamount = getIntent().getIntExtra("pay_order_amount",0);
        String orderno = getIntent().getStringExtra("pay_order_id");
        String ordertitle = getIntent().getStringExtra("pay_order_title");
        String productid = getIntent().getStringExtra("pay_product_id");

        // Checks run in order and the first failure shows its own message, then finishes and
        // returns so no request is sent; e.g. an intent with a channel, amount 0 and no order
        // number stops at the amount check.
        if(TextUtils.isEmpty(channel)){
            ToastUtil.showShortMessage(GoPayActivity.this, "请选择支付渠道");
            finish();
            return;
        }else if(orderamount <= 0){
            ToastUtil.showShortMessage(GoPayActivity.this, "支付价格必须大于0");
            finish();
            return;
        }else if(TextUtils.isEmpty(orderno)){
            ToastUtil.showShortMessage(GoPayActivity.this, "未能获取订单号");
            finish();
            return;
        }else if(TextUtils.isEmpty(productid)){
            ToastUtil.showShortMessage(GoPayActivity.this, "未能获取产品ID");
            finish();
            return;
        }

        // The title is optional: without it the extras carry no subject, while the four checked
        // values are all required.
        PaymentExtras extras = new PaymentExtras();
        if(!TextUtils.isEmpty(ordertitle)){
            extras.setSubject(ordertitle);
        }
        init(channel,orderamount,orderno,productid,extras);
    }

    private void init(String channel,int amount,String orderno,String product_id,PaymentExtras extras){

        // Turns off SDK debug logging before any payment starts.
        PingppLog.DEBUG = false;

        // channel is non-null here because the empty check passed, so the string switch is safe to
        // evaluate; an unknown value shows a message and finishes.
        switch (channel){
            case CHANNEL_UPACP:
                new PaymentTask().execute(new PaymentChargeReq(CHANNEL_UPACP ,amount, orderno, product_id, extras));
                break;
            case CHANNEL_ALIPAY:
                new PaymentTask().execute(new PaymentChargeReq(CHANNEL_ALIPAY ,amount, orderno, product_id, extras));
                break;
            case CHANNEL_WECHAT:
                new PaymentTask().execute(new PaymentChargeReq(CHANNEL_WECHAT ,amount, orderno, product_id, extras));
                break;
            default:
                ToastUtil.showShortMessage(GoPayActivity.this, "不存在该支付渠道");
                finish();
                break;
        }
    }

    /**
     * Declared as an inner class so onPostExecute can reach the activity for the SDK call and for
     * finish.
     */
    class PaymentTask extends AsyncTask<PaymentChargeReq, Void, String> {

        @Override
        protected void onPreExecute() {

        }


        @Override
        protected String doInBackground(PaymentChargeReq... pr) {
            // Stays null if the post throws, which onPostExecute treats as a failed charge.
            String data = null;
            String url = URL;
            // Only the first argument is used; init always passes exactly one request.
            PaymentChargeReq paymentRequest = pr[0];

            String json = JSON.toJSONString(paymentRequest);
            LogUtil.d("request charge", json);

            try {
                data = postJson(url, json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return data;
        }

        @Override
        protected void onPostExecute(String data) {

            // A shape check, not a full parse: only a non-empty body starting with '{' and ending
            // with '}' is passed on, so a null result or an HTML error page goes to the else
            // branch.
            if(!TextUtils.isEmpty(data)&&data.startsWith("{")&&data.endsWith("}")){
                LogUtil.d("charge",data);
                // The SDK opens the payment flow and later reports to onActivityResult with
                // REQUEST_CODE_PAYMENT.
                Pingpp.createPayment(GoPayActivity.this,data);
            } else {
                ToastUtil.showShortMessage(GoPayActivity.this, "获取charge失败");
                finish();
            }
        }
    }

    /**
     * Synchronous OkHttp call, so it must run off the main thread, which is why only
     * doInBackground calls it. A new client is built on each call, and the body text is returned
     * whatever the HTTP status.
     */
    private static String postJson(String url, String json) throws IOException {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other request code, or a result other than RESULT_OK, skips straight to finish
        // without setting a result.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if(resultCode == Activity.RESULT_OK){
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                String errorMsg = data.getExtras().getString("error_msg");   // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");   // 额外信息
                LogUtil.d("payErrorMsg","errorMsg:"+errorMsg+"    extraMsg:"+extraMsg);

                String msg = "";
                // Turns a missing result into an empty string so the switch has a non-null value;
                // empty or unknown results show no toast but are still passed back.
                if(TextUtils.isEmpty(result)) result = "";
                switch (result){
                    case "success":
                        msg = "支付成功";
                        break;
                    case "fail":
                        msg = "支付失败";
                        break;
                    case "cancel":
                        msg = "支付取消";
                        break;
                    case "invalid":
                        msg = "缺少支付组件";
                        break;
                }
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.showShortMessage(GoPayActivity.this, msg);
                }

                // The caller gets the raw result string under "pay_result" with RESULT_OK, whether
                // payment succeeded, failed or was cancelled.
                Intent intent = new Intent();
                intent.putExtra("pay_result",result);
                setResult(Activity.RESULT_OK,intent);
            }
        }
        // Finishes in every case, closing the transparent activity once the SDK has returned.
        finish();
    }
}
