/*
 * Drives the account screens end to end under Robolectric against the test backend. Static helpers
 * type into views and click them, then poll with await until the expected toast, dialog or started
 * activity appears, because replies reach the main looper from network threads. signUp registers a
 * phone through the same request methods the app uses, reading SMS codes from Backend.lastSmsCode.
 * Tests then remove user_id so login screens treat the user as logged out while the session stays.
 * Each test draws a fresh random phone so accounts from other tests don't collide.
 */
package com.torverex.zhoubianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.activity.AboutUsActivity;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.activity.LoginBindPhoneActivity;
import com.torverex.zhoubianyou.activity.LoginByVerifyCodeActivity;
import com.torverex.zhoubianyou.activity.LoginSetPasswordActivity;
import com.torverex.zhoubianyou.activity.PasswordForgetActivity;
import com.torverex.zhoubianyou.activity.RegisterActivity;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.GetSessionUtil;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

/** Log in, SMS login, WeChat/QQ/Weibo sign-in, register, reset password. */
public class AccountTest extends AppTestBase {

    /**
     * Builds "139" plus eight digits. 10000000 + nextInt(90000000) ranges from 10000000 to
     * 99999999, so the result always has 11 characters. For example, nextInt giving 5 yields
     * "13910000005".
     */
    static String newPhone() {
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    /**
     * The cast covers EditText as well. An id missing from the page gives a NullPointerException,
     * and a non-text view gives a ClassCastException.
     */
    static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    static void click(Activity page, int id) {
        page.findViewById(id).performClick();
    }

    /** Waits for the toast with the text. */
    static void toastShows(String text) {
        // The failure message includes the latest toast, so a timeout after await's 15 s shows
        // what appeared instead.
        assertTrue("toast " + text + ", last: " + ShadowToast.getTextOfLatestToast(),
                await(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Waits for a dialog showing the text. */
    static Dialog dialogShows(String text) {
        // Only the latest dialog is checked. The text may sit anywhere among the window's visible
        // text views, and a substring match is enough.
        assertTrue("dialog " + text, await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text)));
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view of the shown dialog. */
    static void dialogButton(int id) {
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id) != null));
        // The await above guarantees the view exists in the latest dialog before it is looked up
        // again and clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id).performClick();
    }

    /** Waits for the page to start another one (not a permission request); returns its Intent. */
    static Intent started(Activity page) {
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(await(() -> {
            // Each nextStarted call consumes one intent, so permission requests fired before the
            // navigation are dropped here. The first other intent is kept; null means nothing has
            // started yet, and polling continues.
            do {
                next.set(nextStarted(page));
            } while (next.get() != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.get().getAction()));
            return next.get() != null;
        }));
        return next.get();
    }

    static ResponseBean call(BaseActivity page, IMethod method, Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        // Arguments are read as key/value pairs: ("phone", p, "type", t) becomes {phone=p,
        // type=t}. An odd count throws ArrayIndexOutOfBoundsException, and a non-String key throws
        // ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        final AtomicReference<ResponseBean> reply = new AtomicReference<>();
        // The listener fills reply when the answer is delivered. await keeps idling the main
        // looper until that happens.
        page.post(method, params, reply::set);
        assertTrue(await(() -> reply.get() != null));
        return reply.get();
    }

    /** The session the app gets on its start (MainActivity), saved as the app saves it. */
    static BaseActivity withSession() {
        BaseActivity page = launch(AboutUsActivity.class, new Intent());
        // Removing the old session first means the await below succeeds only on a newly saved one,
        // not on one left by an earlier run.
        page.sp.edit().remove("session").remove("user_id").commit();
        GetSessionUtil.getSession(page, response -> GetSessionUtil.saveSession(page.sp, response));
        assertTrue(await(() -> page.sp.getString("session", null) != null));
        return page;
    }

    /** A user registered through the app's request path, left logged in; returns its user_id. */
    static String signUp(String phone, String password) {
        BaseActivity page = withSession();
        // The code is generated and verified before Register, all in this session. BackendTest
        // shows that login works only after registering in the same session.
        call(page, AccountV2.GenerateCode, "phone", phone, "type", "verification_register");
        call(page, AccountV2.VerificationCode, "phone", phone, "type", "verification_register", "code", Backend.lastSmsCode(phone));
        ResponseBean reg = call(page, AccountV2.Register, "username", phone, "password", password, "repassword", password);
        assertEquals(0, reg.getHead().getCode());
        String id = JSON.parseObject(reg.getBody()).getString("user_id");
        // The id and phone are stored as the app stores them after registering. userInfo is
        // cleared so nothing cached from an earlier user remains.
        page.sp.edit().putString("user_id", id).putString("phonenum", phone).commit();
        page.app.userInfo = null;
        return id;
    }

    @Test
    public void logInWithPhoneAndPassword() {
        String phone = newPhone();
        signUp(phone, "abc123");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // Removing user_id logs the user out locally but keeps the session, so the submit below
        // performs a real login.
        login.sp.edit().remove("user_id").commit();

        // The checks run in order: a 4-digit phone fails the format check, an unregistered phone
        // opens the register dialog, and a 5-character password fails the length check. Only then
        // does the right password log in.
        type(login, R.id.login_phonenumber, "1234");
        type(login, R.id.login_password, "abc123");
        click(login, R.id.btn_login_submit);
        toastShows(login.getString(R.string.login_phone_rule_error));
        type(login, R.id.login_phonenumber, newPhone());
        click(login, R.id.btn_login_submit);
        dialogShows("你的手机号未注册，是否现在去注册？");

        type(login, R.id.login_phonenumber, phone);
        type(login, R.id.login_password, "abc12");
        click(login, R.id.btn_login_submit);
        toastShows(login.getString(R.string.login_password_length_error));
        type(login, R.id.login_password, "abc123");
        click(login, R.id.btn_login_submit);
        toastShows(login.getString(R.string.login_success));
        assertTrue(login.isFinishing());
        assertTrue(login.isLogined());
    }

    @Test
    public void logInWithSmsCodeThenSetPassword() {
        String phone = newPhone();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.login_byverifycode);
        // No permission request is expected before this navigation, so the raw nextStarted intent
        // is used. The later page change, which waits on a reply, uses started.
        LoginByVerifyCodeActivity sms = launch(LoginByVerifyCodeActivity.class, nextStarted(login));
        type(sms, R.id.login_phonenumber, phone);
        click(sms, R.id.btn_getverifycode);
        toastShows("已发送，验证码10分钟内输入有效");
        type(sms, R.id.login_verifycode, Backend.lastSmsCode(phone));
        click(sms, R.id.btn_login_submit);
        // a new phone has no password yet: the app asks for one
        LoginSetPasswordActivity set = launch(LoginSetPasswordActivity.class, started(sms));
        assertTrue(set.isLogined());

        type(set, R.id.set_password, "abc123");
        // A mismatched repeat is tried first, so the comparison is exercised before the successful
        // submit.
        type(set, R.id.set_repassword, "abc124");
        click(set, R.id.btn_submit);
        toastShows("请再次输入正确的密码");
        type(set, R.id.set_repassword, "abc123");
        click(set, R.id.btn_submit);
        toastShows("密码设置成功");
        assertTrue(set.isFinishing());
    }

    /** Signs in on the platform's button; a new account is asked for a phone, which it binds. */
    static LoginBindPhoneActivity signInAndBindPhone(LoginActivity login, int platform) {
        click(login, platform);
        toastShows("请绑定手机号");
        Intent bindIntent = started(login);
        assertEquals(LoginBindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());
        LoginBindPhoneActivity bind = launch(LoginBindPhoneActivity.class, bindIntent);
        String phone = newPhone();
        type(bind, R.id.bind_phonenumber, phone);
        click(bind, R.id.btn_getverifycode);
        toastShows("已发送，验证码10分钟内输入有效");
        type(bind, R.id.bind_verifycode, Backend.lastSmsCode(phone));
        click(bind, R.id.btn_bind_submit);
        toastShows("绑定成功");
        assertEquals(phone, bind.sp.getString("phonenum", null));
        return bind;
    }

    @Test
    public void signInWithWeiboAndWeChatThenBindPhone() {
        withSession();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // The next third-party sign-in ends as cancelled, so this first click checks the cancel
        // toast. The next click signs in for real.
        UMShareAPI.cancelNextSignIn();
        click(login, R.id.login_thirdparty_sina);
        toastShows(login.getString(R.string.login_thirdpatry_cancel));

        // The new Weibo account has no phone, so it goes through binding. The user_id saved then
        // is the one a later sign-in must restore.
        LoginBindPhoneActivity bind = signInAndBindPhone(login, R.id.login_thirdparty_sina);
        String userID = bind.sp.getString("user_id", null);
        assertNotNull(userID);
        // WeChat signs in through its own login method
        signInAndBindPhone(launch(LoginActivity.class, new Intent()), R.id.login_thirdparty_weixin);

        // the bound account signs in again without binding
        bind.sp.edit().remove("user_id").commit();
        // Signing in with the same platform again maps to the already bound account. No bind page
        // appears, and the stored user_id matches the earlier one.
        LoginActivity again = launch(LoginActivity.class, new Intent());
        click(again, R.id.login_thirdparty_sina);
        toastShows("登录成功");
        assertEquals(userID, again.sp.getString("user_id", null));
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerWithInvitationCodeAndGiftCard() {
        withSession();
        String inviterPhone = newPhone();
        RegisterActivity first = launch(RegisterActivity.class, new Intent());
        // An empty invitation code registers without an inviter.
        register(first, inviterPhone, "");
        toastShows("注册成功");
        assertTrue(first.isFinishing());
        // The first page is now logged in as the inviter, so this call returns the inviter's own
        // code.
        String code = JSON.parseObject(call(first, user.CheckAppRequestCode, "type", "getMyCode").getBody()).getString("code");

        RegisterActivity again = launch(RegisterActivity.class, new Intent());
        type(again, R.id.register_phonenumber, inviterPhone);
        click(again, R.id.btn_getverifycode);
        // The inviter's phone is already registered, so asking for a code opens the go-to-login
        // dialog. Dismissing it keeps it from answering later dialog checks.
        dialogShows("该手机后已注册，是否现在去登录？").dismiss();

        RegisterActivity second = launch(RegisterActivity.class, new Intent());
        String phone = newPhone();
        // "000001" is refused with the invitation-code toast. The inviter's real code then
        // completes registration and shows the gift card dialog.
        register(second, phone, "000001");
        toastShows("邀请码错误，请修改或清空邀请码");
        type(second, R.id.register_invitationcode, code);
        click(second, R.id.btn_register_submit);
        dialogShows("礼品卡");
        assertEquals(phone, second.sp.getString("phonenum", null));
    }

    /**
     * Fills and submits only, without waiting; callers check the outcome toast themselves.
     */
    private static void register(RegisterActivity page, String phone, String invitation) {
        type(page, R.id.register_phonenumber, phone);
        click(page, R.id.btn_getverifycode);
        toastShows("已发送，验证码10分钟内输入有效");
        type(page, R.id.register_verifycode, Backend.lastSmsCode(phone));
        type(page, R.id.register_password, "abc123");
        type(page, R.id.register_invitationcode, invitation);
        click(page, R.id.btn_register_submit);
    }

    @Test
    public void resetForgottenPassword() {
        String phone = newPhone();
        signUp(phone, "abc123");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // The user is logged out locally so the forgotten-password path starts from the login page
        // as a stranger would.
        login.sp.edit().remove("user_id").commit();
        click(login, R.id.forget_password);
        PasswordForgetActivity forget = launch(PasswordForgetActivity.class, nextStarted(login));
        type(forget, R.id.forget_phonenumber, phone);
        click(forget, R.id.btn_getverifycode);
        toastShows("已发送，验证码10分钟内输入有效");
        type(forget, R.id.forget_verifycode, Backend.lastSmsCode(phone));
        type(forget, R.id.forget_password, "xyz789");
        click(forget, R.id.btn_forget_submit);
        toastShows("重置密码成功");
        // A successful reset also leaves the page logged in.
        assertTrue(forget.isLogined());

        // the new password logs in
        LoginActivity next = launch(LoginActivity.class, new Intent());
        // Logging out again means the toast below comes from a real login with the new password.
        next.sp.edit().remove("user_id").commit();
        type(next, R.id.login_phonenumber, phone);
        type(next, R.id.login_password, "xyz789");
        click(next, R.id.btn_login_submit);
        toastShows(next.getString(R.string.login_success));
    }
}
