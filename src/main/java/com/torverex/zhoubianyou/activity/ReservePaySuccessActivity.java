/*
 * Shows the booking-complete screen after a successful payment, built from the PaySuccessBean
 * passed in the "paysuccess_data" extra; without that extra the screen shows an error toast and
 * closes. init fills the texts, makes the phone number dialable, then starts two independent
 * chains: a nearby-places request whose result comes back through onResponse into
 * refreshNearyList, and two red-envelope requests (gift generation and activity share info). The
 * two red-envelope callbacks share the isGetEnvelopeId and isGetEnvelopeInfo flags, and whichever
 * succeeds second calls showRedEnvelopImage. The "view order" button and a completed login both
 * lead to the order list and close this screen.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.ScrollView;
import com.torverex.zhoubianyou.entity.MyResposeBody;
import com.torverex.zhoubianyou.entity.PaySuccessBean;
import com.torverex.zhoubianyou.entity.RedActivityBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.RedActivity;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.widget.RedEnvelopeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ReservePaySuccessActivity extends BaseActivity implements HttpResponse.Listener,View.OnClickListener {
    @BindView(R.id.tel_tv)
    TextView telTv;
    @BindView(R.id.paycommons)
    TextView paycommonstv;
    @BindView(R.id.successtv)
    TextView successtv;
    @BindView(R.id.productitle)
    TextView productTitle;
    @BindView(R.id.viewOrderbutton)
    TextView viewOrderbutton;
    @BindView(R.id.sv_activity_detail)
    ScrollView sv;
    @BindView(R.id.ll_activity_detail_nearby)
    LinearLayout llNearby;
    @BindView(R.id.tl_activity_detail_nearby)
    LinearLayout tl_Nearby;
    @BindView(R.id.tv_nologin_tips)
    TextView noLoginTip;
    @BindView(R.id.paysuccess_redenvelope_imageview)// 悬浮红包图片
            ImageView redEnvelopeImageView;

    private PaySuccessBean paySuccessBean;
    /**
     * Sent as "type" in the nearby request; init changes it from 1 to 2 when the product type is 1
     * or 2.
     */
    private int zoneType = 1;   //周边佑 景点为1，酒店为2
    private String orderId;  //订单id
    private String orderNumber;  //订单号
    private RedEnvelopeDialog redEnvelopeDialog;   //红包提示对话框

    private UMShareAPI umShareAPI;

    /**
     * Attempts left for the gift-generation request: each error decrements it and retries while it
     * stays above zero, so 3 gives at most three attempts in total (3→2 retry, 2→1 retry, 1→0
     * stop).
     */
    private int getRedEnvelopeIdTime = 3;
    /**
     * Same attempt budget as above, for the share-info request.
     */
    private int getRedEnvelopeInfoTime = 3;
    //是否已经请求到了红包id
    private boolean isGetEnvelopeId = false;
    //是否已经请求到了红包信息
    private boolean isGetEnvelopeInfo = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reserv_paysuccesspage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // The clickable span covers only the part of the string that matches phone_num, found with
        // indexOf, so the tappable range moves with the string resources.
        initStatusView(true);
        String strs = getString(R.string.paysuccess_telinfo);
        SpannableString msp = new SpannableString(strs);
        //设置下划线文字
        msp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(ReservePaySuccessActivity.this, R.color.app_main_color));
                ds.setUnderlineText(true); //设置下划线
            }

            @Override
            public void onClick(View widget) {
                //指定action和data,action为ACTION_DIAL(拨打电话)
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.phone_num)));
                startActivity(intent);
            }
        },
                msp.toString().indexOf(getString(R.string.phone_num)),
                msp.toString().indexOf(getString(R.string.phone_num)) + getString(R.string.phone_num).length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        telTv.setText(msp);
        //设置TextView可点击
        telTv.setMovementMethod(LinkMovementMethod.getInstance());
        setActionbarTitle("预订完成");
        viewOrderbutton.setOnClickListener(this);
        paySuccessBean = (PaySuccessBean) getIntent().getSerializableExtra("paysuccess_data");
        if (paySuccessBean == null) {
            toast("参数错误");
            finish();
        } else {
            // Broadcasts the product type under the "order_finish_event" tag so other EventBus
            // subscribers can react to the finished order.
            EventBus.getDefault().post(paySuccessBean.getProductType(),"order_finish_event");
            // Product types 1 and 2 switch the nearby search to type 2; every other type keeps the
            // default 1.
            if (paySuccessBean.getProductType() == 1 || paySuccessBean.getProductType() == 2) {
                zoneType = 2;   //景点、民宿
            }
            paycommonstv.setText(paySuccessBean.getProductCommons());

            productTitle.setText(paySuccessBean.getProductTitle());
            LogUtil.d("PaySuccessActivity productTitle:" + paySuccessBean.getProductTitle());

            successtv.setText(paySuccessBean.getProductSuccess());
            if (!isLogined()) {
                noLoginTip.setVisibility(View.VISIBLE);
            }

            orderId = paySuccessBean.getOrderId();
            orderNumber = paySuccessBean.getOrderNumber();
            // initDialog must run before postNearbyLike and before any red-envelope callback,
            // because those callbacks use redEnvelopeDialog.
            initDialog();
            postNearbyLike();
        }
    }

    /**
     * 请求附近推荐列表
     */
    private void postNearbyLike() {
        // Passes this activity as the listener, so the reply arrives in onResponse below; size 7
        // leaves room for the entries refreshNearyList drops.
        Map<String, Object> sendparm = new HashMap<>();
        sendparm.put("latitude", paySuccessBean.getLatitude());
        sendparm.put("longitude", paySuccessBean.getLongitude());
        sendparm.put("fdObjectID", paySuccessBean.getZoneId());
        sendparm.put("status", 1);
        sendparm.put("type", zoneType);
        sendparm.put("size", 7);
        post(destination.GetPoiListByGeo, sendparm, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewOrderbutton:
                // A guest is sent to login first; onUserLogin then opens the order list, so both
                // routes end in the same place.
                if (!isLogined()) {
                    start(LoginByVerifyCodeActivity.class);
                } else {
                    AppPageDispatch.startMyOrderList(this);
                    finish();
                }
                break;
            // This listener is attached to the floating image only in showRedEnvelopImage, so the
            // case is reachable only after both red-envelope requests have succeeded.
            case R.id.paysuccess_redenvelope_imageview://悬浮红包按钮
                //弹出红包分享弹窗
                ContextUtil.safeShowDialog(redEnvelopeDialog, this);
                break;
        }
    }

    //初始化对话框
    private void initDialog() {
        // The image starts INVISIBLE and is shown later, and only when both requests succeed; with
        // an empty orderId neither request is made and it stays hidden.
        redEnvelopeDialog = new RedEnvelopeDialog(this);
        redEnvelopeImageView.setVisibility(View.INVISIBLE);
        //请求红包信息和红包分享信息
        if (!TextUtils.isEmpty(orderId)) {
            startGetRedEnvelopeInfo();
            getRedEnvelopShareInfo();
        }
    }

    /**
     * 请求生成红包
     */
    private void startGetRedEnvelopeInfo() {
        // Asks the server to generate a red gift for this order; a "res" of 1 or 2 counts as
        // success and hands the gift id and value to the dialog.
        Map<String, Object> params = new HashMap<>();
        params.put("orderID", orderId);
        params.put("actID", 1);
        post(RedActivity.GenerateRedGift, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                // A non-zero head code or another "res" value is ignored with no retry; only
                // transport errors reach the retry path.
                if (response.getHead().getCode() == 0) {
                    JSONObject jsonObject = JSON.parseObject(response.getBody());
                    if (jsonObject.getIntValue("res") == 1 || jsonObject.getIntValue("res") == 2) {
                        isGetEnvelopeId = true;
                        // The share-info request may finish first or second, so each side checks
                        // the other's flag and the one that finishes second shows the image.
                        if (isGetEnvelopeInfo)
                            showRedEnvelopImage();
                        redEnvelopeDialog.onGetRedInfoSuccess(jsonObject.getIntValue("redGiftID"),
                                jsonObject.getIntValue("value"));
                    }
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                getRedEnvelopeIdTime--;
                if (getRedEnvelopeIdTime > 0) {
                    startGetRedEnvelopeInfo();
                }
            }
        });
    }

    /**
     * 获取红包分享信息
     */
    private void getRedEnvelopShareInfo() {
        // Loads the red-envelope activity; the image and share setup happen only when its fdStatus
        // is 1.
        Map<String, Object> params = new HashMap<>();
        params.put("actID", 1);
        post(RedActivity.GetRedActivity, params, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                if (response.getHead().getCode() == 0) {
                    RedActivityBean redActivity = JSON.parseObject(response.getBody(),
                            RedActivityBean.class);

                    if (redActivity.getFdStatus() == 1) {
                        isGetEnvelopeInfo = true;
                        //红包id和分享信息都已获取时，显示红包
                        if (isGetEnvelopeId)
                            showRedEnvelopImage();
                        redEnvelopeDialog.initShareInfo();
                    }
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                getRedEnvelopeInfoTime--;
                if (getRedEnvelopeInfoTime > 0)
                    getRedEnvelopShareInfo();
            }
        });
    }

    /**
     * Runs once both flags are true; it wires the image's click, a share listener, and the share
     * API into the dialog before making the image visible.
     */
    private void showRedEnvelopImage() {
        // Kept in a field so onActivityResult can forward results from share screens to it.
        umShareAPI = UMShareAPI.get(ReservePaySuccessActivity.this);
        redEnvelopeImageView.setOnClickListener(this);
        redEnvelopeDialog.setShareActionListener(new ShareAction(ReservePaySuccessActivity.this),
                new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        //分享后，立即关闭
                        if (redEnvelopeDialog != null && redEnvelopeDialog.isShowing())
                            ContextUtil.safeDismissDialog(redEnvelopeDialog, ReservePaySuccessActivity.this);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
        redEnvelopeDialog.setUmShareAPI(umShareAPI);

        redEnvelopeImageView.setVisibility(View.VISIBLE);
        // Deferred with post so the view's background AnimationDrawable is started after the view
        // has been laid out and made visible.
        redEnvelopeImageView.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable animationDrawable =
                        (AnimationDrawable) redEnvelopeImageView.getBackground();
                animationDrawable.start();
                // The dialog pops up by itself only when there is no order number; otherwise the
                // user opens it by tapping the image.
                if (TextUtils.isEmpty(orderNumber))
                    ContextUtil.safeShowDialog(redEnvelopeDialog, ReservePaySuccessActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // umShareAPI stays null until showRedEnvelopImage runs, so results are forwarded only
        // after sharing has been set up.
        if (umShareAPI != null)
            umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onUserLogin(MyResposeBody resposeBody) {
        super.onUserLogin(resposeBody);
        AppPageDispatch.startMyOrderList(this);
        finish();
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Handles only the nearby-places request; the red-envelope requests use their own
        // listeners.
        if (response.getHead().getCode() == 0)
            refreshNearyList(response);
    }

    protected List<SearchPoiResult> nearBylist = new ArrayList<>();

    /**
     * Parses the nearby list, drops the current zone and the first entry, then lays out the rest
     * two per row. Worked case: 7 results with no match → 6 after the first removal → 3 rows; one
     * match → 6 → 5 → 2 rows, and the odd last item is not shown.
     */
    protected void refreshNearyList(ResponseBean response) {
        nearBylist = JSON.parseArray(response.getBody(), SearchPoiResult.class);
        // A null parse result is replaced by an empty list and nothing is drawn.
        if (nearBylist == null) {
            nearBylist = new ArrayList<>();
            return;
        }
        //从nearBylist中找出和productId相同的对象并删除
        int productId =0;
        // A zone id that is not numeric leaves productId at 0, which skips the filtering below.
        try { productId= Integer.valueOf(paySuccessBean.getZoneId());
        } catch (Exception ex) { LogUtil.d("paySuccessBean.getZoneId():" + ex.getMessage()); }

        if (productId > 0) {
            for (int i = 0; i < nearBylist.size(); i++) {
                if (nearBylist.get(i).getId() == productId) {
                    nearBylist.remove(i);
                }
            }
        }
        if (nearBylist.size() > 0) {
            //执行删除元素动作
            nearBylist.remove(0);
            llNearby.setVisibility(View.VISIBLE);
            // Integer division: each row needs two items, so an odd count leaves the last item out
            // and a single item gives no rows.
            for(int row = 0; row <  nearBylist.size() / 2; row ++) {
                View v = inflate(R.layout.item_activitydetail_nearby);
                ImageView iv = (ImageView)v.findViewById(R.id.iv_activity_nearby1);
                TextView tvTitle = (TextView)v.findViewById(R.id.tv_activity_nearby_title1);
                TextView tvAddress = (TextView)v.findViewById(R.id.tv_activity_nearby_address1);
                TextView tvPrice = (TextView)v.findViewById(R.id.text_price1);
                v.findViewById(R.id.linear_address1).setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);

                ImageView iv2 = (ImageView)v.findViewById(R.id.iv_activity_nearby2);
                TextView tvTitle2 = (TextView)v.findViewById(R.id.tv_activity_nearby_title2);
                TextView tvAddress2 = (TextView)v.findViewById(R.id.tv_activity_nearby_address2);
                TextView tvPrice2 = (TextView)v.findViewById(R.id.text_price2);
                v.findViewById(R.id.linear_address2).setVisibility(View.VISIBLE);
                tvPrice2.setVisibility(View.VISIBLE);

                final SearchPoiResult anb1 = nearBylist.get(row * 2);
                // Safe to index row * 2 + 1 because the loop bound guarantees a partner for every
                // row.
                final SearchPoiResult anb2 = nearBylist.get(row * 2 + 1);

                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Images are loaded at 155dp square with a placeholder; CENTER_CROP fills the
                // square cell.
                PicassoImageUtil.loadImage(this, anb1.getPictureUrl(),
                        R.drawable.loading_square_middle, DisplayUtil.dp2px(155f), DisplayUtil.dp2px(155f), iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("zoneId", anb1.getId());
                        bundle.putInt("zoneType", anb1.getType());
                        bundle.putString("zoneName", anb1.getName());
                        // Type 1 opens the scenic spot page and any other type opens the hotel
                        // page; this screen closes after either.
                        if (anb1.getType() == 1)
                        { start(ScenicSpotDetailActivity.class, bundle); } //景点
                        else { start(HotelDetailActivity.class, bundle); }  //酒店
                        finish();
                    }
                });
                tvTitle.setText(anb1.getName());
                tvAddress.setText(anb1.getAddress());
                SpannableString pricetext = anb1.getPriceFormat(this);
                // A formatted price shorter than two characters is treated as having no price, so
                // its label is hidden.
                if (pricetext.length() < 2) {
                    tvPrice.setVisibility(View.GONE);
                }
                tvPrice.setText(pricetext);

                iv2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoImageUtil.loadImage(this, anb2.getPictureUrl(),
                        R.drawable.loading_square_middle, DisplayUtil.dp2px(155f), DisplayUtil.dp2px(155f), iv2);
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("zoneId", anb2.getId());
                        bundle.putInt("zoneType", anb2.getType());
                        bundle.putString("zoneName", anb2.getName());
                        if (anb2.getType() == 1)
                        { start(ScenicSpotDetailActivity.class, bundle); } //景点
                        else { start(HotelDetailActivity.class, bundle); }  //酒店
                        finish();
                    }
                });
                tvTitle2.setText(anb2.getName());
                tvAddress2.setText(anb2.getAddress());

                SpannableString pricetext2 = anb2.getPriceFormat(this);
                if (pricetext2.length() < 2) {
                    tvPrice2.setVisibility(View.GONE);
                }
                tvPrice2.setText(pricetext2);

                tl_Nearby.addView(v);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page to the app-wide analytics helper; paired with onPause below.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
