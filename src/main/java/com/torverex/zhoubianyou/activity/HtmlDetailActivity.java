/*
 * Loads a web page chosen by the intent's type and id, hides some of its elements, and displays
 * it. init builds the address and adds s=zmapp. An AsyncTask then runs html() off the main thread
 * and loads the edited markup into the WebView. The back key walks back through the WebView's
 * history before closing the screen.
 */
package com.torverex.zhoubianyou.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;

import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HtmlDetailActivity extends BaseActivity {
	@BindView(R.id.webView)
	WebView wv;

	int zoneId;
	int type;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_webview;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press stops a load in progress, not only back.
		wv.stopLoading();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (wv != null && wv.canGoBack()) {
				wv.goBack();
			} else {
				finish();
			}
		}

		// Returns true for every key, so no key event reaches default handling.
		return true;
	}

	private String addGetparam(String url,String key,String value){

		// The value is appended as given, without encoding: "page" becomes "page?s=zmapp", and
		// "page?id=3" becomes "page?id=3&s=zmapp".
		return url.indexOf("?")==-1 ? url + "?" + key + "=" + value : url + "&" + key + "=" + value;
	}

	private boolean isLogined(){

		return !TextUtils.isEmpty(sp.getString("user_id", null));
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void init() {

		Bundle data = getIntent().getExtras();
		setTitle(data.getString("ZONE_NAME"));
		zoneId = data.getInt("ZONE_ID");

		String url = null;

		 // Type 1 picks the zone address and 2 the hotel address; 1 is used when the extra is
		 // absent.
		 type = getIntent().getIntExtra("ZONE_TYPE", 1);
		 if (type == 1) {
			 url = UrlUtil.zone(zoneId);
		 } else if (type == 2) {
			 url = UrlUtil.hotel(zoneId);
		 }

		 url = addGetparam(url,"s","zmapp");

		new HtmlRequest().execute(url);
	}

	private class HtmlRequest extends AsyncTask<String, Void, String> {

		private String baseUrl;

		@Override
		protected String doInBackground(String... params) {
			// Stored in a field so onPostExecute, which runs on the main thread, can read it.
			baseUrl = params[0];
			return html(baseUrl);
		}

		@Override
		protected void onPostExecute(String s) {
			// The fetched address is the base URL, so relative links resolve against the page's
			// own location.
			wv.loadDataWithBaseURL(baseUrl, s, "text/html", "utf-8", null);
		}
	}

	/**
	 * Returns the edited document as a string, or an empty string if fetching or parsing fails,
	 * with a 5000 ms timeout. Only the first match of each lookup is hidden, and its style
	 * attribute is replaced by display:none.
	 */
	public static String html(String url) {

		String s = "";

		try {

            Document doc = Jsoup.parse(new URL(url), 5000);

            if(doc!=null) {

				// 隐藏头部
				Elements top = doc.getElementsByTag("header");
				if(top!=null && top.size()>0){
					top.first().attr("style", "display:none");
				}

				// 隐藏底部
                Elements foot = doc.getElementsByClass("combo-foot");
                if(foot!=null && foot.size()>0){
                    foot.first().attr("style", "display:none");
                }

				// 隐藏底部
                Elements footer = doc.getElementsByClass("footer");
                if(footer!=null && footer.size()>0){
                    footer.first().attr("style", "display:none");
                }

				s = doc.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}


}
