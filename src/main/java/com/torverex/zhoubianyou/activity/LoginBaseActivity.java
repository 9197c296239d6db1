/*
 * Base for login screens that send a username and password and handle the replies. executeLogin
 * stores the credentials and register flag in fields, posts the login and shows a shared progress
 * dialog. Each LoginListener made here is an inner instance reading those same fields. A
 * successful login saves the user id and then either finishes or, when register is set, requests
 * gift card registration. Codes 10016 and 10006 fetch a new session and repeat the login. Each
 * LoginListener reply dismisses the dialog, and so does onErrorResponse.
 */
package com.torverex.zhoubianyou.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.url.AccountV2;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.GetSessionUtil;
import com.torverex.zhoubianyou.util.JpushUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录 密码登录 邮箱登录
 */
public abstract class LoginBaseActivity extends BaseActivity {
    /**
     * Created lazily by getProgressDialog and reused by every request, so one dialog spans the
     * whole login sequence.
     */
    private ProgressDialog progressDialog ;
    private String phonenum;
    private String pwd;
    /**
     * Kept so that a login repeated after a new session still ends in gift card registration when
     * that was first asked for.
     */
    private boolean register = false;


    public ProgressDialog getProgressDialog(){
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }
        return progressDialog;
    }

    public void onClickBack(View v) {
        finish();
    }

    @Override
    public void onErrorResponse(VolleyError err) {
        getProgressDialog().dismiss();
        // Dismissed before the base class handles the error, so a failed request does not leave
        // the dialog on screen.
        super.onErrorResponse(err);
    }

    protected void executeLogin(String phonenum, String psw,boolean register) {
        this.phonenum = phonenum;
        this.pwd = psw;
        this.register = register ;
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("username", phonenum);
        reqParams.put("password", psw);
        post(AccountV2.Login, reqParams, new LoginListener(),false);
        getProgressDialog().show();
    }
    /**
     * Logs in without gift card registration.
     */
    protected void executeLogin(String phonenum, String psw) {
        executeLogin(phonenum, psw, false);
    }

    protected void showClearView(CharSequence s, LinearLayout layout,EditText editText) {
        if (s.length() > 0) {
            layout.setVisibility(View.VISIBLE);
            // The third argument is the right-side drawable, so the clear icon sits at the field's
            // right edge; all zeros remove it.
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_input_clear, 0);
        } else {
            layout.setVisibility(View.GONE);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }


    public class LoginListener implements Response.Listener<ResponseBean>{

        @Override
        public void onResponse(final ResponseBean response) {
            getProgressDialog().dismiss();
            if (response.getMethod() == AccountV2.Login) {

                if (response.getHead().getCode() ==0){
                    MyResposeBody body = JSON.parseObject(response.getBody(), MyResposeBody.class);
                    // The user id goes to DataCountComposeUtil and is then written with commit,
                    // which is synchronous, so it is stored before the next request or finish.
                    DataCountComposeUtil.setUserId(body.getUser_id());
                    // 存 phone  user_id
                    sp.edit().putString("phonenum", phonenum)
                            .putString("user_id", body.getUser_id()).commit();
                    if(register){
                        executeRegisterGiftCard();
                    } else {
                        toast(R.string.my_login_success);
                        finish();
                    }
                } else if(response.getHead().getCode() ==10016 || response.getHead().getCode() ==10006){
                    // A fresh LoginListener receives the session reply; its GenerateSession branch
                    // saves the session and repeats the login with the stored phonenum, pwd and
                    // register. Any other nonzero code shows the server message followed by a
                    // retry text.
                    GetSessionUtil.gainSession(LoginBaseActivity.this,new LoginListener());
                }else {
                    toast(response.getHead().getMessage()+getResources().getString(R.string.http_rewrite));
                }

            }else if(response.getMethod() == CityActivity.SetCityActivityCollectionRelation){
                   //关联成功
                      toast(R.string.my_login_success);
                      finish();
            } else if (response.getMethod() == AccountV2.GenerateSession) {
                GetSessionUtil.saveSession(sp,response);
                executeLogin(phonenum, pwd, register);

            }else if(response.getMethod() == user.RegisterGiftcard){
              JSONObject jsonObject = JSON.parseObject(response.getBody());
                  // The "res" value selects the outcome: 1 shows the first-login dialog, 0 and 2
                  // close the screen, and any other value leaves it open.
                  if(((Integer)jsonObject.get("res")).intValue()==1){
                      showDialog(getResources().getString(R.string.first_login_tips));
                  } else  if(((Integer)jsonObject.get("res")).intValue()==0){
                      finish();
                  }else  if(((Integer)jsonObject.get("res")).intValue()==2){
                      finish();
                  }
            }
        }
    }

    /**
     * Sends the device IMEI and the current longitude and latitude; the LoginListener reply shows
     * the login success message and finishes.
     */
    protected void setCityActivityCollectionRelation(){
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("IMEI", JpushUtil.getImei(this));
        reqParams.put("longitude", App.getLongitude());
        reqParams.put("latitude", App.getLatitude());
        post(CityActivity.SetCityActivityCollectionRelation, reqParams, new LoginListener());
        getProgressDialog().show();
    }


    public void showDialog( String text){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show comes before setContentView because AlertDialog installs its own content when first
        // shown, which would replace a layout set earlier.
        dialog.show();

        dialog.setContentView(R.layout.dialog_common);

        TextView tvTxt = (TextView) dialog.findViewById(R.id.tv_txt);
        TextView iv_cancel = (TextView) dialog.findViewById(R.id.iv_cancel);
        TextView iv_sure = (TextView) dialog.findViewById(R.id.iv_sure);
        iv_sure.setText(R.string.first_login_sure);
        iv_cancel.setText(R.string.first_login_cancel);
        tvTxt.setText(text);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel just closes the screen; confirm opens GiftCardActivity and then closes.
                if (v.getId() == R.id.iv_cancel) {
                    finish();
                } else if (v.getId() == R.id.iv_sure) {
                    start(GiftCardActivity.class);
                    finish();
                }
            }
        };
        iv_cancel.setOnClickListener(onClickListener);
        iv_sure.setOnClickListener(onClickListener);

    }

    protected void executeRegisterGiftCard(){
        Map<String, Object> reqParams = new HashMap<>();
        // The request carries no parameters; its reply is handled by the RegisterGiftcard branch
        // of LoginListener.
        post(user.RegisterGiftcard,reqParams,new LoginListener());
        getProgressDialog().show();
    }
}
