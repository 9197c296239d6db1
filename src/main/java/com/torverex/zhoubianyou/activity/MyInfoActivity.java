/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, phone, email and
 * password state. The profile lives in app.userInfo. init either draws it or fetches it, and
 * server replies funnel through onResponse, which persists it with app.saveUserInfo and redraws
 * through updateLayout and then setUserInfo. Changing the avatar runs as a chain: pick or shoot a
 * photo, crop it, save and upload the file, register the returned URL with the album endpoint,
 * then write that URL to the profile. Drawing a bound phone triggers a password-state check that
 * runs once, guarded by isGetPasswordInit. Nickname, phone binding, password and invitation edits
 * open other activities with the current profile in a Bundle.
 */
package com.torverex.zhoubianyou.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.asynctask.UploadPhoto;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.UserInfoBean;
import com.torverex.zhoubianyou.entity.UserInfoQQ;
import com.torverex.zhoubianyou.entity.UserInfoSina;
import com.torverex.zhoubianyou.entity.UserInfoWeChat;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Account;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.Album;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.MyCheckUtil;
import com.torverex.zhoubianyou.util.PhotographUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.EditMyInfoDialog;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Registers itself as the HTTP listener for every request it posts, so all successful replies
 * arrive in onResponse.
 */
public class MyInfoActivity extends BaseActivity implements HttpResponse.Listener {

    @BindView(R.id.myinfo_avatar)
    ImageView myAvatar;

    @BindView(R.id.myinfo_nickname)
    TextView myNickname;

    @BindView(R.id.myinfo_gender)
    TextView myGender;

    @BindView(R.id.myinfo_phonenumber)
    TextView myPhoneNumber;

    @BindView(R.id.myinfo_email)
    TextView myEmail;

    @BindView(R.id.layout_my_avatar)
    LinearLayout modifyAvatar;

    @BindView(R.id.layout_my_nickname)
    LinearLayout modifyNickName;

    @BindView(R.id.layout_my_gender)
    LinearLayout modifyGender;

    @BindView(R.id.layout_my_phonenumber)
    LinearLayout modifyPhoneNumber;

    @BindView(R.id.layout_my_invitation)
    LinearLayout modifyInvitation;

    @BindView(R.id.myinfo_password)
    TextView myPassword;

    @BindView(R.id.my_phonenumber_right)
    TextView phoneNumberRight;

    @BindView(R.id.layout_my_password)
    LinearLayout modifyPassword;

    /**
     * Request code for picking an image from the gallery; onActivityResult sends its result on to
     * the crop step.
     */
    public static final int CODE_LOCAL_PIC_URI = 0;

    /**
     * Output file of the crop step. It is set just before startPhotoZoom and read back in the
     * CODE_PIC_CROP branch as the source passed to savePhoto.
     */
    private File tempPicFile;

    //拍照
    public static final int CODE_TAKING_PIC_URI = 1;

    /**
     * File the camera writes into. The CODE_TAKING_PIC_URI branch crops from it, because that
     * branch reads the photo from this file rather than from the Intent.
     */
    private File takePicFile;

    //裁剪图片
    public static final int CODE_PIC_CROP = 2;

    public static final int CODE_UPDATE_TRUENAME = 4;

    public static final int CODE_BIND_EMAIL = 5;

    public static final int CODE_BIND_PHONE_COMMON = 6;

    public static final int CODE_BIND_PHONE_SPECIAL = 7;

    //修改头像对话框
    private EditMyInfoDialog editPhotoDialog;

    //修改性别对话框
    private EditMyInfoDialog editGenderDialog;

    //判断是否绑定了手机号
    private boolean isPhoneNumBound = false;

    //判断是否绑定了邮箱
    private boolean isEmailBound = false;

    /**
     * Third-party profiles are parsed from shared preferences only inside bindPhoneNumber and
     * passed to MyBindPhoneActivity.
     */
    private UserInfoQQ userInfoQQ;

    private UserInfoSina userInfoSina;

    private UserInfoWeChat userInfoWeChat;

    public static final int TYPE_TENCENT = 1;

    /**
     * Compared against the stored "oauth_login_type" in bindPhoneNumber, as is TYPE_QQ.
     */
    public static final int TYPE_SINA = 2;

    public static final int TYPE_QQ =6;

    /**
     * Stays -1 when no login type is stored, which falls to the default branch in bindPhoneNumber.
     */
    private int thirdPartyType=-1;

    /**
     * Set to true once the cropped photo is being saved. It lets the ModifyUser success branch
     * show my_sav_pic_success instead of the generic toast. The save, upload and album-request
     * failure handlers reset it.
     */
    private boolean isUpdatePhoto = false;

    /**
     * True labels the password row "修改" and false labels it "设置". The CheckPassword reply sets it
     * (1 gives true, 0 gives false, other values leave it unchanged), and it is passed to
     * PasswordModifyActivity.
     */
    private boolean isPasswordInit = true;

    /**
     * setUserInfo requests the password state only while this is false. The CheckPassword success
     * branch sets it before redrawing, so the redraw does not send the request again. Login and
     * the password-modified event clear it to force a refetch.
     */
    private  boolean isGetPasswordInit = false;

    /**
     * 相机权限请求码
     */
    private final static int PERMISSIONCAMERA_CODE = 10900;

    /**
     * 存储空间权限请求码
     */
    private final static int PERMISSIONSTORAGE_CODE = 10800;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle(R.string.my_info);
        if (app.userInfo != null) {
            updateLayout();
        } else if (isLogined()) {
            getUserInfo();
            showProgressDialog("获取用户信息中……");
        } else {
            toast("无法获取用户信息");
            finish();
        }

        // Each row gets its own MyInfoOnClickListener instance, which routes the click by view id.
        modifyAvatar.setOnClickListener(new MyInfoOnClickListener());
        modifyNickName.setOnClickListener(new MyInfoOnClickListener());
        modifyGender.setOnClickListener(new MyInfoOnClickListener());
        modifyPhoneNumber.setOnClickListener(new MyInfoOnClickListener());
        modifyPassword.setOnClickListener(new MyInfoOnClickListener());
        modifyInvitation.setOnClickListener(new MyInfoOnClickListener());
    }

    //获取用户信息
    @Override
    protected void onUpdateUserInfo(UserInfoBean bean) {
        super.onUpdateUserInfo(bean);
        // A bean is accepted only if it carries a non-empty user id; it then replaces
        // app.userInfo, is drawn, and is persisted.
        if (bean != null && !TextUtils.isEmpty(bean.getUser_id())) {
            app.userInfo = bean;
                    updateLayout();
            app.saveUserInfo(app.userInfo);
        }
    }

    @Override
    protected void onUserLogin(MyResposeBody body) {
        super.onUserLogin(body);
        if (body != null) {
            // After a new login the profile is fetched again. The password guard is cleared so the
            // next drawing of a bound phone queries the password state again.
            getUserInfo();
            showProgressDialog("获取用户信息中……");
            isGetPasswordInit = false;
        }
    }

    /**
     * Event-bus subscriber for the "modify_userpassword" tag. When true is posted it clears the
     * guard and requests the password state, so the password row label is refreshed.
     */
    @Subscriber(tag = "modify_userpassword")
    protected void onModifyPassword(boolean isModify){
       if (isModify){
           isGetPasswordInit = false;
           getPasswordInfo();
           showProgressDialog("获取用户信息中……");
       }
    }

    //获取用户信息
    private void getUserInfo() {
        // Sends the stored "mac" preference. Transport errors go to onNetWorkErrorResponse;
        // replies are handled under Account.UserInformation in onResponse.
        Map<String, Object> params = new HashMap<>();
        params.put("mac", sp.getString("mac", null));
        post(Account.UserInformation, params, this, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                onNetWorkErrorResponse(error);
            }
        });
    }

    private void getPasswordInfo(){
        // Reads the phone from app.userInfo, so it must only run once the profile is loaded. The
        // reply is handled under AccountV2.CheckPassword.
        Map<String,Object> params = new HashMap<>();
        params.put("phone",app.userInfo.getPhone());
        post(AccountV2.CheckPassword,params,this, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                onNetWorkErrorResponse(error);
            }
        });
    }

    @Override
    protected boolean isToastNetworkError() {
        return false;
    }

    @Override
    protected void onNoNetworkReloadData() {
        // Fetches the profile again and shows progress before passing control to the base class's
        // reload handling.
        getUserInfo();
        showProgressDialog("获取用户信息中……");
        super.onNoNetworkReloadData();
    }

    private void updateLayout(){
        // Redraws every field from app.userInfo, so callers need it to be non-null.
        setUserInfo(app.userInfo.getNick_name(), app.userInfo.getLogin_name(),app.userInfo.getTrue_name(), app.userInfo.getPicture(),
                app.userInfo.getGender(), app.userInfo.getPhone(), app.userInfo.getPhone_verified(),app.userInfo.getEmail(),app.userInfo.getEmail_verified());

    }

    /**
     * 修改头像
     */
    private void modifyAvatar() {
        // The dialog and its two listeners are built once and reused. The top item opens the
        // gallery and the bottom item opens the camera. This is reached only after the storage
        // permission check passes, either from the row click or from the permission result.
        if (editPhotoDialog == null) {
            editPhotoDialog = new EditMyInfoDialog(this);
            //从相册上传
            editPhotoDialog.addTopItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotographUtil.getLocalPhoto(MyInfoActivity.this, CODE_LOCAL_PIC_URI);
                }
            });

            editPhotoDialog.addBottomItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the photo directory cannot be created, the camera path stops without
                    // feedback.
                    boolean flag = PhotographUtil.makeTakePhotoDir();
                    if (flag) {
                        // takePicFile is assigned before the permission check because the camera
                        // branch of onRequestPermissionsResult launches the camera with this same
                        // field once the permission is granted.
                        takePicFile = PhotographUtil.getTakePhotoFile();
                        //判断相机权限
                        if (baseCheckPermission(Manifest.permission.CAMERA, PERMISSIONCAMERA_CODE)) {
                            PhotographUtil.getTakePhoto(MyInfoActivity.this, takePicFile, CODE_TAKING_PIC_URI);
                        }
                    }
                }
            });
        }
        editPhotoDialog.show(getString(R.string.my_pic_local), getString(R.string.my_taking_pics));
    }

    @Override
    public void onNotShowRequestPermission(int code) {
        // For the storage and camera codes, builds one centered TipsDialog per permission on first
        // use, explaining why it is needed. Its confirm button requests that permission again, so
        // the outcome lands in onRequestPermissionsResult. Other codes are ignored.
        switch (code) {
            case PERMISSIONSTORAGE_CODE:
                if (permissionStorageDialog == null) {
                    permissionStorageDialog = new TipsDialog(this);
                    permissionStorageDialog.setLayoutGravity(Gravity.CENTER);
                    permissionStorageDialog.setContentStr("修改头像需要存储卡权限");
                    permissionStorageDialog.addConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(MyInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONSTORAGE_CODE);
                        }
                    });
                }
                ContextUtil.safeShowDialog(permissionStorageDialog, this);
                break;
            case PERMISSIONCAMERA_CODE:
                if (permissionCameraDialog == null) {
                    permissionCameraDialog = new TipsDialog(this);
                    permissionCameraDialog.setLayoutGravity(Gravity.CENTER);
                    permissionCameraDialog.setContentStr("拍摄照片需要相机权限");
                    permissionCameraDialog.addConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(MyInfoActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSIONCAMERA_CODE);
                        }
                    });
                }
                ContextUtil.safeShowDialog(permissionCameraDialog, this);
                break;

        }
    }

    private TipsDialog permissionCameraDialog;

    private TipsDialog permissionStorageDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A storage grant opens the avatar dialog the click was heading for. A camera grant
        // launches the camera into takePicFile. Only the first grant result is read, since each
        // request here asks for a single permission. Other codes go to the base class.
        switch (requestCode) {
            case PERMISSIONSTORAGE_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户允许该权限
                    //弹出对话框
                    modifyAvatar();
                } else {
                    //用户拒绝该权限
                    toast("无法创建文件目录，请在设备的设置中开启app的存储卡权限");
                }
                break;
            case PERMISSIONCAMERA_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户允许该权限
                    PhotographUtil.getTakePhoto(this, takePicFile, CODE_TAKING_PIC_URI);
                } else {
                    //用户拒绝该权限
                    toast("无法打开相机，请在设备的设置中开启app的相机权限");
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 修改姓名
     */
    private void modifyNickname() {
        // Passes both the current nickname and the whole profile to MyModifyNickNameActivity.
        Bundle bundle = new Bundle();
        bundle.putString("nickname", app.userInfo.getNick_name());
        bundle.putSerializable("userinfo",app.userInfo);
        start(MyModifyNickNameActivity.class, bundle);
    }

    /**
     * 修改性别
     */
    private void modifyGender() {
        // The top item means gender 1 and the bottom item gender 2. Choosing the current value
        // sends nothing. Otherwise the new value is written into app.userInfo before the request,
        // so the ModifyUser success branch can save and redraw it directly. On an error code, that
        // branch reloads the profile from the local database, discarding this change.
        if (editGenderDialog == null) {
            editGenderDialog = new EditMyInfoDialog(this);
            editGenderDialog.addTopItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (app.userInfo.getGender() != 1) {
                        app.userInfo.setGender(1);
                        // Only gender carries a value; nickname, names, phones and picture are
                        // sent as null.
                        updateUserInfo(null, null, null, null, 1, null);
                        showProgressDialog("正在更新……");
                    }
                }
            });

            editGenderDialog.addBottomItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (app.userInfo.getGender() != 2) {
                        app.userInfo.setGender(2);
                        updateUserInfo(null, null, null, null, 2, null);
                        showProgressDialog("正在更新……");
                    }
                }
            });
        }
        editGenderDialog.show(getString(R.string.my_male), getString(R.string.my_female));
    }

    /**
     * 绑定手机号
     */
    private void bindPhoneNumber() {
        // Does nothing once a phone is bound. For stored login types 2, 6 and 8, the stored
        // "oauth_login_user_info" JSON is parsed into UserInfoSina, UserInfoQQ or UserInfoWeChat
        // respectively and sent with the type. Any other type, including the default -1, sends
        // only the type.
        if (!isPhoneNumBound) {
            Bundle bundle = new Bundle();
            thirdPartyType = sp.getInt("oauth_login_type", -1);
            bundle.putInt("thirdparty_binding_type", thirdPartyType);
            switch (thirdPartyType) {
                case TYPE_SINA:
                    userInfoSina = JSON.parseObject(sp.getString("oauth_login_user_info", ""), UserInfoSina.class);
                    bundle.putSerializable("thirdparty_binding_info", userInfoSina);
                    break;
                    case TYPE_QQ:
                        userInfoQQ = JSON.parseObject(sp.getString("oauth_login_user_info",""),UserInfoQQ.class);
                        bundle.putSerializable("thirdparty_binding_info",userInfoQQ);
                        break;
                case 8:
                    userInfoWeChat = JSON.parseObject(sp.getString("oauth_login_user_info", ""), UserInfoWeChat.class);
                    bundle.putSerializable("thirdparty_binding_info", userInfoWeChat);
                    break;
                default:
                    break;
            }
            start(MyBindPhoneActivity.class, bundle);
        }
    }

    /**
     * 绑定邮箱
     */
    @OnClick(R.id.layout_my_email)
    void onClickOauthAccount() {
    }

    /**
     * 修改密码
     */
    private void modifyPassword() {
        // Allowed only with a bound phone. It passes isPasswordInit and the profile to
        // PasswordModifyActivity; without a bound phone it only toasts.
        if (isPhoneNumBound) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ispasswordinit",isPasswordInit);
            bundle.putSerializable("userinfo",app.userInfo);
            start(PasswordModifyActivity.class,bundle);
        } else {
            toast("需绑定手机号");
        }
    }

    private void onInvitationClick(){
        // Hands the whole profile to MyInvitationCodeActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("userinfo",app.userInfo);
        start(MyInvitationCodeActivity.class,bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the pick, the camera or the crop ends the
        // avatar chain without changes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_LOCAL_PIC_URI:
                    // The gallery result needs the Intent's data Uri as the crop source, hence the
                    // null check. The crop writes into a fresh tempPicFile.
                    if (data != null) {
                        boolean isMkFile = PhotographUtil.makeCropPhotoDir();
                        if (isMkFile) {
                            tempPicFile = PhotographUtil.getCropPhotoFile();
                            PhotographUtil.startPhotoZoom(this, data.getData(), Uri.fromFile(tempPicFile), CODE_PIC_CROP);
                        }
                    }
                    break;
                case CODE_TAKING_PIC_URI: {
                    // The camera result is read from takePicFile, not from the Intent, so this
                    // branch does not check data.
                    boolean isMkFile = PhotographUtil.makeCropPhotoDir();
                    if (isMkFile) {
                        tempPicFile = PhotographUtil.getCropPhotoFile();
                        PhotographUtil.startPhotoZoom(this, Uri.fromFile(takePicFile), Uri.fromFile(tempPicFile), CODE_PIC_CROP);
                    }
                }
                break;
                case CODE_PIC_CROP:
                    // Shows progress, then copies the crop from tempPicFile into a new file from
                    // getCropPhotoFile and uploads it. The returned URL goes to uploadPhoto, and
                    // the chain continues in onResponse. Each failure here hides progress and
                    // toasts.
                    if (data != null) {
                        //显示进度
                        showProgressDialog("正在更新头像");
                        //保存图片
                        boolean isMkFile = PhotographUtil.makeCropPhotoDir();
                        if (isMkFile) {
                            // Set before saving so that the final ModifyUser success shows the
                            // avatar-specific toast.
                            isUpdatePhoto = true;
                            File file = PhotographUtil.getCropPhotoFile();
                            boolean isSave = PhotographUtil.savePhoto(file, tempPicFile);
                            if (isSave) {
                                //上传照片
                                UploadPhoto.startUpload(UrlUtil.upload(), file, new UploadPhoto.OnUploadFinishedListener() {
                                    @Override
                                    public void onUploadSuccess(String url) {
                                        //保存服务器图片
                                        uploadPhoto(url);
                                    }

                                    @Override
                                    public void onUploadFail(String msg) {
                                        toast(msg);
                                        hideProgressDialog();
                                        //设置恢复之前的状态
                                        isUpdatePhoto = false;
                                    }
                                });
                            } else {
                                hideProgressDialog();
                                isUpdatePhoto = false;
                                toast(R.string.my_sav_pic_failed);
                            }

                        } else {
                            hideProgressDialog();
                            toast(R.string.my_sav_pic_failed);
                        }
                    }
                    break;
                default:break;
            }
        }
    }

    /**
     * 隐藏手机号中间四位
     */
    private String getPhoneNumber(String phoneNum) {
        // Keeps the first three characters and everything from index 7 on, with four asterisks
        // between. For example, "12345678901" becomes "123****8901". Null or empty input gives "".
        // Other input must have at least 7 characters for the substring calls.
        String phone;
        if (!TextUtils.isEmpty(phoneNum)) {
            phone = String.format("%1$s****%2$s", phoneNum.substring(0, 3), phoneNum.substring(7, phoneNum.length()));
        } else {
            phone = "";
        }
        return phone;
    }

    private void setUserInfo(String nickName,String loginName,String trueName, String avatar, int gender, String phoneNumber, String phoneVerified,String email,String emailVerified) {
        // The nickname display falls back in order: the nickname (masked if it passes the
        // mobile-number check), then the masked phone if it passes that check, then the login
        // name.
        if (!TextUtils.isEmpty(nickName)) {
            if (MyCheckUtil.isMobileNO(nickName)){
                myNickname.setText(getPhoneNumber(nickName));
            } else {
                myNickname.setText(nickName);
            }
        } else {
            if (!TextUtils.isEmpty(phoneNumber) && MyCheckUtil.isMobileNO(phoneNumber)){
                myNickname.setText(getPhoneNumber(phoneNumber));
            } else {
                myNickname.setText(loginName);
            }
        }

        if (!TextUtils.isEmpty(avatar)) {
            PicassoImageUtil.loadImage(this, avatar, R.drawable.ic_pic, DisplayUtil.dp2px(75), DisplayUtil.dp2px(75), myAvatar);
        } else {
            PicassoImageUtil.loadImage(this, R.drawable.ic_pic, myAvatar);
        }

        // Any value other than 2, including 0 for an unset gender, is shown as male.
        if (gender == 1) {
            myGender.setText(R.string.my_male);
        } else if (gender == 2) {
            myGender.setText(R.string.my_female);
        } else {
            myGender.setText(R.string.my_male);
        }

        // The phone counts as bound only when both the number and its verified flag are non-empty.
        // isPhoneNumBound then decides the phone row state, the password-state request and whether
        // modifyPassword proceeds.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!TextUtils.isEmpty(phoneVerified)) {
                myPhoneNumber.setText(getPhoneNumber(phoneNumber));
                isPhoneNumBound = true;
            } else {
                isPhoneNumBound = false;
                myPhoneNumber.setText("点击绑定");
            }
        } else {
            isPhoneNumBound = false;
            myPhoneNumber.setText("点击绑定");
        }

        //邮件绑定状态
        if (!TextUtils.isEmpty(email)){
            if (!TextUtils.isEmpty(emailVerified)){
                myEmail.setText(email);
                isEmailBound = true;
            } else {
                myEmail.setText(R.string.my_unverified);
            }
        } else {
            myEmail.setText(R.string.my_unbound);
        }

        //如果绑定了手机号码，不能修改
        if (isPhoneNumBound) {
            // A bound phone locks its row and hides the arrow. It also triggers the password-state
            // request until isGetPasswordInit is set.
            phoneNumberRight.setVisibility(View.INVISIBLE);
            modifyPhoneNumber.setEnabled(false);
            if (!isGetPasswordInit){
            //拉取用户密码信息
                showProgressDialog("获取用户信息中……");
                getPasswordInfo();
            }
        } else {
            phoneNumberRight.setVisibility(View.VISIBLE);
            modifyPhoneNumber.setEnabled(true);
        }

        if (isPasswordInit){
            myPassword.setText("修改");
        } else {
            myPassword.setText("设置");
        }

        // The email row views are looked up here rather than bound, so they are null-checked. An
        // unbound email keeps the row clickable with its arrow visible; a bound one disables the
        // click and hides the arrow.
        View view = findViewById(R.id.tv_right_email);
        View parent = findViewById(R.id.layout_my_email);
        if (!isEmailBound) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            if (parent != null) {
                parent.setClickable(true);
            }
        } else {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
            if (parent != null) {
                parent.setClickable(false);
            }
        }

    }

    /**
     * 保存头像信息
     */
    private void uploadPhoto(String url) {
        // Registers the uploaded file URL with the album endpoint, along with the app's current
        // longitude and latitude and the fixed values albumID 1 and albumType 0. Success continues
        // in onResponse under Album.UploadPhoto. A transport error clears isUpdatePhoto before the
        // activity's normal error handling.
        Map<String, Object> params = new HashMap<>();
        params.put("albumID", 1);
        params.put("photo", url);
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("title", null);
        params.put("description", null);
        params.put("albumType", 0);
        post(Album.UploadPhoto, params, this, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                //设置恢复之前的状态
                isUpdatePhoto = false;
                MyInfoActivity.this.onErrorResponse(error);
            }
        });
    }

    /**
     * 修改用户信息
     */
    private void updateUserInfo(String nickName, String trueName, String newPhone, String oldPhone, int gender, String avatar) {
        // Sends all fields with the stored "mac", and callers pass null for the fields they are
        // not changing. Gender is an int and is always sent, so the avatar path passes the current
        // gender to keep it. The reply is handled under Account.ModifyUser.
        Map<String, Object> params = new HashMap<>();
        params.put("mac", sp.getString("mac", null));
        params.put("nick_name", nickName);
        params.put("true_name", trueName);
        params.put("new_phone", newPhone);
        params.put("old_phone", oldPhone);
        params.put("gender", gender);
        params.put("picture", avatar);
        post(Account.ModifyUser, params, this);
    }

    /**
     *绑定邮箱
     */
    private void bindEmail(String newEmail,String oldEmail){
        // Posts the new and old email with the stored "mac". On code 0 the EmailBinding branch of
        // onResponse saves and redraws the profile and posts it on "edit_userinfo".
        Map<String,Object> params = new HashMap<>();
        params.put("mac",sp.getString("mac",null));
        params.put("email",newEmail);
        params.put("old_email",oldEmail);
        post(Account.EmailBinding,params,this);
    }

    @Override
    protected void userSessionError(boolean isKick) {
        // Posts true with the "logout_enent" tag for subscribers, then closes this screen.
        super.userSessionError(isKick);
        toast("请重新登录");
        EventBus.getDefault().post(true, "logout_enent");
        finish();
    }

    @Override
    public void onResponse(ResponseBean bean) {
        // Branches on the request method by reference comparison with the endpoint constants, so a
        // reply is matched only when it carries the same constant object that was posted.
        if (bean.getMethod() == Account.ModifyUser) {
            hideProgressDialog();
            // On success, the in-memory profile, already changed by the caller, is persisted,
            // redrawn and broadcast on "edit_userinfo".
            if (bean.getHead().getCode() == 0) {
                if (isUpdatePhoto){
                    toast(R.string.my_sav_pic_success);
                    isUpdatePhoto = false;
                } else {
                    toast("更新成功");
                }
                app.saveUserInfo(app.userInfo);
                updateLayout();
                EventBus.getDefault().post(app.userInfo, "edit_userinfo");
            } else if (bean.getHead().getCode() == 10016 || bean.getHead().getCode() == 10006){
                //重新登录

            } else {
                toast(bean.getHead().getMessage());
                // Other error codes replace the in-memory profile with the single locally stored
                // row, discarding the gender or picture change made before the request.
                app.userInfo = SQLite.select().from(UserInfoBean.class).querySingle();
            }
        } else if (bean.getMethod() == Album.UploadPhoto) {
            if (bean.getHead().getCode() == 0) {
                // The reply body's pictureUrl becomes the new profile picture. The progress dialog
                // stays up until the ModifyUser reply to the request sent here, because only that
                // branch hides it. Setting it into app.userInfo lets that success branch save it.
                String pic = JSON.parseObject(bean.getBody()).getString("pictureUrl");
                updateUserInfo(null, null, null, null, app.userInfo.getGender(), pic);
                app.userInfo.setPicture(pic);
            } else {
                hideProgressDialog();
                toast("头像上传失败");
            }
        } else if (bean.getMethod() == Account.EmailBinding) {
            hideProgressDialog();

            if (bean.getHead().getCode() == 0) {
                app.saveUserInfo(app.userInfo);
                updateLayout();
                EventBus.getDefault().post(app.userInfo, "edit_userinfo");
            }
        } else  if (bean.getMethod() == Account.UserInformation) {
            hideProgressDialog();
            // Code 0 replaces app.userInfo with the parsed body and persists it. Codes 10016 and
            // 10006 only show a re-login toast, and other codes show the server message.
            if (bean.getHead().getCode() == 0){
                app.userInfo = JSON.parseObject(bean.getBody(),UserInfoBean.class);
                app.saveUserInfo(app.userInfo);
                updateLayout();
            } else if (bean.getHead().getCode() == 10016 || bean.getHead().getCode() == 10006){
                toast("请重新登录");
            } else {
                toast(bean.getHead().getMessage());
            }
        } else if (bean.getMethod() == AccountV2.CheckPassword){
            hideProgressDialog();
            // The guard is set before updateLayout so the redraw does not issue another
            // CheckPassword request. A result of 1 means "修改" and 0 means "设置".
            if (bean.getHead().getCode() == 0){
                isGetPasswordInit = true;
                JSONObject obj = JSON.parseObject(bean.getBody());
                if (obj.getInteger("result") == 0){
                    isPasswordInit = false;
                } else if (obj.getInteger("result") == 1){
                    isPasswordInit = true;
                }
                updateLayout();
            } else {
                toast(bean.getHead().getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //我的信息界面的点击事件
    private class MyInfoOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Routes clicks by row id. The avatar row first checks the storage permission; if that
            // check fails, the flow resumes in onRequestPermissionsResult once the permission is
            // granted.
            switch (v.getId()) {
                case R.id.layout_my_avatar:
                    if (baseCheckPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONSTORAGE_CODE)) {
                        modifyAvatar();
                    }
                    break;
                case R.id.layout_my_nickname:
                    modifyNickname();
                    break;
                case R.id.layout_my_gender:
                    modifyGender();
                    break;
                case R.id.layout_my_phonenumber:
                    bindPhoneNumber();
                    break;
                case R.id.layout_my_password:
                    modifyPassword();
                    break;
                case R.id.layout_my_invitation:
                    onInvitationClick();
                    break;
                default:
                    break;
            }
        }
    }
}
