/*
 * Shows the signed-in user's profile screen and sends its menu taps to the collection, order and
 * profile screens. onStart first fills the views from the single cached UserInfoBean row, then
 * requests fresh data with the stored mac; when that succeeds, onResponse replaces both the cache
 * and the views. Logout runs from onClickExit's dialog through onClick, which posts Logout. On
 * success, onResponse clears the stored user keys and the cached row, returns EXIT_RES to the
 * caller and finishes. The dialog field is shared by these three methods.
 */
package com.torverex.zhoubianyou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.activeandroid.ActiveAndroid;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.UserInfoBean;
import com.torverex.zhoubianyou.url.Account;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 : 我的界面
 */
public class MyActivity extends BaseActivity implements Response.Listener<ResponseBean>, View.OnClickListener {

    /**
     * The four fields below are bound by MyActivity_ViewBinding, which fails if any of these ids
     * is missing from activity_my.
     */
    @BindView(R.id.tv_nick)
    TextView tvNick;

    @BindView(R.id.iv_picture)
    ImageView ivHead;

    @BindView(R.id.tv_cash)
    TextView tvCash;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    public final static int MAIN_REQ = 1;

    /**
     * Result code passed to setResult after a successful logout, so the starting activity can tell
     * a logout apart from other returns.
     */
    public final static int EXIT_RES = 2;

    private Dialog dialog;

    /**
     * COLL_* values go under the "COLLECT_TYPE" bundle key to CollectActivity, and ORDER_* values
     * 4 to 6 go under the "ORDER_TYPE" extra to OrderActivity, so the two ranges never overlap.
     */
    public final static int COLL_ZONE = 1;

    public final static int COLL_HOTEL = 2;

    public final static int COLL_ACTIVITY = 3;

    public final static int ORDER_ZONE = 4;

    public final static int ORDER_HOTEL = 5;

    public final static int ORDER_ACTIVITY = 6;

    @OnClick(R.id.tv_exit)
    void onClickExit() {
        // 显示整个页面
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // 用徐将xml文件加载进来
        dialog.setContentView(R.layout.dialog_quit);

        TextView tvDelete = (TextView) dialog.findViewById(R.id.tv_txt);
        TextView ivCancel = (TextView) dialog.findViewById(R.id.iv_cancel);
        TextView ivSure = (TextView) dialog.findViewById(R.id.iv_sure);

        Typeface tf = Typeface.createFromAsset(getAssets(), "iconfont.ttf"); // 根据路径得到Typeface
        ivCancel.setTypeface(tf);
        ivSure.setTypeface(tf);

        tvDelete.setText(R.string.dialog_my_quit);

        // Both buttons share this activity's onClick, which tells them apart by view id.
        ivCancel.setOnClickListener(this);
        ivSure.setOnClickListener(this);
        dialog.show();
    }

    @OnClick(R.id.tv_modify)
    void onClickModify() {
        // 跳转到我的资料界面
        start(MyInfoActivity.class);
    }

    @OnClick(R.id.ll_scenery_coll)
    void onClickSceneryColl() {
        Bundle b = new Bundle();
        // The collection handlers pass the type in a Bundle, while the order handlers below put it
        // straight into an Intent extra.
        b.putInt("COLLECT_TYPE", COLL_ZONE);
        start(CollectActivity.class, b);
    }

    @OnClick(R.id.ll_hotel_coll)
    void onClickHotelColl() {
        Bundle b = new Bundle();
        b.putInt("COLLECT_TYPE", COLL_HOTEL);
        start(CollectActivity.class, b);
    }

    @OnClick(R.id.ll_activity_coll)
    void onClickActivityColl() {
        Bundle b = new Bundle();
        b.putInt("COLLECT_TYPE", COLL_ACTIVITY);
        start(CollectActivity.class, b);
    }

    @OnClick(R.id.ll_scenery_order)
    void onClickSceneryOrder() {
        Intent i = new Intent(this, OrderActivity.class);
        i.putExtra("ORDER_TYPE", ORDER_ZONE);
        startActivity(i);
    }

    @OnClick(R.id.ll_hotel_order)
    void onClickHotelOrder() {
        Intent i = new Intent(this, OrderActivity.class);
        i.putExtra("ORDER_TYPE", ORDER_HOTEL);
        startActivity(i);
    }

    @OnClick(R.id.ll_tuan_order)
    void onClickTuanOrder() {
        Intent i = new Intent(this, OrderActivity.class);
        i.putExtra("ORDER_TYPE", ORDER_ACTIVITY);
        startActivity(i);
    }

    /**
     * Public with a single View argument, the form that android:onClick handlers declared in XML
     * need; onClickBack has the same form.
     */
    public void onClickInfo(View view) {
        start(MyInfoActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onStart() {
        super.onStart();
        UserInfoBean bean;
        // querySingle returns null when the table is empty, for example before the first
        // successful fetch, so cached values are shown only when a row exists.
        bean = SQLite.select().from(UserInfoBean.class).querySingle();
        if (bean != null) {
            setUserInfo(bean.getNick_name(), bean.getLogin_name(), bean.getPicture(), bean.getCash(), bean.getMoney());
        }
        Map<String, Object> params = new HashMap<>();
        // A missing "mac" preference is sent as a null value.
        params.put("mac", sp.getString("mac", null));
        post(Account.UserInformation, params, this);
    }

    public void onClickBack(View v) {
        finish();
    }

    @Override
    public void onResponse(ResponseBean res) {
        // Methods are compared by reference (==), so getMethod must return the same constant
        // object that was passed to post.
        if (res.getMethod() == Account.UserInformation) {
            if (res.getHead().getCode() == 0) {
                UserInfoBean info;
                info = JSON.parseObject(res.getBody(), UserInfoBean.class);
                // The cache is written before the views are updated, so the next onStart shows
                // these values even if its own request then fails.
                saveUserInfo(info);
                setUserInfo(info.getNick_name(), info.getLogin_name(), info.getPicture(), info.getCash(), info.getMoney());
            } else {
                toast(res.getHead().getMessage());
            }
        } else if (res.getMethod() == Account.Logout) {
            if (res.getHead().getCode() == 0) {
                // Clears the stored login keys so that user_id reads as empty afterwards; commit
                // writes synchronously.
                sp.edit().putString("user_id", null).putString("phonenum", null).commit();
                dialog.dismiss();
                toast(R.string.my_quit_success);
                SQLite.delete(UserInfoBean.class).execute();
                // EXIT_RES with an empty Intent tells the starting activity that the user logged
                // out.
                setResult(EXIT_RES, new Intent());
                finish();
            } else {
                toast(res.getHead().getMessage() + getResources().getString(R.string.http_rewrite));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_cancel) {
            dialog.dismiss();
            toast(R.string.my_no_quit);
        } else if (view.getId() == R.id.iv_sure) {
            // 退出登录
            Map<String, Object> params = new HashMap<>();
            // Logout is posted with an empty parameter map. The dialog stays open until the
            // response arrives and is dismissed there only when the code is 0.
            post(Account.Logout, params, this, false);
        }
    }

    /**
     * Replaces the whole table with this one bean inside a transaction, so at most one row exists
     * for querySingle in onStart. If save throws, the transaction is not marked successful and
     * the old row is kept.
     */
    private void saveUserInfo(UserInfoBean bean) {
        ActiveAndroid.beginTransaction();
        try {
            SQLite.delete(UserInfoBean.class).execute();
            bean.save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    private void setUserInfo(String nickName, String loginName, String picture, float cash, float money) {
        // An empty or null nickname falls back to the login name.
        if (!TextUtils.isEmpty(nickName)) {
            tvNick.setText(nickName);
        } else {
            tvNick.setText(loginName);
        }
        // When picture is empty, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(picture)) {
            ImageUtil.displayRound(picture, ivHead, R.drawable.ic_launcher, 200);
        }
        // The float is appended by Java string conversion, so a cash value of 3 shows as the rmb
        // string followed by "3.0", and 12.5 shows as "12.5".
        tvCash.setText(getResources().getString(R.string.rmb) + cash);
        tvMoney.setText(getResources().getString(R.string.rmb) + money);
    }

}
