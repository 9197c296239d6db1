/*
 * Splash screen that, on start, uploads any saved usage-statistics file and makes sure that file
 * exists for new records. It also picks the first cached welcome page, shows its image when the
 * current time falls inside the page's start and stop window, and refreshes the tab icons and an
 * online-call service URL in shared preferences. A handler message 0, sent after two seconds,
 * checks the welcome page again. If an image is showing it hides the default layout and waits
 * three more seconds; message 1 then opens the guide pages on a new version code, or the main
 * screen otherwise, and finishes. Tapping the image can open an activity detail or a web page over
 * the main screen, and tapping go goes straight to the main screen.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.MainTabItem;
import com.torverex.zhoubianyou.entity.PhoneConfigBean;
import com.torverex.zhoubianyou.entity.UploadFileBean;
import com.torverex.zhoubianyou.entity.WebviewParameter;
import com.torverex.zhoubianyou.entity.WelcomePage;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.service.LoadImageService;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.MainIconsHelper;
import com.torverex.zhoubianyou.util.PatchHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.default_layout)
    LinearLayout defalultLayout;
    @BindView(R.id.textview_go)
    TextView goTextView;
    @BindView(R.id.image_welcome)
    ImageView welcomeImage;

    /**
     * First entry of the cached welcome_pages list; it stays null until checkWelcomePage finds a
     * non-empty list.
     */
    private WelcomePage welcomePage = null;
    /**
     * True only when the page is valid and its image was either cached before or has just loaded.
     * Handler message 0 reads it to decide whether to wait three more seconds.
     */
    private boolean displayWelcomeImage = false;
    private ShowWelcomeHandler showWelcomeHandler;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // The handler must exist before the delayed message below is queued. It holds the activity
        // through a weak reference, so a pending message does not keep a closed activity alive.
        showWelcomeHandler = new ShowWelcomeHandler(this);
        // Reads the statistics file off the main thread and uploads it if it is non-empty; see
        // PostCountinfo.
        new PostCountinfo().execute("");
        start(LoadImageService.class);
        welcomeImage.setOnClickListener(new WelcomeClickListener());
        goTextView.setOnClickListener(new WelcomeClickListener());
        PrePareFile();
        // This first call starts loading the image early. Message 0 calls checkWelcomePage again
        // two seconds later, so an image that finished loading in the meantime can be shown.
        checkWelcomePage();
        showWelcomeHandler.sendEmptyMessageDelayed(0, 2000);
        PatchHelper.INSTANCE.requestPatch(app.appVerisonName);
        getMainActTabIcons();
        getH5CallServiceUrl();
    }

    private class WelcomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The image and the go text share this listener, so the view id selects the action.
            switch (v.getId()) {
                case R.id.image_welcome:
                    onClickWelcomeImg();
                    break;
                case R.id.textview_go:
                    start(MainActivity.class);
                    finish();
                    break;
            }
        }
    }

    /**
     * 准备统计文件 路径及文件是否存在
     */
    private void PrePareFile() {
        // The directory is created first because the file below is created inside it. The file
        // path is the directory path followed directly by the file name.
        if (!DataCountFileUtil.isFileExist(DataCountFileUtil.getCOUNTPATH())) {
            DataCountFileUtil.creatDir(DataCountFileUtil.getCOUNTPATH());
        }
        if (!DataCountFileUtil.isFileExist(DataCountFileUtil.getCOUNTPATH() + DataCountFileUtil.getFILE_NAME())) {
            DataCountFileUtil.creatFile(DataCountFileUtil.getCOUNTPATH() + DataCountFileUtil.getFILE_NAME());
        }
    }

    private void onClickWelcomeImg() {
        // With no welcome page, or a common URL type, a tap on the image does nothing and the
        // splash continues on its timer.
        if (welcomePage == null || welcomePage.getFdWelcomeUrlType() == WelcomePage.URL_TYPE_COMMON) {
            return;
        }
        if (welcomePage.getFdWelcomeUrlType() == WelcomePage.URL_TYPE_ACTIVITY) {
            // Both intents start together, which puts the main screen beneath the detail screen,
            // so backing out of the detail lands on the main screen. The URL content must be a
            // decimal integer here, or Integer.parseInt throws NumberFormatException.
            startActivities(
                    new Intent[]{
                            new Intent(this, MainActivity.class),
                            new Intent(this, ActivityDetailActivity.class).putExtra(
                                    "activityid",
                                    Integer.parseInt(welcomePage.getFdWelcomeUrlContent())
                            )
                    }
            );
            // After finishing, any pending handler messages do nothing, because handleMessage
            // skips an activity that is finishing.
            finish();
        } else if (welcomePage.getFdWelcomeUrlType() == WelcomePage.URL_TYPE_HTML5) {
            // The web view title comes from the page name, and its address from the URL content.
            Bundle bundle = new Bundle();
            bundle.putSerializable(
                    "webview_parameter",
                    new WebviewParameter(welcomePage.getFdWelcomeName(), welcomePage.getFdWelcomeUrlContent())
            );
            startActivities(
                    new Intent[]{
                            new Intent(this, MainActivity.class),
                            new Intent(this, WebViewActivity.class).putExtras(bundle)
                    }
            );
            finish();
        }
    }

    /**
     * 获取欢迎页数据，并检查数据是否有效
     */
    private void checkWelcomePage() {
        // When the cached flag is set, the image is shown at once and displayWelcomeImage follows
        // the date check. Otherwise the image loads with a callback, and both the flag and
        // displayWelcomeImage are set only on success, so a failed load leaves the default layout
        // visible.
        if (sp.getBoolean("welcome_image_cache_complete", false)) {
            // Only the first page of the stored list is used.
            List<WelcomePage> list = JSON.parseArray(sp.getString("welcome_pages", null), WelcomePage.class);
            if (list != null && list.size() > 0) {
                welcomePage = list.get(0);
                displayWelcomeImage = checkPageData();
                if (displayWelcomeImage)
                    Picasso.with(this).load(welcomePage.getFdUrl()).fit().noFade().into(welcomeImage);
            }
        } else {
            List<WelcomePage> list = JSON.parseArray(sp.getString("welcome_pages", null), WelcomePage.class);
            if (list != null && list.size() > 0) {
                welcomePage = list.get(0);
                if (checkPageData()) {
                    Picasso.with(this).load(welcomePage.getFdUrl()).fit().noFade().into(welcomeImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            displayWelcomeImage = true;
                            sp.edit().putBoolean("welcome_image_cache_complete", true).apply();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        }
    }

    /**
     * 检查欢迎页数据是否有效
     *
     * @return 数据有效返回 true ，反之返回 flase
     */
    private boolean checkPageData() {
        if (welcomePage != null) {
            try {
                // Both dates must match this pattern and are read in the device's default time
                // zone. A parse failure is caught and the page counts as invalid.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date stopDate = sdf.parse(welcomePage.getFdStop());
                Date startDate = sdf.parse(welcomePage.getFdStart());
                // A page is valid only when now lies strictly between start and stop and an image
                // URL is present. A page whose stop has passed, or whose start is still ahead,
                // returns false.
                if (new Date().before(stopDate) && new Date().after(startDate) && !TextUtils.isEmpty(welcomePage.getFdUrl())) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Drives the timed exit: message 0 decides how long the splash stays, and message 1 navigates
     * away.
     */
    private static class ShowWelcomeHandler extends Handler {

        WeakReference<WelcomeActivity> activityWeakReference;

        public ShowWelcomeHandler(WelcomeActivity activity) {
            this.activityWeakReference = new WeakReference<WelcomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeActivity welcomeActivity = activityWeakReference.get();
            // Drops messages once the activity is gone or finishing, for example after a tap has
            // already navigated away.
            if (welcomeActivity != null && !welcomeActivity.isFinishing())
                switch (msg.what) {
                    // With an image showing, the total splash time is 2000 + 3000 = 5000 ms;
                    // without one, message 1 follows at once, after about 2000 ms.
                    case 0:
                        welcomeActivity.checkWelcomePage();
                        if (welcomeActivity.displayWelcomeImage) {
                            welcomeActivity.defalultLayout.setVisibility(View.GONE);
                            welcomeActivity.showWelcomeHandler.sendEmptyMessageDelayed(1, 3000);
                        } else {
                            welcomeActivity.showWelcomeHandler.sendEmptyMessage(1);
                        }
                        break;
                    case 1:
                        int versionCode = welcomeActivity.app.appVerisonCode;
                        // The stored version defaults to -1, so the first launch, and the first
                        // launch after any change of version code, shows the guide pages. The new
                        // code is then saved, so the next launch goes to the main screen.
                        if (welcomeActivity.sp.getInt("version", -1) != versionCode) {
                            welcomeActivity.start(GuidePagesActivity.class);
                            welcomeActivity.sp.edit().putInt("version", versionCode).apply();
                        } else {
                            welcomeActivity.start(MainActivity.class);
                        }
                        welcomeActivity.finish();
                        break;
                }
        }
    }

    /**
     * 清除指定目录下的文件
     */
    public boolean cleanDir(String filepath, boolean isDeleteSelf) {
        // Recursively empties a directory. It returns false when the path is not an existing
        // directory, and true for an empty directory that is either kept or deleted successfully
        // when isDeleteSelf is set. Once any deletion fails, isSuccessful stays false, and the &&
        // short-circuit stops every later recursive call and delete.
        boolean isSuccessful = false;
        File f = new File(filepath);
        if (f.exists() && f.isDirectory()) {
            if (f.listFiles() == null || f.listFiles().length == 0) {
                if (!isDeleteSelf || f.delete())
                    isSuccessful = true;
            } else {
                isSuccessful = true;
                File delFile[] = f.listFiles();
                int i = f.listFiles().length;
                for (int j = 0; j < i; j++) {
                    // A subdirectory is emptied first because File.delete fails on a directory
                    // that still has entries; the delete below then removes it.
                    if (delFile[j].isDirectory()) {
                        if (isSuccessful && cleanDir(delFile[j].getAbsolutePath(), true))
                            isSuccessful = true;
                        else
                            isSuccessful = false;
                    }
                    if (isSuccessful && delFile[j].delete())
                        isSuccessful = true;
                    else
                        isSuccessful = false;
                }
            }
        }
        return isSuccessful;
    }

    /**
     * 发送统计信息
     */
    class PostCountinfo extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // An empty result means there was no file or the read failed, and onPostExecute then
            // sends nothing.
            String data = "";
            try {
                File file = new File(DataCountFileUtil.getCOUNTPATH() + DataCountFileUtil.getFILE_NAME());
                if (file.exists()) {
                    data = DataCountFileUtil.readFile(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread and posts the whole file contents under the key file.
            if (!TextUtils.isEmpty(s)) {
                Map<String, Object> sendparm = new HashMap<>();
                sendparm.put("file", s);
                post(user.UplodeUserRecordsV2, sendparm, new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        if (response.getHead().getCode() == 0) {
                            UploadFileBean ub = JSON.parseObject(response.getBody(), UploadFileBean.class);
                            if (ub != null) {
                                // Only a res of 1 clears the statistics directory's contents; the
                                // directory itself is kept because isDeleteSelf is false. The
                                // server message is logged for any parsed reply.
                                if (ub.getRes() == 1) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cleanDir(
                                                    DataCountFileUtil.getCOUNTPATH(),
                                                    false
                                            );
                                            LogUtil.d("删除统计文件成功");
                                        }
                                    }).run();
                                }
                                LogUtil.d(ub.getMsg());
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Requests the tab list for type 0. An empty list removes the stored icon data. Otherwise the
     * icons are fetched and the raw reply is stored. Errors are ignored, so the stored data stays
     * as it was.
     */
    private void getMainActTabIcons() {
        Map<String, Object> params = new HashMap<>();
        params.put("fdType", 0);
        post(
                appChannel.GetTab,
                params,
                new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        if (response.getHead().getCode() == 0) {
                            List<MainTabItem> itemsArray = JSON.parseArray(response.getBody(), MainTabItem.class);
                            if (itemsArray == null || itemsArray.size() == 0) {
                                sp.edit().remove("local_icon_data").apply();
                            } else {
                                // This is read before the new reply is saved, so it tells
                                // fetchIcons whether icon data was absent before this response.
                                boolean isUpdateBean = TextUtils.isEmpty(sp.getString("local_icon_data", null));
                                MainIconsHelper.getInstance(WelcomeActivity.this).fetchIcons(itemsArray, isUpdateBean);
                                sp.edit().putString("local_icon_data", response.getBody()).apply();
                            }
                        }
                    }
                },
                new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {

                    }
                }
        );
    }

    /**
     * Fetches the online-call service URL (config type 23) when no fetch time is stored, or when
     * isExpired reports that the 12-hour window of 1000*60*60*12 = 43,200,000 ms has passed since
     * the stored time.
     */
    private void getH5CallServiceUrl() {
        long lastTime = sp.getLong("request_online_call_time", -1);
        if (lastTime <= 0 || isExpired(lastTime, 1000 * 60 * 60 * 12)) {
            Map<String, Object> params = new HashMap<>();
            params.put("fdTypeID", 23);
            post(
                    CityActivity.GetPhoneConfigByType,
                    params,
                    new HttpResponse.Listener() {
                        @Override
                        public void onResponse(ResponseBean response) {
                            if (response.getHead().getCode() == 0) {
                                PhoneConfigBean configBean = JSON.parseObject(response.getBody(), PhoneConfigBean.class);
                                // Only a non-empty URL updates storage together with the time,
                                // taken from SystemClock.elapsedRealtime. A failed or empty reply
                                // keeps the old values, so a later launch asks again.
                                if (configBean != null && !TextUtils.isEmpty(configBean.getFdContent())) {
                                    sp.edit()
                                            .putString("online_call_service_url", configBean.getFdContent())
                                            .putLong("request_online_call_time", SystemClock.elapsedRealtime())
                                            .apply();
                                }
                            }
                        }
                    }
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the app's analytics helper, paired with the pause call below.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }

}
