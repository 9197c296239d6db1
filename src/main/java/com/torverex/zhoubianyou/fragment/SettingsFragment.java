/*
 * Builds the settings screen. It shows the app version name and four contact lines, phone, email,
 * website and WeChat, read from PhoneConfig rows in the local database, with HTML string resources
 * as fallback. Click handlers clear the image cache after a confirm dialog, open the feedback
 * activity, or run an update check. init builds the dialog first, because showSelectDialog only
 * fills in and shows views that initDialog created.
 */
package com.torverex.zhoubianyou.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.ActivityFeedBack;
import com.torverex.zhoubianyou.entity.PhoneConfig;

public class SettingsFragment extends BaseFragment {


    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;

    /**
     * One dialog is built in initDialog and reused for every prompt; its button listeners are
     * replaced on each show.
     */
    private Dialog dialog;
    private TextView tvDelete;
    private TextView ivCancel;
    private TextView ivSure;
    private int type;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_set;
    }

    @Override
    protected void init() {
        initDialog();
        tvVersion.setText(getAppVersionName(getActivity()));


        // getContent gives null when no row matches or the row has no content, which triggers the
        // fallbacks below.
        CharSequence telText = getContent(PhoneConfig.TEL_TEXT_TYPE_ID);
        CharSequence emailText = getContent(PhoneConfig.EMAIL_TEXT_TYPE_ID);
        CharSequence websiteText = getContent(PhoneConfig.WEBSITE_TEXT_TYPE_ID);
        CharSequence weixinText = getContent(PhoneConfig.WEIXIN_TEXT_TYPE_ID);
        // Database text arrives as plain text with its markup stripped, while the fallback
        // resource is rendered as HTML.
        tvTel.setText(TextUtils.isEmpty(telText) ? Html.fromHtml(getString(R.string.my_about_tel_text)) : telText);
        tvEmail.setText(TextUtils.isEmpty(emailText) ? Html.fromHtml(getString(R.string.my_about_email_text)) : emailText);
        tvNetwork.setText(TextUtils.isEmpty(websiteText) ? Html.fromHtml(getString(R.string.my_about_network_text)) : websiteText);
        tvWeixin.setText(TextUtils.isEmpty(weixinText) ? Html.fromHtml(getString(R.string.my_about_weixin_text)) : weixinText);
    }


    @OnClick(R.id.ll_clear_cache)
    void onClickClearImg() {
        showSelectDialog(R.string.dialog_my_clear_img, type);
    }

    @OnClick(R.id.ll_advice)
    void onClickAdvice() {
        startActivity(new Intent(getActivity(), ActivityFeedBack.class));
    }

    @OnClick(R.id.ll_version)
    void onClickVersion() {
        // The listener maps statuses 0 to 3 to the update dialog or a toast; any other status does
        // nothing.
        UmengUpdateAgent.forceUpdate(getActivity());
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                switch (updateStatus) {
                    case 0: // has update
                        // The callback can come after the fragment has left its activity, when
                        // getActivity would be null, so each branch checks isAdded first.
                        if (isAdded()) {
                            UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
                        }
                        break;
                    case 1: // has no update
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.umeng_notice_noupdate), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2: // none wifi
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.umeng_notice_nowifi), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3: // time out
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.umeng_notice_time_out), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 初始化Dialog
     */
    public void initDialog() {
        // The translucent, title-less theme lets the dialog_quit layout draw the whole look of the
        // dialog.
        dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_quit);
        tvDelete = (TextView) dialog.findViewById(R.id.tv_txt);
        ivCancel = (TextView) dialog.findViewById(R.id.iv_cancel);
        ivSure = (TextView) dialog.findViewById(R.id.iv_sure);

        // The cancel and confirm labels take this icon font from assets so their text renders as
        // icons.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
        ivCancel.setTypeface(tf);
        ivSure.setTypeface(tf);
    }

    /**
     * 提示窗口
     */

    private void showSelectDialog(int strID, final int type) {

        tvDelete.setText(strID);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Cancelling still gives feedback, a toast saying nothing was cleared.
                toast(R.string.my_no_clear_img);
            }
        });
        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clears both the memory and the disk cache of the shared ImageLoader.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                // The flag is reset because the cached images it refers to were just deleted.
                sp.edit().putBoolean("welcome_image_cache_complete", false).commit();

                toast(R.string.my_clear_img_success);
            }
        });

        dialog.show();
    }

    /**
     * [获取应用程序版本名称信息]
     *
     * @param context
     * @return 当前应用的版本名称
     */
    private static String getAppVersionName(Context context) {
        // Returns "" when the lookup throws or the version name is null or empty; exceptions are
        // only logged.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    private String getContent(int fdTypeID) {
        // ActiveAndroid query for the first PhoneConfig row with the given fdTypeID; no match
        // yields null.
        PhoneConfig phoneConfig = new Select().from(PhoneConfig.class).where("fdTypeID=?", fdTypeID).executeSingle();
        // Stored content is parsed as HTML and turned back into a string, which drops the tags but
        // keeps the visible text.
        return phoneConfig != null && phoneConfig.getFdContent() != null ? Html.fromHtml(phoneConfig.getFdContent()).toString() : null;
    }
}
