/*
 * Scans QR codes either live through the camera or from an image picked in the gallery, and routes
 * every decoded text through scanResult. init reads the CityParameter extra and stops at once
 * without it; otherwise it builds the centred scan square, the laser animation, the failure dialog
 * and the QRCodeSupport, then checks the camera permission. The camera starts only from onResume
 * via resumeQRCode, and only once hasPermission is true, and it is released in onPause.
 * isInitQRSupport, hasPermission and flashState are shared by these lifecycle methods. Distributor
 * links open a column detail page, other web links open a web view, and any other text is shown in
 * a dialog.
 */
package com.torverex.zhoubianyou.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.ResultPoint;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.util.Base64Util;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.FileUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;
import com.zxing.support.library.InitCameraCallback;
import com.zxing.support.library.QRCodeSupport;
import com.zxing.support.library.camera.CameraManager;
import com.zxing.support.library.qrcode.QRCodeDecode;
import com.zxing.support.library.utils.BeepManager;
import com.zxing.support.library.view.QRCodeFindView;

import java.net.URLDecoder;
import java.util.HashMap;

public class ScanCodeActivity extends BaseActivity implements QRCodeSupport.OnScanResultListener, View.OnClickListener {

    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_rightimage)
    ImageView flashImage;
    @BindView(R.id.sufaceview)
    SurfaceView mSurfaceView;
    @BindView(R.id.scancode_choseimage)
    View choseImage;
    @BindView(R.id.scancode_centerlaser)
    ImageView lasterImage;
    /**
     * Whether the torch is on; it is flipped only by light(), which also swaps the action bar
     * icon.
     */
    private boolean flashState;
    private BeepManager beepManager;
    private QRCodeSupport mQRCodeSupport;
    /**
     * True between a successful camera start in resumeQRCode and the next onPause, so the camera
     * is never started twice.
     */
    private boolean isInitQRSupport = false;
    private boolean hasPermission = false;
    private static final int PERMISSIONCAMERA_CODE = 10400;
    private Rect centerRect;
    private TipsDialog tipsDialog;
    private TipsDialog permissionDialog;
    private CityParameter cityParameter;
    private static final int CHOSEIMAGE_CODE = 1000;
    private TranslateAnimation animation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕不会自动息屏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scancode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView();
        // Without this extra the activity finishes before any scanner field is set up, so the else
        // branch holds all setup.
        cityParameter = (CityParameter) getIntent().getSerializableExtra("global_cityparameter");
        if (cityParameter == null) {
            toast("参数错误");
            finish();
        } else {
            actionbarTitle.setText("扫一扫");

            actionbarTitle.setVisibility(View.VISIBLE);
            flashImage.setVisibility(View.VISIBLE);
            flashImage.setImageResource(R.drawable.icon_flashclose);
            beepManager = new BeepManager(this, true, false);

            // The scan square has a 45dp margin on each side and is centred vertically; e.g. a
            // 1080x1920 screen with dp2px(45)=135 gives codeWidth 810, top 555, Rect(135, 555,
            // 945, 1365).
            int codeWidth = ((app.screenWidth - DisplayUtil.dp2px(90.0F)));
            int top = (app.screenHeight - codeWidth) / 2;
            centerRect = new Rect(DisplayUtil.dp2px(45.0F), top, DisplayUtil.dp2px(45.0F) + codeWidth, top + codeWidth);
            flashImage.setOnClickListener(this);
            choseImage.setOnClickListener(this);

            //模拟一个移动的动画
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f);
            animation.setDuration(3000);//动画持续的时间为3s
            animation.setRepeatCount(Animation.INFINITE);//动画的反复次数
            animation.setRepeatMode(Animation.RESTART);

            //无法打开摄像头提示框
            tipsDialog = new TipsDialog(this);
            tipsDialog.setCancelable(false);
            tipsDialog.setCanceledOnTouchOutside(false);
            tipsDialog.setIsShowCancel(false);//不显示取消按钮
            tipsDialog.setContentStr("无法获取摄像头数据，请在设备的设置中开启app的摄像头权限");
            tipsDialog.addConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // Must run after centerRect is computed, because the rect is passed into QRCodeSupport
            // here.
            initQRCodeSupport();
            // The stored result is what resumeQRCode checks before opening the camera.
            hasPermission = baseCheckPermission(Manifest.permission.CAMERA, PERMISSIONCAMERA_CODE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_rightimage://闪光灯
                light();
                break;
            case R.id.scancode_choseimage://选择图片
                getImage();
                break;
        }
    }

    /**
     * 初始化二维码扫描
     */
    private void initQRCodeSupport() {
        // The find view's callbacks are left empty, so possible result points are not drawn;
        // centerRect is handed over as the scan area.
        mQRCodeSupport = new QRCodeSupport(mSurfaceView, new QRCodeFindView() {

            @Override
            public void setCamanerManager(CameraManager cameraManager) {

            }

            @Override
            public void foundPossibleResultPoint(ResultPoint point) {

            }

        }, centerRect);

        mQRCodeSupport.setScanResultListener(this);//设置监听
    }

    /**
     * 获取图库图片
     */
    private void getImage() {
        // Wrapped in a chooser so the user picks a gallery app; the result comes back to
        // onActivityResult under CHOSEIMAGE_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择文件");
        startActivityForResult(chooser, CHOSEIMAGE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOSEIMAGE_CODE:
                if (resultCode == RESULT_OK) {
                    // The content Uri is turned into a file path, because ScanningImage decodes
                    // the image from a path; an empty path means the image can't be read.
                    String path = FileUtil.getFileAbsolutePath(this, data.getData());
                    if (!TextUtils.isEmpty(path)) {
                        // The progress dialog stays up until onPostExecute hides it.
                        showProgressDialog("识别中……");
                        new ScanningImage().execute(path);
                    } else {
                        toast("无法获取选择的图片");
                    }
                }
                break;
        }
    }

    /**
     * 二维码扫描图片
     */
    private class ScanningImage extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                // Decodes off the UI thread with GBK as the charset; any exception is swallowed,
                // so the task returns null.
                QRCodeDecode qrCodeDecode = new QRCodeDecode.Builder()
                        .setCharset("GBK").build();
                // BitmapFactory.decodeFile returns null for a file it can't decode.
                result = qrCodeDecode.decode(BitmapFactory.decodeFile(params[0]));
            } catch (Exception e) {

            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            hideProgressDialog();
            if (!TextUtils.isEmpty(s)) {
                scanResult(s);
            } else {
                toast("无法识别");
            }
        }
    }

    @Override
    public void onNotShowRequestPermission(int requestCode) {
        // For the camera code, the explanation dialog is built once and reused. Cancel finishes
        // the activity, while confirm asks for the permission again, and the answer arrives in
        // onRequestPermissionsResult.
        switch (requestCode) {
            case PERMISSIONCAMERA_CODE:
                if (permissionDialog == null) {
                    permissionDialog = new TipsDialog(this);
                    permissionDialog.setCancelable(false);
                    permissionDialog.setCanceledOnTouchOutside(false);
                    permissionDialog.setLayoutGravity(Gravity.CENTER);
                    permissionDialog.setContentStr("使用二维码扫描功能需要照相机权限");
                    permissionDialog.addCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    permissionDialog.addConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(ScanCodeActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, PERMISSIONCAMERA_CODE);
                        }
                    });
                }

                ContextUtil.safeShowDialog(permissionDialog, this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONCAMERA_CODE:
                // An empty grantResults array counts as a denial, so the failure dialog is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The camera is not started here; resumeQRCode picks up the flag on the next
                    // onResume.
                    hasPermission = true;
                } else {
                    ContextUtil.safeShowDialog(tipsDialog, this);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    //开关闪光灯
    private void light() {
        // Null after a failed camera start, so the toggle does nothing then.
        if (mQRCodeSupport == null) return;

        if (!flashState) {
            flashState = true;
            mQRCodeSupport.mCameraManager.openLight();
            flashImage.setImageResource(R.drawable.icon_flashopen);
        } else {
            flashState = false;
            mQRCodeSupport.mCameraManager.offLight();
            flashImage.setImageResource(R.drawable.icon_flashclose);
        }
    }

    /**
     * 恢复软终端的时候调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeQRCode();
    }

    /**
     * 开始执行二维码扫描
     */
    private void resumeQRCode() {
        // All three conditions are needed: without permission or a scanner there is nothing to
        // start, and an already started camera must not be started again.
        if (hasPermission && !isInitQRSupport && mQRCodeSupport != null) {
            mQRCodeSupport.onResume(new InitCameraCallback() {
                @Override
                public void isInitSuccess(boolean isSuccess) {
                    isInitQRSupport = isSuccess;
                    if (!isInitQRSupport) {
                        ContextUtil.safeShowDialog(tipsDialog, ScanCodeActivity.this);
                        // Nulling it disables the flash toggle, the resume and the release in onPause.
                        mQRCodeSupport = null;
                    } else {
                        // The laser animates only while the camera is actually running.
                        lasterImage.startAnimation(animation);
                    }
                }
            });
        }
    }

    /**
     * 暂定软终的时候调用
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only a started camera is paused; after a failed start or without permission this block
        // is skipped.
        if (isInitQRSupport && mQRCodeSupport != null) {

            if (flashState) {
                // The torch is switched off through light() before pausing, so flashState and the
                // icon go back to the closed state for the next resume.
                light();
            }

            mQRCodeSupport.onPause();
            lasterImage.clearAnimation();
            // Cleared so the next onResume starts the camera again.
            isInitQRSupport = false;
        }
        // The beep player is closed on every pause, whether or not the camera was running.
        beepManager.close();
    }

    @Override
    public void onScanResult(String result, byte[] barcodeData) {
        beepManager.playBeepSoundAndVibrate();

        // Live results and gallery results share this dispatch.
        scanResult(result);

        // After a 2000 ms delay the preview restarts so scanning can go on after a hit.
        mSurfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mQRCodeSupport.restartPreview();
            }
        }, 2000);
    }

    /**
     * 扫描结果
     */
    private void scanResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            // Distributor links carry a Base64 payload after "?c=". Everything after that marker
            // (indexOf plus its 3 characters) is decoded into a query string and then parsed.
            if (result.startsWith("http://scan.example/distributor.php") && result.contains("?c=")) {
                ConditonSearchResult searchResult;

                int index = result.indexOf("?c=") + 3;

                String str = result.substring(index, result.length());

                String data = Base64Util.decode(str);

                // A "?" is prepended so getUrlParams gets the payload in URL query form.
                HashMap<String, String> map = StringUtil.getUrlParams("?" + data);

                searchResult = new ConditonSearchResult();

                if (!TextUtils.isEmpty(map.get("id"))) {
                    searchResult.setId(Integer.parseInt(map.get("id")));
                }
                if (!TextUtils.isEmpty(map.get("type"))) {
                    searchResult.setType(Integer.parseInt(map.get("type")));
                }
                if (!TextUtils.isEmpty(map.get("url"))) {
                    // The url parameter is URL-decoded before it is stored, because it was nested
                    // inside the payload's query string.
                    searchResult.setUrl(URLDecoder.decode(map.get("url")));
                }
                searchResult.setName("");

                //分销保存分销码
                if ((TextUtils.isEmpty(app.distributorCode) || app.getIntMetaData("DISTRIBUTOR_CODE", -1) == -1)
                        || (app.getIntMetaData("DISTRIBUTOR_CODE", -1) != -1
                        && TextUtils.isEmpty(getString(app.getIntMetaData("DISTRIBUTOR_CODE", -1))))) {//不存在
                    if (!TextUtils.isEmpty(map.get("distributorCode"))) {
                        app.distributorCode = map.get("distributorCode");
                        // The code is kept both in memory and in SharedPreferences under
                        // "DISTRIBUTOR_CODE".
                        sp.edit().putString("DISTRIBUTOR_CODE", app.distributorCode).apply();
                    }
                }

                // A link with a zero type is dropped without opening any page.
                if (searchResult.getType() != 0) {
                    startColumnDetail(searchResult, cityParameter, null);
                }

            } else if (result.startsWith("http://") || result.startsWith("https://")) {//网页
                // Any other http or https link opens in the web view with an empty title.
                AppPageDispatch.startWebViewPage(this, "", result);
            } else {
                // Text that isn't a web link is shown as is in a plain dialog.
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("扫描结果");
                alert.setMessage(result);
                ContextUtil.safeShowDialog(alert.create(), this);
            }
        }
    }
}
