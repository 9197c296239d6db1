// Stand-in for the UMeng share SDK (not served by any registry): what one share sends.
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {
    public UMediaObject mMedia;
    public String mTitle;
    public String mText;
    public String mTargetUrl;
}
