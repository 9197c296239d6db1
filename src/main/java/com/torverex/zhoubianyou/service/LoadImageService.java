/*
 * Keeps the welcome-page image cached. Each start queues a GetAppWelcome request through the
 * handler. If the cached flag is false, each start also prefetches the stored page's image with
 * Picasso. A successful response saves a new page list when its first URL differs from the stored
 * one, clears the flag and prefetches the new image; Picasso's success sets the flag again. Failed
 * requests retry at once, except that every third failure schedules a delayed retry instead;
 * onDestroy cancels requests by tag.
 */
package com.torverex.zhoubianyou.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.IMethod;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.WelcomePage;
import com.torverex.zhoubianyou.http.JsonResponse;
import com.torverex.zhoubianyou.http.OkHttpUtils;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.CityActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动页原图加载服务
 * 本service生命周期尽量管理在onStartCommand里面，自我销毁
 */
public class LoadImageService extends Service implements
        HttpResponse.ErrorListener,
        HttpResponse.Listener
{

    /**
     * Elapsed-since-boot millis at creation, passed with each request sent through post, so
     * onDestroy can cancel them by this tag.
     */
    private String requestTag;

    /**
     * Holds welcome_pages (a JSON page list), welcome_image_cache_complete, session and user_id.
     */
    private SharedPreferences sp;
    /**
     * Holds only a weak reference back to this service; message 0 sends the welcome request.
     */
    private LoadImgHandler loadImgHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        requestTag = String.valueOf(SystemClock.elapsedRealtime());
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        loadImgHandler = new LoadImgHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Queued rather than sent inline, so the request goes out on the handler's looper after
        // this method returns.
        loadImgHandler.sendEmptyMessage(0);

        // The flag is false until an image finishes caching, and again after a new list is saved.
        // In both cases the stored first page is prefetched. Passing false keeps the service
        // running on success while the welcome request is pending.
        if (!sp.getBoolean("welcome_image_cache_complete", false)) {

            //原先已有启动页,预缓存该页
            List<WelcomePage> list = JSON.parseArray(sp.getString("welcome_pages", null), WelcomePage.class);
            // These checks cover a missing or empty stored list.
            if (list != null && list.size() > 0) {
                WelcomePage wp = list.get(0);
                if (wp.getFdUrl() != null) {
                    Picasso.with(this).load(wp.getFdUrl()).fetch(new LoadImageCallBack(false));
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Adds the saved session, unless the caller already set one, and the saved user id, when
     * either is non-empty. userID overwrites any caller value. A null map is sent unchanged.
     */
    protected void post(IMethod method, Map<String, Object> reqParams, HttpResponse.Listener listener) {
        if (reqParams != null) {

            if (!reqParams.containsKey("session")) {
                String session = sp.getString("session", null);
                if (!TextUtils.isEmpty(session))
                    reqParams.put("session", session);
            }

            String userId = sp.getString("user_id", null);
            if (!TextUtils.isEmpty(userId))
                reqParams.put("userID", userId);
        }
        JsonResponse.post(method, reqParams, listener, this, requestTag);
    }

    @Override
    public void onResponse(ResponseBean response) {

        if(response.getMethod() == CityActivity.GetAppWelcome){

            // Code 0 counts as success; any other code leaves prefs unchanged and schedules
            // nothing.
            if (response.getHead().getCode() == 0) {

                List<WelcomePage> welcomePageList = JSON.parseArray(response.getBody(), WelcomePage.class);
                if (welcomePageList != null && welcomePageList.size() > 0) {

                    WelcomePage newPage = welcomePageList.get(0);
                    // Only a page with status 1 is acted on; other statuses leave stored data as
                    // it is.
                    if (newPage.getFdStatus() == 1) {

                        if (!TextUtils.isEmpty(newPage.getFdUrl())) {

                            // If the first stored page has the same URL, prefs and the flag stay
                            // as they are. With no stored list, update stays true.
                            boolean update = true;
                            List<WelcomePage> list = JSON.parseArray(sp.getString("welcome_pages", null), WelcomePage.class);
                            if (list != null && list.size() > 0) {
                                WelcomePage oldPage = list.get(0);
                                if (newPage.getFdUrl().equals(oldPage.getFdUrl())) {
                                    update = false;
                                }
                            }

                            if (update) {
                                // Each step runs only if the previous synchronous commit
                                // succeeded. The list is saved first. Next the flag is cleared, so
                                // a later start prefetches again if this fetch fails. Last comes a
                                // fetch whose success stops the service.
                                boolean commit = sp.edit().putString("welcome_pages", JSON.toJSONString(welcomePageList)).commit();
                                if (commit)
                                    commit = sp.edit().putBoolean("welcome_image_cache_complete", false).commit();
                                if (commit)
                                    Picasso.with(this).load(newPage.getFdUrl()).fetch(new LoadImageCallBack(true));
                            }
                        }
                    }

                } else {
                    // A null or empty server list clears the stored pages and the flag, then ends
                    // the service.
                    sp.edit().putString("welcome_pages", null).putBoolean("welcome_image_cache_complete", false).apply();
                    stopSelf();
                }



            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels requests still pending under this instance's tag.
        OkHttpUtils.cancelTag(requestTag);
    }


    /**
     * isStop decides whether a successful prefetch also stops the service.
     */
    private class LoadImageCallBack implements com.squareup.picasso.Callback{

        private boolean isStop = false;

        public LoadImageCallBack(boolean isStop) {
            this.isStop = isStop;
        }

        @Override
        public void onSuccess() {

            // The flag commit is synchronous; the service stops only when it succeeded and isStop
            // is true.
            boolean commit = sp.edit().putBoolean("welcome_image_cache_complete", true).commit();
            if(commit && isStop){
                stopSelf();
            }
        }

        /**
         * A failed fetch leaves the flag false, so the next start prefetches the stored image
         * again.
         */
        @Override
        public void onError() {

        }
    }


    /**
     * Counts request failures; it resets only on reaching 3.
     */
    private int errorTime = 0;
    @Override
    public void onErrorResponse(Exception err) {
        // Failures 1 and 2 retry at once. The third resets the count and delays one retry by
        // 1*60*10000 = 600,000 ms, ten minutes. The cycle is two quick retries, then a pause.
        errorTime += 1;
        if(errorTime >= 3){
            errorTime = 0;
            loadImgHandler.sendEmptyMessageDelayed(0,1 * 60 * 10000);
        }else{
            loadImgHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Static with a weak reference, so queued or delayed messages do not hold the service; once it
     * is collected, the message is dropped.
     */
    static class LoadImgHandler extends Handler {

        WeakReference<LoadImageService> loadImageServiceWeakReference;

        public LoadImgHandler(LoadImageService loadImageService) {
            this.loadImageServiceWeakReference = new WeakReference<>(loadImageService);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadImageService loadImageService = loadImageServiceWeakReference.get();
                    if(loadImageService != null){

                        Map<String, Object> params = new HashMap<>();
                        // appKey is always present: the channel name, or an empty string when that
                        // is null or empty.
                        params.put("appKey", TextUtils.isEmpty(App.getInstance().channelName) ? "" : App.getInstance().channelName);
                        // The service is its own listener, so the result returns to onResponse or
                        // onErrorResponse.
                        loadImageService.post(CityActivity.GetAppWelcome, params, loadImageService);

                    }else{
                        return;
                    }


                    break;
            }
            super.handleMessage(msg);
        }
    }

}
