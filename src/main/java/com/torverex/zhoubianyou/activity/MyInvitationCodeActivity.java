/*
 * Lets a user view their own invitation code and enter someone else's. init needs a UserInfoBean
 * in the intent; it then fires two requests to the same endpoint, one checking whether a code was
 * already entered and one fetching the user's own code. Both callbacks go through a shared counter
 * that hides the progress dialog after the second response. The submit button sends the entered
 * code only once the check has succeeded, and otherwise repeats the check. A long press on the
 * user's own code copies a share message containing it to the clipboard.
 */
package com.torverex.zhoubianyou.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.entity.UserInfoBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.widget.InvitationCodeEditText;

import java.util.HashMap;
import java.util.Map;

public class MyInvitationCodeActivity extends BaseActivity {
    @BindView(R.id.invitationcode_edittext)
    InvitationCodeEditText invitationCodeEditText;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.my_invitationcode_has_layout)
    LinearLayout hasInvitationCodeLayout;
    @BindView(R.id.hasinvitationcode)
    TextView hasInvitationCode;

    @BindView(R.id.my_invitationcode_set_layout)
    LinearLayout setInvitationCodeLayout;
    @BindView(R.id.my_invitationcode)
    TextView myInvitationCode;

    private ClipboardManager clipboardManager;

    private UserInfoBean userInfo;

    /**
     * %1$s is filled with the user's own code; for a code "ABC123" the copied text ends with that
     * code.
     */
    private static final String tips = "我正在使用App\"一块去周边游\"，邀请最懂得让旅游变轻松的你一起加入！使用我的邀请码进行注册，立即就能获得10元优惠。我的邀请码是：%1$s";
    //是否获取过邀请码信息
    private boolean hasCheckInvitationCode = false;
    /**
     * Set once the user's own code has loaded, so the self-use test in setInvitationCode only
     * compares against a real code.
     */
    private boolean hasGetMyInvitationCode = false;
    //保存用户输入的邀请码
    private String invitationCodeStr;

    //请求两次数据
    private int getInfoCount = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_invitationcode;
    }

    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle("邀请码");

        myInvitationCode.setText("");

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Without user info both requests would lack a userID, so the screen shows a toast and
        // closes instead.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("userinfo");
        if (userInfo == null) {
            toast("获取用户信息失败");
            finish();
        } else {
            btnSubmit.setOnClickListener(new InvitationCodeClickListener());

            // Both requests go out before the dialog is shown; hasGetInfoSuccess hides it after
            // two responses arrive.
            checkInvitationCode();
            getMyInvitationCode();

            showProgressDialog("获取信息中……");
        }
    }

    /**
     * 检查用户是否已经设置过邀请码
     */
    private void checkInvitationCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "checkVerify");
        params.put("userID", userInfo.getUser_id());
        post(user.CheckAppRequestCode, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                hasGetInfoSuccess();

                // Head code 0 means the call went through, and the body's "res" then decides: 1
                // gives a code state, 0 shows the server message, 2 means the campaign has ended.
                // Any other res value changes nothing.
                if (response.getHead().getCode() == 0) {
                    JSONObject jsonObject = JSON.parseObject(response.getBody());
                    if (jsonObject.getInteger("res") == 1) {
                        hasCheckInvitationCode = true;

                        String myCode = jsonObject.get("code").toString();
                        // "0" means no code has been entered yet, so the entry layout is shown. A
                        // six-character value is an already applied code and is shown read-only.
                        // Any other value only shows the server message.
                        if (myCode.equals("0")) {
                            setInvitationCodeLayout.setVisibility(View.VISIBLE);
                            hasInvitationCodeLayout.setVisibility(View.GONE);
                        } else if (myCode.length() == 6) {
                            setInvitationCodeLayout.setVisibility(View.GONE);
                            hasInvitationCodeLayout.setVisibility(View.VISIBLE);
                            hasInvitationCode.setText(String.format(getString(R.string.my_hasinvitationcode), myCode));
                        } else {
                            toast(jsonObject.getString("msg"));
                        }
                    } else if (jsonObject.getInteger("res") == 0) {
                        toast(jsonObject.getString("msg"));
                    } else if (jsonObject.getInteger("res") == 2) {
                        // Once the campaign has ended, submission is blocked by disabling the
                        // button.
                        btnSubmit.setEnabled(false);
                        toast("邀请码活动已结束");
                    }
                } else {
                    toast(response.getHead().getMessage());
                }
            }
        });
    }

    /**
     * 获取自己的邀请码
     */
    private void getMyInvitationCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "getMyCode");
        params.put("userID", userInfo.getUser_id());
        post(user.CheckAppRequestCode, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                hasGetInfoSuccess();

                if (response.getHead().getCode() == 0) {
                    JSONObject jsonObject = JSON.parseObject(response.getBody());
                    if (jsonObject.getInteger("res") == 1) {
                        hasGetMyInvitationCode = true;
                        // Filling this view also enables the long-press copy, which does nothing
                        // while the text is empty.
                        myInvitationCode.setText(jsonObject.get("code").toString());
                    } else if (jsonObject.getInteger("res") == 0) {
                        toast(jsonObject.getString("msg"));
                    } else if (jsonObject.getInteger("res") == 2) {
                        toast("邀请码活动已结束");
                    }
                } else {
                    toast(response.getHead().getMessage());
                }
            }
        });
    }

    private void hasGetInfoSuccess() {
        // Example: the check response makes it 1 and the own-code response makes it 2, which hides
        // the dialog; a later check from the submit button takes it to 3 and hides the dialog
        // again.
        getInfoCount++;
        if (getInfoCount >= 2) {
            hideProgressDialog();
        }
    }

    /**
     * 设置用户填写的邀请码
     */
    private void setInvitationCode() {
        invitationCodeStr = invitationCodeEditText.getText();
        // The self-use test runs first, so the user's own code is rejected with its own message
        // before the length check.
        if (hasGetMyInvitationCode && myInvitationCode.getText().toString().equals(invitationCodeStr)) {
            toast("不能使用自己的邀请码");
        } else if (TextUtils.isEmpty(invitationCodeStr) || invitationCodeStr.length() < 6) {
            toast("邀请码错误");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("userID", userInfo.getUser_id());
            params.put("code", invitationCodeStr);
            post(user.SetAppRequestCode, params, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    hideProgressDialog();
                    if (response.getHead().getCode() == 0) {
                        JSONObject jsonObject = JSON.parseObject(response.getBody());
                        if (jsonObject.getInteger("res") == 1) {
                            setInvitationCodeLayout.setVisibility(View.GONE);
                            hasInvitationCodeLayout.setVisibility(View.VISIBLE);
                            // The layout switches to the read-only view with the code just sent,
                            // the same way the check request shows a code already on file.
                            hasInvitationCode.setText(String.format(getString(R.string.my_hasinvitationcode), invitationCodeStr));

                            toast("邀请码使用成功");
                        } else if (jsonObject.getInteger("res") == 0) {
                            toast("邀请码错误");
                        } else if (jsonObject.getInteger("res") == 2) {
                            toast("邀请码活动已结束");
                        }
                    } else {
                        toast(response.getHead().getMessage());
                    }
                }
            });
        }
    }

    @OnLongClick(R.id.my_invitationcode)
    boolean onLongClick(View view) {
        // Empty until the own-code request succeeds, so a long press before then copies nothing.
        String myCode = myInvitationCode.getText().toString();
        if (!TextUtils.isEmpty(myCode)) {
            ClipData clipData = ClipData.newPlainText("torverex", String.format(tips, myCode));
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                toast("已复制邀请码");
            } else {
                toast("无法复制邀请码");
            }
        }
        // Always returns true, so the long press counts as handled even when nothing was copied.
        return true;
    }

    private class InvitationCodeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_submit:
                    // If the initial check failed or has not answered yet, the button retries the
                    // check instead of submitting blindly.
                    if (hasCheckInvitationCode) {
                        setInvitationCode();
                    } else {
                        checkInvitationCode();
                    }
                    break;
            }
        }
    }
}
