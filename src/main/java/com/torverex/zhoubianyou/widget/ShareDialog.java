/*
 * Offers a bottom sheet with four share targets: WeChat, WeChat Moments, Sina and QQ. The caller
 * passes a share action, a listener and the share contents through show, or through the setters. A
 * tap closes the dialog, checks that the needed client is installed, and picks the content for
 * that platform. If the content's image is a URL, the image is first downloaded with Picasso and
 * put into the content as a bitmap before sharing; otherwise the content is shared at once. All
 * outcomes of the download except a finishing activity still end in a share, with the launcher
 * icon as the fallback image.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.ToastUtil;

public class ShareDialog extends Dialog {

    private Context context;
    private UMShareListener umShareListener;
    private ShareAction shareAction;
    private UMShareAPI umShareAPI;
    /**
     * Picasso holds targets only weakly, so this field keeps the anonymous Target reachable until
     * its callback fires.
     */
    private Target imageTarget;

    /**
     * One content per platform, filled by setShareContentList; the same object may back several
     * platforms.
     */
    private ShareContent wechatShareContent;
    private ShareContent wxCircleShareContent;
    private ShareContent qqShareContent;
    private ShareContent sinaShareContent;

    public ShareDialog(Context context) {
        this(context, R.style.TipsDialog);
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup rootGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, rootGroup, false);
        setContentView(view);

        // All four rows use the same listener class; the id of the clicked view picks the
        // platform.
        view.findViewById(R.id.wechat_sharelayout).setOnClickListener(new ShareClickListener());
        view.findViewById(R.id.wechatcircle_sharelayout).setOnClickListener(new ShareClickListener());
        view.findViewById(R.id.sina_sharelayout).setOnClickListener(new ShareClickListener());
        view.findViewById(R.id.qq_sharelayout).setOnClickListener(new ShareClickListener());

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimationDownUp);
    }

    private class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dismisses first, so the sheet closes even when no share action is set and nothing is
            // shared.
            ContextUtil.safeDismissDialog(ShareDialog.this, (Activity) context);
            if (shareAction != null) {

                // A no-op listener makes sure setCallback never receives null.
                if (umShareListener == null) {
                    umShareListener = new UMShareListener() {

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    };
                }
                shareAction = shareAction.setCallback(umShareListener);
                switch (v.getId()) {
                    case R.id.wechat_sharelayout:
                        // WeChat and WeChat Moments both check for the WEIXIN client, Sina has no
                        // check, and without a UMShareAPI every check is skipped.
                        if (umShareAPI != null && !umShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                            ToastUtil.showShortMessage("请安装微信客户端");
                        } else {
                            startShare(SHARE_MEDIA.WEIXIN);
                        }
                        break;

                    case R.id.wechatcircle_sharelayout:
                        if (umShareAPI != null && !umShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                            ToastUtil.showShortMessage("请安装微信客户端");
                        } else {
                            startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                        break;

                    case R.id.sina_sharelayout:
                        startShare(SHARE_MEDIA.SINA);
                        break;

                    case R.id.qq_sharelayout:
                        if (umShareAPI != null && !umShareAPI.isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                            ToastUtil.showShortMessage("请安装QQ客户端");
                        } else {
                            startShare(SHARE_MEDIA.QQ);
                        }
                        break;
                }
            }
        }
    }

    /**
     * For a URL image, sharing goes on later inside the Picasso callback; any other media is
     * shared immediately.
     */
    private void startShare(SHARE_MEDIA media) {

        switch (media) {
            case WEIXIN:
                if (isImageUrl(SHARE_MEDIA.WEIXIN)) {
                    getBitmap(SHARE_MEDIA.WEIXIN, wechatShareContent);
                } else
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setShareContent(wechatShareContent).share();
                break;
            case WEIXIN_CIRCLE:
                if (isImageUrl(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    getBitmap(SHARE_MEDIA.WEIXIN_CIRCLE, wxCircleShareContent);
                } else
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setShareContent(wxCircleShareContent).share();
                break;
            case SINA:
                if (isImageUrl(SHARE_MEDIA.SINA)) {
                    getBitmap(SHARE_MEDIA.SINA, sinaShareContent);
                } else
                    shareAction.setPlatform(SHARE_MEDIA.SINA).setShareContent(sinaShareContent).share();
                break;
            case QQ:
                if (isImageUrl(SHARE_MEDIA.QQ)) {
                    getBitmap(SHARE_MEDIA.QQ, qqShareContent);
                } else
                    shareAction.setPlatform(SHARE_MEDIA.QQ).setShareContent(qqShareContent).share();
                break;
        }
    }

    private void getBitmap(final SHARE_MEDIA media, final ShareContent shareContent) {
        if (shareContent != null && shareContent.mMedia instanceof UMImage
                && !TextUtils.isEmpty(((UMImage) shareContent.mMedia).asUrlImage())) {

            // The progress dialog is shown only from onPrepareLoad and is dismissed in each
            // outcome below.
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("正在获取图片...");

            String url = ((UMImage) shareContent.mMedia).asUrlImage();
            try {
                Picasso.with(context)
                        .load(url)
                        .into(imageTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // While the activity is finishing, the bitmap is left to the
                                // image cache and nothing is shared.
                                if (((Activity) context).isFinishing()) {
                                    ContextUtil.safeDismissDialog(pDialog, (Activity) context);
                                } else {
                                    // A null bitmap is replaced by the launcher icon, so there is
                                    // always an image to share.
                                    if (bitmap == null) {
                                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                                    } else if (bitmap.isRecycled()) {
                                        bitmap = bitmap.copy(bitmap.getConfig(), true);
                                    }
                                    ContextUtil.safeDismissDialog(pDialog, (Activity) context);
                                    // Writes into the content object that was passed in, which is
                                    // the one the dialog's field holds, so the field now carries
                                    // the bitmap image.
                                    shareContent.mMedia = new UMImage(context, bitmap);
                                    shareAction.setPlatform(media).setShareContent(shareContent).share();
                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                ContextUtil.safeDismissDialog(pDialog, (Activity) context);
                                // If the download fails, the launcher icon is shared instead, so
                                // the share is still attempted.
                                shareContent.mMedia = new UMImage(context, R.drawable.ic_launcher);
                                shareAction.setPlatform(media).setShareContent(shareContent).share();
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                // Picasso calls this only when the image is not in its memory
                                // cache; on a cache hit, onBitmapLoaded is called directly and the
                                // progress dialog never appears.
                                ContextUtil.safeShowDialog(pDialog, (Activity) context);
                            }
                        });
            } catch (Exception ex) {
                // An exception thrown while starting the load takes the same fallback as a failed
                // download.
                LogUtil.d("getbitmap error:" + ex.getMessage());
                ContextUtil.safeDismissDialog(pDialog, (Activity) context);
                shareContent.mMedia = new UMImage(context, R.drawable.ic_launcher);
                shareAction.setPlatform(media).setShareContent(shareContent).share();
            }
        }
    }

    /**
     * Any platform outside the four listed returns false.
     */
    private boolean isImageUrl(SHARE_MEDIA media) {
        boolean isUrlImg = false;
        switch (media) {
            case WEIXIN:
                isUrlImg = isImageUrl(wechatShareContent);
                break;
            case WEIXIN_CIRCLE:
                isUrlImg = isImageUrl(wxCircleShareContent);
                break;
            case QQ:
                isUrlImg = isImageUrl(qqShareContent);
                break;
            case SINA:
                isUrlImg = isImageUrl(sinaShareContent);
                break;
        }
        return isUrlImg;
    }

    /**
     * True only when the media is a UMImage that reports a non-empty URL.
     */
    private boolean isImageUrl(ShareContent shareContent) {
        return shareContent.mMedia instanceof UMImage
                && !TextUtils.isEmpty(((UMImage) shareContent.mMedia).asUrlImage());
    }

    /**
     * Four or more contents map by position to WeChat, WeChat Moments, Sina and QQ, and any extras
     * are ignored. With one to three contents, only the first is used for every platform, so at
     * least one must be passed. A null array leaves the fields unchanged.
     */
    public void setShareContentList(ShareContent... shareContent) {
        if (shareContent != null) {
            if (shareContent.length >= 4) {
                wechatShareContent = shareContent[0];
                wxCircleShareContent = shareContent[1];
                sinaShareContent = shareContent[2];// TODO: 微博分享是否也需要单独数据
                qqShareContent = shareContent[3];
            } else {
                qqShareContent = sinaShareContent = wxCircleShareContent = wechatShareContent = shareContent[0];
            }
        }
    }

    public void setShareAction(ShareAction shareAction) {
        this.shareAction = shareAction;
    }

    public void setUmShareAPI(UMShareAPI umShareAPI) {
        this.umShareAPI = umShareAPI;
    }

    public void setUmShareListener(UMShareListener listener) {
        this.umShareListener = listener;
    }

    /**
     * All fields are set before the dialog shows; the click handlers read them at tap time, so
     * later setter calls also take effect.
     */
    public void show(ShareAction shareAction, UMShareListener listener, ShareContent... shareContents) {
        setShareAction(shareAction);
        setUmShareListener(listener);
        setShareContentList(shareContents);
        ContextUtil.safeShowDialog(this, (Activity) context);
    }
}
