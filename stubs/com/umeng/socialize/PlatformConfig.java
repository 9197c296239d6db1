// Stand-in for the UMeng share SDK (not served by any registry): takes the app keys of each
// platform and keeps none, since no platform client is present.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }
}
