// Stand-in for the UMeng share SDK (not served by any registry): the screen WeChat answers to.
// No WeChat is present, so there is never an answer to read; it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
