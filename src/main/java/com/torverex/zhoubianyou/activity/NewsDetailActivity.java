/*
 * Hosts NewsDetailFragment for one news item and drives its action bar. The mark icon shows
 * whether the item is collected, tapping it toggles collection on the server, and the share tap is
 * handed to the fragment. The intent extras must hold a NewsBean under "NEWS": init and
 * onClickMark both read it, and init also passes the whole extras bundle to the fragment.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMSsoHandler;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.NewsBean;
import com.torverex.zhoubianyou.entity.NewsCollBean;
import com.torverex.zhoubianyou.fragment.NewsDetailFragment;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.util.JpushUtil;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailActivity extends BaseActivity implements Response.Listener<ResponseBean>{

    @Override
    protected int getLayoutResId(){
        return R.layout.common_container;
    }

    @Override
    protected void init() {
        getSupportActionBar().setCustomView(inflate(R.layout.actionbar_news_detail));
        RelativeLayout rlActionBar = ButterKnife.findById(this, R.id.rl_activity_detail_actionbar);
        // The fragment receives the same extras, so it sees the "NEWS" bean as well.
        add(R.id.fl_container, new NewsDetailFragment(), getIntent().getExtras());
        NewsBean nb = (NewsBean) getIntent().getExtras().getSerializable("NEWS");
        TextView tvMark = ButterKnife.findById(rlActionBar, R.id.itv_actionbar_mark);
        // An ifColl of 1 means collected and shows the marked glyph in red; any other value shows
        // the plain glyph in white.
        if (nb.getIfColl() == 1) {
            tvMark.setText(R.string.ic_marked);
            tvMark.setTextColor(getResources().getColor(R.color.red_mark));
        } else {
            tvMark.setText(R.string.ic_mark);
            tvMark.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onResponse(ResponseBean res) {
        if (res.getMethod() == CityActivity.SetNewCollection) {
            // The server's reply, not the bean from the intent, decides the glyph, so after each
            // toggle the icon follows the state the server returns.
            NewsCollBean nb = JSON.parseObject(res.getBody(), NewsCollBean.class);
            TextView tvMark = ButterKnife.findById(this, R.id.itv_actionbar_mark);
            if (nb.getIfColl() == 1) {
                tvMark.setText(R.string.ic_marked);
                tvMark.setTextColor(getResources().getColor(R.color.red_mark));
            } else {
                tvMark.setText(R.string.ic_mark);
                tvMark.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Share and mark are made visible again before the back step runs.
        ButterKnife.findById(this, R.id.itv_actionbar_share).setVisibility(View.VISIBLE);
        ButterKnife.findById(this, R.id.itv_actionbar_mark).setVisibility(View.VISIBLE);
        super.onBackPressed();
    }

    public void onClickBack(View v){
        onBackPressed();
    }
    public void onClickMark(View v){
        // Without a stored user_id, the user is sent to LoginActivity and nothing is posted.
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            NewsBean nb = (NewsBean) getIntent().getExtras().getSerializable("NEWS");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("newID", nb.getId());
            // The request carries the news id together with the device IMEI from JpushUtil.
            params.put("IMEI", JpushUtil.getImei(this));
            post(CityActivity.SetNewCollection, params, this);
        } else {
            start(LoginActivity.class);
        }
    }
    public void onClickShare(View v){
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The cast expects the container to hold the NewsDetailFragment added in init.
        if(fragment != null)
            ((NewsDetailFragment)fragment).onClickShare();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's SSO handler registered for this request code, if there is one, receives the
        // result so that its authorization can complete.
        UMSsoHandler ssoHandler = UMServiceFactory.getUMSocialService("com.umeng.share").getConfig()
                .getSsoHandler(requestCode);
        if (ssoHandler != null)
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
}
