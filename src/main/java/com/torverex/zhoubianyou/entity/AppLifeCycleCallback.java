/*
 * Activity lifecycle listener that forwards each activity start and stop to AppLifeCycleUtil and
 * ignores the other callbacks. The boolean constructor also initialises AppLifeCycleUtil, but only
 * when passed true.
 */
package com.torverex.zhoubianyou.entity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torverex.zhoubianyou.util.AppLifeCycleUtil;

/**
 * app 生命周期
 */
public class AppLifeCycleCallback implements Application.ActivityLifecycleCallbacks {


    /**
     * AppLifeCycleUtil is not initialised through this constructor.
     */
    public AppLifeCycleCallback(){
    }

    public AppLifeCycleCallback(boolean ismain){
        if(ismain) {//仅主进程初始化
            AppLifeCycleUtil.initLifeCycleUtil();
        }
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppLifeCycleUtil.onActivityStarted();
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLifeCycleUtil.onActivityStop();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
