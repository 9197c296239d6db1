// Stand-in for the UMeng share SDK (not served by any registry). It answers as a phone without
// WeChat, QQ or Weibo: no client is installed, and sign-in and share never complete. Weibo would
// open its web page instead of a client; here that page is closed unfinished, so Weibo answers
// onCancel, while WeChat and QQ answer onError. Answers arrive later on the main thread, like the
// SDK's.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** Action codes passed to UMAuthListener. */
    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerAuth(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerAuth(platform, ACTION_GET_PROFILE, listener);
    }

    /**
     * No platform screen is ever started, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answerAuth(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platform == SHARE_MEDIA.SINA) {
                    listener.onCancel(platform, action);
                } else {
                    listener.onError(platform, action, notInstalled(platform));
                }
            }
        });
    }

    static void answerShare(final SHARE_MEDIA platform, final UMShareListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platform == SHARE_MEDIA.SINA) {
                    listener.onCancel(platform);
                } else {
                    listener.onError(platform, notInstalled(platform));
                }
            }
        });
    }

    private static Throwable notInstalled(SHARE_MEDIA platform) {
        return new IllegalStateException(platform + " 客户端未安装");
    }
}
