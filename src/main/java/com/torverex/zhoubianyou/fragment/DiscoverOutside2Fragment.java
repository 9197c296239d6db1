/*
 * Shows the "outside" discover screen: a banner pager with indicator dots, four image shortcuts,
 * four icon shortcuts and two switchable lists (zones and hotels) for the current city. Data
 * arrives from three POST requests: the channel request fills the banner and shortcuts, two search
 * requests fill the lists, and a type request is only cached into preferences. A full reload runs
 * at start, on pull-to-refresh and on an Otto city-change event, and the refresh spinner is turned
 * on before each reload. The channel response or any request error turns it off. Scrolling keeps
 * the zone/hotel tab group pinned below the action bar once it would scroll under it.
 */
package com.torverex.zhoubianyou.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.ScrollView;
import com.torverex.zhoubianyou.App;
import com.torverex.zhoubianyou.BusProvider;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.DiscoverInsideActivity;
import com.torverex.zhoubianyou.activity.DiscoverNearbyActivity;
import com.torverex.zhoubianyou.activity.NearbyCityActivity;
import com.torverex.zhoubianyou.activity.SpotDetailActivity;
import com.torverex.zhoubianyou.activity.WebViewActivity;
import com.torverex.zhoubianyou.adapter.HomeTopAdapter;
import com.torverex.zhoubianyou.entity.ActivityTypeBean;
import com.torverex.zhoubianyou.entity.AllCityBean;
import com.torverex.zhoubianyou.entity.ObjectBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.url.CityActivity;
import com.torverex.zhoubianyou.url.appChannel;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.util.JpushUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverOutside2Fragment extends AbsSearchFragment implements ScrollView.Callbacks,View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.srl_discover)
    SwipeRefreshLayout srl;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.rg_pages)
    RadioGroup rg_pages;
    /**
     * Only its top edge is used, as the scroll position where the tab group stops sitting in place
     * and starts following the scroll.
     */
    @BindView(R.id.placeholder)
    View mPlaceholderView;
    @BindView(R.id.ll_zone)
    LinearLayout ll_zone;
    @BindView(R.id.ll_hotel)
    LinearLayout ll_hotel;
    @BindView(R.id.ictv_discover_sopt)
    IconTextView ictv_sopt;
    @BindView(R.id.ictv_discover_hotel)
    IconTextView ictv_hotel;
    @BindView(R.id.ictv_discover_activity)
    IconTextView ictv_activity;
    @BindView(R.id.ictv_discover_daolan)
    IconTextView ictv_daolan;
    @BindView(R.id.vp_home_top)
    ViewPager vpTop;
    /**
     * Rebuilt with one dot per banner page on every channel response.
     */
    @BindView(R.id.ll_buttom_point)
    LinearLayout llButtomPoint;
    @BindView(R.id.img_btn_31)
    ImageView img_btn_31;
    @BindView(R.id.img_btn_32)
    ImageView img_btn_32;
    @BindView(R.id.img_btn_33)
    ImageView img_btn_33;
    @BindView(R.id.img_btn_34)
    ImageView img_btn_34;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover_outside_2;
    }

    @Override
    protected void init() {
        super.init();
        // Registration pairs with the unregister in onDestroy; between them onCityChanged receives
        // city events.
        BusProvider.getInstance().register(this);

        iv_bottom_line.setVisibility(View.GONE);
        ll_near.setVisibility(View.VISIBLE);
        tv_search.setVisibility(View.GONE);
        rl_search.setVisibility(View.VISIBLE);

        // The action bar starts fully transparent, and the ScrollView is handed this same drawable
        // instance.
        rl_action_bar.getBackground().setAlpha(0);
        sv.setActionBarBg((rl_action_bar.getBackground()));

        ll_near.setOnClickListener(this);

        // Switching tabs first scrolls back to the pin point if the view is scrolled past it, so
        // the newly shown list starts right under the tabs. Then it swaps visibility and reloads
        // that list for the stored city, with -1 when none is stored.
        rg_pages.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hotel:
                        if (sv.getScrollY() > mPlaceholderView.getTop() - rl_action_bar.getHeight()) {
                            sv.scrollTo(0, mPlaceholderView.getTop() - rl_action_bar.getHeight());
                        }
                        ll_zone.setVisibility(View.GONE);
                        ll_hotel.setVisibility(View.VISIBLE);
                        selectHotel(sp.getInt("city_id", -1));
                        break;
                    case R.id.rb_zone:
                        if (sv.getScrollY() > mPlaceholderView.getTop() - rl_action_bar.getHeight()) {
                            sv.scrollTo(0, mPlaceholderView.getTop() - rl_action_bar.getHeight());
                        }
                        ll_zone.setVisibility(View.VISIBLE);
                        ll_hotel.setVisibility(View.GONE);
                        selectZone(sp.getInt("city_id", -1));
                        break;
                    default:
                        break;
                }
            }
        });
        sv.setCallbacks(this);

        // Placeholder top and action bar height are only known after layout, and each list reload
        // changes the layout, so the tab position is recomputed on every layout pass and not only
        // on scroll.
        sv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged(sv.getScrollY());
            }
        });

        ictv_activity.setOnClickListener(this);
        ictv_sopt.setOnClickListener(this);
        ictv_hotel.setOnClickListener(this);
        ictv_daolan.setOnClickListener(this);


        srl.setColorSchemeResources(R.color.green);
        srl.setOnRefreshListener(this);
        // The spinner is switched on by hand because the initial load does not come from a pull
        // gesture.
        srl.setRefreshing(true);
        getTop(sp.getInt("city_id", -1));
        selectZone(sp.getInt("city_id", -1));
        selectHotel(sp.getInt("city_id", -1));
        // The type list is fetched only here, not on refresh or city change.
        getOutsideType();

    }
    /**
     * The id is taken from the event's city and not from the stored "city_id". The type list is
     * not refetched.
     */
    @Subscribe
    public void onCityChanged(AllCityBean city) {
        srl.setRefreshing(true);
        getTop(city.getFdColumnID());
        selectZone(city.getFdColumnID());
        selectHotel(city.getFdColumnID());
    }
    /**
     * Stores the returned array as a JSON string under "GetCityActivityType_1_2". Nothing in this
     * class reads it back, and the response does not touch the spinner or the lists.
     */
    private void getOutsideType(){
        Map<String,Object> reqParams = new HashMap<String,Object>();
        reqParams.put("limit",6);
        post(CityActivity.GetCityActivityType_1_2,reqParams,new Response.Listener<ResponseBean>() {
            @Override
            public void onResponse(ResponseBean res) {
                JSONArray list = JSON.parseArray(res.getBody());
                // commit() writes synchronously before returning. A body that does not parse as a
                // JSON array would fail here.
                sp.edit().putString("GetCityActivityType_1_2",list.toJSONString()).commit();
            }
        });
    }

    /**
     * The translation is the larger of the placeholder's top and action bar height plus scroll.
     * Example: with top 600 and bar 100, scrollY 200 gives max(600, 300) = 600, so the tabs stay
     * at the placeholder. scrollY 700 gives max(600, 800) = 800, so the tabs follow the scroll
     * just below the bar.
     */
    @Override
    public void onScrollChanged(int scrollY) {
        rg_pages.setTranslationY(Math.max(mPlaceholderView.getTop(), rl_action_bar.getHeight() + scrollY));
    }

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
     * Type 1 is the zone search; its items go into ll_zone.
     */
    private void selectZone(int cityID) {
        goSearch20150909(1, new Response.Listener<ResponseBean>() {

            @Override
            public void onResponse(ResponseBean response) {
                addZoneHotelItemView(response, ll_zone);

            }
        }, cityID);
    }

    /**
     * Type 2 is the hotel search; its items go into ll_hotel.
     */
    private void selectHotel(int cityID) {
        goSearch20150909(2, new Response.Listener<ResponseBean>() {

            @Override
            public void onResponse(ResponseBean response) {
                addZoneHotelItemView(response, ll_hotel);
            }
        }, cityID);

    }

    /**
     * Clears the target list, then inflates one row per result in response order. It also
     * overwrites the inherited resultlist, so after both searches return that field holds
     * whichever response arrived last.
     */
    private void addZoneHotelItemView(ResponseBean response, LinearLayout ll) {
        ll.removeAllViews();

        resultlist = JSON.parseArray(response.getBody());
        for (int i = 0; i < resultlist.size(); i++) {
            // Each array element is reserialized and bound to SearchPoiResult one at a time.
            SearchPoiResult sr = JSON.parseObject(resultlist.getString(i), SearchPoiResult.class);
            View view = inflate(R.layout.item_zone_hotel);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_zone_hotel);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvSales = (TextView) view.findViewById(R.id.tv_sales);
            LinearLayout llTags = (LinearLayout) view.findViewById(R.id.ll_tags);

            if (sr.getLastSale() != null) {
                // The span starts at index 6, just after the fixed prefix, and stops before the
                // last character. Example: 12 gives a string of length 9, and the span [6, 8)
                // colours exactly "12". A count of one digit or more always keeps the end past the
                // start.
                SpannableString sales = new SpannableString(String.format("近30天已售%d份", sr.getLastSale()));
                sales.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_text)), 6, sales.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvSales.setText(sales);
            } else {
                tvSales.setVisibility(View.GONE);
            }


            // Tags come as a list; with none the item has no tags.
            if (sr.getUserType() != null && sr.getUserType().size() > 0) {
                // Each tag gets its own inflated view with an 8-pixel right margin, so tags line
                // up left to right with gaps.
                List<ActivityTypeBean> typeList = sr.getUserType();
                for (int j = 0; j < typeList.size(); j++) {
                    View v = inflate(R.layout.item_tag);
                    TextView tvTag = ButterKnife.findById(v, R.id.tv_activity_right_tag);
                    tvTag.setText(typeList.get(j).getTypeName());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 8, 0);
                    tvTag.setLayoutParams(lp);
                    llTags.addView(v);
                }
            }


            ImageUtil.display(sr.getPictureUrl(), iv, 320, R.drawable.loading_wide_small);
            tvPrice.setText(sr.getPriceFormat(getActivity()));
            tvTitle.setText(sr.getName());
            // The row's tag holds the parsed result, which the ll_zone_hotel case in onClick reads
            // back to open the detail screen.
            view.setOnClickListener(this);
            view.setTag(sr);
            ll.addView(view);
        }
        // This runs once per search response, matching the showprogressDialog call made for each
        // search request.
        hideprogressDialog();
    }

    /**
     * Routes taps from the nearby button, the banner shortcuts, the icon shortcuts and the list
     * rows. Ids that match no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_near:
                start(DiscoverNearbyActivity.class);
                break;
            case R.id.img_btn_31:
                start(NearbyCityActivity.class);
                break;
            case R.id.img_btn_32:
            case R.id.img_btn_33:
            case R.id.img_btn_34:
                // The tag is the JSON object set when the channel response filled these buttons. A
                // button left without data also has no listener, so it never reaches this cast.
                JSONObject obj = (JSONObject) v.getTag();
                Bundle data5 = new Bundle();
                data5.putString("TITLE", obj.getString("fdName"));
                data5.putString("URL", obj.getString("URL"));
                start(WebViewActivity.class, data5);
                break;
            case R.id.ictv_discover_sopt:
                // These preference flags are committed synchronously before DiscoverInsideActivity
                // starts. The spot case also clears "searchismap", the activity case clears
                // "searchusertypeid", and the hotel case sets only the type.
                setSpData("searchtype", 1);
                setSpData("searchismap", 0);
                start(DiscoverInsideActivity.class);
                break;
            case R.id.ictv_discover_hotel:
                setSpData("searchtype", 2);
                start(DiscoverInsideActivity.class);
                break;
            case R.id.ictv_discover_activity:
                setSpData("searchtype", 3);
                setSpData("searchusertypeid", 0);
                start(DiscoverInsideActivity.class);
                break;
            case R.id.ictv_discover_daolan:
                // Opens a fixed external web page with a fixed title in the in-app WebView screen.
                Bundle data = new Bundle();
                data.putString("TITLE", "12308全国汽车票");
                data.putString("URL","http://wap.12308.com/");
                start(WebViewActivity.class, data);
                break;
            case R.id.ll_zone_hotel:
                SearchPoiResult sr = (SearchPoiResult) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putInt("zoneType", sr.getType());
                bundle.putString("zoneName", sr.getName());
                bundle.putInt("zoneId", sr.getId());
                start(SpotDetailActivity.class, bundle);
                break;
        }

    }

    public void setSpData(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * Sends one search with a blank keyword and fixed status, sort, local and limit values. It
     * adds the given type and city, the device position from App, and the "searchactivityid"
     * preference (0 when missing). The progress dialog is shown right after the request is queued,
     * and each search response hides it again in addZoneHotelItemView.
     */
    public void goSearch20150909(int type, Response.Listener<ResponseBean> listener, int cityID) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("keyword", "");
        params.put("status", 1);
        params.put("type", type);
        params.put("sort", 4);
        params.put("cityID", cityID);
        params.put("local", 2);
        params.put("activityType", sp.getInt("searchactivityid", 0));
        params.put("longitude", App.getLongitude());
        params.put("latitude", App.getLatitude());
        params.put("limit", 30);
        post(destination.HybridSearch20150909, params, listener);

        showprogressDialog();
    }

    private void getTop(int cityID) {
        Map<String, Object> params = new HashMap<>();
        // A stored user id identifies a logged-in user (userType 0). Otherwise the device IMEI
        // from JpushUtil is sent with userType 1.
        if (!TextUtils.isEmpty(sp.getString("user_id",null))) {
            params.put("userType", 0);
            params.put("value", sp.getString("user_id",null));
        } else {
            params.put("userType", 1);
            params.put("value", JpushUtil.getImei(getActivity()));
        }
        params.put("cityID", cityID);
        post(appChannel.GetAppDiscoveryChannel, params, new Response.Listener<ResponseBean>() {

            @Override
            public void onResponse(ResponseBean response) {
                // Only this response, or an error, ends the spinner. A full reload may therefore
                // show as finished while the zone and hotel searches are still pending.
                srl.setRefreshing(false);
                JSONArray jsonArray = JSON.parseArray(response.getBody());
                // Each element is parsed by its "type". "topadvert" builds the banner,
                // "activitytab" fills the image shortcuts, and any other type is skipped.
                for (int i = 0; i < jsonArray.size(); i++) {
                    String typeStr = JSON.parseObject(jsonArray.getString(i)).getString("type");
                    if ("topadvert".equals(typeStr)) {
                        String dataStr = JSON.parseObject(jsonArray.getString(i)).getString("data");
                        List<ObjectBean> data = JSON.parseArray(dataStr, ObjectBean.class);
                        vpTop.setAdapter(new HomeTopAdapter(getActivity(), data));
                        // One dot per page; the first starts white and the rest grey, matching the
                        // pager's initial page 0.
                        final ImageView[] indicator_imgs = new ImageView[data.size()];
                        llButtomPoint.removeAllViews();
                        for (int j = 0; j < data.size(); j++) {
                            ImageView imgView = new ImageView(getActivity());
                            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(10, 10);
                            params_linear.setMargins(7, 10, 7, 10);
                            imgView.setLayoutParams(params_linear);
                            indicator_imgs[j] = imgView;
                            if (j == 0) {
                                indicator_imgs[j]
                                        .setBackgroundResource(R.drawable.bg_circle_white);
                            } else {
                                indicator_imgs[j]
                                        .setBackgroundResource(R.drawable.bg_circle_gray);
                            }
                            llButtomPoint.addView(indicator_imgs[j]);
                        }
                        vpTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                                // Asking the parent not to intercept keeps a horizontal banner
                                // drag from being taken over by the vertical ScrollView.
                                vpTop.getParent().requestDisallowInterceptTouchEvent(true);
                            }

                            @Override
                            public void onPageSelected(int i) {
                                // All dots are reset to grey before the selected one is made
                                // white, so exactly one dot is highlighted whichever page was
                                // highlighted before.
                                for (int j = 0; j < indicator_imgs.length; j++) {
                                    indicator_imgs[j]
                                            .setBackgroundResource(R.drawable.bg_circle_gray);
                                }
                                indicator_imgs[i]
                                        .setBackgroundResource(R.drawable.bg_circle_white);
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                        // Keep pull-to-refresh from stealing horizontal swipes on the banner
                        vpTop.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                // Returning false leaves the event to the pager, so swiping still
                                // works while only the refresh layout is toggled.
                                if (srl != null) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_UP:
                                        case MotionEvent.ACTION_CANCEL:
                                            srl.setEnabled(true);
                                            break;
                                        case MotionEvent.ACTION_MOVE:
                                            srl.setEnabled(false);
                                            break;
                                    }
                                }
                                return false;
                            }
                        });

                    } else if ("activitytab".equals(typeStr)) {
                        JSONArray activitytab = JSON.parseObject(jsonArray.getString(i)).getJSONArray("data");
                        ImageView[] ivs = new ImageView[]{img_btn_32, img_btn_33, img_btn_34};
                        // Entries map in order onto the three buttons. Extra entries are ignored,
                        // and with fewer entries the remaining buttons keep no image, no tag and
                        // no listener.
                        for (int j = 0; j < activitytab.size() && j < ivs.length; j++) {
                            ImageUtil.display(activitytab.getJSONObject(j).getString("fdPicURL"), ivs[j], R.drawable.loading_wide_small);
                            ivs[j].setOnClickListener(DiscoverOutside2Fragment.this);
                            ivs[j].setTag(activitytab.getJSONObject(j));
                        }
                        // The first shortcut ignores the response and always shows a fixed image
                        // that opens NearbyCityActivity.
                        img_btn_31.setImageResource(R.drawable.img_nearby_city);
                        img_btn_31.setOnClickListener(DiscoverOutside2Fragment.this);
                    }
                }

            }
        });
    }

    /**
     * Intentionally empty; each request here passes its own listener.
     */
    @Override
    public void onResponse(ResponseBean response) {

    }

    /**
     * Repeats the init reload for the stored city, except the type list.
     */
    @Override
    public void onRefresh() {
        srl.setRefreshing(true);
        getTop(sp.getInt("city_id", -1));
        selectZone(sp.getInt("city_id", -1));
        selectHotel(sp.getInt("city_id", -1));
    }

    /**
     * Any failed request stops the spinner after the base class has handled the error.
     */
    @Override
    public void onErrorResponse(VolleyError err) {
        super.onErrorResponse(err);
        srl.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the base teardown stops city events from reaching a destroyed
        // fragment.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }
}
