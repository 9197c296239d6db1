/*
 * Builds share content for each share target, taken either from server templates or from a
 * ShareInfoModel, and shows it in a ShareDialog once storage permission is settled. The
 * constructor wires one ShareDialog to a ShareAction and the UMShareAPI. startShare fills that
 * dialog, sets isCheckPermission and asks the host BaseActivity for WRITE_EXTERNAL_STORAGE. The
 * dialog opens at once if the check passes; otherwise it opens when the host forwards
 * onRequestPermissionsResult or onNotShowRequestPermission here. The host must also forward
 * onActivityResult, so that UMShareAPI receives the result of a share.
 */
package com.torverex.zhoubianyou.util;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.ShareTemplate;
import com.torverex.zhoubianyou.widget.ShareDialog;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.net.URLDecoder;
import java.util.List;

public class ShareUtil {

    private ShareDialog shareDialog;
    private Activity    activity;
    private UMShareAPI  umShareAPI;
    private TipsDialog permissionDialog;

    private String  defaultTitle;
    /**
     * True from startShare until the share dialog is shown; both permission callbacks act only
     * while it is set.
     */
    private boolean isCheckPermission = false;

    /**
     * The same request code goes to baseCheckPermission and requestPermissions, and both callbacks
     * match on it.
     */
    private static final int    PERMISSIONSTORAGE_CODE = 20200;
    /**
     * Fallback target URLs, chosen by share type when the templates give no URL; the spot/hotel
     * one is also the last fallback for any empty URL.
     */
    private static final String defaultActivityTargetUrl  = "http://zb.travel-app.example&s=zmapp";

    private static final String defaultSpotHotelTargetUrl = "http://m.travel-app.example&s=zmapp";

    /**
     * Fallback text for any target whose content is still empty after templates or the model are
     * read.
     */
    private static final String defaultContent = "周末去哪里玩？短假去哪儿才够逼格？下载应用就知晓";

    /** The older form: the share panel no longer hangs on the screen's root view. */
    public ShareUtil(Activity activity, View rootView) {
        this(activity);
    }

    /**
     * startShare casts this Activity to BaseActivity, and the one ShareDialog built here is reused
     * by every startShare call.
     */
    public ShareUtil(Activity activity) {
        this.activity = activity;
        umShareAPI = UMShareAPI.get(activity);
        defaultTitle = activity.getResources().getString(R.string.app_name);
        shareDialog = new ShareDialog(activity);
        shareDialog.setShareAction(new ShareAction(activity));
        shareDialog.setUmShareAPI(umShareAPI);
    }

    /**
     * Call this from the host activity's own onActivityResult so that UMShareAPI gets the result
     * of the share.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * startShare and onActivityResult both use these references, so call this only when the helper
     * will not be used again.
     */
    public void clearShare() {
        umShareAPI = null;
        shareDialog = null;
    }

    /**
     * Each goshare packs its one image source and target URL into ShareInfo and one title/content
     * pair into H5ShareInfo, then passes the model to startShare.
     */
    @Deprecated
    public void goshare(@DrawableRes int drawableResId, String targetUrl, String title, String sharecontent, List<ShareTemplate> shareTemplateList, UMShareListener umShareListener) {
        ShareInfoModel shareInfoModel = new ShareInfoModel(4);

        shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(drawableResId, targetUrl));
        shareInfoModel.setH5ShareInfo(shareInfoModel.new H5ShareInfo(title, sharecontent));
        startShare(shareInfoModel, shareTemplateList, umShareListener);
    }

    @Deprecated
    public void goshare(Bitmap bitmap, String targetUrl, String title, String sharecontent, List<ShareTemplate> shareTemplateList, UMShareListener umShareListener) {
        ShareInfoModel shareInfoModel = new ShareInfoModel(4);

        shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(shareInfoModel.new SerializableBitmap(bitmap), targetUrl));
        shareInfoModel.setH5ShareInfo(shareInfoModel.new H5ShareInfo(title, sharecontent));
        startShare(shareInfoModel, shareTemplateList, umShareListener);
    }

    @Deprecated
    public void goshare(String imgurl, String targetUrl, String title, String sharecontent, List<ShareTemplate> shareTemplateList, UMShareListener umShareListener) {
        ShareInfoModel shareInfoModel = new ShareInfoModel(4);

        shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(imgurl, targetUrl));
        shareInfoModel.setH5ShareInfo(shareInfoModel.new H5ShareInfo(title, sharecontent));
        startShare(shareInfoModel, shareTemplateList, umShareListener);
    }

    /**
     * Resolves the target URL and the title and content for each target, picks one image for all
     * targets and fills in defaults. It then hands four ShareContent objects to the dialog. Any
     * exception in this sequence ends in a failure toast and no dialog.
     */
    public void startShare(ShareInfoModel shareInfoModel, List<ShareTemplate> shareTemplateList, UMShareListener umShareListener) {
        try {
            String targetUrl = null, wxContent = null, circleContet = null, qqContent = null, sinaContent = null, wxTitle = null, circleTitle = null, qqTitle = null;
            // A non-empty template list replaces the model's per-target info entirely, and the URL
            // comes from the first template only.
            if (shareTemplateList != null && shareTemplateList.size() > 0) {
                targetUrl = UrlUtil.addZmap(shareTemplateList.get(0).getUrl());
                // fdSignID sends each template to one target, and sina keeps only a description.
                // Unknown IDs are ignored, and a later template with the same ID overwrites an
                // earlier one.
                for (int i = 0; i < shareTemplateList.size(); i++) {
                    ShareTemplate shareTemplate = shareTemplateList.get(i);
                    if (shareTemplate.getFdSignID() == 1) {
                        //微信朋友圈
                        circleTitle = shareTemplate.getFdShareName();
                        circleContet = shareTemplate.getFdNewDescription();
                    } else if (shareTemplate.getFdSignID() == 2) {
                        //微信好友
                        wxTitle = shareTemplate.getFdShareName();
                        wxContent = shareTemplate.getFdNewDescription();
                    } else if (shareTemplate.getFdSignID() == 3) {
                        //新浪微博
                        sinaContent = shareTemplate.getFdNewDescription();
                    } else if (shareTemplate.getFdSignID() == 4) {
                        //QQ好友
                        qqTitle = shareTemplate.getFdShareName();
                        qqContent = shareTemplate.getFdNewDescription();
                    }
                }
                // With no template URL, share type 1 or 2 gets the spot/hotel URL and every other
                // type gets the activity URL.
                if (TextUtils.isEmpty(targetUrl)) {
                    switch (shareInfoModel.getShareType()) {
                        case 1:
                        case 2:
                            targetUrl = defaultSpotHotelTargetUrl;
                            break;
                        case 3:
                            targetUrl = defaultActivityTargetUrl;
                            break;
                        default:
                            targetUrl = defaultActivityTargetUrl;
                            break;
                    }
                } else {
                    targetUrl = URLDecoder.decode(targetUrl);
                }
                // Templates may embed ${url}, and each occurrence is replaced by the resolved URL;
                // for example "see ${url}" becomes "see " followed by that URL.
                if (!TextUtils.isEmpty(sinaContent)) {
                    if (sinaContent.contains("${url}")) {
                        sinaContent = sinaContent.replace("${url}", targetUrl);
                    }
                }
                if (!TextUtils.isEmpty(circleContet)) {
                    if (circleContet.contains("${url}")) {
                        circleContet = circleContet.replace("${url}", targetUrl);
                    }
                }
                if (!TextUtils.isEmpty(wxContent)) {
                    if (wxContent.contains("${url}")) {
                        wxContent = wxContent.replace("${url}", targetUrl);
                    }
                }
                if (!TextUtils.isEmpty(qqContent)) {
                    if (qqContent.contains("${url}")) {
                        qqContent = qqContent.replace("${url}", targetUrl);
                    }
                }
            } else {
                // On the model path, every per-target info object must be non-null here; a null
                // one throws and ends in the failure toast.
                targetUrl = shareInfoModel.getShareInfo().getShareTargetUrl();
                wxContent = shareInfoModel.getWeChatShareInfo().getShareContent();
                circleContet = shareInfoModel.getWeChatCircleShareInfo().getShareContent();
                qqContent = shareInfoModel.getQqShareInfo().getShareContent();
                sinaContent = shareInfoModel.getSinaShareInfo().getShareContent();
                wxTitle = shareInfoModel.getWeChatShareInfo().getShareTitle();
                circleTitle = shareInfoModel.getWeChatCircleShareInfo().getShareTitle();
                qqTitle = shareInfoModel.getQqShareInfo().getShareTitle();
            }

            UMImage umImage;

            // The image is taken in this order: the decoded image URL, then the bitmap, then a
            // positive resource id, then the launcher icon, so umImage is always assigned.
            if (!TextUtils.isEmpty(shareInfoModel.getShareInfo().getShareImgUrl())) {
                umImage = new UMImage(activity, URLDecoder.decode(shareInfoModel.getShareInfo().getShareImgUrl()));
            } else {
                if (shareInfoModel.getShareInfo().getShareImgBitmap() != null) {
                    umImage = new UMImage(activity, shareInfoModel.getShareInfo().getShareImgBitmap().getBitmap());
                } else {
                    if (shareInfoModel.getShareInfo().getShareImgResId() > 0) {
                        umImage = new UMImage(activity, shareInfoModel.getShareInfo().getShareImgResId());
                    } else {
                        umImage = new UMImage(activity, R.drawable.ic_launcher);
                    }
                }
            }

            // Runs on both paths: an empty URL falls back to the spot/hotel default, and any other
            // URL is URL-decoded.
            if (TextUtils.isEmpty(targetUrl)) {
                targetUrl = defaultSpotHotelTargetUrl;
            } else {
                targetUrl = URLDecoder.decode(targetUrl);
            }
            // Empty titles take the app name that the constructor read.
            if (TextUtils.isEmpty(wxTitle)) {
                wxTitle = defaultTitle;
            }
            if (TextUtils.isEmpty(circleTitle)) {
                circleTitle = defaultTitle;
            }
            if (TextUtils.isEmpty(qqTitle)) {
                qqTitle = defaultTitle;
            }

            if (TextUtils.isEmpty(qqContent)) {
                qqContent = defaultContent;
            }
            if (TextUtils.isEmpty(wxContent)) {
                wxContent = defaultContent;
            }
            if (TextUtils.isEmpty(circleContet)) {
                circleContet = defaultContent;
            }
            if (TextUtils.isEmpty(sinaContent)) {
                sinaContent = defaultContent;
            }
            if (!sinaContent.contains("http://")) {
                sinaContent += "    " + targetUrl;
            }
            // Punctuation cleanup runs last, so it also covers the default text and any
            // substituted URLs.
            qqContent = editContent(qqContent);
            wxContent = editContent(wxContent);
            circleContet = editContent(circleContet);
            sinaContent = editContent(sinaContent);

            ShareContent shareContentQQ = UMSocialUtil.getQQShareContent(umImage, qqTitle, qqContent, targetUrl);
            ShareContent shareContentWX = UMSocialUtil.getWXShareContent(umImage, wxTitle, wxContent, targetUrl);
            ShareContent shareContentWXCircle = UMSocialUtil.getWXCircleShareContent(umImage, circleTitle, circleContet, targetUrl);
            ShareContent shareContentSina = UMSocialUtil.getSinaShareContent(umImage, sinaContent);

            // The dialog gets its content and listener before any permission outcome, so a later
            // showShareDialog shows this share.
            shareDialog.setShareContentList(shareContentWX, shareContentWXCircle, shareContentSina, shareContentQQ);
            shareDialog.setUmShareListener(umShareListener);

            // Set before the check so that a permission callback arriving later knows a share is
            // waiting.
            isCheckPermission = true;
            //检查分享权限
            if (((BaseActivity) activity)
                    .baseCheckPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            PERMISSIONSTORAGE_CODE)) {
                showShareDialog();
            }

            // The progress dialog is stored in the SDK's static Config.dialog and is not shown
            // here.
            ProgressDialog pDialog = new ProgressDialog(activity);
            pDialog.setMessage("正在请求...");
            Config.dialog = pDialog;
        } catch (Exception e) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Collapses doubled commas and strips one leading and one trailing comma. For example,
     * "，好玩。，便宜，，" becomes "，好玩，便宜，" and then "好玩，便宜". Each replaceAll makes a single pass, so
     * three commas in a row leave two, and empty or null input gives "".
     */
    private String editContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            String result = content.replaceAll("。，", "，").replaceAll("，，", "，");
            if (result.startsWith("，")) {
                result = result.substring(1, result.length());
            }
            if (result.endsWith("，")) {
                result = result.substring(0, result.length() - 1);
            }
            return result;
        }
    }

    /**
     * Clears the waiting flag before showing, so later permission callbacks do nothing until the
     * next startShare.
     */
    private void showShareDialog() {
        isCheckPermission = false;
        ContextUtil.safeShowDialog(shareDialog, activity);
    }

    /**
     * Called when the permission prompt will not be shown again; it acts only for this request
     * code while a share is waiting. The TipsDialog is built once, then reused, and neither back
     * nor an outside touch can dismiss it.
     */
    public void onNotShowRequestPermission(int permissionType) {
        if (permissionType == PERMISSIONSTORAGE_CODE && isCheckPermission) {
            if (permissionDialog == null) {
                permissionDialog = new TipsDialog(activity);
                permissionDialog.setCancelable(false);
                permissionDialog.setCanceledOnTouchOutside(false);
                permissionDialog.setLayoutGravity(Gravity.CENTER);
                permissionDialog.setContentStr("分享信息需要存储卡权限");
                permissionDialog.addConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for the permission again; the host must pass the result to
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(
                                activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                PERMISSIONSTORAGE_CODE);
                    }
                });
                permissionDialog.addCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel still opens the share dialog, without the permission.
                        showShareDialog();
                    }
                });
            }
            ContextUtil.safeShowDialog(permissionDialog, activity);
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // grantResults is not read, so the dialog opens whether or not the permission was granted.
        switch (requestCode) {
            case PERMISSIONSTORAGE_CODE:
                if (isCheckPermission) {
                    showShareDialog();
                }
                break;
        }
    }
}
