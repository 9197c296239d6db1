/*
 * Gives the app one shared OkHttpClient and one main-thread Handler, both created lazily under the
 * class lock, plus factory methods for the request builders. A built RequestCall is passed to
 * execute, which enqueues its Call on OkHttp's worker threads. There the callback's
 * parseNetworkResponse turns the response into a value, and either onResponse or onError is then
 * posted to the main looper. cancelTag cancels calls on the shared client by request tag.
 */
package com.torverex.zhoubianyou.http;

import android.os.Handler;
import android.os.Looper;

import com.torverex.zhoubianyou.http.builder.GetBuilder;
import com.torverex.zhoubianyou.http.builder.OtherRequestBuilder;
import com.torverex.zhoubianyou.http.builder.PostFormBuilder;
import com.torverex.zhoubianyou.http.builder.PostStringBuilder;
import com.torverex.zhoubianyou.http.callback.HttpRequestCallback;
import com.torverex.zhoubianyou.http.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 对OkHttp的简单封装：一个共用的OkHttpClient，各类请求的builder，回调在主线程执行
 */
public class OkHttpUtils {

    /**
     * 10,000 ms, that is 10 seconds, applied separately to the connect, read and write timeouts.
     */
    public static final long DEFAULT_MILLISECONDS = 10_000L;

    private static OkHttpClient mOkHttpClient;
    private static Handler mDelivery;

    /**
     * synchronized makes the null check and the creation one step, so two threads asking at once
     * still get the same client and share one dispatcher and connection pool.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

    private static synchronized Handler getDelivery() {
        if (mDelivery == null) {
            mDelivery = new Handler(Looper.getMainLooper());
        }
        return mDelivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    /**
     * 异步执行请求，结果（或错误）交给主线程上的callback
     */
    public static void execute(final RequestCall requestCall, HttpRequestCallback callback) {
        if (callback == null) {
            callback = HttpRequestCallback.CALLBACK_DEFAULT;
        }
        // The copy is needed because the anonymous Callback can only capture an effectively final
        // variable; the id is read once here, so every outcome reports the same id.
        final HttpRequestCallback finalCallback = callback;
        final int id = requestCall.getId();
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled by the time its response arrives is reported as an error
                    // with message Canceled! instead of being parsed.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    // Any status outside 200–299 becomes an IOException carrying the code; for
                    // example, a 404 reaches onError with a message ending in 404, and the body is
                    // never parsed.
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        return;
                    }
                    Object o = finalCallback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, finalCallback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback, id);
                } finally {
                    // The body is closed on every path, including after a callback has read it;
                    // closing is what releases the connection for reuse.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public static void sendFailResultCallback(final Call call, final Exception e, final HttpRequestCallback callback, final int id) {
        // The post makes onError run on the UI thread, so error handlers can touch views directly.
        getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static void sendSuccessResultCallback(final Object object, final HttpRequestCallback callback, final int id) {
        getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
            }
        });
    }

    /**
     * 在主线程上执行（FileCallBack的下载进度用）
     */
    public static void runOnMainThread(Runnable runnable) {
        // Returns at once; the runnable runs later on the main thread while the calling worker
        // thread carries on.
        getDelivery().post(runnable);
    }

    /**
     * 取消所有带此tag的请求（排队中的和执行中的）
     */
    public static void cancelTag(Object tag) {
        // tag.equals would fail on null, so a null tag returns early and this method cancels
        // nothing.
        if (tag == null) {
            return;
        }
        // Both lists come from the shared client's dispatcher, so they hold calls made through
        // that client; each list is a snapshot taken when its loop starts.
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
