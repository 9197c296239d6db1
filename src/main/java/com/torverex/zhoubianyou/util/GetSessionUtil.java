/*
 * Requests a user session from the account service and stores the returned session token.
 * getSession reads the Wi-Fi MAC, caches it in the activity's preferences and posts it with fixed
 * app, type and class values. gainSession sends the same request from the older activity type,
 * using the cached MAC. saveSession writes the session to preferences and, once the commit
 * succeeds, broadcasts a reget_usersession event.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;

import com.android.volley.Response;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.SessionResposeBody;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.AccountV2;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class GetSessionUtil {
    /**
     * 获取用户的session
     */
    public static void getSession(Context ctx, HttpResponse.Listener listener) {
        Map<String, Object> paramValue = new HashMap<String, Object>();

        // mac
        paramValue.put("mac", "mac");
        // ctx must be a BaseActivity, because its preferences and post are used below and any
        // other Context fails the cast.
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo winfo = wifi.getConnectionInfo();
            if (winfo != null) {
                String mac = winfo.getMacAddress();
                ((BaseActivity) ctx).sp.edit().putString("mac", mac).commit();
                // A null or empty address keeps the literal "mac" put above, though the cache
                // still receives the raw value.
                if (!TextUtils.isEmpty(mac)) {
                    paramValue.put("mac", mac);
                }
            }
        }
        // app
        paramValue.put("app", "com.torverex.android.zhoubianyou");
        // type
        paramValue.put("type", 1);
        // class
        paramValue.put("class", 0x41);

        ((BaseActivity) ctx).post(AccountV2.GenerateSession, paramValue, listener);
    }

    /**
     * 旧版界面（com.torverex.commons.BaseActivity，Volley）获取session，参数同 getSession
     */
    public static void gainSession(com.torverex.commons.BaseActivity activity, Response.Listener<ResponseBean> listener) {
        Map<String, Object> paramValue = new HashMap<String, Object>();
        // Reuses the MAC cached by getSession, or the literal "mac" if none was stored.
        paramValue.put("mac", activity.sp.getString("mac", "mac"));
        paramValue.put("app", "com.torverex.android.zhoubianyou");
        paramValue.put("type", 1);
        paramValue.put("class", 0x41);
        activity.post(AccountV2.GenerateSession, paramValue, listener);
    }

    public static void saveSession(SharedPreferences sp, ResponseBean responseBean) {
        // Only a head code of 0 is stored; other codes, and a body that parses to null, leave the
        // saved session unchanged.
        if (responseBean.getHead().getCode() == 0) {
            SessionResposeBody sessionBody = JSON.parseObject(responseBean.getBody(),
                    SessionResposeBody.class);
            if (sessionBody != null) {
                // The event is posted only after commit() reports success, so listeners that read
                // preferences see the new session.
                if (sp.edit().putString("session", sessionBody.getSession()).commit()) {
                    // 发送session更新事件
                    EventBus.getDefault().post(true, "reget_usersession");
                }
            }
        }
    }
}
