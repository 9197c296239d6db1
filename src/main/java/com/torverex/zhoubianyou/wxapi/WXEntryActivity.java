/*
 * Inherits all behavior from the Umeng WeChat callback activity, adding nothing.
 */
package com.torverex.zhoubianyou.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
