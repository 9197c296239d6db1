/*
 * Sets up the Umeng social SDK for one Activity. The constructor fetches the UMSocialService for
 * the given descriptor, then registers QQ, QQ Zone, WeChat, WeChat Moments, Sina Weibo and Tencent
 * Weibo. The QQ and WeChat handlers register themselves through addToSocialSDK, while the Sina and
 * Tencent handlers are set on the service's config.
 */
package com.torverex.zhoubianyou.util;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class UMSocialSsoUtil {

	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID"; //正式
	public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET"; //正式
	public static final String WEIXIN_APP_ID_TEST = "YOUR_WEIXIN_APP_ID_TEST"; // 测试
	public static final String WEIXIN_APP_SECRET_TEST = "YOUR_WEIXIN_APP_SECRET_TEST"; // 测试
	
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID"; //正式
	public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY"; //正式
	
	public static final String QQ_APP_ID_TEST = "YOUR_QQ_APP_ID_TEST"; // 测试
	public static final String QQ_APP_KEY_TEST = "YOUR_QQ_APP_KEY_TEST"; // 测试
	
	/**
	 * These are the descriptor values for the constructor; they select the service used for login
	 * or for sharing.
	 */
	public static final String DESCRIPTOR_LOGIN = "com.umeng.login";
	public static final String DESCRIPTOR_SHARE = "com.umeng.share";
	private Activity activity;
	private UMSocialService mController;
	private String descriptor;

	public UMSocialSsoUtil(Activity activity, String descriptor) {
		this.activity = activity;
		this.descriptor = descriptor;
		// This must run before the add calls, since addSinaPlatform and addTencentPlatform read
		// mController.
		mController = UMServiceFactory.getUMSocialService(descriptor);
		addQQQZonePlatform();
		addWXPlatform();
		addSinaPlatform();
		addTencentPlatform();
	}

	/**
	 * 添加QQ、QQ空间平台
	 */
	private void addQQQZonePlatform() {
		// QQ and QQ Zone share the same production app id and key.
		String appId = QQ_APP_ID;
		String appKey = QQ_APP_KEY;
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, appId, appKey);
		qqSsoHandler.addToSocialSDK();

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, appId,appKey);
		qZoneSsoHandler.addToSocialSDK();
	}

	/**
	 * 添加微信、微信朋友圈平台
	 */
	private void addWXPlatform() {
		// The same id and secret back both the chat handler and the Moments handler.
		String appId = "YOUR_WEIXIN_SHARE_APP_ID";
		String appKey = "YOUR_WEIXIN_SHARE_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(activity, appId, appKey);
		wxHandler.addToSocialSDK();

		// 新增朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity, appId, appKey);
		// setToCircle(true) is the only thing that sets this handler apart from the chat one
		// above; both are otherwise built the same way.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * 添加新浪平台
	 */
	private void addSinaPlatform() {
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
	}

	/**
	 * 添加腾讯平台
	 */
	private void addTencentPlatform() {
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
	}
}
