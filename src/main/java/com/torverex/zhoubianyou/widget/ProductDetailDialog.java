/*
 * Shows a bottom sheet with either hotel room details or a spot-and-tuan title and content, each
 * parsed from HTML. Callers pick the mode with showHotelDetail or showSpotTuanDetail, which store
 * the data, clear hasUpdateInfo and call updateInfo before showing the dialog through
 * ContextUtil.safeShowDialog. updateInfo fills the views only after onCreate has found them
 * (isInit) and only once per stored data set (hasUpdateInfo), so data stored before the first
 * creation is applied when onCreate calls updateInfo. The constructor's context must be an
 * Activity, because both show methods cast it.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.HotelRoomBean;
import com.torverex.zhoubianyou.util.ContextUtil;

public class ProductDetailDialog extends Dialog {
    private Context context;
    /**
     * Fallback text for any empty long-text section in either mode, with two trailing newlines.
     */
    private static final String defaultDesc="暂无\n\n";

    /**
     * Mode switching toggles spotDetailLayout and hotelDetailLayout; the four hotel row layouts
     * hide optional rows whose data is empty.
     */
    private View spotDetailLayout, hotelDetailLayout, hotelDetailAreaLayout, hotelDetailBedTypeLayout,
            hotelDetailAddBedLayout, hotelDetailNetworkLayout;
    /**
     * Set after the view lookups in onCreate; before that updateInfo does nothing, because the
     * view fields are still null.
     */
    private boolean isInit = false;
    /**
     * Cleared by each show method and set once the views are filled, so repeated updateInfo calls
     * for the same data do nothing.
     */
    private boolean hasUpdateInfo = false;
    private TextView spotDetailTitle, spotDetailContent;
    private TextView hotelDetailName, hotelDetailArea, hotelDetailBedType, hotelDetailAddBed,
            hotelDetailNetwork, hotelDetailFeeInclude, hotelDetailFeeNotInclude, hotelDetailUseNotice,
            hotelDetailRefundNotice, hotelDetailTips;

    private String detailTitle;
    private String detailConent;

    /**
     * A non-null roomBean selects hotel mode; showSpotTuanDetail sets it to null to select spot
     * mode.
     */
    private HotelRoomBean roomBean;

    public ProductDetailDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    public ProductDetailDialog(Context context) {
        this(context, R.style.TipsDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content frame serves only as parent for layout params; setContentView attaches the
        // inflated view.
        ViewGroup rootView=(ViewGroup)((getWindow().getDecorView()).findViewById(android.R.id.content));
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_productdetail, rootView, false);
        setContentView(contentView);
        spotDetailLayout = contentView.findViewById(R.id.spotdetail_layout);
        hotelDetailLayout = contentView.findViewById(R.id.hoteldetail_layout);
        hotelDetailAreaLayout = contentView.findViewById(R.id.hoteldetail_arealayout);
        hotelDetailBedTypeLayout = contentView.findViewById(R.id.hoteldetail_bedtypelayout);
        hotelDetailAddBedLayout = contentView.findViewById(R.id.hoteldetail_addbedlayout);
        hotelDetailNetworkLayout = contentView.findViewById(R.id.hoteldetail_networklayout);

        spotDetailTitle = (TextView) contentView.findViewById(R.id.spotdetail_title);
        spotDetailContent = (TextView) contentView.findViewById(R.id.spotdetail_content);
        hotelDetailName = (TextView) contentView.findViewById(R.id.hoteldetail_name);
        hotelDetailArea = (TextView) contentView.findViewById(R.id.hoteldetail_area);
        hotelDetailBedType = (TextView) contentView.findViewById(R.id.hoteldetail_bedtype);
        hotelDetailAddBed = (TextView) contentView.findViewById(R.id.hoteldetail_addbed);
        hotelDetailNetwork = (TextView) contentView.findViewById(R.id.hoteldetail_network);
        hotelDetailFeeInclude = (TextView) contentView.findViewById(R.id.hoteldetail_feeinclude);
        hotelDetailFeeNotInclude = (TextView) contentView.findViewById(R.id.hoteldetail_feenotinclude);
        hotelDetailUseNotice = (TextView) contentView.findViewById(R.id.hoteldetail_usenotice);
        hotelDetailRefundNotice = (TextView) contentView.findViewById(R.id.hoteldetail_refundnotice);
        hotelDetailTips = (TextView) contentView.findViewById(R.id.hoteldetail_tips);

        // Must follow the lookups above, since updateInfo uses every view field.
        isInit = true;
        updateInfo();

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full screen width and two thirds of the height, multiplying first so integer division
        // truncates once: a 1920 px tall screen gives 1920 * 2 / 3 = 1280 px.
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels * 2/3;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.AnimationDownUp);
    }
    private void updateInfo() {
        if (!hasUpdateInfo) {
            if (roomBean != null) {
                if (isInit) {
                    spotDetailLayout.setVisibility(View.GONE);
                    hotelDetailLayout.setVisibility(View.VISIBLE);
                    // Posted so the scroll to the top runs after the new content is laid out,
                    // clearing any scroll position left from an earlier showing; hotelDetailLayout
                    // must be a ScrollView for this cast.
                    hotelDetailLayout.post(new Runnable() {
                        public void run() {
                            ((ScrollView)hotelDetailLayout).fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                    hotelDetailName.setText(roomBean.getProductName());
                    // Area, bed type, extra bed and network are optional rows hidden when empty;
                    // the area goes into the detail_hotelarea format string.
                    if (TextUtils.isEmpty(roomBean.getArea())) {
                        hotelDetailAreaLayout.setVisibility(View.GONE);
                    } else {
                        hotelDetailAreaLayout.setVisibility(View.VISIBLE);
                        hotelDetailArea.setText(context.getString(R.string.detail_hotelarea, Html.fromHtml(roomBean.getArea())));
                    }
                    if (TextUtils.isEmpty(roomBean.getBedType())) {
                        hotelDetailBedTypeLayout.setVisibility(View.GONE);
                    } else {
                        // A non-empty description is added in full-width parentheses: bed type
                        // "King" with description "1.8 m" shows "King（1.8 m）".
                        if (!TextUtils.isEmpty(roomBean.getBedTypeDesc())) {
                            hotelDetailBedType.setText(Html.fromHtml(roomBean.getBedType()));
                            hotelDetailBedType.append("（");
                            hotelDetailBedType.append(Html.fromHtml(roomBean.getBedTypeDesc()));
                            hotelDetailBedType.append("）");
                        } else {
                            hotelDetailBedType.setText(Html.fromHtml(roomBean.getBedType()));
                        }
                        hotelDetailBedTypeLayout.setVisibility(View.VISIBLE);

                    }
                    if (TextUtils.isEmpty(roomBean.getAddBed())) {
                        hotelDetailAddBedLayout.setVisibility(View.GONE);
                    } else {
                        hotelDetailAddBedLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(roomBean.getAddBedDesc())) {
                            hotelDetailAddBed.setText(Html.fromHtml(roomBean.getAddBed()));
                            hotelDetailAddBed.append("（");
                            hotelDetailAddBed.append(Html.fromHtml(roomBean.getAddBedDesc()));
                            hotelDetailAddBed.append("）");
                        } else {
                            hotelDetailAddBed.setText(Html.fromHtml(roomBean.getAddBed()));
                        }
                    }
                    if (TextUtils.isEmpty(roomBean.getNetwork())) {
                        hotelDetailNetworkLayout.setVisibility(View.GONE);
                    } else {
                        hotelDetailNetworkLayout.setVisibility(View.VISIBLE);
                        hotelDetailNetwork.setText(Html.fromHtml(roomBean.getNetwork()));
                    }
                    // These five sections stay visible and fall back to defaultDesc when their
                    // field is empty.
                    hotelDetailFeeInclude.setText(TextUtils.isEmpty(roomBean.getManualFeeInclude()) ? defaultDesc : Html.fromHtml(roomBean.getManualFeeInclude()));
                    hotelDetailFeeNotInclude.setText(TextUtils.isEmpty(roomBean.getManualFeeNotInclude()) ? defaultDesc : Html.fromHtml(roomBean.getManualFeeNotInclude()));
                    hotelDetailUseNotice.setText(TextUtils.isEmpty(roomBean.getManualUseNotice()) ? defaultDesc : Html.fromHtml(roomBean.getManualUseNotice()));
                    hotelDetailRefundNotice.setText(TextUtils.isEmpty(roomBean.getRefundNotice()) ? defaultDesc : Html.fromHtml(roomBean.getRefundNotice()));
                    hotelDetailTips.setText(TextUtils.isEmpty(roomBean.getTips()) ? defaultDesc : Html.fromHtml(roomBean.getTips()));
                    // Set only inside the isInit branch, so a call before onCreate leaves the data
                    // pending for onCreate's own call.
                    hasUpdateInfo = true;
                }
            } else {
                if (isInit) {
                    spotDetailLayout.setVisibility(View.VISIBLE);
                    hotelDetailLayout.setVisibility(View.GONE);
                    // Spot mode scrolls a ScrollView found inside spotDetailLayout, not the layout
                    // itself.
                    spotDetailLayout.post(new Runnable() {
                        public void run() {
                            ((ScrollView)spotDetailLayout.findViewById(R.id.spotdetail_scrollview)).fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                    // Only the content falls back to defaultDesc; the title goes to Html.fromHtml
                    // as given.
                    spotDetailTitle.setText(Html.fromHtml(detailTitle));
                    spotDetailContent.setText(TextUtils.isEmpty(detailConent) ? defaultDesc : Html.fromHtml(detailConent));
                    hasUpdateInfo = true;
                }
            }
        }
    }
    /**
     * Clears the spot fields so the stored data matches the hotel mode that the non-null bean
     * selects.
     */
    public void showHotelDetail(HotelRoomBean bean) {
        roomBean = bean;
        detailTitle = null;
        detailConent = null;
        hasUpdateInfo = false;
        updateInfo();
        ContextUtil.safeShowDialog(this, (Activity)context);
    }
    /**
     * Nulling roomBean is what sends updateInfo down the spot branch.
     */
    public void showSpotTuanDetail(String title, String content) {
        detailTitle = title;
        detailConent = content;
        roomBean = null;
        hasUpdateInfo = false;
        updateInfo();
        ContextUtil.safeShowDialog(this, (Activity)context);
    }
}
