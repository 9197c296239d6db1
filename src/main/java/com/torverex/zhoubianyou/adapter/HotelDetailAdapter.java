/*
 * Builds the scrolling hotel detail page as one RecyclerView adapter, and sends the user on to
 * booking, calendar, comment, panorama and web pages. The hosting screen pushes data in through
 * the setters: hotel details, room groups, tuan products, comments, panorama data and two
 * recommendation lists. getItemCount and getItemViewType then lay the data out in fixed order: a
 * top card, one row per room group, one row per tuan product, a hotel-info row, and a you-like
 * row. Shared fields such as selectedDate, tempRoomBean and imgIndex link the booking flow across
 * holders. In that flow, a room's booking button fetches prices, opens the price calendar, or goes
 * straight to the order screen.
 */
package com.torverex.zhoubianyou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.viewpagerindicator.LinePageIndicator;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.CommentListActivity;
import com.torverex.zhoubianyou.activity.DiscriptActivity;
import com.torverex.zhoubianyou.activity.HotelDetailActivity;
import com.torverex.zhoubianyou.activity.HotelFillOrderActivity;
import com.torverex.zhoubianyou.activity.HotelIntroductionActivity;
import com.torverex.zhoubianyou.activity.PanpicActivity;
import com.torverex.zhoubianyou.calendar.PriceCalendarAct;
import com.torverex.zhoubianyou.calendar.PriceDateBean;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.entity.CommentListNewBean;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;
import com.torverex.zhoubianyou.entity.HotelDetailBean;
import com.torverex.zhoubianyou.entity.HotelProductBean;
import com.torverex.zhoubianyou.entity.HotelRoomBean;
import com.torverex.zhoubianyou.entity.HotelTuanBean;
import com.torverex.zhoubianyou.entity.HotelTuanRoomBean;
import com.torverex.zhoubianyou.entity.LableBean;
import com.torverex.zhoubianyou.entity.PanPicBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.interfaces.CommentImagesItemOnClickListener;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Hotel;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.KF5Util;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.DetailMapShowDialog;
import com.torverex.zhoubianyou.widget.FixedHeightListView;
import com.torverex.zhoubianyou.widget.MyImageSpan;
import com.torverex.zhoubianyou.widget.ProductDetailDialog;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The adapter mixes five row kinds in one list. Their positions are derived from the current room
 * and tuan counts, so the setters and getItemCount must agree before any binding happens. Several
 * methods cast context to HotelDetailActivity or Activity, so the adapter expects to be created
 * with that activity as its context.
 */
public class HotelDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater layoutInflater;
	private Context context;

	/**
	 * The two recommendation lists start as empty lists rather than null, so the size() checks in
	 * onBindViewHolder work before any data arrives. The product dialog and default preferences
	 * are created once here and reused by every row.
	 */
	public HotelDetailAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		youlikeBeans = Collections.emptyList();
		spotRecommendBeans = Collections.emptyList();
		productDetailDialog = new ProductDetailDialog(context);
		sp = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Maps each view type from getItemViewType to its layout and holder: 0 top card, 1 room group,
	 * 2 tuan product, 3 hotel info, 4 you-like. Any other value leaves holder null.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (viewType == 0) {
			View itemView = layoutInflater.inflate(
					R.layout.recycleitem_hotel_detail_topimg, parent, false);
			holder = new TopViewHolder(itemView);
		} else if (viewType == 1) {
			View itemView = layoutInflater.inflate(
					R.layout.recycleitem_hotel_detail_room, parent, false);
			holder = new RoomViewHolder(itemView);
		} else if (viewType == 2) {
			View itemView = layoutInflater.inflate(
					R.layout.recycleitem_hotel_detail_tuan, parent, false);
			holder = new TuanRoomViewHolder(itemView);
		} else if (viewType == 3) {
			View itemView = layoutInflater.inflate(
					R.layout.recycleitem_hotel_detail_recommend, parent, false);
			holder = new HotelInfoViewHolder(itemView);
		} else if (viewType == 4) {
			View itemView = layoutInflater.inflate(
					R.layout.recycleitem_hotel_youlike, parent, false);
			holder = new YouLikeViewHolder(itemView);
		}
		return holder;
	}

	/**
	 * Dispatches on the holder class rather than on position. Each branch reads the adapter's
	 * shared fields, so a rebind after a setter plus notify shows the new data.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof TopViewHolder) {
			TopViewHolder topViewHolder = (TopViewHolder) holder;
			// Until setHotelDetailBean has been called, the top card keeps the defaults set in the
			// TopViewHolder constructor (all map/panorama/video views GONE).
			if (hotelDetailBean != null) {
				// With no album images, a one-element album is built from the cover URL and stored
				// back on the bean. The pager then always has at least one page and the counter
				// reads "1/1".
				if (hotelDetailBean.getAlbum() == null
						|| hotelDetailBean.getAlbum().size() == 0) {
					ArrayList<DetailAlbumBean> tempAlbum = new ArrayList<DetailAlbumBean>();
					DetailAlbumBean dab = new DetailAlbumBean();
					dab.setWaterUrl(hotelDetailBean.getCover());
					tempAlbum.add(dab);
					hotelDetailBean.setAlbum(tempAlbum);
				}

				// The pager adapter is created once per holder. A later album change on the same
				// holder is not picked up here, although imgsCount below is refreshed.
				if (topViewHolder.imgsAdapter == null) {
					topViewHolder.imgsAdapter = new HotelDetaiAlbumsPageAdapter(
							context, hotelDetailBean.getAlbum());
					topViewHolder.imgsViewPage
							.setAdapter(topViewHolder.imgsAdapter);
					topViewHolder.imgsViewPage.setCurrentItem(0);
				}
				// imgsCount is shared with the page-change listener in TopViewHolder, which
				// rewrites the "index/count" label. imgIndex starts at 1, so a fresh card with 5
				// images shows "1/5".
				imgsCount = hotelDetailBean.getAlbum().size();
				topViewHolder.imgsCountTextView.setText(imgIndex + "/"
						+ imgsCount);
				topViewHolder.hotelNameTextView.setText(hotelDetailBean
						.getName());

				// The booking block is shown only when at least one room group exists. The chosen
				// date label is filled only after setSelectedDate received a non-empty string.
				if (hotelProductBeans == null || hotelProductBeans.size() == 0) {
					topViewHolder.yudingView.setVisibility(View.GONE);
				} else {
					topViewHolder.yudingView.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(selectedDate)) {
						topViewHolder.selectedDateTextView.setText(selectedDate);
					}
				}

				topViewHolder.addressTextView.setText("地址 : "
						+ hotelDetailBean.getAddress());

				// An empty or "0" opening year hides the label with INVISIBLE, so the row keeps
				// its height.
				if (!TextUtils.isEmpty(hotelDetailBean.getOpenYear())
						&& !"0".equals(hotelDetailBean.getOpenYear())) {
					topViewHolder.openTimeTextView.setVisibility(View.VISIBLE);
					topViewHolder.openTimeTextView
							.setText(hotelDetailBean.getOpenYear() + "年开业");
				} else {
					topViewHolder.openTimeTextView
							.setVisibility(View.INVISIBLE);
				}

				// Rating, score text and comment count are filled only after setCommentBean. The
				// score is formatted with one decimal, e.g. 4.56 becomes "4.6分".
				if (mCommentsBean != null) {
					topViewHolder.rantingBar.setRating(mCommentsBean
							.getTotalStarFloat());
					topViewHolder.rankTextView.setText(String.format(
							Locale.getDefault(), "%.1f分",
							mCommentsBean.getTotalStarFloat()));

					// The comment count is shown only when feedbacks is neither empty nor "0".
					// Otherwise the "no comments" text replaces it.
					topViewHolder.commentCountTextView
							.setText((!"0".equals(mCommentsBean.getFeedbacks())
									&& !TextUtils.isEmpty(mCommentsBean
											.getFeedbacks())) ? mCommentsBean
									.getFeedbacks() + "人点评" : "暂无点评");
				}

				if (hotelDetailBean.getTags() != null
						&& hotelDetailBean.getTags().size() > 0) {
					// Tag views are added only while the layout has no children. Rebinding the
					// same holder therefore does not append a second copy of every tag.
					if (topViewHolder.tagsLayout.getChildCount() == 0) {
						for (int i = 0; i < hotelDetailBean.getTags().size(); i++) {
							TextView tagView = new TextView(context);
							// Tag key picks the border background: 1 blue, 2 purple, 3 the app
							// green. Key 4 is orange, and any other key falls back to the app
							// green.
							switch (hotelDetailBean.getTags().get(i).getKey()) {
							case 1:
								tagView.setBackgroundResource(R.drawable.bg_bounder_blue);
								break;
							case 2:
								tagView.setBackgroundResource(R.drawable.bg_bounder_pouple);
								break;
							case 3:
								tagView.setBackgroundResource(R.drawable.bg_bounder_green_appmain);
								break;
							case 4:
								tagView.setBackgroundResource(R.drawable.bg_bounder_orange);
								break;
							default:
								tagView.setBackgroundResource(R.drawable.bg_bounder_green_appmain);
								break;
							}

							// 4dp converted to pixels for the current screen. At density 2.0 this
							// gives 8px: an 8px right margin, 8px side padding and 4px top and
							// bottom padding.
							int marginSize = (int) TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP, 4,
									context.getResources().getDisplayMetrics());
							LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							lllp.setMargins(0, 0, marginSize, 0);
							tagView.setLayoutParams(lllp);
							tagView.setPadding(marginSize, marginSize / 2,
									marginSize, marginSize / 2);
							tagView.setGravity(Gravity.CENTER);
							tagView.setTextColor(Color.WHITE);
							tagView.setText(hotelDetailBean.getTags().get(i).getValue());
							tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

							topViewHolder.tagsLayout.addView(tagView);
						}
					}
				} else {
					// An empty tag list uses INVISIBLE rather than GONE, so the tag row still
					// takes its space.
					topViewHolder.tagsLayout.setVisibility(View.INVISIBLE);
				}

				// Without recommend reasons, the divider, pager and indicator are all removed.
				// Otherwise the pager adapter and its indicator are wired once per holder.
				if (hotelDetailBean.getRecommendReasonList() == null
						|| hotelDetailBean.getRecommendReasonList().size() <= 0) {
					topViewHolder.recommendTopLine.setVisibility(View.GONE);
					topViewHolder.recommendViewPage.setVisibility(View.GONE);
					topViewHolder.recommendPageIndicator
							.setVisibility(View.GONE);
				} else {
					if (topViewHolder.recommendAdapter == null) {
						topViewHolder.recommendAdapter = new HotelDetailRecommendPageAdapter(
								hotelDetailBean.getRecommendReasonList(),
								context);
						topViewHolder.recommendViewPage
								.setAdapter(topViewHolder.recommendAdapter);
						topViewHolder.recommendPageIndicator
								.setViewPager(topViewHolder.recommendViewPage);
					}
				}

				// A pan state of 1 opens the shared map/display row and its panorama entry. Any
				// other value hides only the panorama icon and text; the row itself may still be
				// opened by the video check below.
				if (hotelDetailBean.getPanState() == 1) {
					topViewHolder.showMapDialogLine.setVisibility(View.VISIBLE);
					topViewHolder.showMapDetailView.setVisibility(View.VISIBLE);
					topViewHolder.panpicIcon.setVisibility(View.VISIBLE);
					topViewHolder.panpicText.setVisibility(View.VISIBLE);
				} else {
					topViewHolder.panpicIcon.setVisibility(View.GONE);
					topViewHolder.panpicText.setVisibility(View.GONE);
				}

				// A video URL shows the display row when the panorama check did not already do so,
				// then shows the aerial entry. The row stays GONE only when neither feature is
				// present.
				if (!TextUtils.isEmpty(hotelDetailBean.getVideoUrl())) {
					if (topViewHolder.showMapDetailView.getVisibility() != View.VISIBLE) {
						topViewHolder.showMapDialogLine
								.setVisibility(View.VISIBLE);
						topViewHolder.showMapDetailView
								.setVisibility(View.VISIBLE);
					}
					topViewHolder.aerialIcon.setVisibility(View.VISIBLE);
					topViewHolder.aerialText.setVisibility(View.VISIBLE);
				} else {
					topViewHolder.aerialIcon.setVisibility(View.GONE);
					topViewHolder.aerialText.setVisibility(View.GONE);
				}
			}

		} else if (holder instanceof RoomViewHolder) {
			RoomViewHolder roomViewHolder = (RoomViewHolder) holder;
			// Room groups sit right after the top card, so position 1 maps to group index 0.
			final HotelProductBean hpb = hotelProductBeans.get(position - 1);
			roomViewHolder.groupTitleTextView.setText(hpb.getRoomName());
			// For an open group, a fresh rooms adapter is built each bind. It is set on the list
			// only when the list has no adapter or its data is a different list instance.
			// Rebinding the same group keeps the existing adapter.
			if (hpb.isOpen()) {
				roomViewHolder.adapter = new ZhiShouHotelRoomsAdapter(context,
						hpb.getProductList());
				if (roomViewHolder.roomsListView.getAdapter() == null
						|| ((ZhiShouHotelRoomsAdapter) roomViewHolder.roomsListView
								.getAdapter()).getData() != roomViewHolder.adapter
								.getData())
					roomViewHolder.roomsListView
							.setAdapter(roomViewHolder.adapter);

				roomViewHolder.roomsListView.setVisibility(View.VISIBLE);
				roomViewHolder.arrowIcon.setText(R.string.ic_arrow_up);
			} else {
				roomViewHolder.roomsListView.setVisibility(View.GONE);
				roomViewHolder.arrowIcon.setText(R.string.ic_arrow_down);
			}

			// Tapping the group title flips the bean's open flag and refreshes the whole list. The
			// next bind then shows or hides the room list and swaps the arrow icon.
			roomViewHolder.groupTitleView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (hpb.isOpen()) {
								hpb.setIsOpen(false);
							} else {
								hpb.setIsOpen(true);
							}
							notifyDataSetChanged();
						}
					});
		} else if (holder instanceof TuanRoomViewHolder) {
			final TuanRoomViewHolder tuanViewHolder = (TuanRoomViewHolder) holder;
			// Tuan rows come after the top card and all room groups. With 2 room groups, position
			// 3 maps to product index 0 and position 5 to index 2.
			HotelTuanRoomBean firstTuanBean = hotelTuanBean.getProducts()
					.get(0);
			final HotelTuanRoomBean currentTuanBean = hotelTuanBean
					.getProducts().get(position - (roomTypeItemCount + 1));
			// The group title and top margin act as a section header. They are shown only on the
			// row whose product id equals the first product's id.
			if (firstTuanBean.getProductId().equals(
					currentTuanBean.getProductId())) {
				tuanViewHolder.groupTitleView.setVisibility(View.VISIBLE);
				tuanViewHolder.marginTopView.setVisibility(View.VISIBLE);
			} else {
				tuanViewHolder.groupTitleView.setVisibility(View.GONE);
				tuanViewHolder.marginTopView.setVisibility(View.GONE);
			}

			// A popular product gets an image span over the four characters of "icon", followed by
			// a space, before the name is appended. Otherwise the title is cleared first so a
			// recycled row does not keep the old text.
			if (currentTuanBean.getPopularLable() == 1) {
				MyImageSpan imgSpan = new MyImageSpan(context,
						R.drawable.ic_popular_tag);
				SpannableString spanString = new SpannableString("icon");
				spanString.setSpan(imgSpan, 0, 4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tuanViewHolder.titleTextView.setText(spanString);
				tuanViewHolder.titleTextView.append(" ");
			} else {
				tuanViewHolder.titleTextView.setText("");
			}

			tuanViewHolder.titleTextView.append(currentTuanBean
					.getProductName());
			// The list price is shown with strike-through as the old price. The paint flags are
			// set directly, which replaces any other paint flags on that view.
			tuanViewHolder.oldPriceTextView.setText(context
					.getText(R.string.rmb)
					+ FormatUtil.doubleFormatToIntOrDoubleStr_2(currentTuanBean
							.getListPrice()));
			tuanViewHolder.oldPriceTextView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			tuanViewHolder.oldPriceTextView.getPaint().setAntiAlias(true);
			// The sale price gets a 10dp size on its first character only, the currency symbol
			// taken from R.string.rmb. The formatted number keeps the view's own size.
			SpannableString sbs = new SpannableString(context
					.getText(R.string.rmb)
					+ FormatUtil.doubleFormatToIntOrDoubleStr_2(currentTuanBean
							.getPrice()));
			sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tuanViewHolder.priceTextView.setText(sbs);

			// The validity line appears only when both times are longer than ten characters. Each
			// is cut to its first ten characters, joined by "至".
			if (TextUtils.isEmpty(currentTuanBean.getStartTime())
					|| TextUtils.isEmpty(currentTuanBean.getEndTime())
					|| currentTuanBean.getStartTime().length() <= 10
					|| currentTuanBean.getEndTime().length() <= 10) {
				tuanViewHolder.expiresTextView.setVisibility(View.GONE);
			} else {
				tuanViewHolder.expiresTextView.setText("有效期 : "
						+ currentTuanBean.getStartTime().substring(0, 10)
						+ "至"
						+ currentTuanBean.getEndTime().substring(0, 10));
				tuanViewHolder.expiresTextView.setVisibility(View.VISIBLE);
			}

			// The tag row is removed only when there is no cash back, no gift card, no bed type,
			// and no weekend or refund flag. Otherwise each tag is toggled on its own below.
			if (currentTuanBean.getCashBack() <= 0
					&& currentTuanBean.getGiftCardStatus() == 0
					&& TextUtils.isEmpty(currentTuanBean.getBedType())
					&& currentTuanBean.getWeekendAvailable() == 0
					&& currentTuanBean.getRefundAvailable() == 0) {
				tuanViewHolder.tagsView.setVisibility(View.GONE);
			} else {
				tuanViewHolder.tagsView.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(currentTuanBean.getBedType())) {
					tuanViewHolder.roomTypeTextView.setVisibility(View.VISIBLE);
					tuanViewHolder.roomTypeTextView.setText(currentTuanBean
							.getBedType());
				} else {
					tuanViewHolder.roomTypeTextView.setVisibility(View.GONE);
				}

				if (currentTuanBean.getCashBack() > 0) {
					tuanViewHolder.fanxianTextView.setVisibility(View.VISIBLE);
					tuanViewHolder.fanxianTextView.setText("返现"
							+ (currentTuanBean.getCashBack()) + "元");
				} else {
					tuanViewHolder.fanxianTextView.setVisibility(View.GONE);
				}

				if (currentTuanBean.getGiftCardStatus() == 1) {
					tuanViewHolder.giftcardTextView.setVisibility(View.VISIBLE);
				} else {
					tuanViewHolder.giftcardTextView.setVisibility(View.GONE);
				}

				if (currentTuanBean.getWeekendAvailable() == 1) {
					tuanViewHolder.weekendTagTextView
							.setVisibility(View.VISIBLE);
				} else {
					tuanViewHolder.weekendTagTextView.setVisibility(View.GONE);
				}

				if (currentTuanBean.getRefundAvailable() == 1) {
					tuanViewHolder.refundTagTextView.setVisibility(View.VISIBLE);
				} else {
					tuanViewHolder.refundTagTextView.setVisibility(View.GONE);
				}
			}

			tuanViewHolder.bookingBtn
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Booking needs the hotel details for id and coordinates; before they
							// arrive the tap does nothing. The product id string is parsed with
							// Integer.valueOf, so it must be numeric. ProductType 2 marks a tuan
							// order, while goHotelRoomOrder sends 1 for rooms.
							if (hotelDetailBean != null) {
								Intent intent = new Intent(context,
										HotelFillOrderActivity.class);
								Bundle bundle = new Bundle();
								bundle.putInt("HotelId",
										hotelDetailBean.getZoneID());
								bundle.putInt("ProductId",
										Integer.valueOf(currentTuanBean
												.getProductId()));
								bundle.putString("ProductName",
										currentTuanBean.getProductName());
								bundle.putDouble("ProductPrice",
										currentTuanBean.getPrice());
								bundle.putInt("ProductType", 2);
								bundle.putDouble("LATITUDE",
										hotelDetailBean.getLatitude());
								bundle.putDouble("LONGITUDE",
										hotelDetailBean.getLongitude());
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
						}
					});

			// Sale status 0 swaps the booking button for the presale view. That view shows the
			// start time reformatted by getProductSaleTime, e.g. "MM-dd/HH:mm", or an empty label
			// when parsing fails.
			if (currentTuanBean.getSaleStatus() == 0) {
				tuanViewHolder.presaleTimeTextView
						.setText(getProductSaleTime(currentTuanBean
								.getSaleStartTime()));
				tuanViewHolder.presaleBtnView.setVisibility(View.VISIBLE);
				tuanViewHolder.bookingBtn.setVisibility(View.GONE);
			} else {
				tuanViewHolder.presaleBtnView.setVisibility(View.GONE);
				tuanViewHolder.bookingBtn.setVisibility(View.VISIBLE);
			}

			// This itemView is the holder's own field pointing at the content layout, not the
			// whole row. A tap there opens the product detail page and does not react on the group
			// title.
			tuanViewHolder.itemView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppPageDispatch.startHotelProductDetail(
                                    context, Integer.parseInt(currentTuanBean.getProductId()));
						}
					});
		} else if (holder instanceof HotelInfoViewHolder) {
			HotelInfoViewHolder infoViewHolder = (HotelInfoViewHolder) holder;
			// The panorama preview needs both pan state 1 and a loaded PanPicBean. Before
			// setPanPicBean is called, the section stays hidden even for hotels that have a
			// panorama.
			if (hotelDetailBean != null && hotelDetailBean.getPanState() == 1
					&& panPicBean != null) {
				infoViewHolder.panpicTopLine.setVisibility(View.VISIBLE);
				infoViewHolder.panpicDetailView.setVisibility(View.VISIBLE);
				infoViewHolder.panpicImgView.setVisibility(View.VISIBLE);
				PicassoImageUtil.loadImage(context,
						panPicBean.getFdFile_url(),
						R.drawable.loading_wide_middle,
						infoViewHolder.panpicImgView);
			} else {
				infoViewHolder.panpicTopLine.setVisibility(View.GONE);
				infoViewHolder.panpicDetailView.setVisibility(View.GONE);
				infoViewHolder.panpicImgView.setVisibility(View.GONE);
			}

			sp.getString("online_call_service_url", null);
			infoViewHolder.serviceCallLayout
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							KF5Util.startKFChatActivity(context);
						}
					});

			// The nearby-spot adapter is attached once, the first time the list is non-empty. A
			// later replacement list on the same holder is not attached by this branch.
			if (infoViewHolder.adapter == null && spotRecommendBeans.size() > 0) {
				infoViewHolder.adapter = new NearySpotAdapter(context,
						spotRecommendBeans);
				infoViewHolder.nearySpotRecycleView
						.setAdapter(infoViewHolder.adapter);
				infoViewHolder.nearySpotRecycleView.setVisibility(View.VISIBLE);
				if (infoViewHolder.nearyEmptyView != null) {
					infoViewHolder.nearyEmptyView.setVisibility(View.GONE);
				}
			} else if (spotRecommendBeans.size() == 0) {
				// The empty tip comes from a ViewStub, which can be inflated only once. The
				// inflated view is kept in nearyEmptyView and only made visible again on later
				// binds.
				infoViewHolder.nearySpotRecycleView.setVisibility(View.GONE);

				if (infoViewHolder.nearyEmptyView == null) {
					infoViewHolder.nearyEmptyView = infoViewHolder.nearyEmptyViewStub
							.inflate();
					IconTextView tipsIcon = (IconTextView) infoViewHolder.nearyEmptyView
							.findViewById(R.id.itv_tips_icon);
					tipsIcon.setText(R.string.ic_lipinhe);
					TextView tipsTitle = (TextView) infoViewHolder.nearyEmptyView
							.findViewById(R.id.tv_tips_title);
					tipsTitle.setText("暂无周边精选");
				} else {
					infoViewHolder.nearyEmptyView.setVisibility(View.VISIBLE);
				}
			}

			// The comment block needs a comment bean with at least one comment; otherwise it is
			// hidden.
			if (mCommentsBean != null && mCommentsBean.getComments() != null
					&& mCommentsBean.getComments().size() > 0) {
				final List<CommentListNewBean.CommentsBean> commentsList = mCommentsBean
						.getComments();
				// 显示评论
				infoViewHolder.zoneComments.setVisibility(View.VISIBLE);
				int itemCount = ((ViewGroup) infoViewHolder.zoneCommentsList)
						.getChildCount();
				// Comment views are added only when the list holds neither one nor two children. A
				// holder already showing its one or two comments is not filled again on rebind. At
				// most two comments are inflated: with 5 comments, count becomes 2.
				if (itemCount != 1 && itemCount != 2) {
					int count = commentsList.size();
					if (count > 2) {
						count = 2;
					}
					for (int i = 0; i < count; i++) {
						CommentListNewBean.CommentsBean commentBean = commentsList
								.get(i);
						View commentView = layoutInflater.inflate(
								R.layout.listitem_comment_new,
								(ViewGroup) infoViewHolder.zoneCommentsList,
								false);
						bindCommentDataToView(commentBean, commentView);
						((ViewGroup) infoViewHolder.zoneCommentsList)
								.addView(commentView);
					}
					// The "see all" row appears only when more than two comments were delivered.
					// Its text uses the total feedback count string, not the size of the list.
					if (commentsList.size() > 2) {
						infoViewHolder.zoneMoreComments
								.setVisibility(View.VISIBLE);
						infoViewHolder.zoneCommentCountTv.setText(String
								.format(Locale.getDefault(),
										"查看全部%s条点评", mCommentsBean
												.getFeedbacks()));
					} else {
						infoViewHolder.zoneMoreComments.setVisibility(View.GONE);
					}

				}
			} else {
				infoViewHolder.zoneComments.setVisibility(View.GONE);
			}

		} else if (holder instanceof YouLikeViewHolder) {
			YouLikeViewHolder likeViewHolder = (YouLikeViewHolder) holder;
			// The same once-per-holder pattern as the nearby spots: the grid adapter is set the
			// first time the list is non-empty, and an empty list lazily inflates the stub tip
			// once.
			if (likeViewHolder.adapter == null && youlikeBeans.size() > 0) {
				likeViewHolder.adapter = new HotelDetailLikeAdapter(context,
						youlikeBeans);
				likeViewHolder.gridView.setAdapter(likeViewHolder.adapter);
				likeViewHolder.gridView.setVisibility(View.VISIBLE);
				if (likeViewHolder.tipsView != null) {
					likeViewHolder.tipsView.setVisibility(View.GONE);
				}
			} else if (youlikeBeans.size() == 0) {
				likeViewHolder.gridView.setVisibility(View.GONE);

				if (likeViewHolder.tipsView == null) {
					likeViewHolder.tipsView = likeViewHolder.tipsViewStub
							.inflate();
					IconTextView tipsIcon = (IconTextView) likeViewHolder.tipsView
							.findViewById(R.id.itv_tips_icon);
					tipsIcon.setText(R.string.ic_like_heat);
					TextView tipsTitle = (TextView) likeViewHolder.tipsView
							.findViewById(R.id.tv_tips_title);
					tipsTitle.setText("暂无猜你喜欢");
				} else {
					likeViewHolder.tipsView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		// The three fixed rows are top card, hotel info and you-like. This method is also where
		// roomTypeItemCount and tuanItemCount are refreshed, and getItemViewType and tuan binding
		// read those values. With 2 room groups and 3 tuan products it returns 8.
		int itemCount = 3;
		if (hotelProductBeans != null && hotelProductBeans.size() > 0) {
			roomTypeItemCount = hotelProductBeans.size();
			itemCount += roomTypeItemCount;
		}

		// getProducts() is called on a non-null tuan bean without its own null check, so a tuan
		// bean must carry a product list.
		if (hotelTuanBean != null && hotelTuanBean.getProducts().size() > 0) {
			tuanItemCount = hotelTuanBean.getProducts().size();
			itemCount += tuanItemCount;
		}

		return itemCount;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the top card. Positions below roomTypeItemCount + 1 are rooms, and the
		// next tuan-count positions are tuan rows. The second-to-last position is hotel info and
		// everything else is you-like. With 2 rooms and 3 tuan items (8 rows), positions 1–2 give
		// 1, 3–5 give 2, 6 gives 3 and 7 gives 4.
		return position == 0 ? 0
				: ((hotelProductBeans != null && hotelProductBeans.size() > 0 && position < (roomTypeItemCount + 1)) ? 1
						: ((hotelTuanBean != null
								&& hotelTuanBean.getProducts().size() > 0
								&& position >= (roomTypeItemCount + 1)
								&& position < (roomTypeItemCount + 1 + hotelTuanBean
										.getProducts().size())) ? 2
								: (position == getItemCount() - 2 ? 3 : 4)));
	}

	
	/**
	 * Fills one inflated comment view from a comment bean. A new CommentViewHolder binds its views
	 * through ButterKnife on every call, since these views are added straight to a layout and not
	 * recycled.
	 */
	private void bindCommentDataToView(final CommentListNewBean.CommentsBean comment,
			final View itemView) {
		final CommentViewHolder holder = new CommentViewHolder(itemView);// 绑定评论数据
		// Comment id and useful count are stored as view tags, so the like listener, which
		// receives only itemView, can read which comment was tapped.
		itemView.setTag(R.id.tag_comment_id, comment.getCommentID());
		itemView.setTag(R.id.tag_comment_good_num, comment.getUsefulNum());
		holder.bottomLine.setVisibility(View.VISIBLE);
		PicassoImageUtil.loadImage(context, comment.getUserIcon(),
				R.drawable.ic_default_avatar_comment,
				holder.mItemCommentUsericon);
		holder.mItemCommentUsername.setText(comment.getName());
		holder.mItemCommentUserstar.setRating(comment.getRank());
		// The comment time is shown with at most its first ten characters; shorter strings are
		// shown whole.
		holder.mItemCommentUsertime.setText(comment.getTime().length() <= 10 ? comment
				.getTime() : comment.getTime().substring(0, 10));
		holder.mItemCommentSource.setText(comment.getFrom());
		holder.mItemProductName.setText(comment.getOtherName());
		if (TextUtils.isEmpty(comment.getTravelType())) {
			holder.mItemProductType.setVisibility(View.INVISIBLE);// 设置为InVisible占位
		} else {
			holder.mItemProductType.setVisibility(View.VISIBLE);
			holder.mItemProductType.setText(comment.getTravelType());
		}
		// 评论的图片
		if (comment.getPhotos().size() == 0) { // 没有图片
			// getPhotos() is read without a null check, so a comment must carry a photo list, even
			// an empty one.
			holder.mLlCommentImgs.setVisibility(View.GONE);
		} else { // 设置评论图片
			holder.mLlCommentImgs.setVisibility(View.VISIBLE);
			// The total count label appears only above four photos, since only four slots exist.
			// Six photos show the first four plus "共6张".
			if (comment.getPhotos().size() > 4) {
				holder.mItemCommentImgCount.setVisibility(View.VISIBLE);
				holder.mItemCommentImgCount.setText(String.format(
						Locale.getDefault(), "共%d张", comment.getPhotos().size()));
			} else {
				holder.mItemCommentImgCount.setVisibility(View.GONE);
				holder.mItemCommentImgCount.setText("");
			}
			// 轮询设置四张图片
			for (int i = 0; i < 4; i++) {
				// Slots with a photo are filled and get a click listener opening that photo index.
				// Slots past the photo count become INVISIBLE so the remaining images keep their
				// grid positions. The fourth slot toggles its frame rather than the image itself.
				if (i < comment.getPhotos().size()) {
					String imgUrl = comment.getPhotos().get(i);
					switch (i) {
					case 0:
						holder.mIvCommentImg1.setVisibility(View.VISIBLE);
						PicassoImageUtil.loadImage(context, imgUrl,
								holder.mIvCommentImg1);
						holder.mIvCommentImg1
								.setOnClickListener(new CommentImagesItemOnClickListener(
										context, comment, 0));
						break;
					case 1:
						holder.mIvCommentImg2.setVisibility(View.VISIBLE);
						PicassoImageUtil.loadImage(context, imgUrl,
								holder.mIvCommentImg2);
						holder.mIvCommentImg2
								.setOnClickListener(new CommentImagesItemOnClickListener(
										context, comment, i));
						break;
					case 2:
						holder.mIvCommentImg3.setVisibility(View.VISIBLE);
						PicassoImageUtil.loadImage(context, imgUrl,
								holder.mIvCommentImg3);
						holder.mIvCommentImg3
								.setOnClickListener(new CommentImagesItemOnClickListener(
										context, comment, i));
						break;
					case 3:
						holder.mFlCommentImg4.setVisibility(View.VISIBLE);
						PicassoImageUtil.loadImage(context, imgUrl,
								holder.mIvCommentImg4);
						holder.mFlCommentImg4
								.setOnClickListener(new CommentImagesItemOnClickListener(
										context, comment, i));
						break;
					}
				} else {
					switch (i) {
					case 0:
						holder.mIvCommentImg1.setVisibility(View.INVISIBLE);
						break;
					case 1:
						holder.mIvCommentImg2.setVisibility(View.INVISIBLE);
						break;
					case 2:
						holder.mIvCommentImg3.setVisibility(View.INVISIBLE);
						break;
					case 3:
						holder.mFlCommentImg4.setVisibility(View.INVISIBLE);
						break;
					}
				}
			}
		}
		// 反馈信息
		if (comment.getFeedback() != null && comment.getFeedback().size() > 0) {
			// Only the first reply is shown. Html.fromHtml colors the replier's name and colon,
			// while the reply text follows in the default color.
			CommentListNewBean.CommentsBean.FeedBack feedBack = comment.getFeedback().get(0);
			holder.mItemCommentReply.setVisibility(View.VISIBLE);
			holder.mItemCommentReply.setText(Html.fromHtml("<font color=\"#ff9d00\">"
					+ feedBack.getFeedbackName() + "回复：</font>" + feedBack.getFeedbackText()));
		} else {
			holder.mItemCommentReply.setVisibility(View.GONE);
		}

		// The essence badge uses INVISIBLE when absent, keeping the header layout stable.
		if (comment.getIsEssence() == 1) {
			holder.mItemCommentGood.setVisibility(View.VISIBLE);
		} else {
			holder.mItemCommentGood.setVisibility(View.INVISIBLE);
		}
		// 有用字体颜色
		if (comment.getIsUseful() == 1) {
			// A comment already marked useful shows orange and has its like icon disabled with no
			// listener, so it cannot be liked again. Otherwise it is gray and forwards taps to the
			// adapter's like listener with this comment's view.
			holder.mItemCommentGoodCount.setTextColor(ContextCompat.getColor(
					context, R.color.orange));
			holder.mItvCommentGood.setTextColor(ContextCompat.getColor(context,
					R.color.orange));
			holder.mItvCommentGood.setEnabled(false);
			holder.mItvCommentGood.setOnClickListener(null);
		} else {
			holder.mItemCommentGoodCount.setTextColor(ContextCompat.getColor(
					context, R.color.gray_text));
			holder.mItvCommentGood.setTextColor(ContextCompat.getColor(context,
					R.color.gray_text));
			holder.mItvCommentGood.setEnabled(true);
			holder.mItvCommentGood
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 点赞
							if (mOnCommentLikeClickListener != null) {
								mOnCommentLikeClickListener
										.onCommentLikeClick(itemView);
							}
						}
					});
		}
		// 有用数
		if (comment.getUsefulNum() > 0) {
			// A positive useful count is shown as "(n)", e.g. "(12)". Zero hides the label with
			// INVISIBLE and clears it.
			holder.mItemCommentGoodCount.setVisibility(View.VISIBLE);
			holder.mItemCommentGoodCount.setText(String.format(
					Locale.getDefault(), "(%d)", comment.getUsefulNum()));
		} else {
			holder.mItemCommentGoodCount.setVisibility(View.INVISIBLE);
			holder.mItemCommentGoodCount.setText("");
		}
		// 设置评论可以展开
		holder.mItemCommentContent.setMaxLines(Integer.MAX_VALUE);
		// The content is reset to unlimited lines with no fold toggle before measuring, so a
		// reused view does not keep an earlier fold state.
		holder.mItemCommentFolding.setVisibility(View.GONE);
		holder.mItemCommentContent.setText(comment.getText());
		// Available text width is the screen width minus 32dp. On a 1080px-wide screen at density
		// 3.0 that is 1080 − 96 = 984px, passed to the line check with a 14 text size and a 4-line
		// limit.
		int textViewWidth = DisplayUtil.getScreenWidth()
				- (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						32, context.getResources().getDisplayMetrics());
		// 评论内容超过4行 展开
		boolean hasMore = DisplayUtil
				.calTextViewLines(comment.getText(), 14, textViewWidth, 4);
		// Long comments are folded to four lines unless the bean already records an expansion.
		// Tapping the toggle expands the text and sets isExp on the bean, so later binds of the
		// same comment stay expanded.
		if (hasMore && !comment.isExp()) {
			holder.mItemCommentContent.setMaxLines(4);
			holder.mItemCommentFolding.setVisibility(View.VISIBLE);
			holder.mItemCommentFolding
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							holder.mItemCommentFolding.setVisibility(View.GONE);
							holder.mItemCommentContent
									.setMaxLines(Integer.MAX_VALUE);
							comment.setExp(true);
						}
					});
		}

	}

	/**
	 * These setters only store the data and do not notify the RecyclerView. New values appear
	 * after the caller triggers a rebind.
	 */
	public void setHotelDetailBean(HotelDetailBean hotelDetailBean) {
		this.hotelDetailBean = hotelDetailBean;
	}

	public void setHotelProductBeans(List<HotelProductBean> hotelProductBeans) {
		this.hotelProductBeans = hotelProductBeans;
	}

	public void setHotelTuanBean(HotelTuanBean hotelTuanBean) {
		this.hotelTuanBean = hotelTuanBean;
	}

	public void setYoulikeBeans(List<SearchPoiResult> youlikeBeans) {
		this.youlikeBeans = youlikeBeans;
	}

	public void setSpotRecommendBeans(List<SearchPoiResult> spotRecommendBeans) {
		this.spotRecommendBeans = spotRecommendBeans;
	}

	public String getSelectedDate() {
		return selectedDate;
	}

	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	/**
	 * Returns the room bean whose booking button was tapped last. The date selector on the top
	 * card clears it to null.
	 */
	public HotelRoomBean getTempRoomBean() {
		return tempRoomBean;
	}

	public void setPanPicBean(PanPicBean panPicBean) {
		this.panPicBean = panPicBean;
	}

	public void setCommentBean(CommentListNewBean commentBean) {
		mCommentsBean = commentBean;
	}

	/**
	 * Holds the top card's views and wires all its click and page listeners once in the
	 * constructor. The listeners read the adapter's current fields when tapped, not values
	 * captured at creation.
	 */
	public class TopViewHolder extends RecyclerView.ViewHolder {
		public View rootView;

		TextView hotelNameTextView;
		TextView imgsCountTextView;
		TextView rankTextView;
		TextView commentCountTextView;
		AppCompatRatingBar rantingBar;

		LinearLayout tagsMoreLayout;
		LinearLayout tagsLayout;

		public View selectDateView;
		public View yudingView;
		public View atonceYudingVie;

		ViewPager imgsViewPage;
		/**
		 * Adapters stored on the holder are the markers onBindViewHolder checks to avoid
		 * re-creating pagers.
		 */
		HotelDetaiAlbumsPageAdapter imgsAdapter;

		public View commentView;
		TextView selectedDateTextView;

		public View addressView;
		TextView addressTextView;

		public View introduceView;
		TextView openTimeTextView;
		ViewPager recommendViewPage;
		HotelDetailRecommendPageAdapter recommendAdapter;
		LinePageIndicator recommendPageIndicator;
		public View recommendTopLine;

		public View showMapDialogLine;
		public View showMapDetailView;
		public View panpicIcon;
		public View panpicText;
		public View aerialIcon;
		public View aerialText;

		/**
		 * Looks up every top-card view by id and sets fixed defaults. Binding later overrides only
		 * the parts it has data for.
		 */
		TopViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			hotelNameTextView = (TextView) itemView
					.findViewById(R.id.tv_hotel_detail_title);
			imgsCountTextView = (TextView) itemView
					.findViewById(R.id.tv_hotel_imges_count);
			rankTextView = (TextView) itemView
					.findViewById(R.id.tv_hotel_detail_rank);
			commentCountTextView = (TextView) itemView
					.findViewById(R.id.tv_hotel_detail_comment_count);
			rantingBar = (AppCompatRatingBar) itemView
					.findViewById(R.id.ratingbar_rank);
			tagsMoreLayout = (LinearLayout) itemView
					.findViewById(R.id.layout_hotel_detail_tagsmore);
			tagsLayout = (LinearLayout) itemView
					.findViewById(R.id.layout_hotel_detail_tags);
			selectDateView = itemView.findViewById(R.id.layout_select_date);
			yudingView = itemView.findViewById(R.id.include_yuding);

			atonceYudingVie = itemView.findViewById(R.id.rl_hotel_yuyue);
			imgsViewPage = (ViewPager) itemView
					.findViewById(R.id.vp_hotel_images);
			commentView = itemView.findViewById(R.id.layout_hotel_comment);
			selectedDateTextView = (TextView) itemView
					.findViewById(R.id.tv_selected_date);
			addressView = itemView.findViewById(R.id.layout_hotel_location);
			addressTextView = (TextView) itemView
					.findViewById(R.id.tv_hotel_address);
			introduceView = itemView.findViewById(R.id.layout_hotel_introduce);
			openTimeTextView = (TextView) itemView
					.findViewById(R.id.tv_open_time);
			recommendViewPage = (ViewPager) itemView
					.findViewById(R.id.viewpager_recommend);
			recommendViewPage
					.setOverScrollMode(View.OVER_SCROLL_NEVER);

			recommendPageIndicator = (LinePageIndicator) itemView
					.findViewById(R.id.pageindicator_recommend);
			recommendTopLine = itemView
					.findViewById(R.id.divider_line_recommend_top);
			showMapDialogLine = itemView
					.findViewById(R.id.lineview_showmapdialog_top);
			showMapDetailView = itemView
					.findViewById(R.id.layout_top_showmapdialog);
			panpicIcon = itemView.findViewById(R.id.itv_panpic_icon);
			panpicText = itemView.findViewById(R.id.tv_panpic_text);
			aerialIcon = itemView.findViewById(R.id.itv_aerial_icon);
			aerialText = itemView.findViewById(R.id.itv_aerial_text);

			// When hosted by HotelDetailActivity, the title starts with the activity's zoneName,
			// so a name shows before the detail bean loads.
			if (context instanceof HotelDetailActivity) {
				hotelNameTextView
						.setText(((HotelDetailActivity) context).zoneName);
			}

			// The address opens the detail info page on tab 1 and the introduction opens it on tab
			// 0. Both do nothing until the hotel details are set.
			addressView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goInfoDetailAct(1);
				}
			});

			// Logs an analytics event with the hotel name, then opens the comment list with type
			// 2. The "see all" row in the info holder passes 1 instead.
			commentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转评论详情
					if (hotelDetailBean != null) {
						HashMap<String, String> param = new HashMap<>();
						param.put("name", hotelDetailBean.getName());
						AnalysisUtil.getInstance().onEvent(context,
								"hotel_detail_comment", param);
						CommentListActivity.startCommentList(
								context, hotelDetailBean.getZoneID(), 2);
					}
				}
			});

			introduceView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goInfoDetailAct(0);
				}
			});

			tagsMoreLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (hotelDetailBean != null) {
						context.startActivity(new Intent(context,
								HotelIntroductionActivity.class).putExtra(
								"hotelintroduction", hotelDetailBean));
					}
				}
			});

			// Choosing a date from the top card clears tempRoomBean and opens the calendar without
			// a price list. In that mode the calendar receives no show-price flag.
			selectDateView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					tempRoomBean = null;
					openCalendarAct(null);
				}
			});

			// Shows a title-less info dialog; a tap anywhere on its root layout dismisses it.
			atonceYudingVie.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Dialog dialog = new Dialog(context,
							R.style.TipsDialog);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_hotel_detail_safeguard);

					View decorView = dialog.getWindow().getDecorView();
					if (decorView != null) {
						decorView.findViewById(R.id.ll_dialog_root)
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
					}

					dialog.show();
				}
			});

			// imgIndex is one-based, so selecting page 0 of 5 shows "1/5". It is an adapter field,
			// not per holder.
			imgsViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					imgIndex = position + 1;
					imgsCountTextView.setText(imgIndex + "/" + imgsCount);
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});

			// All display-row views start hidden; onBindViewHolder turns on only the ones the data
			// supports.
			showMapDialogLine.setVisibility(View.GONE);
			showMapDetailView.setVisibility(View.GONE);
			panpicIcon.setVisibility(View.GONE);
			panpicText.setVisibility(View.GONE);
			aerialIcon.setVisibility(View.GONE);
			aerialText.setVisibility(View.GONE);

			showMapDetailView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (hotelDetailBean != null) {
								final DetailMapShowDialog showDialog = new DetailMapShowDialog(context);
								showDialog.setTitleStr("酒店展示");

								// Each dialog button is wired only when its feature exists:
								// panorama needs pan state 1 and a PanPicBean, aerial video needs
								// a URL. The dialog is dismissed before the next page opens.
								if (hotelDetailBean.getPanState() == 1
										&& panPicBean != null) {
									showDialog
											.setPanoramaMapBtnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													ContextUtil.safeDismissDialog(
															showDialog,
															(Activity) context);
													openPanpic();
												}
											});
								}

								if (!TextUtils.isEmpty(hotelDetailBean
										.getVideoUrl())) {
									showDialog
											.setAerinalVideoBtnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													ContextUtil.safeDismissDialog(
															showDialog,
															(Activity) context);

													if (!TextUtils
															.isEmpty(hotelDetailBean
																	.getVideoUrl())) {
														openWebActivity("航拍",
																hotelDetailBean.getVideoUrl());
													}
												}
											});
								}
								ContextUtil.safeShowDialog(showDialog,
										(Activity) context);
							}
						}
					});
		}

	}

	/**
	 * Holds one room group row: a tappable title, an arrow icon and a fixed-height list that shows
	 * the group's rooms when open.
	 */
	class RoomViewHolder extends RecyclerView.ViewHolder {
		View groupTitleView;
		TextView groupTitleTextView;
		TextView titleTextView;
		FixedHeightListView roomsListView;
		ZhiShouHotelRoomsAdapter adapter;
		IconTextView arrowIcon;

		RoomViewHolder(View itemView) {
			super(itemView);
			groupTitleView = itemView
					.findViewById(R.id.layout_room_group_title);
			groupTitleTextView = (TextView) itemView
					.findViewById(R.id.tv_group_title);
			groupTitleTextView.getPaint().setFakeBoldText(true);
			titleTextView = (TextView) itemView
					.findViewById(R.id.tv_hotel_item_title);
			roomsListView = (FixedHeightListView) itemView
					.findViewById(R.id.listview_hotel_rooms);
			arrowIcon = (IconTextView) itemView.findViewById(R.id.icontv_arrow);
		}
	}

	/**
	 * Plain row holder for the ListView inside a room group, kept on convertView as its tag.
	 */
	static class ZhiShouRoomViewHolder {
		TextView titleTextView;
		TextView oldPriceTextView;
		TextView priceTextView;
		TextView fanxianTextView;
		TextView giftcardTextView;
		Button bookingBtn;
		View productDesView;
		View presaleBtnView;
		TextView presaleTimeTextView;
		TextView presaleTextView;
		TextView roomTypeTextView;
		View tagsView;
	}

	/**
	 * Holds one tuan product row. Its own itemView field hides the inherited one and points at the
	 * content layout, not the whole row.
	 */
	class TuanRoomViewHolder extends RecyclerView.ViewHolder {
		View itemView;
		View groupTitleView;
		View marginTopView;
		Button bookingBtn;
		TextView titleTextView;
		TextView oldPriceTextView;
		TextView priceTextView;
		TextView fanxianTextView;
		TextView giftcardTextView;
		View productDesView;
		View presaleBtnView;
		TextView presaleTimeTextView;
		TextView presaleTextView;
		TextView roomTypeTextView;
		TextView expiresTextView;
		View tagsView;
		TextView weekendTagTextView;
		TextView refundTagTextView;

		TuanRoomViewHolder(View itemView) {
			super(itemView);
			// The content layout, not the row root, becomes this.itemView; the detail-page click
			// in onBindViewHolder is attached to it.
			this.itemView = itemView
					.findViewById(R.id.layout_room_group_content);
			groupTitleView = itemView
					.findViewById(R.id.layout_room_group_title);
			marginTopView = itemView.findViewById(R.id.view_margintop);
			bookingBtn = (Button) itemView
					.findViewById(R.id.room_item_booking_btn);
			titleTextView = (TextView) itemView
					.findViewById(R.id.tv_hotel_item_title);
			oldPriceTextView = (TextView) itemView
					.findViewById(R.id.tv_hotel_item_price_old);
			priceTextView = (TextView) itemView
					.findViewById(R.id.tv_hotel_item_price);
			fanxianTextView = (TextView) itemView
					.findViewById(R.id.tag_hotel_fanxian);
			giftcardTextView = (TextView) itemView
					.findViewById(R.id.tag_hotel_giftcard);
			productDesView = itemView.findViewById(R.id.layout_product_des);
			presaleBtnView = itemView.findViewById(R.id.layout_btn_presale);
			presaleBtnView.setVisibility(View.GONE);
			presaleTimeTextView = (TextView) itemView
					.findViewById(R.id.tv_presale_time);
			presaleTextView = (TextView) itemView
					.findViewById(R.id.tv_presale_text);
			presaleTextView.getPaint().setFakeBoldText(true);
			roomTypeTextView = (TextView) itemView
					.findViewById(R.id.tag_hotel_roomtype);
			expiresTextView = (TextView) itemView
					.findViewById(R.id.tv_expires_product);
			tagsView = itemView.findViewById(R.id.layout_item_tags);
			weekendTagTextView = (TextView) itemView
					.findViewById(R.id.tag_hotel_weekend);
			refundTagTextView = (TextView) itemView
					.findViewById(R.id.tag_hotel_refund);
			// The group title opens a description page with type 3 and a fixed title, independent
			// of the bound product.
			groupTitleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, DiscriptActivity.class)
							.putExtra("type", 3).putExtra("title", "团购套餐服务流程");
					context.startActivity(intent);
				}
			});
		}
	}

	/**
	 * Holds the hotel-info row: panorama preview, up to two comments, a service call entry and a
	 * horizontal nearby-spot list with a lazily inflated empty tip.
	 */
	class HotelInfoViewHolder extends RecyclerView.ViewHolder {
		View panpicTopLine;
		View panpicDetailView;
		RatioImageView panpicImgView;
		View zoneComments;
		View zoneCommentsList;
		TextView zoneCommentCountTv;
		View zoneMoreComments;
		IconTextView nearbyIcon;
		View serviceCallLayout;
		RecyclerView nearySpotRecycleView;
		NearySpotAdapter adapter;
		View nearyEmptyView;
		ViewStub nearyEmptyViewStub;

		HotelInfoViewHolder(View itemView) {
			super(itemView);
			panpicTopLine = itemView.findViewById(R.id.lineview_panpic_top);
			panpicDetailView = itemView.findViewById(R.id.layout_panpic_click);
			// Both the panorama row and its cover image open the panorama page with the current
			// PanPicBean.
			panpicDetailView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPanpic();
				}
			});
			panpicImgView = (RatioImageView) itemView
					.findViewById(R.id.iv_planpic_cover);
			panpicImgView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPanpic();
				}
			});
			this.zoneComments = itemView.findViewById(R.id.ll_zone_comments);
			this.zoneCommentsList = itemView.findViewById(R.id.ll_zone_comments_list);
			this.zoneCommentCountTv = (TextView) itemView.findViewById(R.id.tv_zone_comment_count);
			this.zoneMoreComments = itemView.findViewById(R.id.ll_zone_comments_all);
			zoneMoreComments.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (hotelDetailBean != null) {
						HashMap<String, String> param = new HashMap<>();
						param.put("name", hotelDetailBean.getName());
						AnalysisUtil.getInstance().onEvent(context,
								"hotel_detail_comment", param);
						CommentListActivity.startCommentList(
								context, hotelDetailBean.getZoneID(), 1);
					}
				}
			});
			// The comment block starts hidden and is shown by onBindViewHolder only when comments
			// exist.
			this.zoneComments.setVisibility(View.GONE);
			serviceCallLayout = itemView
					.findViewById(R.id.layout_service_call);
			nearbyIcon = (IconTextView) itemView
					.findViewById(R.id.icon_nearby_class_title);
			nearbyIcon.setText(R.string.ic_detail_page_nearby_spot);
			nearySpotRecycleView = (RecyclerView) itemView
					.findViewById(R.id.recycleview_neary_hotel);
			// The nearby list scrolls horizontally. setHasFixedSize tells RecyclerView its size
			// does not depend on its adapter contents.
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			nearySpotRecycleView.setLayoutManager(layoutManager);
			nearySpotRecycleView.setHasFixedSize(true);

			nearyEmptyViewStub = (ViewStub) itemView
					.findViewById(R.id.vs_empty_tips);
		}
	}

	/**
	 * Holds the you-like grid and its empty-state stub.
	 */
	class YouLikeViewHolder extends RecyclerView.ViewHolder {
		HotelDetailLikeAdapter adapter;
		GridView gridView;
		ViewStub tipsViewStub;
		View tipsView;

		YouLikeViewHolder(View itemView) {
			super(itemView);
			tipsViewStub = (ViewStub) itemView.findViewById(R.id.vs_empty_tips);
			gridView = (GridView) itemView.findViewById(R.id.gridview_youlike);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
			    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A grid tap opens another hotel detail page for the tapped result, passing
					// its name and id as zoneName and zoneId.
					if (youlikeBeans != null && youlikeBeans.size() > 0) {
						SearchPoiResult sr = youlikeBeans.get(position);

						Bundle bundle = new Bundle();
						bundle.putString("zoneName", sr.getName());
						bundle.putInt("zoneId", sr.getId());
						Intent intent = new Intent(context, HotelDetailActivity.class);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
			    }
			});
			// The bottom image opens a web page at the URL UrlUtil builds for argument 1.
			itemView.findViewById(R.id.iv_detail_bottom_vi).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openWebActivity("服务保障", UrlUtil.getServiceProtUrl(1));
				}
			});
		}
	}

	private void openWebActivity(String title, String url) {
		AppPageDispatch.startWebViewPage(context, title, url);
	}

	/**
	 * Opens the panorama page with panPicBean as an extra. The bean is read when called, so it
	 * reflects the latest setPanPicBean.
	 */
	private void openPanpic() {
		Intent intent = new Intent(context, PanpicActivity.class);
		intent.putExtra("panpic_bean", panPicBean);
		context.startActivity(intent);
	}

	/**
	 * Opens the detail info page on the given tab; 0 and 1 come from the introduction and address
	 * taps. It does nothing before the hotel details are set.
	 */
	private void goInfoDetailAct(int selected) {
		if (hotelDetailBean != null) {
			AppPageDispatch.startDetailInfoPage(context, selected,
					hotelDetailBean);
		}
	}

	/**
	 * Starts a room order (ProductType 1) for tempRoomBean. It must run after a booking tap has
	 * set tempRoomBean, since its id, name and price are read without a null check.
	 */
	public void goHotelRoomOrder(String dateTime, List<PriceDateBean> pricesArray) {
		if (hotelDetailBean != null) {
			Intent intent = new Intent(context, HotelFillOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("HotelId", hotelDetailBean.getZoneID());
			bundle.putString("HotelName", hotelDetailBean.getName());
			bundle.putInt("ProductId", tempRoomBean.getProductID());
			bundle.putString("ProductName", tempRoomBean.getProductName());
			bundle.putDouble("ProductPrice", tempRoomBean.getPrice());
			bundle.putInt("ProductType", 1);
			bundle.putString("SELECTED_DATE", dateTime);
			bundle.putDouble("LATITUDE", hotelDetailBean.getLatitude());
			bundle.putDouble("LONGITUDE", hotelDetailBean.getLongitude());
			if (pricesArray != null) {
				// The price list is passed only when present, under the key "PircesArray" as
				// spelled here, so the order screen must read that exact key.
				bundle.putSerializable("PircesArray", (Serializable) pricesArray);
			}
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * Opens the price calendar for a result. The show-price flag is set only with a non-null list,
	 * and the current selectedDate is preselected. The chosen day comes back through
	 * HotelDetailActivity's onActivityResult under REQ_CODE_SELECT_DATE.
	 */
	private void openCalendarAct(List<PriceDateBean> priceDateBeanList) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRAS_KEY_PRICE_LIST", (Serializable) priceDateBeanList);
		if (priceDateBeanList != null) {
			bundle.putBoolean("EXTRAS_KEY_SHOW_PRICE", true);
		}
		bundle.putBoolean("EXTRAS_KEY_PRICE_YUAN", false);
		bundle.putString("EXTRAS_KEY_SELECTED_DAY", selectedDate);
		Intent intent = new Intent(context, PriceCalendarAct.class);
		intent.putExtras(bundle);
		((HotelDetailActivity) context)
				.startActivityForResult(intent, HotelDetailActivity.REQ_CODE_SELECT_DATE);

	}

	/**
	 * Requests one product's daily prices from today through eleven months ahead, both as
	 * yyyy-MM-dd. A progress dialog is shown until either listener hides it.
	 */
	public void getHotelProductPriceList(final int productId) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		calendar.add(Calendar.MONTH, 11);
		String checkOutDate = sdf.format(calendar.getTime());

		String checkInDate = sdf.format(new Date());

		Map<String, Object> params = new HashMap<>();
		params.put("productID", productId);
		params.put("checkInDate", checkInDate);
		params.put("checkOutDate", checkOutDate);
		params.put("version", "V2");

		((HotelDetailActivity) context).showProgressDialog();
		((HotelDetailActivity) context).post(Hotel.HotelProductPriceList,
				params, new HttpResponse.Listener() {
					@Override
					public void onResponse(ResponseBean response) {
						((HotelDetailActivity) context).hideProgressDialog();
						// Head code 0 means success. The body is parsed into PriceDateBean
						// objects, cached on the first room with a matching product id, and the
						// calendar is opened with them. Any other code shows a toast.
						if (response.getHead().getCode() == 0) {
							List<PriceDateBean> priceDateBeanList = JSON.parseArray(response.getBody(), PriceDateBean.class);
							// The outer loop stops as soon as the inner one finds the product.
							// Because the list is cached on the room, its next booking tap goes
							// straight to the calendar without another request.
							for (HotelProductBean hpb : hotelProductBeans) {
								boolean isFind = false;
								for (HotelRoomBean hrb : hpb.getProductList()) {
									if (hrb.getProductID() == productId) {
										hrb.setPricesArray(priceDateBeanList);
										isFind = true;
										break;
									}
								}
								if (isFind) {
									break;
								}
							}

							openCalendarAct(priceDateBeanList);
						} else {
							Toast.makeText(context, "无法获取价格信息", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, new HttpResponse.ErrorListener() {
					// A network or parsing failure also hides the progress dialog before the
					// toast, so the dialog never stays open.
					@Override
					public void onErrorResponse(Exception error) {
						((HotelDetailActivity) context).hideProgressDialog();
						Toast.makeText(context, "无法获取价格信息", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * ListView adapter for the rooms inside one open group. getData exposes the backing list so
	 * onBindViewHolder can tell whether a new adapter actually holds different data.
	 */
	class ZhiShouHotelRoomsAdapter extends BaseAdapter<HotelRoomBean> {

		public List<HotelRoomBean> getData() {
			return list;
		}

		ZhiShouHotelRoomsAdapter(Context ctx, List<HotelRoomBean> list) {
			super(ctx, list);
		}

		/**
		 * Uses the classic convertView pattern: a holder is built and stored as the tag on first
		 * inflation, then read back for recycled rows.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final HotelRoomBean roomBean = getItem(position);
			ZhiShouRoomViewHolder viewHolder;
			if (convertView == null) {
				convertView = View.inflate(ctx,
						R.layout.recycle_listitem_room, null);
				viewHolder = new ZhiShouRoomViewHolder();
				viewHolder.titleTextView = (TextView) convertView
						.findViewById(R.id.tv_hotel_item_title);
				viewHolder.oldPriceTextView = (TextView) convertView
						.findViewById(R.id.tv_hotel_item_price_old);
				viewHolder.priceTextView = (TextView) convertView
						.findViewById(R.id.tv_hotel_item_price);
				viewHolder.fanxianTextView = (TextView) convertView
						.findViewById(R.id.tag_hotel_fanxian);
				viewHolder.giftcardTextView = (TextView) convertView
						.findViewById(R.id.tag_hotel_giftcard);
				viewHolder.roomTypeTextView = (TextView) convertView
						.findViewById(R.id.tag_hotel_roomtype);
				viewHolder.bookingBtn = (Button) convertView
						.findViewById(R.id.room_item_booking_btn);
				viewHolder.productDesView = convertView
						.findViewById(R.id.layout_product_des);
				viewHolder.presaleBtnView = convertView
						.findViewById(R.id.layout_btn_presale);
				viewHolder.presaleTimeTextView = (TextView) convertView
						.findViewById(R.id.tv_presale_time);
				viewHolder.presaleTimeTextView.getPaint().setFakeBoldText(true);
				viewHolder.presaleTextView = (TextView) convertView
						.findViewById(R.id.tv_presale_text);
				viewHolder.tagsView = convertView
						.findViewById(R.id.layout_item_tags);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ZhiShouRoomViewHolder) convertView.getTag();
			}

			// Same popular-icon and price rendering as the tuan rows. The old price is always
			// INVISIBLE here, since rooms show only one price.
			if (roomBean.getPopularLable() == 1) {
				MyImageSpan imgSpan = new MyImageSpan(HotelDetailAdapter.this.context,
						R.drawable.ic_popular_tag);
				SpannableString spanString = new SpannableString("icon");
				spanString.setSpan(imgSpan, 0, 4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.titleTextView.setText(spanString);
				viewHolder.titleTextView.append(" ");
			} else {
				viewHolder.titleTextView.setText("");
			}

			viewHolder.titleTextView.append(roomBean.getProductName());
			viewHolder.oldPriceTextView.setVisibility(View.INVISIBLE);
			SpannableString sbs = new SpannableString(HotelDetailAdapter.this.context
					.getText(R.string.rmb)
					+ FormatUtil
							.doubleFormatToIntOrDoubleStr_2(roomBean.getPrice()));
			sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.priceTextView.setText(sbs);

			// The tag row is removed only when there is no cash back, no gift card and no bed
			// type. Otherwise each of the three tags is toggled separately.
			if (roomBean.getCashBack() <= 0 && roomBean.getGiftCard() == 0
					&& TextUtils.isEmpty(roomBean.getBedType())) {
				viewHolder.tagsView.setVisibility(View.GONE);
			} else {
				viewHolder.tagsView.setVisibility(View.VISIBLE);
				if (roomBean.getCashBack() > 0) {
					viewHolder.fanxianTextView.setVisibility(View.VISIBLE);
					viewHolder.fanxianTextView.setText("返现"
							+ (roomBean.getCashBack()) + "元");
				} else {
					viewHolder.fanxianTextView.setVisibility(View.GONE);
				}

				if (roomBean.getGiftCard() == 1) {
					viewHolder.giftcardTextView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.giftcardTextView.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(roomBean.getBedType())) {
					viewHolder.roomTypeTextView.setVisibility(View.VISIBLE);
					viewHolder.roomTypeTextView.setText(roomBean.getBedType());
				} else {
					viewHolder.roomTypeTextView.setVisibility(View.GONE);
				}
			}

			viewHolder.bookingBtn
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							tempRoomBean = roomBean;
							// Booking records the room in tempRoomBean, then picks one of three
							// paths. With no date and no cached prices, it fetches prices, and the
							// calendar opens on success. With no date but cached prices, it opens
							// the calendar directly. With a date already chosen, it goes straight
							// to the order screen with whatever prices are cached, possibly null.
							if (TextUtils.isEmpty(selectedDate) && roomBean.getPricesArray() == null) {
								getHotelProductPriceList(roomBean.getProductID());
							} else if (TextUtils.isEmpty(selectedDate)
									&& roomBean.getPricesArray() != null)
								openCalendarAct(roomBean.getPricesArray());
							else
								goHotelRoomOrder(selectedDate, roomBean.getPricesArray());
						}
					});

			// Both the description area and the whole row open the single shared product dialog
			// for this room.
			viewHolder.productDesView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							productDetailDialog.showHotelDetail(roomBean);
						}
					});

			// Sale status 0 shows the presale view with the formatted start time instead of the
			// booking button.
			if (roomBean.getSaleStatus() == 0) {
				viewHolder.presaleTimeTextView
						.setText(getProductSaleTime(roomBean.getSaleStartTime()));
				viewHolder.presaleBtnView.setVisibility(View.VISIBLE);
				viewHolder.bookingBtn.setVisibility(View.GONE);
			} else {
				viewHolder.presaleBtnView.setVisibility(View.GONE);
				viewHolder.bookingBtn.setVisibility(View.VISIBLE);
			}

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					productDetailDialog.showHotelDetail(roomBean);
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Shared state read by every holder and listener. All are replaced only through the public
	 * setters, or, for tempRoomBean and the counts, by the booking flow and getItemCount.
	 */
	private ProductDetailDialog productDetailDialog;
	private SharedPreferences sp;
	private PanPicBean panPicBean;
	private List<SearchPoiResult> youlikeBeans;
	private List<SearchPoiResult> spotRecommendBeans;

	private List<HotelProductBean> hotelProductBeans;
	private HotelTuanBean hotelTuanBean;
	private HotelDetailBean hotelDetailBean;

	/**
	 * Updated only inside getItemCount and read by getItemViewType and tuan binding to offset
	 * positions.
	 */
	public int roomTypeItemCount;
	private int tuanItemCount;

	/**
	 * Set by a room's booking tap and read by goHotelRoomOrder after the calendar or price request
	 * finishes.
	 */
	private HotelRoomBean tempRoomBean;
	/**
	 * One-based index of the album page on screen, shared by the top card's label and page
	 * listener.
	 */
	private int imgIndex = 1;
	private int imgsCount;

	/**
	 * Day chosen in the calendar, fed back in by the host through setSelectedDate. Empty or null
	 * means no date is chosen yet.
	 */
	private String selectedDate;

	/**
	 * ButterKnife-bound views of one comment item, created fresh for each comment view in
	 * bindCommentDataToView.
	 */
	static class CommentViewHolder {
		@BindView(R.id.line_comment_bottom)
		View bottomLine;
		@BindView(R.id.item_comment_usericon)
		RoundedImageView mItemCommentUsericon;
		@BindView(R.id.item_comment_username)
		TextView mItemCommentUsername;
		@BindView(R.id.item_comment_userstar)
		RatingBar mItemCommentUserstar;
		@BindView(R.id.item_comment_usertime)
		TextView mItemCommentUsertime;
		@BindView(R.id.item_comment_source)
		TextView mItemCommentSource;
		@BindView(R.id.item_product_name)
		TextView mItemProductName;// 商品名字的显示
		@BindView(R.id.item_product_type)
		TextView mItemProductType;// 门票 or 酒店

		@BindView(R.id.item_comment_folding)
		IconTextView mItemCommentFolding;
		@BindView(R.id.item_comment_content)
		TextView mItemCommentContent;
		// 评论图片
		@BindView(R.id.iv_comment_img1)
		ImageView mIvCommentImg1;
		@BindView(R.id.iv_comment_img2)
		ImageView mIvCommentImg2;
		@BindView(R.id.iv_comment_img3)
		ImageView mIvCommentImg3;
		@BindView(R.id.iv_comment_img4)
		ImageView mIvCommentImg4;
		@BindView(R.id.fl_comment_img4)
		FrameLayout mFlCommentImg4;
		@BindView(R.id.item_comment_img_count)
		TextView mItemCommentImgCount;
		@BindView(R.id.ll_comment_imgs)
		LinearLayout mLlCommentImgs;
		@BindView(R.id.item_comment_reply)
		TextView mItemCommentReply;
		// 精彩与有用的点赞
		@BindView(R.id.item_comment_good)
		ImageView mItemCommentGood;
		@BindView(R.id.item_comment_good_count)
		TextView mItemCommentGoodCount;
		@BindView(R.id.itv_comment_good)
		IconTextView mItvCommentGood;

		CommentViewHolder(View view) {
			ButterKnife.bind(this, view);
			// Tapping the useful count acts like tapping the like icon, but only while the icon is
			// enabled, i.e. the comment is not already marked useful.
			mItemCommentGoodCount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 有用的点击
					if (mItvCommentGood.isEnabled()) {
						mItvCommentGood.performClick();
					}
				}
			});
		}
	}

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" string into "MM-dd/HH:mm" for the presale label. Text that
	 * does not match the pattern yields an empty string.
	 */
	private String getProductSaleTime(String timeStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String saleTime = "";
		try {
			Date date = sdf.parse(timeStr);
			saleTime = new SimpleDateFormat("MM-dd/HH:mm").format(date);
		} catch (ParseException e) {
		}
		return saleTime;
	}

	/**
	 * Optional receiver for like taps on comments; with none set, taps on the like icon do
	 * nothing.
	 */
	private OnCommentLikeClickListener mOnCommentLikeClickListener;

	public void setOnCommentLikeClickListener(
			OnCommentLikeClickListener onCommentLikeClickListener) {
		mOnCommentLikeClickListener = onCommentLikeClickListener;
	}

	/**
	 * Comment data set through setCommentBean. It drives the rating on the top card and the
	 * comment block in the info row.
	 */
	private CommentListNewBean mCommentsBean;

	/**
	 * Called with the comment's item view, whose tags tag_comment_id and tag_comment_good_num
	 * identify the comment and its current useful count.
	 */
	public interface OnCommentLikeClickListener {
		/**
		 * 点赞点击回调
		 * 
		 * @param view
		 *            view
		 */
		public void onCommentLikeClick(View view);
	}
}
