// Stand-in for the UMeng share SDK 5.x API (not served by any registry; used by older code):
// the WeChat handler, for friends or, with setToCircle(true), for Moments.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    /**
     * Ignored here and kept nowhere; in the UMeng SDK, true makes this handler share to WeChat
     * Moments.
     */
    public void setToCircle(boolean toCircle) {
    }
}
