/*
 * Shows one special topic's activities in a pager, drawn over a blurred copy of the topic's
 * picture. init reads the ObjectBean passed under "OBJECT", titles the screen with its name,
 * requests the topic detail and starts loading the picture. onResponse either builds the pager
 * adapter from the detail or, after a collect request, updates one activity's collected flag in
 * that adapter. Clicks either toggle collection for logged-in users or open an activity's detail,
 * and item clicks reopen this same screen for another topic.
 */
package com.torverex.zhoubianyou.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.ActivitySpecialAdapter;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ActivitySpecialDetailBean;
import com.torverex.zhoubianyou.entity.ObjectBean;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.util.JpushUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ActivitySpecialActivity extends BaseActivity implements Response.Listener<ResponseBean>, View.OnClickListener, AdapterView.OnItemClickListener {
	private com.torverex.zhoubianyou.entity.ObjectBean ob;
	
	@BindView(R.id.iv_activity_special_bg)
	ImageView ivBg;
	@BindView(R.id.vp_activity_special)
	ViewPager vp;
	private ActivitySpecialDetailBean asdb;
	
	@Override
	public void onResponse(ResponseBean res) {
		// Responses are told apart by their request method constant. The collection branch needs
		// the detail response to have set the adapter first, because it casts vp.getAdapter() and
		// calls mark on it without a null check.
		if (res.getMethod() == CityActivity.GetSpecialDetail_1_2) {
			asdb = JSON.parseObject(res.getBody(), ActivitySpecialDetailBean.class);
			vp.setAdapter(new ActivitySpecialAdapter(this, asdb));
		} else if (res.getMethod() == CityActivity.SetCityActivityCollection_1_2) {
			ActivityBean ab = JSON.parseObject(res.getBody(), ActivityBean.class);
			ActivitySpecialAdapter adapter = (ActivitySpecialAdapter) vp.getAdapter();
			adapter.mark(ab.getActivityID(), ab.getIfColl());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_activity_special_mark_ic) {// 收藏活动
			// A non-empty stored user_id is the logged-in test; without it the user is sent to
			// login and nothing is posted. Here the plain tag holds the activity id.
			if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("activityID", v.getTag());
				params.put("IMEI", JpushUtil.getImei(this));
				post(CityActivity.SetCityActivityCollection_1_2, params, this);
			} else
				start(LoginActivity.class);
		} else {// 查看活动详情
			Bundle data = new Bundle();
			// Any clicked view other than the collect icon must carry an ActivityBean as its plain
			// tag, or the cast throws ClassCastException.
			ActivityBean ab = (ActivityBean) v.getTag();
			data.putSerializable("ACTIVITY", ab);
			start(ActivityDetailActivity.class, data);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long _id) {
		// 查看专题详情
		Bundle data = new Bundle();
		// The next topic is read from the keyed tag tag_activity_special and passed under the same
		// "OBJECT" key that init reads.
		data.putSerializable("OBJECT", (Serializable) view.getTag(R.id.tag_activity_special));
		start(ActivitySpecialActivity.class, data);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_activity_special;
	}

	@Override
	protected void init() {
		// The launching intent must carry extras with a Serializable ObjectBean under "OBJECT"; if
		// it has no extras, getExtras returns null and this line throws.
		ob = (ObjectBean) getIntent().getExtras().getSerializable("OBJECT");
		setTitle(ob.getFdName()); // 设置Actionbar标题
		vp.setPageMargin(getResources().getDimensionPixelSize(R.dimen.activity_special_pager_margin));
		// post() reads ob, so it has to run after ob is assigned above.
		post();
		
		int width = getResources().getInteger(R.integer.blur_bg_special);
		ImageUtil.load(ob.getFdPicURL(), width, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
				// The load finishes asynchronously; ivBg is checked because the view binding's
				// unbind sets it to null.
				if (bmp != null) {
					Bitmap blured = ImageUtil.fastblur(bmp, 1);
					if (ivBg != null && blured != null)
						ivBg.setImageBitmap(blured);
				}
			}
		});
	}
	
	private void post() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The user fields are added only when logged in, so an anonymous request sends just
		// specialID.
		params.put("specialID", ob.getId());

		// 用户信息
		if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
			params.put("userType", 0);
			params.put("value", sp.getString("user_id", null));
		}
		// 请求数据
		post(CityActivity.GetSpecialDetail_1_2, params, this);
	}
	
}
