/*
 * Registers the app keys of three social platforms with Umeng's PlatformConfig and builds the
 * ShareContent objects passed to the sharing SDK. initUMConfig must run before any share or login
 * so the platforms are configured. Every content builder fills the same four fields through
 * getShareContent; they differ only in which arguments they pass on.
 */
package com.torverex.zhoubianyou.util;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享/登录配置，以及各平台的分享内容
 */
public class UMSocialUtil {

    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    private static final String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";

    /**
     * 配置微信、QQ、新浪的app key，在Application中调用一次
     */
    public static void initUMConfig() {
        PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(SINA_APP_KEY, SINA_APP_SECRET);
    }

    //微信好友
    public static ShareContent getWXShareContent(UMImage image, String title, String content, String targetUrl) {
        return getShareContent(image, title, content, targetUrl);
    }

    //微信朋友圈
    public static ShareContent getWXCircleShareContent(UMImage image, String title, String content, String targetUrl) {
        return getShareContent(image, title, content, targetUrl);
    }

    //QQ
    public static ShareContent getQQShareContent(UMImage image, String title, String content, String targetUrl) {
        return getShareContent(image, title, content, targetUrl);
    }

    /**
     * 新浪微博只有文字和图片，链接已写在文字里
     */
    public static ShareContent getSinaShareContent(UMImage image, String content) {
        // Title and target url are passed as null, so only the text and the image reach Weibo.
        return getShareContent(image, null, content, null);
    }

    /**
     * Stores the arguments as given, with no copying or checks. A null argument leaves the
     * matching field null.
     */
    private static ShareContent getShareContent(UMImage image, String title, String content, String targetUrl) {
        ShareContent shareContent = new ShareContent();
        shareContent.mMedia = image;
        shareContent.mTitle = title;
        shareContent.mText = content;
        shareContent.mTargetUrl = targetUrl;
        return shareContent;
    }
}
