// Stand-in for the UMeng share SDK (not served by any registry): the screen Weibo answers to.
// No Weibo is present, so there is never an answer to read; it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
