// Stand-in for the UMeng share SDK 5.x API (not served by any registry; used by older code):
// the Sina Weibo sign-in handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
