// Stand-in for the UMeng share SDK 5.x API (not served by any registry; used by older code):
// a platform's sign-in handler. No platform client is present, so it never signs in.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
