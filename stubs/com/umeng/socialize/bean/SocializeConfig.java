// Stand-in for the UMeng share SDK 5.x API (not served by any registry; used by older code):
// a service's sign-in handlers. No handler ever starts a platform screen here, so no activity
// result belongs to one and getSsoHandler answers null.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public void setSsoHandler(UMSsoHandler handler) {
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
