// Stand-in for the UMeng share SDK (not served by any registry). The clients count as installed
// unless a test's own call (setInstalled) says otherwise; a share completes on the platform asked
// for (printed on the console as "[share to ...]") and the listener gets onResult. Sign-in completes on the platform asked for, as its account "<platform>_user"
// named "<platform>用户"; the user cancelling it is reached only by a test's own call
// (cancelNextSignIn). Answers arrive later on the main thread, like the SDK's.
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
    private static boolean cancelNextSignIn;

    /** The next sign-in is cancelled by the user (a test's call). */
    public static synchronized void cancelNextSignIn() {
        cancelNextSignIn = true;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    private static final java.util.Set<SHARE_MEDIA> notInstalled = java.util.EnumSet.noneOf(SHARE_MEDIA.class);

    /** The last share sent: platform, title, text and link. */
    public static String lastShare;

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return !notInstalled.contains(platform);
    }

    /** Only for a test's own call: makes the platform's client (un)installed. */
    public static void setInstalled(SHARE_MEDIA platform, boolean installed) {
        if (installed) {
            notInstalled.remove(platform);
        } else {
            notInstalled.add(platform);
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, ACTION_GET_PROFILE, listener);
    }

    /** The platform's answer to a sign-in (authorize) or profile request, with the keys the SDK gives. */
    private static void signIn(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final boolean cancel;
        synchronized (UMShareAPI.class) {
            // Only an authorize request takes the flag: a profile request always completes and
            // leaves the flag for the next doOauthVerify, whereas in the UMeng SDK the user can
            // cancel either.
            cancel = cancelNextSignIn && action == ACTION_AUTHORIZE;
            cancelNextSignIn = cancelNextSignIn && !cancel;
        }
        final String id = platform.name().toLowerCase() + "_user";
        final java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("uid", id);
        map.put("openid", id);
        map.put("access_token", "token-" + id);
        map.put("refresh_token", "refresh-" + id);
        map.put("expires_in", "7776000");
        if (action == ACTION_GET_PROFILE) {
            map.put("screen_name", platform.name().toLowerCase() + "用户");
            map.put("nickname", platform.name().toLowerCase() + "用户");
            map.put("profile_image_url", "");
            map.put("headimgurl", "");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    listener.onCancel(platform, action);
                } else {
                    listener.onComplete(platform, action, map);
                }
            }
        });
    }

    /**
     * No platform screen is ever started, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Every share succeeds here, so onError and onCancel are never called, though the UMeng SDK
     * sends them when a share fails or the user backs out.
     */
    static void answerShare(final SHARE_MEDIA platform, ShareContent content, final UMShareListener listener) {
        lastShare = platform + " " + content.mTitle + " " + content.mText + " " + content.mTargetUrl;
        System.out.println("[share to " + lastShare + "]");
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(platform);
            }
        });
    }
}
