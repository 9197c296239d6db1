// Stand-in for the UMeng share SDK (not served by any registry): holds one share and sends it;
// the answer comes from UMShareAPI.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private SHARE_MEDIA platform;
    private ShareContent content;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike the UMeng SDK, no platform client opens; UMShareAPI logs the share and answers with
     * success.
     */
    public void share() {
        UMShareAPI.answerShare(platform, content, listener);
    }
}
