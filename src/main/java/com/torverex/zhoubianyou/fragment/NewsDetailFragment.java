/*
 * Shows a news item's page in a WebView and lets the user share it. init reads the NewsBean from
 * the NEWS argument, enables JavaScript and DOM storage, and keeps link navigation inside the
 * view. It then writes a session cookie for the item's URL and loads that URL. onClickShare shares
 * at once when share templates are already held; otherwise it requests them, and onResponse stores
 * the parsed list and calls ShareUtil.goshare with it.
 */
package com.torverex.zhoubianyou.fragment;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.NewsBean;
import com.torverex.zhoubianyou.entity.ShareTemplate;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.util.ShareUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯详情
 *
 */
public class NewsDetailFragment extends BaseFragment implements Response.Listener<ResponseBean> {

    
    @BindView(R.id.wv)
    WebView wv;

    private NewsBean nb;
    /** 分享模板 */
    private List<ShareTemplate> shareTemplateList;

    @Override
    protected int getLayoutResId() {
        return R.layout.common_webview;
    }

	@Override
    protected void init() {
        nb = (NewsBean) getArguments().get("NEWS");
        WebSettings ws = wv.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every clicked link in this same WebView and returning true keeps
                // navigation inside the app.
                view.loadUrl(url);
                return true;
            }
        });
        
        //cookie同步
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The stored session is appended to the cookie only when a non-empty user_id is stored.
        String cookieStr = "session=";
        if(!TextUtils.isEmpty(sp.getString("user_id", null))){
            String session = sp.getString("session", null);
            cookieStr += session;
        }
        // Set before loadUrl so that the first request for the page already carries the cookie.
        cookieManager.setCookie(nb.getUrl(), cookieStr);
        
        wv.loadUrl(nb.getUrl());
        
    }
    
    /**
     * 点击事件---分享
     */
    public void onClickShare() {
    	// Templates fetched once are kept, so later taps share without another request.
    	if(shareTemplateList != null) {
            new ShareUtil(getActivity())
            .goshare(nb.getImgList() != null && !nb.getImgList().isEmpty() ? nb.getImgList().get(0).getImgUrl() : null
            		, nb.getUrl(), nb.getTitle(), nb.getUrl(), shareTemplateList, null);
        } else {
        	if(nb != null) {
        		// 向服务器请求模板信息
                Map<String, Object> params = new HashMap<String, Object>();
                // Object type 3 together with the item id asks for this news item's share
                // templates.
                params.put("fdObjectType", 3);//资讯
                params.put("objectID", nb.getId());
                post(appChannel.GetAppShare, params, this);
        	}
        }
    }
    
    @Override
    public void onResponse(ResponseBean response) {
    	if(response.getMethod() == appChannel.GetAppShare) {
            String json = response.getBody();
            // Storing the parsed list lets onClickShare skip the request next time, and the share
            // runs at once for the tap that started it.
            shareTemplateList = JSON.parseArray(json, ShareTemplate.class);
            if(shareTemplateList != null) {
                new ShareUtil(getActivity())
                .goshare(nb.getImgList() != null && !nb.getImgList().isEmpty() ? nb.getImgList().get(0).getImgUrl() : null
                		, nb.getUrl(), nb.getTitle(), nb.getUrl(), shareTemplateList, null);
            }
    	}
    }
}
