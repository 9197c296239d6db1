/*
 * Drives the profile screens end to end with Robolectric against the test backend, using the
 * shared helpers from AccountTest to sign up, tap views, type text and check toasts or dialogs.
 * Most tests sign up a fresh phone account, open the profile through profile(), follow the click
 * into the next screen via started(), and check both the UI message and the server's stored data.
 * Cached user info lives on the shared application object, so tests set app.userInfo to null to
 * force a reload before they read server state. weiboUserWithoutPhone() swaps the logged-in
 * account by rewriting the saved session in shared preferences.
 */
package com.torverex.zhoubianyou;

import static com.torverex.zhoubianyou.AccountTest.call;
import static com.torverex.zhoubianyou.AccountTest.click;
import static com.torverex.zhoubianyou.AccountTest.dialogButton;
import static com.torverex.zhoubianyou.AccountTest.dialogShows;
import static com.torverex.zhoubianyou.AccountTest.newPhone;
import static com.torverex.zhoubianyou.AccountTest.signUp;
import static com.torverex.zhoubianyou.AccountTest.started;
import static com.torverex.zhoubianyou.AccountTest.toastShows;
import static com.torverex.zhoubianyou.AccountTest.type;
import static com.torverex.zhoubianyou.AccountTest.withSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.activity.MainActivity;
import com.torverex.zhoubianyou.activity.MyBindPhoneActivity;
import com.torverex.zhoubianyou.activity.MyInfoActivity;
import com.torverex.zhoubianyou.activity.MyInvitationCodeActivity;
import com.torverex.zhoubianyou.activity.MyModifyNickNameActivity;
import com.torverex.zhoubianyou.activity.PasswordModifyActivity;
import com.torverex.zhoubianyou.activity.SettingActivity;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.url.Album;
import com.torverex.zhoubianyou.url.user;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import backend.Backend;

/** Profile and avatar, nickname, bind phone, password, invitation code, logout. */
public class ProfileTest extends AppTestBase {

    /** The profile screen of the logged-in user, loaded from the stand-in. */
    private static MyInfoActivity profile() {
        // The activity starts the user-info request itself, so the helper only waits.
        MyInfoActivity info = launch(MyInfoActivity.class, new Intent());
        // Waits for both the loaded user info and the hidden progress indicator; assertTrue fails
        // the test if await gives up first.
        assertTrue(await(() -> info.app.userInfo != null && !info.progressIsShow()));
        return info;
    }

    /** A user who signed in with Weibo and bound no phone, logged in. */
    private static void weiboUserWithoutPhone() {
        BaseActivity page = withSession();
        // The random uid makes each call very likely to create a new Weibo account, so it has no
        // phone bound even when tests run repeatedly against the same backend.
        JSONObject r = JSON.parseObject(call(page, Album.SinaLogin, "uid", "weibo" + new Random().nextInt(1000000),
                "screen_name", "微博游客", "access_token", "t", "expires_in", "100").getBody());
        // The session from the login reply replaces the one signUp stored. commit() writes
        // synchronously, so the next launched activity reads the new user.
        page.sp.edit().putString("user_id", r.getString("userID")).putString("session", r.getString("session"))
                .putInt("oauth_login_type", 2).putString("oauth_login_user_info", "{}").commit();
        // Clears the previous account's cached info so the next profile() call fetches this user
        // instead of returning at once.
        page.app.userInfo = null;
    }

    @Test
    public void editProfileAndUploadAvatar() throws IOException {
        signUp(newPhone(), "abc123");
        MyInfoActivity info = profile();
        // Granted before the avatar tap so the pick flow is not stopped by a permission request.
        shadowOf(info.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.layout_my_avatar);
        dialogButton(R.id.edit_myinfo_top);
        ShadowActivity shadow = shadowOf(info);
        // The first activity started for a result is the gallery pick; answering it with a content
        // URI makes the app start the crop step next.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // the crop screen writes the cut picture where the app asked
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The app chooses the output file. The test writes a few bytes there before reporting
        // success, so the upload has a file to send.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream picture = new FileOutputStream(new File(out.getPath()))) {
            picture.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        toastShows(info.getString(R.string.my_sav_pic_success));
        // A successful upload replaces the picture with a URL under the backend's upload path.
        assertTrue(info.app.userInfo.getPicture().startsWith(Backend.address() + "/img/upload/"));

        // changing the password needs a bound phone
        weiboUserWithoutPhone();
        // A new profile screen, because the earlier one still holds the phone-bound account's
        // data.
        MyInfoActivity noPhone = profile();
        click(noPhone, R.id.layout_my_password);
        toastShows("需绑定手机号");
    }

    @Test
    public void changeNickname() {
        signUp(newPhone(), "abc123");
        MyInfoActivity info = profile();
        click(info, R.id.layout_my_nickname);
        // started(info) takes the intent the click fired, so the nickname screen opens exactly as
        // the app asked.
        MyModifyNickNameActivity nick = launch(MyModifyNickNameActivity.class, started(info));
        type(nick, R.id.nickname_info, "周");
        click(nick, R.id.btn_submit);
        // A one-character nickname is rejected on the client before any change is saved.
        toastShows("昵称格式错误");
        type(nick, R.id.nickname_info, "周末旅人");
        click(nick, R.id.btn_submit);
        toastShows("昵称设置成功");
        // The still-open profile screen shows the new nickname without a reload.
        assertTrue(screenText(info.getWindow().getDecorView()).contains("周末旅人"));
        MyInfoActivity again = launch(MyInfoActivity.class, new Intent());
        // The app object is shared, so clearing it here makes profile() fetch from the server and
        // proves the name was saved.
        again.app.userInfo = null;
        assertEquals("周末旅人", profile().app.userInfo.getNick_name());
    }

    @Test
    public void bindPhone() {
        // Registered first so its number is already owned by another account when the Weibo user
        // tries to bind it.
        String taken = newPhone();
        signUp(taken, "abc123");
        weiboUserWithoutPhone();
        MyInfoActivity info = profile();
        // Kept to check later that binding updates this account instead of switching to the one
        // that owns the phone.
        String me = info.app.userInfo.getUser_id();
        // The unbound state is shown by a prompt text in the phone row.
        assertNotNull(findText(info.getWindow().getDecorView(), "点击绑定"));
        click(info, R.id.layout_my_phonenumber);
        MyBindPhoneActivity bind = launch(MyBindPhoneActivity.class, started(info));
        // another account's phone can't be bound
        type(bind, R.id.bind_phonenumber, taken);
        click(bind, R.id.btn_getverifycode);
        // The taken number is refused when the code is requested, so no SMS is sent.
        dialogShows("该手机号已被注册，暂无法完成绑定。");
        String phone = newPhone();
        type(bind, R.id.bind_phonenumber, phone);
        click(bind, R.id.btn_getverifycode);
        toastShows("已发送，验证码10分钟内输入有效");
        // Reads the code the backend recorded for this phone instead of a real SMS.
        type(bind, R.id.bind_verifycode, Backend.lastSmsCode(phone));
        click(bind, R.id.btn_bind_submit);
        toastShows("绑定成功");
        info.app.userInfo = null;
        assertEquals(phone, profile().app.userInfo.getPhone());
        // info.app is the same application object, so it now holds the freshly loaded user.
        assertEquals(me, info.app.userInfo.getUser_id());
    }

    @Test
    public void changePassword() {
        String phone = newPhone();
        signUp(phone, "abc123");
        MyInfoActivity info = profile();
        click(info, R.id.layout_my_password);
        PasswordModifyActivity modify = launch(PasswordModifyActivity.class, started(info));
        // A two-character old password is refused with the original-password message before the
        // new pair is checked.
        type(modify, R.id.edit_oldpassword, "ab");
        type(modify, R.id.edit_newpassword, "new456");
        type(modify, R.id.edit_renewpassword, "new456");
        click(modify, R.id.btn_submit);
        toastShows("请输入正确的原密码");
        type(modify, R.id.edit_oldpassword, "abc123");
        click(modify, R.id.btn_submit);
        toastShows(modify.getString(R.string.my_modify_success));
        // On success the screen closes itself.
        assertTrue(modify.isFinishing());
    }

    private static void typeCode(MyInvitationCodeActivity page, String code) {
        // The outer view and the real input share one id, so the input is looked up inside the
        // first child group.
        ViewGroup box = (ViewGroup) page.findViewById(R.id.invitationcode_edittext);
        TextView input = (TextView) ((ViewGroup) box.getChildAt(0)).findViewById(R.id.invitationcode_edittext);
        for (char c : code.toCharArray()) {
            // Each setText replaces the input with a single character, so the widget's listener
            // sees one keystroke per character.
            input.setText(String.valueOf(c));
        }
    }

    @Test
    public void invitationCode() {
        signUp(newPhone(), "abc123");
        BaseActivity page = launch(MyInfoActivity.class, new Intent());
        // The first account's own code, read straight from the API, is later used by the second
        // account.
        String friendCode = JSON.parseObject(call(page, user.CheckAppRequestCode, "type", "getMyCode").getBody()).getString("code");
        signUp(newPhone(), "abc123");
        MyInfoActivity info = profile();
        click(info, R.id.layout_my_invitation);
        Intent intent = started(info);
        MyInvitationCodeActivity mine = launch(MyInvitationCodeActivity.class, intent);
        TextView myCode = (TextView) mine.findViewById(R.id.my_invitationcode);
        // A six-character code and a hidden progress indicator mean both startup requests have
        // finished.
        assertTrue(await(() -> myCode.length() == 6 && !mine.progressIsShow())); // both checks answered
        typeCode(mine, myCode.getText().toString());
        click(mine, R.id.btn_submit);
        toastShows("不能使用自己的邀请码");

        // Reuses the same intent to get a fresh screen after the rejected attempt.
        MyInvitationCodeActivity again = launch(MyInvitationCodeActivity.class, intent);
        assertTrue(await(() -> ((TextView) again.findViewById(R.id.my_invitationcode)).length() == 6 && !again.progressIsShow()));
        // an input method commits the whole code at once: one character a cell
        ViewGroup box = (ViewGroup) again.findViewById(R.id.invitationcode_edittext);
        ((TextView) ((ViewGroup) box.getChildAt(0)).findViewById(R.id.invitationcode_edittext)).setText(friendCode);
        // A whole code set at once is split into cells, so the first cell holds the first
        // character.
        assertEquals(friendCode.substring(0, 1), ((TextView) box.findViewById(R.id.firstTxt)).getText().toString());
        click(again, R.id.btn_submit);
        toastShows("邀请码使用成功");
        // After redeeming, the screen shows the friend's code as already used.
        assertTrue(((TextView) again.findViewById(R.id.hasinvitationcode)).getText().toString().contains(friendCode));
    }

    @Test
    public void logOutAndLogoutOnSessionError() {
        signUp(newPhone(), "abc123");
        MainActivity main = launch(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(2).select();
        TextView nick = (TextView) main.findViewById(R.id.my_nick);
        // A newly signed-up user has a generated nickname starting with this prefix, so matching
        // it shows the page has loaded.
        assertTrue(await(() -> nick.getText().toString().startsWith("用户")));
        click(main, R.id.layout_setting);
        SettingActivity setting = launch(SettingActivity.class, started(main));
        click(setting, R.id.btn_log_out);
        dialogShows("确定注销该用户？");
        dialogButton(R.id.tips_btnok);
        toastShows(setting.getString(R.string.my_quit_success));
        // After logout the same tab shows the not-logged-in text and the saved user id is removed.
        assertEquals(main.getString(R.string.my_un_log_in), nick.getText().toString());
        assertNull(main.sp.getString("user_id", null));

        // a session the server no longer knows logs the user out on the "my" tab
        signUp(newPhone(), "abc123");
        // Overwrites only the session and keeps the user id, so the server rejects the request
        // while the app still believes it is logged in.
        main.sp.edit().putString("session", "expired").commit();
        MainActivity next = launch(MainActivity.class, new Intent());
        ((TabLayout) next.findViewById(R.id.main_tablayout)).getTabAt(2).select();
        // Opening the "my" tab with the rejected session shows a toast asking the user to log in
        // again and clears the saved user id.
        toastShows("请重新登录");
        assertNull(next.sp.getString("user_id", null));
    }
}
