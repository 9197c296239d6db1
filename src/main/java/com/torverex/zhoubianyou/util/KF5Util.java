/*
 * Tells the customer-service SDK who the current user is, taken from the App's userInfo, and opens
 * the SDK's chat screen.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kf5sdk.init.KF5SDKConfig;
import com.kf5sdk.ui.KF5ChatActivity;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.entity.UserInfoBean;

/**
 * 逸创云客服(KF5)：把当前登录用户告诉客服，以及打开客服聊天页
 */
public class KF5Util {

    /**
     * 登录、退出登录后都要调用一次；未登录时以访客身份咨询
     *
     * @param callback 配置完成后执行，可为null
     */
    public static void initKF5Config(Context context, Runnable callback) {
        // The App is reached through the application context, so any context works; a null
        // userInfo sends the visitor branch below.
        UserInfoBean userInfo = ((App) context.getApplicationContext()).userInfo;
        if (userInfo == null) {
            KF5SDKConfig.setUser(null, null, null);
        } else {
            // 昵称为空时用登录名
            String name = TextUtils.isEmpty(userInfo.getNick_name()) ? userInfo.getLogin_name() : userInfo.getNick_name();
            KF5SDKConfig.setUser(name, userInfo.getPhone(), userInfo.getEmail());
        }
        if (callback != null) {
            // The callback runs on the calling thread, right after setUser returns.
            callback.run();
        }
    }

    //在线客服
    public static void startKFChatActivity(Context context) {
        Intent intent = new Intent(context, KF5ChatActivity.class);
        // No new-task flag is set, so the context passed in should be an Activity.
        context.startActivity(intent);
    }
}
