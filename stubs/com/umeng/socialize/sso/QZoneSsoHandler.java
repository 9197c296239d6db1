// Stand-in for the UMeng share SDK 5.x API (not served by any registry; used by older code):
// the QQ Zone sign-in handler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
