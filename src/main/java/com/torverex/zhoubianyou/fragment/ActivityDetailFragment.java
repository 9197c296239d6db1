/*
 * Shows the detail page for an activity, a scenic spot or a hotel, choosing sections and requests
 * by the bean's object type (0, 1 or 2). init first fills the header from the ActivityBean passed
 * in the arguments, then posts the detail and comment requests. onResponse dispatches each reply
 * by its request method, parses the JSON body and fills the matching section; for a spot it chains
 * a ticket request, then a cash-back request, and only then builds ticket rows, while a hotel gets
 * group-buy products. The fields ab, ticketDetail, previewDetail and shareTemplateList carry state
 * between these callbacks, the tab bar switches which root layouts are visible, and the MapView
 * lifecycle is forwarded from the fragment callbacks.
 */
package com.torverex.zhoubianyou.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.android.volley.Response.Listener;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.timessquare.CalendarPickerView;
import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.util.DateUtil;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.ScrollView;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.CommentActivity;
import com.torverex.zhoubianyou.activity.HtmlDetailActivity;
import com.torverex.zhoubianyou.activity.LoginActivity;
import com.torverex.zhoubianyou.activity.MapActivity;
import com.torverex.zhoubianyou.activity.SearchClassifyActivity;
import com.torverex.zhoubianyou.activity.SpotDetailActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.datacount.DataCountFileUtil;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.ActivityHighlightBean;
import com.torverex.zhoubianyou.entity.ActivityNearbyBean;
import com.torverex.zhoubianyou.entity.ActivityTypeBean;
import com.torverex.zhoubianyou.entity.ImgBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.entity.ShareTemplate;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.Hotel;
import com.torverex.zhoubianyou.url.ObjectComment;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.url.cashback;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.url.product;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.GPSUtil;
import com.torverex.zhoubianyou.entity.Gps;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.DetailPopupWindow;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 活动、景点、酒店详情
 */
public class ActivityDetailFragment extends BaseFragment implements Listener<ResponseBean>, OnClickListener,
        ScrollView.Callbacks {
    /**
     * Its top edge marks where the tab bar rests inside the content; onScrollChanged and the tab
     * select methods measure scroll positions against it.
     */
    @BindView(R.id.placeholder)
    View mPlaceholderView;
    /**
     * Custom scroll view that reports scroll and touch events back to this fragment through
     * ScrollView.Callbacks, set up in init.
     */
    @BindView(R.id.sv_activity_detail)
    ScrollView sv;
    @BindView(R.id.rl_activity_detail_img)
    RelativeLayout rlImg;
    @BindView(R.id.ll_activity_detail_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.ll_activity_detail_nearby)
    LinearLayout llNearby;
    @BindView(R.id.rl_activity_detail_date)
    RelativeLayout rl_activity_detail_date;
    @BindView(R.id.rl_preview)
    RelativeLayout rlPreview;
    @BindView(R.id.tl_activity_detail_nearby)
    LinearLayout tl_Nearby;
    @BindView(R.id.rl_activity_detail_price)
    RelativeLayout rlPrice;
    @BindView(R.id.iv_activity_detail)
    ImageView iv;
    @BindView(R.id.ll_activity_detail_types)
    LinearLayout llTypes;
    @BindView(R.id.tv_activity_detail_date)
    TextView tvTime;
    @BindView(R.id.tv_activity_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_activity_base_price)
    TextView tvBasePrice;
    @BindView(R.id.tv_activity_detail_price_arrow_ic)
    TextView tvPriceArrow;
    @BindView(R.id.tv_activity_detail_price_detail)
    TextView tvPriceDetail;
    @BindView(R.id.tv_activity_detail_zone)
    TextView tvZone;
    @BindView(R.id.tv_activity_detail_addr)
    TextView tvAddr;
    @BindView(R.id.btn_activity_detail_booking)
    Button btnBooking;
    @BindView(R.id.mv_map)
    MapView mapView;
    @BindView(R.id.diver_more_preview)
    View diver_preview;
    @BindView(R.id.ll_detailcontent)
    LinearLayout ll_Detailcontent;
    @BindView(R.id.ll_previewcontent)
    LinearLayout ll_PreviewContent;
    @BindView(R.id.ll__highpoint)
    LinearLayout ll_Highlight;
    @BindView(R.id.view_divertime)
    View view_divertime;
    /**
     * Its checked state decides whether showImageListContent lists every image-text item or only
     * the first SHOWLIMIT.
     */
    @BindView(R.id.toggle_showmore)
    ToggleButton toggle_more;
    /**
     * When checked, refreshPreview lists every loaded comment instead of the collapsed count.
     */
    @BindView(R.id.toggle_showmorepreview)
    ToggleButton toggle_morePreview;
    @BindView(R.id.linear_relationcontent)
    LinearLayout ll_recommendOrder;
    @BindView(R.id.text_totalstart)
    TextView tvTotalstart;
    @BindView(R.id.text_count)
    TextView tvCountprevire;
    /**
     * Tab bar whose children are read by index: child 1 is the booking tab checked by
     * onClickBooking, child 2 is the comment tab hidden by fillPreview when there are no comments.
     */
    @BindView(R.id.rg_pages)
    RadioGroup rg_pages;
    @BindView(R.id.ll_preview_root)
    LinearLayout ll_preview_root;
    @BindView(R.id.ll_more_root)
    LinearLayout ll_more_root;
    @BindView(R.id.ratingbar)
    RatingBar ratingbair;
    @BindView(R.id.linear_ticket)
    LinearLayout ll_ticket;
    @BindView(R.id.ictv_nearby_class_arrow)
    IconTextView ictvClassarrow;
    @BindView(R.id.linear_nearbycontent)
    LinearLayout ll_nearbycontent;
    @BindView(R.id.ll_goorder)
    RelativeLayout ll_goOrder;
    @BindView(R.id.linear_hotel)
    LinearLayout ll_hotel;
    @BindView(R.id.linear_tictetcontent)
    LinearLayout ll_tictetcontent;
    @BindView(R.id.ll_book_root)
    LinearLayout ll_book_root;
    @BindView(R.id.text_nearby_class_title)
    TextView tvClasstitle;
    @BindView(R.id.text_moreintroduce_title)
    TextView tvIntroduceTitle;
    @BindView(R.id.lable_telphone)
    TextView lbTelphone;
    @BindView(R.id.text_phone)
    TextView text_phone;
    @BindView(R.id.ll_introduce_root)
    LinearLayout ll_introduce_root;
    @BindView(R.id.linear_price_bottom_line)
    View vLinearPriceBottomLine;
    @BindView(R.id.linear_price)
    LinearLayout linear_price;
    @BindView(R.id.linear_join)
    LinearLayout linear_Join;
    @BindView(R.id.btn_activity_detail_contact)
    Button btnContact;
    @BindView(R.id.linear_start)
    LinearLayout ll_start;
    /**
     * These three views live in the host activity's layout, not in this fragment's view, so init
     * looks them up through getActivity().
     */
    private LinearLayout linear_switch;
    private TextView tv_introduce;
    private TextView tv_books;

    private CalendarPickerView cpv;
    /**
     * Starts as the serialized bean from the arguments and is replaced by the full server copy
     * when the detail response arrives; most handlers read it without a null check.
     */
    private ActivityBean ab;

    private AMap aMap;

    /**
     * Month offset from the current month for the calendar; 0 at start, moved by one for each
     * previous or next click in onClick.
     */
    private int monthOffset;
    /**
     * Cached after the first share-template response so later share clicks skip the request.
     */
    private List<ShareTemplate> shareTemplateList;
    /**
     * Collapsed count of image-text items; comments use SHOWLIMIT * 3 + 1, which is 10.
     */
    private static final int SHOWLIMIT = 3;//默认展示图文的数量
    /**
     * Channel value written into every booking count record; being static it is shared by all
     * instances of this fragment.
     */
    public static int Channel = 11;

    /**
     * Dispatches on res.getMethod() compared by reference; each branch handles one of the requests
     * posted with this fragment as listener, and replies for other methods fall through unhandled.
     */
    @Override
    public void onResponse(ResponseBean res) {
        // Reached only when onClickShare found no cached templates, so the share sheet opens as
        // soon as the templates arrive and the user's click completes after the round trip.
        if (res.getMethod() == appChannel.GetAppShare) {
            String json = res.getBody();
            shareTemplateList = JSON.parseArray(json, ShareTemplate.class);
            if (shareTemplateList != null) {
                // Shares the first image of the bean, or its cover image when it has none.
                new ShareUtil(getActivity()).goshare(shareImageUrl(),
                        UrlUtil.activity(ab.getActivityID()), ab.getActivityName(),
                        UrlUtil.activity(ab.getActivityID()), shareTemplateList, null);
            }
        } else if (res.getMethod() == ObjectComment.GetCommentList) {//评论
            // Kept in a field so fillPreview and the expand toggle can read the same parsed body.
            previewDetail = JSON.parseObject(res.getBody());
            JSONArray commentList = previewDetail.getJSONArray("commentList");
            // The row linking to the full comment page is shown only when at least two comments
            // came back.
            if (commentList.size() > 1) {
                rlPreview.setVisibility(View.VISIBLE);
                diver_preview.setVisibility(View.VISIBLE);
            }
            fillPreview();
        } else if (res.getMethod() == CityActivity.GetCityActivityDetail_1_2) {//查询活动具体
            // Replaces the cached bean; fillBaseData(false) then runs the type-specific setup,
            // which posts the ticket, hotel product and nearby requests.
            ab = JSON.parseObject(res.getBody(), ActivityBean.class);
            fillBaseData(false, ab);
            fillNearByData();
            TextView tvMark = ButterKnife.findById(getActivity(), R.id.itv_actionbar_mark);
            // ifColl equal to 1 shows the marked icon in red; any other value shows the plain icon
            // in white.
            if (ab.getIfColl() == 1) {
                tvMark.setText(R.string.ic_marked);
                tvMark.setTextColor(getResources().getColor(R.color.red_mark));
            } else {
                tvMark.setText(R.string.ic_mark);
                tvMark.setTextColor(Color.WHITE);
            }
        } else if (res.getMethod() == Hotel.GetHotelProducts) {//酒店团购
            // Any parse or field failure is swallowed, so the hotel section keeps whatever rows
            // were added before the failure.
            try {
                JSONObject jsonObject = JSON.parseObject(res.getBody());
                refreshTuanList(jsonObject);
            } catch (Exception e) {
            }
        } else if (res.getMethod() == product.List) {//得到门票
            JSONObject obj = JSON.parseObject(res.getBody());
            // The product object holds parallel arrays (id, name, price and so on), so index i
            // across them describes one ticket.
            ticketDetail = obj.getJSONObject("product");
            // Tickets are processed only when the product object exists and the count is above
            // zero; the count is stored as "size" so fillTicketData can check that the cash-back
            // array lines up. The rows are not built here but after the cash-back reply, so both
            // calls must succeed before any ticket appears.
            if (ticketDetail != null && obj.getInteger("products") != null && obj.getInteger("products") > 0) {
                ticketDetail.put("size", obj.getIntValue("products"));
                getCashBack();
            }

        } else if (res.getMethod() == cashback.Achieve) {
            JSONObject achieve = JSON.parseObject(res.getBody());
            // A code of 0 means the cash-back data is usable; anything else stores an empty array,
            // which blanks every ticket's cash-back label.
            if (achieve.getInteger("code") == 0) {
                String user_Type = achieve.getString("user_type");
                JSONArray data = achieve.getJSONArray("data");
                JSONArray cashback = new JSONArray();
                for (int i = 0; i < data.size(); i++) {
                    // Cash-back per product is basis + phone + weixin, plus vipCashback when
                    // user_type is "2"; for example 5 + 2 + 1 gives 8, and with a VIP user and
                    // vipCashback 3 gives 11. A missing field fails the unboxing.
                    int cash = data.getJSONObject(i).getInteger("basisCashback") + data.getJSONObject(i).getInteger("phoneCashback") + data.getJSONObject(i).getInteger("weixinCashback");
                    if (user_Type.equals("2")) {
                        cash = cash + data.getJSONObject(i).getInteger("vipCashback");
                    }
                    cashback.add(cash);
                }
                // Added by position, so the values line up with the ticket ids only as long as the
                // server returns data in the same order as the ids sent by getCashBack.
                ticketDetail.put("cashback", cashback);
            } else {
                ticketDetail.put("cashback", new JSONArray());
            }

            // Runs for both outcomes, so tickets are listed even when cash-back fails.
            fillTicketData();
        }
    }

    /**
     * 刷新评论
     * commentList是全部评论
     */
    private void refreshPreview(final JSONArray commentList, boolean isall) {
        // When more than 10 rows are on screen (the list is being collapsed), the scroll position
        // is pulled up by the summed height of the rows past the tenth, so the content above stays
        // where the user was looking; with 15 rows the heights of rows 11 to 15 are subtracted.
        if (ll_PreviewContent.getChildCount() > SHOWLIMIT * 3 + 1) {
            int height = 0;
            for (int i = ll_PreviewContent.getChildCount(); i > SHOWLIMIT * 3 + 1; i--) {
                height += ll_PreviewContent.getChildAt(i - 1).getHeight();
            }
            sv.setScrollY(sv.getScrollY() - height);
        }
        ll_PreviewContent.removeAllViews();
        // Row count: every comment when isall, otherwise the smaller of the list size and 10; 25
        // comments collapsed give 10 rows, 6 give 6.
        for (int j = 0; j < (isall ? commentList.size() : (commentList.size() > SHOWLIMIT * 3 + 1 ? SHOWLIMIT * 3 + 1 : commentList.size())); j++) {
            final JSONObject obj = commentList.getJSONObject(j);
            View itemview = inflate(R.layout.item_comment);
            final TextView tvContent = (TextView) itemview.findViewById(R.id.text_content);
            ToggleButton toggle = (ToggleButton) itemview.findViewById(R.id.toggle_showmore);
            LinearLayout ll_itemstart = (LinearLayout) itemview.findViewById(R.id.linear_start);
            ImageView img_head = (ImageView) itemview.findViewById(R.id.img_head);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dp2px(getActivity(), 20), DisplayUtil.dp2px(getActivity(), 20));
            // One 20dp green star image per point of the integer "star" value, so a 4-star comment
            // gets four images.
            for (int i = 0; i < obj.getIntValue("star"); i++) {
                ImageView img = new ImageView(getActivity());
                img.setImageResource(R.drawable.start_green);
                img.setLayoutParams(params);
                ll_itemstart.addView(img);
            }
            final String str_con = obj.getString("text");
            tvContent.setText(str_con);
            // Texts longer than 35 characters start clamped to 2 lines and the row's toggle
            // switches between 20 and 2 lines; shorter texts hide the toggle.
            if (str_con.length() > 35) {
                tvContent.setMaxLines(2);
                toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            tvContent.setMaxLines(20);
                        } else {
                            tvContent.setMaxLines(2);
                        }
                    }
                });
            } else {
                toggle.setVisibility(View.GONE);
            }
            TextView tvUname = (TextView) itemview.findViewById(R.id.text_uname);
            tvUname.setText(obj.getString("userName"));
            TextView tvTime = (TextView) itemview.findViewById(R.id.text_time);
            // Keeps only the first ten characters of createTime, so the value must be at least ten
            // characters long.
            tvTime.setText(obj.getString("createTime").substring(0, 10));
            // The avatar is loaded only for a non-empty userIcon; otherwise the layout's own image
            // stays.
            if (!TextUtils.isEmpty(obj.getString("userIcon"))) {
                ImageUtil.display(obj.getString("userIcon"), img_head, R.drawable.ic_pic);
            }
            ll_PreviewContent.addView(itemview);
        }
    }

    /**
     * 填充评论数据
     */
    private void fillPreview() {
        final JSONArray commentList = previewDetail.getJSONArray("commentList");
        if (commentList.size() == 0) {
            rg_pages.getChildAt(2).setVisibility(View.GONE);
        } else {
            // With fewer than 10 comments the collapsed view already shows all of them, so the
            // expand toggle is hidden; otherwise the toggle re-runs refreshPreview with its
            // checked state.
            if (commentList.size() < 10) {
                toggle_morePreview.setVisibility(View.GONE);
            } else {
                toggle_morePreview.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        refreshPreview(commentList, isChecked);
                    }
                });
            }
            // The average shown as text and on the rating bar comes from "star" on the body, and
            // the count from "total", not from the list size.
            tvTotalstart.setText(previewDetail.getFloatValue("star") + "");
            tvCountprevire.setText("共" + previewDetail.getString("total") + "条");
            ratingbair.setRating(previewDetail.getFloatValue("star"));
            refreshPreview(commentList, false);
        }
    }

    /**
     * 填充附近景点
     */
    private void fillNearByData() {
        if (ab.getNearbyActivity() != null && ab.getNearbyActivity().size() > 0) {
            List<ActivityNearbyBean> list = ab.getNearbyActivity();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getActivityID() == ab.getActivityID()) {
                    list.remove(i);
                }
            }
            if (list.size() > 0) {
                llNearby.setVisibility(View.VISIBLE);
                // Row count is list.size() / 2 by integer division; with 5 items there are 2 rows
                // holding items 0 to 3 and the fifth has no row.
                for (int row = 0; row < list.size() / 2; row++) {
                    View v = inflate(R.layout.item_activitydetail_nearby);
                    ImageView iv = (ImageView) v.findViewById(R.id.iv_activity_nearby1);
                    TextView tvTitle = (TextView) v.findViewById(R.id.tv_activity_nearby_title1);
                    TextView tvAddress = (TextView) v.findViewById(R.id.tv_activity_nearby_address1);
                    TextView tvPrice = (TextView) v.findViewById(R.id.text_price1);
                    v.findViewById(R.id.linear_address1).setVisibility(View.VISIBLE);
                    tvPrice.setVisibility(View.VISIBLE);
                    ImageView iv2 = (ImageView) v.findViewById(R.id.iv_activity_nearby2);
                    TextView tvTitle2 = (TextView) v.findViewById(R.id.tv_activity_nearby_title2);
                    TextView tvAddress2 = (TextView) v.findViewById(R.id.tv_activity_nearby_address2);
                    TextView tvPrice2 = (TextView) v.findViewById(R.id.text_price2);
                    v.findViewById(R.id.linear_address2).setVisibility(View.VISIBLE);
                    tvPrice2.setVisibility(View.VISIBLE);
                    ActivityNearbyBean anb1 = list.get(row * 2);
                    ActivityNearbyBean anb2 = list.get(row * 2 + 1);

                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageUtil.display(anb1.getPictureUrl(), iv, R.drawable.loading_square_middle);
                    // The bean is put in the tag for the click handler, which is the host
                    // activity; the cast requires that activity to implement OnClickListener.
                    iv.setTag(anb1);
                    iv.setOnClickListener((OnClickListener) getActivity());
                    tvTitle.setText(anb1.getActivityName());
                    tvAddress.setText(anb1.getZoneName());
                    tvPrice.setText(anb1.getPriceFormat(getActivity()));
                    iv2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageUtil.display(anb2.getPictureUrl(), iv2, R.drawable.loading_square_middle);
                    iv2.setTag(anb2);
                    iv2.setOnClickListener((OnClickListener) getActivity());
                    tvTitle2.setText(anb2.getActivityName());
                    tvAddress2.setText(anb2.getZoneName());
                    tvPrice2.setText(anb2.getPriceFormat(getActivity()));
                    tl_Nearby.addView(v);
                }
            }
        }
    }

    /**
     * 门票数据
     */
    private void fillTicketData() {
        JSONArray ids = ticketDetail.getJSONArray("id");
        JSONArray names = ticketDetail.getJSONArray("name");
        JSONArray prices = ticketDetail.getJSONArray("price");
        JSONArray listprices = ticketDetail.getJSONArray("listprice");
        JSONArray modes = ticketDetail.getJSONArray("mode");
        JSONArray aheadtimes = ticketDetail.getJSONArray("aheadtime");
        JSONArray aheaddays = ticketDetail.getJSONArray("aheaddays");
        JSONArray notices = ticketDetail.getJSONArray("notice");
        JSONArray cashback = ticketDetail.getJSONArray("cashback");
        ticketDetail.getJSONArray("mode");
        JSONArray taghot = ticketDetail.getJSONArray("popularLable");
        // The ticket section stays hidden when there are no ids.
        if (ids.size() > 0) {
            ll_ticket.setVisibility(View.VISIBLE);
        }
        int[] tmpprice = new int[prices.size()];
        for (int i = 0; i < prices.size(); i++) {
            tmpprice[i] = (int) prices.getInteger(i);
        }

        Arrays.sort(tmpprice);

        for (int i = 0; i < ids.size(); i++) {
            View itemview = inflate(R.layout.item_spotticket_activity);

            // The hot tag is read only when the label array has the same length as ids, so index i
            // refers to the same ticket.
            if (ids.size() == taghot.size() && taghot.getIntValue(i) == 1) {
                itemview.findViewById(R.id.img_taghot).setVisibility(View.VISIBLE);
            }
            TextView tvticketname = (TextView) itemview.findViewById(R.id.tv_ticketname);
            tvticketname.setText(names.getString(i));
            TextView tvticketheadtime = (TextView) itemview.findViewById(R.id.tv_ticketheadtime);
            // aheaddays 0 shows the first five characters of aheadtime as the cut-off for today's
            // ticket, for example "18:00:00" gives "18:00前可订今日票"; any other value shows that
            // tomorrow's ticket can be booked.
            tvticketheadtime.setText(aheaddays.getInteger(i) == 0 ? aheadtimes.getString(i).substring(0, 5) + "前可订今日票" : "可订明日票");
            TextView tvticketprice = (TextView) itemview.findViewById(R.id.tv_ticketprice);
            tvticketprice.setText(prices.getString(i));
            TextView tvticketmode = (TextView) itemview.findViewById(R.id.tv_ticketmode);
            // Two server payment-mode strings are mapped to display labels; any other mode is
            // shown as sent.
            String paymode = modes.getString(i).equals("只能预付") ? "在线支付" : (modes.getString(i).equals("景区到付") ? "景区现付" : modes.getString(i));
            tvticketmode.setText(paymode);
            TextView tvcashback = (TextView) itemview.findViewById(R.id.tv_cashback);
            TextView tvbuy = (TextView) itemview.findViewById(R.id.tv_buy);
            // Cash-back text appears only when the cash-back array length equals the stored ticket
            // count and the value is non-zero, for example 8 gives "返8元"; the buy button then
            // switches to the background that joins the cash-back label.
            String strback = (cashback.size() == ticketDetail.getInteger("size")) && cashback.getInteger(i) != 0 ? "返" + cashback.getInteger(i) + "元" : "";
            tvcashback.setText(strback);
            if (strback.equals("")) {
                tvcashback.setVisibility(View.INVISIBLE);
                tvbuy.setBackgroundResource(R.drawable.bg_fullcircle_green_img);
            } else {
                tvcashback.setVisibility(View.VISIBLE);
                tvbuy.setBackgroundResource(R.drawable.bg_buttom_circle_green_fullimg);
            }
            TextView tv_oldPrice = (TextView) itemview.findViewById(R.id.tv_ticketlastprice);
            tv_oldPrice.setText("¥" + listprices.getString(i));
            tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tv_oldPrice.getPaint().setAntiAlias(true);//抗锯齿

            IconTextView view = (IconTextView) itemview.findViewById(R.id.itv_arrow);
            TextView tv_descript = (TextView) itemview.findViewById(R.id.tv_descript);
            final String notice = Html.fromHtml(notices.getString(i)).toString();
            final String price = "¥" + prices.getString(i);
            final String name = names.getString(i);
            // One order URL from the object id and ticket id serves both the description popup and
            // the buy button.
            final String url = UrlUtil.orderTicket(ab.getObjectID() + "", ids.getString(i));
            tv_descript.setText(Html.fromHtml(notices.getString(i)).toString());
            final String s = paymode;
            // Tapping the description area opens the bottom popup with the notice, price and
            // payment label, plus the same title and URL bundle.
            itemview.findViewById(R.id.linear_ticketdiscript).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("TITLE",name);
                    data.putString("URL", url);
                    showDetailPopwindow(getResources().getString(R.string.title_menpiaoshuoming), s, notice, price, data);
                }
            });

            tvbuy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Buying requires a stored user_id; without one the login screen opens, and on
                    // success a count record is written after the web view starts.
                    if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
                        Bundle data = new Bundle();
                        data.putString("TITLE", name);
                        //生成url
                        data.putString("URL", url);
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtras(data);
                        startActivity(intent);
                        DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetaileData(300, ab.getActivityID(), ab.getPosition(), Channel, ab.getCataID(), ab.getObjectType()));
                    } else {
                        start(LoginActivity.class);
                    }
                }
            });
            // Only the last ticket row shows the bottom divider.
            if (i == ids.size() - 1) {
                itemview.findViewById(R.id.diver_spot_buttom).setVisibility(View.VISIBLE);
            }
            ll_tictetcontent.addView(itemview);
        }
    }

    /**
     * Holds the bound views of one hotel group-buy row; a new holder is created for every inflated
     * row and none is reused.
     */
    static class ViewHolder{
        @BindView(R.id.text_descript)
        TextView tv_Descript;
        @BindView(R.id.img_taghot)
        ImageView img_taghot;
        @BindView(R.id.text_activetime)
        TextView tv_ActiveTime;
        @BindView(R.id.text_xuzhi)
        TextView tv_XuZhi;
        @BindView(R.id.text_shuoming)
        TextView tv_ShuoMing;
        @BindView(R.id.text_old_price)
        TextView tv_oldPrice;
        @BindView(R.id.text_now_price)
        TextView tv_nowPrice;
        @BindView(R.id.bt_use_quan)
        TextView btn_Quan;
        @BindView(R.id.bt_use_time)
        TextView btn_useTime;
        @BindView(R.id.bt_use_tui)
        TextView btn_Tui;
        @BindView(R.id.linear_info_show)
        LinearLayout lin_info_show;
        @BindView(R.id.tv_buy)
        TextView tv_Buy;
        @BindView(R.id.tv_cashback)
        TextView tv_cashback;
        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }

    /**
     * 酒店团购信息
     *
     * @param productsObj
     */
    private void refreshTuanList(final JSONObject productsObj) {
        ll_hotel.setVisibility(View.VISIBLE);
        ll_recommendOrder.removeAllViews();
        JSONArray products = productsObj.getJSONArray("products");
        for (int i = 0; i < products.size(); i++) {
            View tuan = inflate(R.layout.item_hoteltuan_activity);
            ViewHolder holder=new ViewHolder(tuan);
            final JSONObject obj = (JSONObject) products.get(i);
            // saleStatus "0" labels the button with the booking text, any other value with the
            // buy-now text.
            holder.tv_Buy.setText(obj.get("saleStatus").toString().equals("0") ? getResources().getString(R.string.books) : getResources().getString(R.string.buy_now));
            // A missing cashBack fails the unboxing; onResponse's catch then ends the loop and
            // keeps the rows added so far.
            int back = obj.getInteger("cashBack");
            if (back > 0) {
                holder.tv_cashback.setText(getResources().getString(R.string.cash_back) + back + getResources().getString(R.string.yuan));
                holder.tv_cashback.setVisibility(View.VISIBLE);
                holder.tv_Buy.setBackgroundResource(R.drawable.bg_buttom_circle_green_fullimg);
            } else {
                holder.tv_cashback.setVisibility(View.INVISIBLE);
                holder.tv_Buy.setBackgroundResource(R.drawable.bg_fullcircle_green_img);
            }
            if (obj.getIntValue("popularLable") == 1) {
                holder.img_taghot.setVisibility(View.VISIBLE);
            }
            String name = obj.get("productName").toString();
            // Names over 63 characters keep their first 61 characters plus "...", so a
            // 70-character name becomes 64 characters.
            if (name.length() > 63) {
                name = name.substring(0, 61) + "...";
            }
            holder.tv_Descript.setText(name);
            // Validity line built from the first ten characters (the date part) of startTime and
            // endTime.
            holder.tv_ActiveTime.setText(getResources().getString(R.string.youxiaoqi) + obj.get("startTime").toString().substring(0, 10) + getResources().getString(R.string.zhi) + obj.get("endTime").toString().substring(0, 10));
            holder.tv_ShuoMing.setText(Html.fromHtml(obj.get("productDescription").toString()).toString());
            holder.tv_XuZhi.setText(Html.fromHtml(obj.get("buyNotice").toString()).toString());
            holder.tv_nowPrice.setText(obj.get("price").toString());
            holder.tv_oldPrice.setText(getResources().getString(R.string.rmb) + obj.get("listPrice").toString());
            holder.tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.tv_oldPrice.getPaint().setAntiAlias(true);//抗锯齿
            //记下必要信息
            final String notice = Html.fromHtml(obj.get("productDescription").toString()).toString() + "\r\n" + Html.fromHtml(obj.get("buyNotice").toString()).toString();
            final String price = getResources().getString(R.string.rmb) + obj.get("price").toString();
            holder.tv_Buy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login-gated like ticket buying: without a user_id the login screen opens
                    // instead of the group-buy page.
                    if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
                        Bundle data = new Bundle();
                        data.putString("TITLE", productsObj.get("hotelName").toString());
                        data.putString("URL", UrlUtil.HotelTuanDetail(obj.get("productId").toString()));
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtras(data);
                        getActivity().startActivity(intent);
                        DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetaileData(300, ab.getActivityID(), ab.getPosition(), Channel, ab.getCataID(), ab.getObjectType()));
                    } else {
                        start(LoginActivity.class);
                    }
                }
            });
            // Each badge (gift card, weekend, refund) is hidden when its flag is "0" and left as
            // laid out otherwise.
            if (obj.getString("giftCardStatus").equals("0")) {
                holder.btn_Quan.setVisibility(View.GONE);
            }
            if (obj.getString("weekendAvailable").equals("0")) {
                holder.btn_useTime.setVisibility(View.GONE);
            }
            if (obj.getString("refundAvailable").equals("0")) {
                holder.btn_Tui.setVisibility(View.GONE);
            }
            //产品说明及预定须知
            holder.lin_info_show.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("TITLE", productsObj.get("hotelName").toString());
                    //生成url
                    data.putString("URL", UrlUtil.orderHotelTuan(productsObj.get("hotelId").toString(), obj.get("productId").toString()));
                    showDetailPopwindow(getResources().getString(R.string.title_taocanshuoming), "在线支付", notice, price,data);
                }
            });
            ll_recommendOrder.addView(tuan);
        }
        //更多预订
        ll_goOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
                    Bundle data = new Bundle();
                    data.putString("TITLE", productsObj.get("hotelName").toString());
                    data.putString("URL", UrlUtil.Hotelorder(productsObj.get("hotelId").toString()));
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtras(data);
                    startActivity(intent);
                } else {
                    start(LoginActivity.class);
                }
            }
        });
    }

    /**
     * Pins the tab bar: its offset is the larger of the placeholder's top and scrollY plus the
     * action bar height. With the placeholder at 600 and a 56px action bar, scrollY 100 gives 600
     * (bar rests on the placeholder) and scrollY 700 gives 756, so the bar sticks just under the
     * action bar.
     */
    @Override public void onScrollChanged(int scrollY) {
        rg_pages.setTranslationY(Math.max(mPlaceholderView.getTop(), scrollY +
                ((ActionBarActivity) getActivity()).getSupportActionBar().getHeight()));
    }

    /**
     * These callbacks are required by ScrollView.Callbacks and do nothing here.
     */
    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onScrollBottom() {
    }

    @Override
    public void onUpOrCancelMotionEvent() {
    }

    /**
     * Handles calendar month buttons, the introduce and booking texts in the host activity's
     * switch, and the tag views added by fillBaseData; any other view reaching here is read as a
     * tag view and must carry an ActivityTypeBean tag.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_calendar_pre || v.getId() == R.id.tv_dialog_calendar_next) {
            // 查询上一/下个月活动日期
            monthOffset += v.getId() == R.id.tv_dialog_calendar_pre ? -1 : 1;
            Date begin = DateUtil.getMonthBegin(monthOffset);
            Date end = DateUtil.getMonthBegin(monthOffset + 1);
            initCalendar(begin, end);
        } else if (v.getId() == R.id.text_introduce) {
            selectIntroduce();
        } else if (v.getId() == R.id.text_books) {
            selectBooks();
        } else {
            ActivityTypeBean atb = (ActivityTypeBean) v.getTag();
            Bundle data = new Bundle();
            // Opens the classify search for the tapped tag, with type 0 and the tag's id and name.
            data.putInt("CLASSIFY_TYPE", 0);
            data.putInt("TYPE_ID", atb.getTypeID());
            data.putString("TYPE_NAME", atb.getTypeName());
            start(SearchClassifyActivity.class, data);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before its map is taken; the lifecycle calls
        // at the end of the class keep it in step with the fragment.
        View v = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, v);
        mapView.onCreate(savedInstanceState);
        // The map object and its settings are taken only once, while the field is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);// 去除地图默认的缩放按钮
        }
        return v;
    }

    @Override
    protected void init() {
        RelativeLayout rlActionBar = ButterKnife.findById(getActivity(), R.id.rl_activity_detail_actionbar);
        TextView tvBack = ButterKnife.findById(getActivity(), R.id.itv_actionbar_back);
        TextView tvShare = ButterKnife.findById(getActivity(), R.id.itv_actionbar_share);
        TextView tvMark = ButterKnife.findById(getActivity(), R.id.itv_actionbar_mark);
        linear_switch = ButterKnife.findById(getActivity(), R.id.linear_switch);
        tv_introduce = ButterKnife.findById(getActivity(), R.id.text_introduce);
        tv_books = ButterKnife.findById(getActivity(), R.id.text_books);
        tv_introduce.setOnClickListener(this);
        tv_books.setOnClickListener(this);
        // Hands the action bar and its button backgrounds to the scroll view, which changes them
        // as the page scrolls.
        sv.setActionBarBg(rlActionBar.getBackground(), tvBack.getBackground(), tvShare.getBackground(),
                tvMark.getBackground());
        // The arguments must carry the bean under "ACTIVITY" and the header's starting offset
        // under "TOP_LOC".
        ab = (ActivityBean) getArguments().getSerializable("ACTIVITY");
        fillBaseData(true, ab);
        int top = getArguments().getInt("TOP_LOC");
        // The header image starts at the offset passed in and animates to 0, so it slides into
        // place from where the caller showed it.
        ViewHelper.setTranslationY(rlImg, top);
        ViewPropertyAnimator.animate(rlImg).translationY(0);
        Map<String, Object> params = new HashMap<>();
        params.put("activityID", ab.getActivityID());
        // Logged-in users also send userType 0 and their id, and the reply's ifColl then drives
        // the mark icon.
        if (!TextUtils.isEmpty(sp.getString("user_id", null))) {
            params.put("userType", 0);
            params.put("value", sp.getString("user_id", null));
        }
        post(CityActivity.GetCityActivityDetail_1_2, params, this);
        // Comment request for the first page of 10, the same size the collapsed list shows.
        Map<String, Object> paramspreview = new HashMap<>();
        paramspreview.put("objectType", 1);
        paramspreview.put("objectId", ab.getActivityID());
        paramspreview.put("page", 1);
        paramspreview.put("userId", 1);
        paramspreview.put("pageSize", 10);
        post(ObjectComment.GetCommentList, paramspreview, this);
        // Each tab shows its own section through the select methods, which also check the tab;
        // that is why the text clicks in onClick can reuse them.
        rg_pages.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_introduce://简介
                        selectIntroduce();
                        break;
                    case R.id.rb_book://订
                        selectBooks();
                        break;
                    case R.id.rb_preview://评
                        selectPreview();
                        break;
                }
            }
        });
        sv.setCallbacks(this);
        // Re-applies the tab bar position after every layout pass, because sections appear and
        // resize after responses while onScrollChanged only fires on scrolling.
        sv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged(sv.getScrollY());
            }
        });
    }

    /**
     * 点击简介
     */
    private void selectIntroduce() {
        // Checking the tab fires the group listener, which runs this method once more; the inner
        // check finds the tab already checked and stops there.
        rg_pages.check(R.id.rb_introduce);
        ll_introduce_root.setVisibility(View.VISIBLE);
        ll_book_root.setVisibility(View.GONE);
        ll_preview_root.setVisibility(View.GONE);
        ll_more_root.setVisibility(View.VISIBLE);
        btnContact.setBackgroundColor(getResources().getColor(R.color.green));
        linear_Join.setBackgroundColor(getResources().getColor(R.color.green));
        switch (ab.getObjectType()) {
            case 0: //活动
                btnContact.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(ab.getOrderUrl()))
                    linear_Join.setVisibility(View.VISIBLE);
                else linear_Join.setVisibility(View.GONE);
                break;
            case 1: //景点
            case 2: //酒店
                linear_Join.setVisibility(View.VISIBLE);
                btnContact.setVisibility(View.VISIBLE);
                break;
        }
        tv_introduce.setTextColor(getResources().getColor(R.color.green));
        tv_books.setTextColor(Color.WHITE);
        linear_switch.setBackgroundResource(R.drawable.bg_action_left);
        // If the page is scrolled past the point where the tab bar pins, it scrolls back to
        // exactly that point so the new tab's content starts under the bar; with the placeholder
        // at 600 and a 56px action bar the limit is 544.
        if (sv.getScrollY() > mPlaceholderView.getTop() -
                ((ActionBarActivity) getActivity()).getSupportActionBar().getHeight()) {
            sv.scrollTo(0,
                    mPlaceholderView.getTop() - ((ActionBarActivity) getActivity()).getSupportActionBar().getHeight());
        }
    }

    /**
     * 点击订
     */
    private void selectBooks() {
        rg_pages.check(R.id.rb_book);
        ll_introduce_root.setVisibility(View.GONE);
        ll_preview_root.setVisibility(View.GONE);
        ll_book_root.setVisibility(View.VISIBLE);
        tv_introduce.setTextColor(Color.WHITE);
        ll_more_root.setVisibility(View.GONE);
        tv_books.setTextColor(getResources().getColor(R.color.green));
        linear_switch.setBackgroundResource(R.drawable.bg_action_right);
        if (sv.getScrollY() > mPlaceholderView.getTop() -
                ((ActionBarActivity) getActivity()).getSupportActionBar().getHeight()) {
            sv.scrollTo(0,
                    mPlaceholderView.getTop() - ((ActionBarActivity) getActivity()).getSupportActionBar().getHeight());
        }
    }

    /**
     * 点击评
     */
    private void selectPreview() {
        rg_pages.check(R.id.rb_preview);
        ll_more_root.setVisibility(View.GONE);
        ll_introduce_root.setVisibility(View.GONE);
        ll_book_root.setVisibility(View.GONE);
        ll_preview_root.setVisibility(View.VISIBLE);
        if (sv.getScrollY() > mPlaceholderView.getTop() -
                ((ActionBarActivity) getActivity()).getSupportActionBar().getHeight()) {
            sv.scrollTo(0,
                    mPlaceholderView.getTop() - ((ActionBarActivity) getActivity()).getSupportActionBar().getHeight());
        }
    }

     //PopMenu--活动页显示提示
    private DetailPopupWindow menuWindow;
    private void showDetailPopwindow(String title,String type, String content,String price,Bundle bunder){
        if (menuWindow == null) {
            menuWindow = new DetailPopupWindow(getActivity());
        }
        // Content is set before the popup shows at the bottom of rl_root, and its scroll is reset
        // so a reused popup starts at the top.
        menuWindow.setContent(title,type,content, price,bunder);
        menuWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_root), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
        menuWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        menuWindow.sl.scrollTo(0, 0);
    }

    /**
     * 踩点
     *
     * @param lat
     * @param lng
     */
    private void moveMap(double lat, double lng) {
        if (lat < 10 || lng < 10 || lat > 90) {
            return;
        }
        Gps gps = GPSUtil.gps84_To_Gcj02(lat, lng);
        LatLng point = new LatLng(gps.getWgLat(), gps.getWgLon());
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 15, 0, 0)));
    }

    /**
     * 打开/合上"价格"项
     */
    @OnClick({R.id.rl_activity_detail_price, R.id.ll_activity_detail_price_detail})
    void onClickPrice() {
        if (tvBasePrice.getText().toString().indexOf("免") == -1) {
            if (llPriceDetail.getVisibility() == View.GONE) {
                vLinearPriceBottomLine.setVisibility(View.GONE);
                llPriceDetail.setVisibility(View.VISIBLE);
                rlPrice.setBackgroundResource(R.drawable.bg_expand_indicator);
                tvPriceArrow.setText(R.string.ic_arrow_up);
            } else {
                vLinearPriceBottomLine.setVisibility(View.VISIBLE);
                llPriceDetail.setVisibility(View.GONE);
                rlPrice.setBackgroundColor(Color.WHITE);
                tvPriceArrow.setText(R.string.ic_arrow_down);
            }
        }
    }

    /**
     * 查看地图位置
     */
    @OnClick(R.id.rl_activity_detail_addr)
    void onClickMap() {
        if (!TextUtils.isEmpty(ab.getZoneName()) && ab.getLongitude() != 0 && ab.getLatitude() != 0) {
            Bundle data = new Bundle();
            data.putString("TITLE", ab.getZoneName());
            data.putString("ZONE_NAME", ab.getZoneName());
            data.putDouble("LONGITUDE", ab.getLongitude());
            data.putDouble("LATITUDE", ab.getLatitude());
            start(MapActivity.class, data);
        }
    }

    /**
     * 预订
     */
    @OnClick(R.id.ll_activity_detail_booking)
    void onClickBooking() {
        if (ab != null && (ab.getObjectType() == 2 || ab.getObjectType() == 1)) {
            rg_pages.check(rg_pages.getChildAt(1).getId());
            if (sv.getScrollY() > mPlaceholderView.getTop() -
                    ((ActionBarActivity) getActivity()).getSupportActionBar().getHeight()) {
                sv.scrollTo(0,
                        mPlaceholderView.getTop() - ((ActionBarActivity) getActivity()).getSupportActionBar().getHeight
                                ());
            }
        } else if (ab != null && !TextUtils.isEmpty(ab.getOrderUrl())) {
            Bundle data = new Bundle();
            data.putString("TITLE", ab.getActivityName());
            data.putString("URL", ab.getOrderUrl());
            start(WebViewActivity.class, data);
            DataCountFileUtil.writeCountData2SD(DataCountComposeUtil.getDetaileData(300, ab.getActivityID(), ab.getPosition(), Channel, ab.getCataID(), ab.getObjectType()));
        }
    }

    /**
     * 活动专区
     */
    @OnClick(R.id.ll_activity_detail_zone)
    void onClickZone() {
        // Adds the zone fragment into fl_container only when the zone has a non-zero id and a
        // name.
        if (ab.getZoneID() != 0 && !TextUtils.isEmpty(ab.getZoneName())) {
            Bundle data = new Bundle();
            data.putInt("ZONE_ID", ab.getZoneID());
            data.putString("ZONE_NAME", ab.getZoneName());
            add(R.id.fl_container, new ActivityZoneFragment(), data);
        }
    }

    @OnClick(R.id.lable_telphone)
    void goCall() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone_num)));
        startActivity(intent);
    }

    /**
     * Display-only calendar in multiple mode: dates from the bean's list with false are selected
     * and those with true are highlighted, within the given range.
     */
    private void initCalendar(Date begin, Date end) {
        cpv
                .init(begin, end)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .displayOnly()
                .withSelectedDates(ab.getDateList(begin, end, false))
                .withHighlightedDates(ab.getDateList(begin, end, true));
    }

    /**
     * The first share click fetches the templates and the share sheet opens from onResponse; later
     * clicks share straight away from the cached list.
     */
    public void onClickShare() {
        if (shareTemplateList != null) {
            new ShareUtil(getActivity()).goshare(shareImageUrl(),
                    UrlUtil.activity(ab.getActivityID()), ab.getActivityName(),
                    UrlUtil.activity(ab.getActivityID()), shareTemplateList, null);
        } else if (ab != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("fdObjectType", 0);
            params.put("objectID", ab.getActivityID());
            post(appChannel.GetAppShare, params, this);
        }
    }

    /**
     * Uses the first image of the image list when it has one, otherwise the cover image.
     */
    private String shareImageUrl() {
        List<ImgBean> imgs = ab.getImgList();
        return imgs != null && !imgs.isEmpty() ? imgs.get(0).getImgUrl() : ab.getImgUrl();
    }

    /**
     * 酒店团购信息
     */
    private void getHoteltuan(int hotelId) {
        Map<String, Object> sendparm = new HashMap<>();
        sendparm.put("hotelId", hotelId);
        sendparm.put("needLable", 1);
        sendparm.put("cityID", sp.getInt("city_id", 236));
        post(Hotel.GetHotelProducts, sendparm, this);
    }

    /**
     * 返现
     */
    private void getCashBack() {
        Map<String, Object> sendparm = new HashMap<>();
        sendparm.put("product_id", "");
        sendparm.put("product_count", 1);
        sendparm.put("mac", "app");
        sendparm.put("is_show", 0);
        sendparm.put("phone", "");
        sendparm.put("products", ticketDetail.getJSONArray("id"));
        post(cashback.Achieve, sendparm, this);
    }

    /**
     * 查询景区门票
     *
     * @param zoneId
     */
    private void getSpot(int zoneId) {
        Map<String, Object> listPara = new HashMap<>();
        listPara.put("zone", zoneId);
        listPara.put("site", -1);
        listPara.put("type", 1);
        listPara.put("needLable", 1);
        listPara.put("cityID", sp.getInt("city_id", 236));
        listPara.put("start", 0);
        listPara.put("length", 20);
        post(product.List, listPara, this);
    }


    /**
     * Rebuilds the image-text list: every item when toggle_more is checked, otherwise at most
     * SHOWLIMIT; with 3 or fewer images the toggle is hidden.
     */
    private void showImageListContent() {
        if (ab != null) {
            if (ab.getImgList() != null && ab.getImgList().size() > 0) {//有图片
                if (ab.getImgList().size() <= 3)
                    toggle_more.setVisibility(View.GONE);
                else toggle_more.setVisibility(View.VISIBLE);
                if (ab.getImgList() != null) {
                    // On collapse the scroll is pulled up by the height of the rows past
                    // SHOWLIMIT, so the visible content does not jump; with 7 rows the heights of
                    // rows 4 to 7 are subtracted.
                    if (ll_Detailcontent.getChildCount() > SHOWLIMIT) {//展示全部滚动条往上移动一格ListView高度
                        int height = 0;
                        for (int i = ll_Detailcontent.getChildCount(); i > SHOWLIMIT; i--) {
                            height += ll_Detailcontent.getChildAt(i - 1).getHeight();
                        }
                        sv.setScrollY(sv.getScrollY() - height);
                    }
                    ll_Detailcontent.removeAllViews();
                    // Collapsed with 5 images this shows 3 items; expanded it shows all 5.
                    for (int i = 0; i < (toggle_more.isChecked() ? ab.getImgList().size() : Math.min(SHOWLIMIT, ab.getImgList().size())); i++) {
                        ImgBean imgb = ab.getImgList().get(i);
                        View v = inflate(R.layout.item_dettail_content);
                        ImageView img = (ImageView) v.findViewById(R.id.img_content);
                        ImageUtil.display(imgb.getImgUrl(), img, R.drawable.loading_wide_big);
                        String s = imgb.getImgText() != null && imgb.getImgText().length() > 0 ? imgb.getImgText() : "";
                        // Named HTML entities are dropped rather than decoded, so "a&nbsp;b"
                        // becomes "ab".
                        final String regex = "&[a-z]+;";
                        Pattern pattern = Pattern.compile(regex);
                        String content = pattern.matcher(s).replaceAll("");
                        TextView tvcontent = (TextView) v.findViewById(R.id.tv_content);
                        tvcontent.setText(content);
                        TextView tvtitle = (TextView) v.findViewById(R.id.text_title);
                        tvtitle.setText(imgb.getImgName());
                        ll_Detailcontent.addView(v);
                    }
                }
            }
        }
    }

    /**
     * 附近推荐
     *
     * @param lat
     * @param lng
     */
    private void postNearbyRecommend(double lat, double lng) {
        // Asks for 4 nearby places (type 2 when the current object is a spot, 1 otherwise), drops
        // the current object from the reply and shows at most 3.
        Map<String, Object> sendparm = new HashMap<>();
        sendparm.put("latitude", lat);
        sendparm.put("longitude", lng);
        sendparm.put("status", 1);
        sendparm.put("type", ab.getObjectType() == 1 ? 2 : 1);
        sendparm.put("size", 4);
        post(destination.GetPoiListByGeo, sendparm, new Listener<ResponseBean>() {
            @Override
            public void onResponse(ResponseBean response) {
                List<SearchPoiResult> nearylist = JSON.parseArray(response.getBody(), SearchPoiResult.class);

                for (int i = 0; i < nearylist.size(); i++) {
                    if (nearylist.get(i).getId() == ab.getObjectID())
                        nearylist.remove(i);
                }

                for (int i = 0; i < (nearylist.size() > 3 ? 3 : nearylist.size()); i++) {
                    View v = inflate(R.layout.item_detail_nearby);
                    ImageView imgHead = (ImageView) v.findViewById(R.id.img_head);
                    TextView tvName = (TextView) v.findViewById(R.id.text_name);
                    TextView tvDistance = (TextView) v.findViewById(R.id.text_distance);
                    TextView tvPrice = (TextView) v.findViewById(R.id.text_price);

                    final SearchPoiResult obj = nearylist.get(i);
                    // Distance in meters is shown in kilometers to two decimals, for example 1234
                    // becomes "1.23", with the place word chosen by the current object type.
                    String distance = String.format("%.2f", obj.getDistance() / 1000.0);
                    distance = "距离" + (ab.getObjectType() == 1 ? "景区" : "酒店") + distance + "Km";
                    ImageUtil.display(obj.getPictureUrl(), imgHead, R.drawable.loading_wide_middle);
                    tvName.setText(obj.getName());
                    tvDistance.setText(distance);
                    SpannableString pricetext = obj.getPriceFormat(getActivity());
                    // Price texts shorter than 2 characters hide the price view.
                    if (pricetext.length() < 2)
                        tvPrice.setVisibility(View.GONE);
                    tvPrice.setText(pricetext);
                    // Each row opens the spot detail screen with the place's id, type and name.
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), SpotDetailActivity.class)
                                    .putExtra("zoneId", obj.getId())
                                    .putExtra("zoneType", obj.getType())
                                    .putExtra("zoneName", obj.getName()));
                        }
                    });
                    ll_nearbycontent.addView(v);
                }
            }
        });
    }


    /**
     * Set by the product.List reply, then extended with "size" and "cashback" before
     * fillTicketData reads it; previewDetail is set by the comment reply.
     */
    private JSONObject ticketDetail = null;
    private JSONObject previewDetail = null;

    /**
     * 填充基本信息
     *
     * @param iscache
     * @param ab
     */
    private void fillBaseData(boolean iscache, ActivityBean ab) {
        if (!iscache) {//缓存模式不初始化
            switch (ab.getObjectType()) {
                case 0://活动数据
                    rg_pages.setVisibility(View.GONE);
                    mPlaceholderView.setVisibility(View.GONE);
                    // Activities hide the tab bar and placeholder and tell the scroll view so
                    // through setView.
                    sv.setView();
                    linear_price.setVisibility(View.VISIBLE);
                    vLinearPriceBottomLine.setVisibility(View.VISIBLE);
                    btnContact.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(ab.getOrderUrl()))
                        linear_Join.setVisibility(View.VISIBLE);
                    else linear_Join.setVisibility(View.GONE);
                    lbTelphone.setText("联系电话：");
                    ll_more_root.setVisibility(View.GONE);
                    rl_activity_detail_date.setVisibility(View.VISIBLE);
                    view_divertime.setVisibility(View.VISIBLE);
                    break;
                case 1://景点数据
                    rg_pages.setVisibility(View.VISIBLE);
                    mPlaceholderView.setVisibility(View.VISIBLE);
                    getSpot(ab.getObjectID());
                    linear_Join.setVisibility(View.VISIBLE);
                    btnContact.setVisibility(View.VISIBLE);
                    ll_more_root.setVisibility(View.VISIBLE);//更多展开
                    linear_price.setVisibility(View.GONE);
                    vLinearPriceBottomLine.setVisibility(View.GONE);
                    tvClasstitle.setText("周边精选酒店");
                    lbTelphone.setText("景点电话：");
                    rl_activity_detail_date.setVisibility(View.VISIBLE);
                    view_divertime.setVisibility(View.VISIBLE);
                    tvIntroduceTitle.setText("景点介绍");
                    btnContact.setText("联系客服\r\n400-000-0000");
                    btnBooking.setText("立即预订");
                    postNearbyRecommend(ab.getLatitude(), ab.getLongitude());
                    break;
                case 2://酒店数据
                    rg_pages.setVisibility(View.VISIBLE);
                    mPlaceholderView.setVisibility(View.VISIBLE);
                    getHoteltuan(ab.getObjectID());
                    ll_more_root.setVisibility(View.VISIBLE);
                    linear_Join.setVisibility(View.VISIBLE);
                    btnContact.setVisibility(View.VISIBLE);
                    linear_price.setVisibility(View.GONE);
                    vLinearPriceBottomLine.setVisibility(View.GONE);
                    tvClasstitle.setText("周边精选景点");
                    lbTelphone.setText("酒店电话：");
                    tvIntroduceTitle.setText("酒店介绍");
                    rl_activity_detail_date.setVisibility(View.GONE);
                    view_divertime.setVisibility(View.GONE);
                    btnContact.setText("联系客服\r\n400-000-0000");
                    btnBooking.setText("立即预订");
                    postNearbyRecommend(ab.getLatitude(), ab.getLongitude());
                    break;
            }
        }
        if (!TextUtils.isEmpty(ab.getActivityName())) {
            tvTitle.setText(ab.getActivityName());
        }
        if (!TextUtils.isEmpty(ab.getImgUrl())) {
            ImageUtil.display(ab.getImgUrl(), iv, R.drawable.loading_wide_big);
        }
        //有没有价格（价格有免费、多少钱两种）
        if ("".equals(ab.getPriceFormat(getActivity()).toString())) {
            linear_price.setVisibility(View.GONE);
            vLinearPriceBottomLine.setVisibility(View.GONE);
        } else if ("免费".equals(ab.getPriceFormat(getActivity()).toString())) {
            tvPriceArrow.setVisibility(View.GONE);
        } else {
            tvPriceArrow.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(ab.getPrice())) {
            tvBasePrice.setText(ab.getPriceFormat(getActivity()));
        }
        if (!TextUtils.isEmpty(ab.getPriceText())) {
            tvPriceDetail.setText(Html.fromHtml(ab.getPriceText()));
        }
        if (!TextUtils.isEmpty(ab.getZoneName())) {
            tvZone.setText(ab.getZoneName());
        }
        if (!TextUtils.isEmpty(ab.getAddress())) {
            tvAddr.setText(ab.getAddress());
        }
        if (!TextUtils.isEmpty(ab.getDate())) {
            tvTime.setText(ab.getDate());
        }
        // Without a phone on the bean the app's default phone number string is shown.
        if (!TextUtils.isEmpty(ab.getPhone())) {
            text_phone.setText(ab.getPhone());
        } else {
            text_phone.setText(R.string.phone_num);
        }
        //亮点
        if (ab.getHighlights() != null && ll_Highlight != null) {
            ll_Highlight.removeAllViews();
            for (int i = 0; i < ab.getHighlights().size(); i++) {
                ActivityHighlightBean ahb = ab.getHighlights().get(i);
                View v = inflate(R.layout.item_highpoint);
                ((TextView) v.findViewById(R.id.tv_highpointcontent)).setText(ahb.getHighlights());
                ((TextView) v.findViewById(R.id.tv_highpointnum)).setText((i + 1) + "");
                if (i == ab.getHighlights().size() - 1) {
                    v.findViewById(R.id.linear_vline).setVisibility(View.GONE);
                }
                ll_Highlight.addView(v);
            }
        }
        //填充图文内容
        showImageListContent();
        // 标签集合
        if (!TextUtils.isEmpty(ab.getUserType()) && ab.getUserType().startsWith("[")
                && llTypes.getChildCount() == 0) {
            List<ActivityTypeBean> typeList = JSON.parseArray(ab.getUserType(), ActivityTypeBean.class);
            int typeIconSize = getResources().getInteger(R.integer.activity_type_size_px);
            for (int i = 0; i < 2 && i < typeList.size(); i++) {
                ActivityTypeBean atb = typeList.get(i);
                View v = inflate(R.layout.item_activity_detail_type);
                v.setOnClickListener(this);//标签
                v.setTag(atb);
                TextView tv = ButterKnife.findById(v, R.id.tv_activity_detail_type);
                tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv.setTextColor(getResources().getColor(R.color.green));
                tv.setText(atb.getTypeName());
                ImageView iv = ButterKnife.findById(v, R.id.iv_activity_detail_type);
                ImageUtil.displayRound(atb.getTypeImg(), iv, -1, typeIconSize);

                llTypes.addView(v);
            }
        }
        // Runs on both calls, so the map moves once for the cached bean and again for the full
        // one.
        moveMap(ab.getLatitude(), ab.getLongitude());
        // Set on every call; the newer listener replaces the earlier one and re-runs
        // showImageListContent on toggle.
        toggle_more.setOnCheckedChangeListener(new OnCheckedChangeListener() {//更多详情内容
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showImageListContent();
            }
        });
    }

    @OnClick(R.id.ll_nearby_class_title)
    void ToggleClass() {
        if (ll_nearbycontent.getVisibility() == View.GONE) {
            ictvClassarrow.setText(getResources().getString(R.string.ic_arrow_up));
            ll_nearbycontent.setVisibility(View.VISIBLE);
        } else {
            ictvClassarrow.setText(getResources().getString(R.string.ic_arrow_down));
            ll_nearbycontent.setVisibility(View.GONE);
        }
    }

    //去详情
    @OnClick(R.id.ll_reflush_text)
    void goIntroduceDeatil() {
        Bundle bundle = new Bundle();
        bundle.putString("ZONE_NAME", ab.getActivityName());
        bundle.putInt("ZONE_ID", ab.getObjectID());
        bundle.putInt("ZONE_TYPE", ab.getObjectType());
        start(HtmlDetailActivity.class, bundle);
    }

    //去详情
    @OnClick(R.id.ll_previewtotal)
    void goPreviewDeatil() {
        Bundle bundle = new Bundle();
        bundle.putInt("object_id", ab.getObjectID());
        bundle.putInt("object_type", ab.getObjectType());
        start(CommentActivity.class, bundle);
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
