/*
 * Binds ConditonSearchResult items to rows of a flat list of spots and hotels. Each getView fills
 * the cover, city, name, distance, price, today flag and map link, then calls setLabels and
 * setTags for the star, facility and discount tags. Rows are recycled, so each optional view is
 * set visible or hidden again on every bind. setDatas replaces the backing list reference, while
 * appendData and clearData change whatever list is currently held.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.entity.HotelFacitity;
import com.torverex.zhoubianyou.entity.LableBean;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.util.ViewHolderUtil;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SpotTicketForCityAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must not be null: getCount reads it directly. After setDatas it is the caller's own list,
	 * not a copy.
	 */
	private List<ConditonSearchResult> datas;

	public SpotTicketForCityAdapter(Context context) {
		this.context = context;
		datas = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ConditonSearchResult result = datas.get(position);

		if (convertView == null) {
			// The row is inflated without a parent and no holder is set; ViewHolderUtil.get does
			// each child lookup.
			convertView = View
					.inflate(context,
							R.layout.listitem_discover_spothotel, null);
		}

		RoundedImageView coverImgView = ViewHolderUtil.get(
				convertView, R.id.item_imageview_cover);

		PicassoImageUtil.loadImage(context, result.getPictureUrl(),
				coverImgView, DisplayUtil.dp2px(120),
				DisplayUtil.dp2px(87));

		TextView cityTextView = ViewHolderUtil.get(
				convertView, R.id.textview_tag_city);
		cityTextView.setText(result.getDestName());

		TextView titleTextView = ViewHolderUtil.get(
				convertView, R.id.textview_item_title);
		titleTextView.setText(result.getName());

		TextView distanceTextView = ViewHolderUtil.get(
				convertView, R.id.textview_item_distance);
		// The distance is divided by 1000f before formatting; for example, 2500 becomes 2.5f and
		// the label reads 距您, the formatted value, then km.
		distanceTextView.setText("距您" + FormatUtil.doubleFormatToIntOrDoubleStr_2(result.getDistance() / 1000f) + "km");

		TextView priceTextView = ViewHolderUtil.get(
				convertView, R.id.textview_item_price);
		if(result.getPrice() > 0){
			// The spans use fixed positions: the first two characters and the last two (the space
			// and 起) are set to 10dp, and the text between them is bold. The first span covers the
			// rmb text plus its space only when that text is one character long.
			SpannableString sbs = new SpannableString(context.getText(R.string.rmb)+" "+FormatUtil.doubleFormatToIntOrDoubleStr_2(result.getPrice() / 1000)+" 起");
			sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sbs.setSpan(new StyleSpan(Typeface.BOLD), 2 ,sbs.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sbs.setSpan(new AbsoluteSizeSpan(10, true), sbs.length() - 2, sbs.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceTextView.setText(sbs);

			priceTextView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the price slot's space, so the layout does not shift for rows
			// without a price.
			priceTextView.setVisibility(View.INVISIBLE);
		}

		TextView todayPlayView = ViewHolderUtil.get(convertView, R.id.textview_tag_today_play);
		if(result.getToday() == 1){
			todayPlayView.setVisibility(View.VISIBLE);
		}else{
			todayPlayView.setVisibility(View.GONE);
		}
		
		View mapView = ViewHolderUtil.get(convertView, R.id.online_draw_map_layout);
		if(result.getIsMap() == 1){
			mapView.setVisibility(View.VISIBLE);
			// A new listener is attached on each bind, and it captures this position's final
			// result, so a recycled row never opens the previous item's map; the GONE branch
			// leaves the old listener on a hidden view.
			mapView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AppPageDispatch.startWebViewPage(context, result.getName(), UrlUtil.zoneMap(result.getId()));
				}
			});
		}else{
			mapView.setVisibility(View.GONE);
		}
		

		setLabels(convertView, result);

		setTags(convertView, result);

		return convertView;
	}

	/**
	 * All three tags are reset to GONE first, so a recycled row does not keep tags from its
	 * previous item. Keys 1, 2 and 3 each enable one tag. Unknown keys are ignored, and the container
	 * still shows when no key matches.
	 */
	private void setTags(View convertView,ConditonSearchResult result) {
		View tagsView = ViewHolderUtil.get(convertView, R.id.discount_taglayout);
		
		TextView giftCardTag = ViewHolderUtil.get(convertView, R.id.tag_giftcard);
		giftCardTag.setVisibility(View.GONE);
		TextView callBackTag = ViewHolderUtil.get(convertView, R.id.tag_cash);
		callBackTag.setVisibility(View.GONE);
		TextView appTag = ViewHolderUtil.get(convertView, R.id.tag_app);
		appTag.setVisibility(View.GONE);
		
		if(result.getDiscount() == null || result.getDiscount().size() == 0){
			tagsView.setVisibility(View.GONE);
		}else{
			tagsView.setVisibility(View.VISIBLE);
			for (LableBean lable : result.getDiscount()) {
				if(lable.getKey() == 1){
					giftCardTag.setVisibility(View.VISIBLE);
				}else if(lable.getKey() == 2){
					callBackTag.setVisibility(View.VISIBLE);
				}else if(lable.getKey() == 3){
					appTag.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * The star text shows whenever it is non-empty. Facility tags are shown only for type 2; for
	 * other types a non-empty facility list still shows the tag container with every tag hidden.
	 */
	private void setLabels(View convertView, ConditonSearchResult result) {
		IconTextView starTextView = ViewHolderUtil.get(
				convertView, R.id.textview_typetag);
		if (TextUtils.isEmpty(result.getStarText())) {
			starTextView.setVisibility(View.GONE);
		} else {
			starTextView.setVisibility(View.VISIBLE);
			starTextView.setText(result.getStarText());
		}

		View labelsView = ViewHolderUtil.get(convertView, R.id.hotel_taglayout);
		if (result.getFacilities() == null || result.getFacilities().size() == 0) {
			labelsView.setVisibility(View.GONE);
		} else {
			labelsView.setVisibility(View.VISIBLE);

			View rightSpaceView = ViewHolderUtil.get(convertView, R.id.hotel_tagline);
			// The tags and the separator are reset before the type check, so a recycled row never
			// keeps facility tags from its previous item.
			rightSpaceView.setVisibility(View.GONE);

			TextView swimTextView = ViewHolderUtil.get(convertView, R.id.hotel_tagpool);
			swimTextView.setVisibility(View.GONE);

			TextView spaTextView = ViewHolderUtil.get(convertView, R.id.hotel_tagspa);
			spaTextView.setVisibility(View.GONE);

			TextView wifiTextView = ViewHolderUtil.get(convertView, R.id.hotel_tagwifi);
			wifiTextView.setVisibility(View.GONE);

			TextView parkingTextView = ViewHolderUtil.get(convertView, R.id.hotel_tagpark);
			parkingTextView.setVisibility(View.GONE);
			if(result.getType() == 2){
				if(result.getFacilities() != null && result.getFacilities().size() > 0){
					if(!TextUtils.isEmpty(result.getStarText())){
						// The separator appears only when both star text and facilities are
						// present, dividing the two.
						rightSpaceView.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < result.getFacilities().size(); i++) {
						// Every facility element must be a HotelFacitity, or reading it throws
						// ClassCastException.
						switch (result.getFacilities().get(i).getKey()) {
						// Keys 1 to 4 map to pool, spa, wifi and parking, and any other key is
						// skipped; a repeated key just sets the same tag visible again.
						case 1:
							swimTextView.setVisibility(View.VISIBLE);
							break;
						case 2:
							spaTextView.setVisibility(View.VISIBLE);
							break;
						case 3:
							wifiTextView.setVisibility(View.VISIBLE);
							break;
						case 4:
							parkingTextView.setVisibility(View.VISIBLE);
							break;
						default:
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps the caller's list itself, so later appendData and clearData calls change that list
	 * too.
	 */
	public void setDatas(List<ConditonSearchResult> datas) {
		this.datas = datas;

		notifyDataSetChanged();
	}

	public void appendData(List<ConditonSearchResult> appendDatas) {
		// appendDatas must not be null, because ArrayList.addAll throws NullPointerException on a
		// null collection.
		this.datas.addAll(appendDatas);

		notifyDataSetChanged();
	}

	public void clearData() {
		this.datas.clear();

		notifyDataSetChanged();
	}
}
