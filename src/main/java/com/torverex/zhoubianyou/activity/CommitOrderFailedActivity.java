/*
 * Shows the result screen for an order that could not be submitted. init reads a
 * CommitOrderFailedBean from the intent extra "commitorderfailed_data" and fills the title, the
 * explanation and a failure text from failCause. It then posts a GetPoiListByGeo request. That
 * reply and the reply to the error report sent by the commit button both arrive in the one
 * onResponse callback, which tells them apart by getMethod(). failcode, zoneId and producttitle
 * are set once in init and reused later by postMsg to build the report text.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.ScrollView;
import com.torverex.zhoubianyou.datacount.DataCountComposeUtil;
import com.torverex.zhoubianyou.entity.CommitOrderFailedBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.ObjectComment;
import com.torverex.zhoubianyou.url.destination;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单提交失败界面
 */
public class CommitOrderFailedActivity extends BaseActivity implements HttpResponse.Listener, View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.explaintv)
    TextView explaintv;
    @BindView(R.id.tl_activity_detail_nearby)
    LinearLayout tlActivityDetailNearby;
    @BindView(R.id.tv_commit)
    Button tvcommit;
    /**
     * Failure code copied from the bean. failCause turns it into a message both for the on-screen
     * text and for the error report.
     */
    private int failcode;
    private CommitOrderFailedBean commitOrderFailedBean;
    private int zoneId;
    /**
     * Replaced as a whole by each GetPoiListByGeo reply. refreshNearyList builds the suggestion
     * rows from this list.
     */
    protected List<SearchPoiResult> nearBylist = new ArrayList<>();
    /**
     * Starts at 1, but init overwrites it with the bean's product type before postNearbyLike sends
     * it as "type".
     */
    private int zoneType = 1;
    private String producttitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ordercomitfail;
    }

    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle("预订结果");
        tvcommit.setOnClickListener(this);

        // If the extra is missing the bean is null, so the screen shows a toast and finishes
        // without sending any request.
        commitOrderFailedBean = (CommitOrderFailedBean) getIntent().getSerializableExtra("commitorderfailed_data");
        if (null == commitOrderFailedBean) {
            toast("参数错误");
            finish();
        } else {
            failcode = commitOrderFailedBean.getFailcode();
            zoneId = commitOrderFailedBean.getZoneId();
            producttitle = commitOrderFailedBean.getTitle();
            explaintv.setText(commitOrderFailedBean.getCommons());
            title.setText(producttitle);
            tv1.setText(failCause(failcode));
            zoneType = commitOrderFailedBean.getProductType();
            postNearbyLike();
        }
    }

    /**
     * 猜你喜欢
     */
    private void postNearbyLike() {
        // Asks for points around the booking's coordinates and passes the failed product's id as
        // fdObjectID, with size 7. The reply is handled in onResponse.
        Map<String, Object> sendparm = new HashMap<>();
        sendparm.put("latitude", commitOrderFailedBean.getLatitude());
        sendparm.put("longitude", commitOrderFailedBean.getLongitude());
        sendparm.put("status", 1);
        sendparm.put("fdObjectID", zoneId);
        sendparm.put("type", zoneType);
        sendparm.put("size", 7);
        post(destination.GetPoiListByGeo, sendparm, this);
    }

    /**
     * Parses the body into SearchPoiResult items, drops the failed product and then the first
     * remaining entry, and lays out the rest two per inflated row. If parsing gives null, the list
     * becomes empty and no row is added.
     */
    protected void refreshNearyList(ResponseBean responseBean) {
        nearBylist = JSON.parseArray(responseBean.getBody(), SearchPoiResult.class);
        if (nearBylist == null) {
            nearBylist = new ArrayList<>();
            return;
        }
        // Removes entries whose id equals zoneId, so the product that just failed is not offered
        // as a suggestion.
        for (int i = 0; i < nearBylist.size(); i++) {
            if (nearBylist.get(i).getId() == zoneId)
                nearBylist.remove(i);
        }
        if (nearBylist.size() > 0) {
            nearBylist.remove(0);
            tlActivityDetailNearby.setVisibility(View.VISIBLE);
            // Each row holds one pair of items. For example, 7 results with one matching zoneId
            // leave 6; dropping the first leaves 5; the loop then runs 5 / 2 = 2 times and shows
            // items 0 to 3, so the fifth item gets no cell.
            for (int i = 0; i < nearBylist.size() / 2; i++) {
                final View v = inflate(R.layout.item_activitydetail_nearby);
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
                // Because i < size / 2, both i * 2 and i * 2 + 1 stay inside the list.
                final SearchPoiResult anb1 = nearBylist.get(i * 2);
                final SearchPoiResult anb2 = nearBylist.get(i * 2 + 1);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The image is requested as a square half the screen width on each side, with a
                // placeholder shown until it loads.
                PicassoImageUtil.loadImage(CommitOrderFailedActivity.this, anb1.getPictureUrl(), R.drawable.loading_square_middle, app.screenWidth / 2, app.screenWidth / 2, iv);
                // Type 1 opens the scenic-spot detail and any other type opens the hotel detail.
                // Both get the item's id, type and name in the bundle.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("zoneId", anb1.getId());
                        bundle.putInt("zoneType", anb1.getType());
                        bundle.putString("zoneName", anb1.getName());
                        if (anb1.getType() == 1) {
                            start(ScenicSpotDetailActivity.class, bundle);
                        } else {
                            start(HotelDetailActivity.class, bundle);
                        }
                    }
                });
                tvTitle.setText(anb1.getName());
                tvAddress.setText(anb1.getAddress());
                SpannableString pricetext = anb1.getPriceFormat(this);
                // A formatted price shorter than two characters hides the price view. The text is
                // still set on it afterwards.
                if (pricetext.length() < 2) {
                    tvPrice.setVisibility(View.GONE);
                }
                tvPrice.setText(pricetext);

                // The right-hand cell repeats the left-hand setup, using the odd-indexed item.
                iv2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicassoImageUtil.loadImage(CommitOrderFailedActivity.this, anb2.getPictureUrl(), R.drawable.loading_square_middle, app.screenWidth / 2, app.screenWidth / 2, iv2);
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("zoneId", anb2.getId());
                        bundle.putInt("zoneType", anb2.getType());
                        bundle.putString("zoneName", anb2.getName());
                        if (anb2.getType() == 1) {
                            start(ScenicSpotDetailActivity.class, bundle);
                        } else {
                            start(HotelDetailActivity.class, bundle);
                        }
                    }
                });
                tvTitle2.setText(anb2.getName());
                tvAddress2.setText(anb2.getAddress());
                SpannableString pricetext2 = anb2.getPriceFormat(this);
                if (pricetext2.length() < 2) {
                    tvPrice2.setVisibility(View.GONE);
                }
                tvPrice2.setText(pricetext2);
                tlActivityDetailNearby.addView(v);
            }
        }
    }

    @Override
    public void onResponse(ResponseBean responseBean) {
        // Only a head code of 0 fills the list. Any other code leaves the suggestion section
        // unchanged.
        if (responseBean.getMethod() == destination.GetPoiListByGeo) {
            if (responseBean.getHead().getCode() == 0)
                refreshNearyList(responseBean);
        } else if (responseBean.getMethod() == ObjectComment.FeedBack) {
            // The feedback reply is read as a JSON array whose first object carries "res". The
            // value "1" shows a success toast and any other value shows a failure toast.
            JSONObject jsonObject = JSON.parseArray(responseBean.getBody()).getJSONObject(0);
            String code = jsonObject.getString("res");
            jsonObject.getString("msg");
            if (code.equals("1")) {
                toast("提交成功");
            } else {
                toast("提交失败");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit://提交报错信息
                postMsg();
                break;
        }
    }

    private void postMsg() {
        // The report is four labelled lines: product name, product id, failure code, and the
        // message failCause gives for that code.
        String sb = "产品名：" + producttitle + '\n' +
                "产品ID：" + zoneId + '\n' +
                "报错码：" + (failcode) + '\n' +
                "报错信息：" + failCause(failcode);
        Map<String, Object> params = new HashMap<>();
        params.put("fdClientID", app.deviceId);
        params.put("fdUserID", DataCountComposeUtil.getUserId());
        params.put("fdText", sb);
        // Sent with fdSpecial set to 1. The plain feedback that FeedBackActivity sends leaves this
        // key out.
        params.put("fdSpecial", 1);
        post(ObjectComment.FeedBack, params, this);
    }

    /**
     * 根据失败码返回失败原因
     */
    public String failCause(int failcode) {
        // Several codes share each message. For example, 10111 and 10113 both return "身份证号有误". Any
        // code not listed, such as 0, reaches default and returns "系统错误", the same text as the
        // first group.
        String cause;
        switch (failcode) {
            case 10006:
            case 10065:
            case 10070:
            case 10072:
            case 10078:
            case 20000:
            case 10174:
            case 10118:
            case 10130:
            case 10115:
            case 10114:
            case 10079:
            case 10178:
            case 10161:
                cause = "系统错误";
                break;
            case 10104:
                cause = "取票人有误";
                break;
            case 10062:
            case 10080:
                cause = "产品已下架";
                break;
            case 10111:
            case 10113:
                cause = "身份证号有误";
                break;
            case 10077:
                cause = "购买产品数量超限";
                break;
            case 10162:
                cause = "产品不支持退款";
                break;
            case 10163:
                cause = "产品不支持部分退款";
                break;
            case 10164:
                cause = "退款数量有误";
                break;
            case 10063:
            case 10064:
            case 10074:
            case 10075:
            case 10067:
            case 10068:
                cause = "购买产品数量有误";
                break;
            case 10069:
            case 10071:
                cause = "产品使用日期有误";
                break;

            default:
                cause = "系统错误";
        }
        return cause;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so app.analysisUtil is told of each resume and pause
        // of this screen.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
