/*
 * Shows a red-envelope dialog that waits for two pieces of data, the envelope amount and the share
 * text, and then lets the user share a WeChat link for it. The caller hands in the share action,
 * listener and UMShareAPI, then reports results through onGetRedInfoSuccess and either
 * initShareInfo variant, in any order and before or after the dialog is created. updateInfo keeps
 * a loading layer visible until the views exist and both flags are set. The share button builds
 * the WeChat content on demand from whatever fields are filled, falling back to default text and
 * images.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.util.ToastUtil;
import com.torverex.zhoubianyou.util.UMSocialUtil;
import com.torverex.zhoubianyou.util.UrlUtil;

public class RedEnvelopeDialog extends Dialog {

    private Context context;
    private View rootView, loadingView;
    private TextView titleTextView, closeTextView, shareTextView;

    /**
     * Set only at the end of view setup in onCreate; until then updateInfo returns at once,
     * because the views it touches are still null.
     */
    private boolean isInitView = false;
    /**
     * Both must be true before the loading layer is hidden and the amount shown; the share flag is
     * set on both success and failure of the share data request.
     */
    private boolean isGetRedInfo = false, isGetShareInfo = false;

    private String redGiftValue, shareTitle, shareContent;
    private UMImage shareImage;
    private String shareUrl;

    /**
     * Used whenever the share title or content arrives empty or was never set.
     */
    private final String defaultTitle = "快来领红包，这个春天，红包与旅行更配哦！";
    private final String defaultContent = "一块去周边游，精选度假方案，用红包享立减优惠！";

    private ShareContent wechatShareContent;
    private ShareAction shareAction;
    private UMShareListener umShareListener;
    private UMShareAPI umShareAPI;

    public RedEnvelopeDialog(Context context) {
        this(context, R.style.TipsDialog);
    }

    public RedEnvelopeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * A null action makes the share button do nothing; a null listener is replaced by a no-op one
     * when sharing starts.
     */
    public void setShareActionListener(ShareAction shareAction, UMShareListener umShareListener) {
        this.shareAction = shareAction;
        this.umShareListener = umShareListener;
    }

    /**
     * Optional: without it the WeChat install check is skipped and sharing goes ahead.
     */
    public void setUmShareAPI(UMShareAPI umShareAPI) {
        this.umShareAPI = umShareAPI;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup rootGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflating against the content root, without attaching, lets the layout's own root
        // LayoutParams be applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_redenvelope, rootGroup, false);
        setContentView(view);

        rootView = view.findViewById(R.id.redenvelope_rootview);
        titleTextView = (TextView) view.findViewById(R.id.redenvelope_title);
        loadingView = view.findViewById(R.id.redenvelope_loadinglayout);
        view.findViewById(R.id.redenvelope_close).setOnClickListener(new InsturanceClickListener());
        view.findViewById(R.id.redenvelope_share).setOnClickListener(new InsturanceClickListener());
        isInitView = true;
        // Taps outside the dialog do not dismiss it; the close button dismisses it.
        setCanceledOnTouchOutside(false);
        // Runs after isInitView is set, so any data that arrived before creation is shown now.
        updateInfo();

        getWindow().setGravity(Gravity.TOP);
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = displayMetrics.widthPixels;
        // Pads the top only when the screen is tall enough. At 3px per dp, a 1920px screen gives
        // 1920 - 1239 = 681 > 75, so the padding is (1920 - 1314) / 2 = 303px.
        if (displayMetrics.heightPixels - DisplayUtil.dp2px(413) > DisplayUtil.dp2px(25)) {
            rootView.setPadding(0, (displayMetrics.heightPixels - DisplayUtil.dp2px(438)) / 2, 0, 0);
        }
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimationUpDown);
    }

    private class InsturanceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.redenvelope_close:
                    // Casts the context, so the dialog must be built with an Activity.
                    ContextUtil.safeDismissDialog(RedEnvelopeDialog.this, (Activity) context);
                    break;
                case R.id.redenvelope_share:
                    startShare();
            }

        }
    }

    private void startShare() {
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

            // Built here when no data callback has built it yet, so sharing still works with
            // default text, a default image and whatever shareUrl is set, possibly null.
            if (wechatShareContent == null) {
                initWxShareInfo();
            }

            if (umShareAPI != null && !umShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                ToastUtil.showShortMessage("请安装微信客户端");
            } else {
                ProgressDialog pDialog = new ProgressDialog(context);
                pDialog.setMessage("正在请求...");
                // The progress dialog goes into the share SDK's global Config.dialog before
                // share() is called.
                Config.dialog = pDialog;
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setShareContent(wechatShareContent).share();
            }
        }
    }

    private void updateInfo() {
        if (!isInitView) {
            return;
        }
        // If either piece of data is still missing, the loading layer stays visible and the title
        // keeps its previous text.
        if (!isGetRedInfo || !isGetShareInfo) {
            loadingView.setVisibility(View.VISIBLE);
            return;
        }

        loadingView.setVisibility(View.GONE);
        titleTextView.setText(redGiftValue);
    }

    /**
     * 获取红包信息成功
     *
     * @param redGiftId    红包ID
     * @param redGiftPrice 红包金额
     */
    public void onGetRedInfoSuccess(int redGiftId, int redGiftPrice) {
        isGetRedInfo = true;
        // Rebuilds the content only if it already exists, so that the content carries the new URL;
        // otherwise startShare builds it later with this URL.
        shareUrl = UrlUtil.getRedEnvelopeShareUrl(redGiftId);
        if (wechatShareContent != null) {
            initWxShareInfo();
        }
        // The price is divided by 100 before formatting: 1250 becomes 12.5f.
        this.redGiftValue = StringUtil.getDecimalString(redGiftPrice / 100.f);
        updateInfo();
    }

    /**
     * 分享接口获取信息成功
     *
     * @param shareImgUrl
     * @param shareTitle
     * @param shareContent
     */
    public void initShareInfo(String shareImgUrl, String shareTitle, String shareContent) {
        isGetShareInfo = true;
        // updateInfo reads only the flags and the amount, so calling it before the share fields
        // below are filled does not matter.
        updateInfo();
        if (TextUtils.isEmpty(shareImgUrl)) {
            // An empty image URL falls back to the launcher icon.
            shareImage = new UMImage(context, R.drawable.ic_launcher);
        } else {
            shareImage = new UMImage(context, shareImgUrl);
        }

        if (TextUtils.isEmpty(shareTitle)) {
            this.shareTitle = defaultTitle;
        } else {
            this.shareTitle = shareTitle;
        }

        if (TextUtils.isEmpty(shareContent)) {
            this.shareContent = defaultContent;
        } else {
            this.shareContent = shareContent;
        }

        initWxShareInfo();
    }

    /**
     * 分享接口获取信息失败
     */
    public void initShareInfo() {
        // Failure variant: it only marks the share data as done so that loading can end; sharing
        // later uses the defaults.
        isGetShareInfo = true;
        updateInfo();
    }

    /**
     * 构造微信、朋友圈分享数据
     */
    private void initWxShareInfo() {
        // shareImage is still null here only when the share data variant with arguments has never
        // run.
        if (shareImage == null) {
            shareImage = new UMImage(context, R.drawable.ic_redenvelope_share);
        }
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = defaultTitle;
        }
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = defaultContent;
        }
        wechatShareContent = UMSocialUtil.getWXShareContent(shareImage, shareTitle, shareContent, shareUrl);
    }

    @Override
    public void show() {
        // On the first show onCreate has not run yet, so this returns early and onCreate's own
        // call does the work; on later shows it refreshes the views before they appear.
        updateInfo();
        super.show();
    }

}
