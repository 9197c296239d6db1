/*
 * Binds each element of a JSON array to a list row for three kinds of item: type 1 spots, type 2
 * food and type 3 activities. getView recycles rows through a tagged ViewHolderZone and fills
 * distance, title, price, sales, tags and the sections for the item's type. getPriceFormat turns
 * the price text into a styled span. Click listeners capture the bound JSONObject and open a
 * detail screen or a map page for that item.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.commons.adapter.BaseJsonArrayAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.ActivityDetailActivity;
import com.torverex.zhoubianyou.activity.SpotDetailActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.util.UrlUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DIscoverContentAdapter extends BaseJsonArrayAdapter {

	public DIscoverContentAdapter(Context ctx, JSONArray arr) {
		super(ctx, arr);
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Every position uses the same row layout, so there is no view-type switching and any
		// convertView can be reused.
		return getViewZone(position,convertView);
	}

	//景点、美食和活动
	private View getViewZone(int position, View convertView) {
		
		// A holder is created and tagged only when a row is first inflated; recycled rows reuse
		// it, so its bound fields must not be reassigned here.
		final ViewHolderZone holder;
		if (convertView == null){
			convertView = inflate(R.layout.item_discoverinside_zone);
			holder = new ViewHolderZone(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolderZone) convertView.getTag();
		
		final JSONObject obj = arr.getJSONObject(position);
		ImageUtil.display(obj.getString("pictureUrl"), holder.iv_img, R.drawable.loading_square_small);
		// The distance value is divided by 1000 before display, giving a figure with a "km"
		// suffix. For example, 1234.5 becomes "1.2345" and is cut to "1.23km", while 500 becomes
		// "0.5", which at length 3 is kept whole as "0.5km".
		String distance = obj.getDouble("distance") / 1000 + "";

		// 最多保留两位小数
		distance = distance.substring(0,
				distance.length() > 3 ? Math.min(distance.indexOf(".") + 3, distance.length()) : distance.length())
				+"km";
		
		holder.text_distance.setText(distance);
		holder.tv_title.setText(obj.getString("name"));
		
		holder.text_price.setText(getPriceFormat(ctx, obj.getString("priceText")));
		// Plain string concatenation is used, so a missing lastSale shows as "null".
		holder.text_ordercount.setText(obj.getInteger("lastSale")+"");
		JSONArray tag;
		//活动用 userType，其他用 lables
		if(obj.getIntValue("type") == 3){
			//活动
			tag = obj.getJSONArray("userType");
		}else{
			tag = obj.getJSONArray("lables");
		}
		
		// Recycled rows still hold the previous item's tag views, so they are cleared before new
		// ones are added.
		holder.linear_tag.removeAllViews();
		if(tag != null && tag.size()>0){
			for (int i = 0; i < tag.size(); i++) {
				View view = inflate(R.layout.item_tag);
				TextView tv_tag = (TextView) ButterKnife.findById(view,R.id.tv_activity_right_tag);
				// The label field depends on the source array: activity userType entries carry
				// typeName, and lables entries carry value.
				tv_tag.setText(obj.getIntValue("type") == 3 ? tag.getJSONObject(i).getString("typeName") : tag.getJSONObject(i).getString("value"));
				
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 0, 8, 0);
				tv_tag.setLayoutParams(lp);
				holder.linear_tag.addView(view);
			}
		}
		
		// These two sections are not held by the holder, so they are looked up again on each bind.
		LinearLayout ll_daolan = (LinearLayout) convertView.findViewById(R.id.ll_daolan);
		LinearLayout ll_pingfen = (LinearLayout) convertView.findViewById(R.id.ll_pingfen);
		//按类型显示：景点 美食 活动
		switch (obj.getIntValue("type")) {
		case 1:
			//景点
			ll_pingfen.setVisibility(View.GONE);
			ll_daolan.setVisibility(obj.getIntValue("isMap") == 0 ? View.GONE : View.VISIBLE);
			holder.ll_opentime.setVisibility(View.GONE);
			holder.ll_selecount.setVisibility(View.VISIBLE);
			
			break;
		case 2:
			//美食
			ll_pingfen.setVisibility(View.VISIBLE);
			ll_daolan.setVisibility(View.GONE);
			holder.ll_opentime.setVisibility(View.GONE);
			holder.ll_selecount.setVisibility(View.VISIBLE);
			
			holder.text_star.setText(obj.getString("star"));
			break;
		case 3:
			//活动
			ll_pingfen.setVisibility(View.GONE);
			ll_daolan.setVisibility(View.GONE);
			holder.ll_opentime.setVisibility(View.VISIBLE);
			holder.ll_selecount.setVisibility(View.GONE);
			holder.text_opentime.setText(obj.getString("oneword"));
			break;
		// For any other type, the sections keep the visibility the recycled row last had.
		default:
			break;
		}
		
		// The listener is replaced on each bind, so a click always uses the object bound most
		// recently.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (obj.getIntValue("type")) {
				case 1:
					ctx.startActivity(new Intent(ctx,SpotDetailActivity.class).putExtra("zoneId", obj.getIntValue("id")).putExtra("zoneType", 1).putExtra("zoneName", obj.getString("name")));
					break;
					
				case 2:
					ctx.startActivity(new Intent(ctx,SpotDetailActivity.class).putExtra("zoneId", obj.getIntValue("id")).putExtra("zoneType", 2).putExtra("zoneName", obj.getString("name")));
					break;

				case 3:
					Bundle data = new Bundle();
					// Activity details receive a serialized ActivityBean under "ACTIVITY" rather
					// than separate id and name extras.
					ActivityBean ab=new ActivityBean(obj.getIntValue("id"),obj.getString("name"));
					data.putSerializable("ACTIVITY", ab);
					ctx.startActivity(new Intent(ctx,ActivityDetailActivity.class).putExtras(data));
					break;
				
				default:
					break;
				}
			}
		});
		
		ll_daolan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle data = new Bundle();
				data.putString("TITLE", obj.getString("name"));
				// The map button opens a web page whose address UrlUtil builds from the item id,
				// with the item name as its title.
				data.putString("URL", UrlUtil.zoneMap(obj.getIntValue("id")));
				ctx.startActivity(new Intent(ctx,WebViewActivity.class).putExtras(data));
			}
		});
		
		return convertView;
	}

	
		
	/**
	 * These fields are filled by the matching _ViewBinding class, so names and ids must stay in
	 * step with it.
	 */
	static class ViewHolderZone {

		@BindView(R.id.iv_img)
		ImageView iv_img;
		@BindView(R.id.tv_title)
		TextView tv_title;
		@BindView(R.id.text_ordercount)
		TextView text_ordercount;
		@BindView(R.id.text_distance)
		TextView text_distance;
		@BindView(R.id.text_price)
		TextView text_price;
		@BindView(R.id.ll_opentime)
		LinearLayout ll_opentime;
		@BindView(R.id.ll_selecount)
		LinearLayout ll_selecount;
		@BindView(R.id.text_opentime)
		TextView text_opentime;
		@BindView(R.id.text_star)
		TextView text_star;
		@BindView(R.id.linear_tag)
		LinearLayout linear_tag;
		
		/**
		 * Binding runs once per inflated row and fills the annotated fields before getViewZone
		 * uses them.
		 */
		ViewHolderZone(View v) {
			ButterKnife.bind(this, v);
		}
	}
	
	
	
	 /**
	  * A null input is treated as empty, which has no digits and so returns an empty span.
	  */
	 public  SpannableString getPriceFormat(Context ctx, String str) {
		if (str == null)
			str = "";
		SpannableString s;
		//价格
		if ("免费".equals(str)) {
			// 免费
			s = new SpannableString(str);
		} else {
			// Only the first run of digits is kept. For example, "128-300" yields "128", which
			// sits between the rmb and qi strings with a space on each side.
			Pattern p2 = Pattern.compile("[0-9]+");
			Matcher m2 = p2.matcher(str);// 价钱
			if (m2.find()) {
				s = new SpannableString(ctx.getResources().getString(R.string.rmb)
						+ " " + m2.group() + " "
						+ ctx.getResources().getString(R.string.qi));
				// 缩小前后两个字符
				s.setSpan(new RelativeSizeSpan(0.66666666666666666666666666666667f), 0, 2,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				// The first two characters are shown at two thirds of normal size and the last two
				// at half size. The part between them, the digits and their spaces, is set in
				// bold.
				s.setSpan(
						new RelativeSizeSpan(0.5f),
						s.length() - 2,
						s.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				s.setSpan(new StyleSpan(Typeface.BOLD), 2, s.length() - 2,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			} else {
				s = new SpannableString("");
			}
		}
		return s;
	}
}
