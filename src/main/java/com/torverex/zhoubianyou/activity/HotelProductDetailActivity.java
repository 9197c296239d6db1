/*
 * Shows the detail page for one hotel product, which is either a room product or a group-buy
 * product (getGroupon() == 1), and lets the user share or buy it. init reads the product id, an
 * optional ready-made detail bean and a countdown flag from the intent. If a bean was passed it is
 * bound at once; otherwise getProductDetail fetches and parses it first. bindDataToView then fills
 * tags, the countdown, prices, notices, room tags and the top image pager. Buying a group-buy
 * product opens the order page directly. Buying a room product loads a price list, opens
 * PriceCalendarAct, and onActivityResult carries the chosen date to the order page; the list and
 * date stay cached in fields for later taps.
 */
package com.torverex.zhoubianyou.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.HotelDetaiAlbumsPageAdapter;
import com.torverex.zhoubianyou.adapter.OtherProductListAdapter;
import com.torverex.zhoubianyou.calendar.PriceCalendarAct;
import com.torverex.zhoubianyou.calendar.PriceDateBean;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.commons.widget.WideViewPager;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;
import com.torverex.zhoubianyou.entity.HotelProductDetailBean;
import com.torverex.zhoubianyou.entity.LableBean;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.ShareTemplate;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Hotel;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DetailPageActionBarUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.BuyingTimeView;
import com.torverex.zhoubianyou.widget.FlowLayout;

import java.io.Serializable;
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
 * The activity is its own click listener. onClick dispatches on view id, and bindDataToView
 * registers it on the fold rows, the buy button and the hotel-info row once data is bound, so
 * these rows do nothing before a detail bean exists.
 */
public class HotelProductDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 最多展示行数
     */
    private final int MAX_LINE = 11;

    @BindView(R.id.actionbar_layout)
    View actionbarLayout;

    @BindView(R.id.actionbar_toplayout)
    View actionbarTopView;

    @BindView(R.id.actionbar_back)
    TextView backText;

    @BindView(R.id.actionbar_mark)
    TextView markText;

    @BindView(R.id.actionbar_share)
    TextView shareText;

    @BindView(R.id.vp_images)
    WideViewPager mVpImages;

    @BindView(R.id.tv_imges_count)
    TextView mTvImgesCount;

    @BindView(R.id.riv_detail_zone_cover)
    RatioImageView mRivDetailZoneCover;

    @BindView(R.id.tv_detail_title)
    TextView mTvDetailTitle;

    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;

    @BindView(R.id.tv_product_sale_count)
    TextView mTvProductSaleCount;

    @BindView(R.id.tv_detail_zone_name)
    TextView mTvDetailZoneName;

    @BindView(R.id.tv_detail_zone_address)
    TextView mTvDetailZoneAddress;

    @BindView(R.id.scrollview_main)
    NestedScrollView mScrollviewMain;

    @BindView(R.id.ll_product_buying)
    LinearLayout mLlProductBuying;

    @BindView(R.id.itv_buying_state)
    IconTextView mItvBuyingState;

    @BindView(R.id.tv_buying_time_text)
    TextView mTvBuyingTimeText;

    @BindView(R.id.buying_timeview_product)
    BuyingTimeView mBuyingTimeviewProduct;

    @BindView(R.id.tv_detail_zone_title)
    TextView mTvDetailZoneTitle;

    @BindView(R.id.tv_detail_zone_subtitle)
    TextView mTvDetailZoneSubtitle;
    @BindView(R.id.layout_zone_des_info)
    RelativeLayout mLayoutZoneDesInfo;
    @BindView(R.id.tv_zone_des_info)
    TextView mTvZoneDesInfo;

    @BindView(R.id.tv_detail_other_product_text)
    TextView mTvDetailOtherProductText;

    @BindView(R.id.listview_content)
    ListView mListView;
    /**
     * init creates it with an empty list so the ListView has an adapter before any data arrives.
     * bindDataToView later swaps in the product list and sets the collapsed and old-price modes.
     */
    private OtherProductListAdapter mAdapter;//适配器

    @BindView(R.id.ll_product_check_hotel_detail)
    LinearLayout mLlCheckZoneDetail;

    @BindView(R.id.tv_zone_detail_text)
    TextView mTvZoneDetailText;

    @BindView(R.id.tv_item_product_explain)
    TextView mTvItemProductExplain;

    @BindView(R.id.tv_item_refund_explain)
    TextView mTvItemRefundExplain;

    @BindView(R.id.tv_item_use_explain)
    TextView mTvItemUseExplain;

    @BindView(R.id.tv_item_product_tips)
    TextView mTvItemProductTips;

    @BindView(R.id.layout_product_explain)
    LinearLayout mLayoutProductExplain;

    @BindView(R.id.layout_product_refund_explain)
    LinearLayout mLayoutProductRefundExplain;

    @BindView(R.id.layout_product_use_explain)
    LinearLayout mLayoutProductUseExplain;

    @BindView(R.id.layout_product_tips)
    LinearLayout mLayoutProductTips;

    @BindView(R.id.ll_folding_product_explain)
    LinearLayout mLlFoldingProductExplain;

    @BindView(R.id.tv_folding_product_explain_text)
    TextView mTvFoldingProductExplainText;

    @BindView(R.id.itv_folding_product_explain_arrow)
    IconTextView mItvFoldingProductExplainArrow;

    @BindView(R.id.ll_folding_use_explain)
    LinearLayout mLlFoldingUseExplain;

    @BindView(R.id.tv_folding_use_explain_text)
    TextView mTvFoldingUseExplainText;

    @BindView(R.id.itv_folding_use_explain_arrow)
    IconTextView mItvFoldingUseExplainArrow;

    @BindView(R.id.ll_folding_product_others)
    LinearLayout mLlFoldingProductOthers;

    @BindView(R.id.tv_folding_product_others_text)
    TextView mTvFoldingProductOthersText;

    @BindView(R.id.itv_folding_product_others_arrow)
    IconTextView mItvFoldingProductOthersArrow;

    @BindView(R.id.layout_product_others)
    LinearLayout mLayoutProductOthers;

    @BindView(R.id.ll_folding_product_tips)
    LinearLayout mLlFoldingProductTips;

    @BindView(R.id.tv_folding_product_tips_text)
    TextView mTvFoldingProductTipsText;

    @BindView(R.id.itv_folding_product_tips_arrow)
    IconTextView mItvFoldingProductTipsArrow;

    @BindView(R.id.tv_product_price_old)
    TextView mTvProductPriceOld;

    @BindView(R.id.tv_product_validity)
    IconTextView mTvProductValidity;

    @BindView(R.id.flowlayout_room_tags)
    FlowLayout mFlowlayoutRoomTags;

    @BindView(R.id.flowlayout_detail_tags)
    FlowLayout mFlowlayoutDetailTags;

    @BindView(R.id.btn_product_buy)
    Button mBtnProductBuy;

    /**
     * 是否展示倒计时
     */
    private boolean isShowTimer;
    /**
     * 产品ID
     */
    private int productId;

    /**
     * 酒店产品详情实体
     */
    private HotelProductDetailBean productDetailBean;

    /**
     * 动作栏相关工具
     */
    private DetailPageActionBarUtil actionBarUtil;

    @BindView(R.id.actionbar_bottomline)
    View actionbarBottomLine;

    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    /**
     * 酒店图集数量
     */
    private int imgsCount = 1;
    /**
     * 选中的图片下标
     */
    private int imgIndex = 1;

    /**
     * Created on the first share request that needs a network call, then reused for later
     * requests.
     */
    private ProgressDialog shareRequestDialog;
    /**
     * Created in init only when the product id is valid. The permission and result callbacks below
     * check it for null because init can finish the activity before this line runs.
     */
    private ShareUtil shareUtil;
    /**
     * Stays null until a share-template request succeeds. After a failed request it is still null,
     * so the next share tap sends the request again, while the current tap shares without
     * templates.
     */
    private List<ShareTemplate> shareTemplateList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The status view and action bar are set up before the intent is read. initActionBar does
        // not depend on the intent extras.
        super.init(savedInstanceState);
        initStatusView(true);
        initActionBar();
        isShowTimer = getIntent().getBooleanExtra("param_product_isshowtimer", false);
        // The default of 0 means a missing extra falls into the productId <= 0 check below and
        // closes the page.
        productId = getIntent().getIntExtra("param_product_id", 0);
        // A caller that already holds the full detail bean can pass it here, which skips the
        // network request in the branch below.
        productDetailBean = (HotelProductDetailBean) getIntent().getSerializableExtra("param_product_bean");
        if (productId <= 0) {
            toast("缺少必要参数");
            finish();
        } else {
            shareUtil = new ShareUtil(this);
            mTvZoneDetailText.setText("酒店信息");
            mTvDetailOtherProductText.setText("该酒店的其他产品");

            // An empty list lets the ListView have an adapter from the start. bindDataToView
            // replaces the data through setDatas.
            mAdapter = new OtherProductListAdapter(this, Collections.emptyList(), 2);
            mListView.setAdapter(mAdapter);
            // The scroll listener only forwards to actionBarUtil, which initActionBar has already
            // created, so it is safe to register it before data is bound.
            mScrollviewMain.setOnScrollChangeListener(mOnScrollChangeListener);

            if (productDetailBean != null) {
                bindDataToView();
            } else {
                getProductDetail();
            }
        }
    }

    /**
     * The mark button is made INVISIBLE rather than GONE, so it still takes its space in the
     * action bar row; disabling it also blocks taps. The status-bar flags passed on come from
     * BaseActivity.
     */
    private void initActionBar() {
        markText.setVisibility(View.INVISIBLE);
        markText.setEnabled(false);
        actionBarUtil = new DetailPageActionBarUtil(this, actionbarLayout, actionbarTopView, actionbarBottomLine);
        actionBarUtil.init(isSetBlackStatusBarTextColor, isSetBlackStatusBarTextColorSuccess,
                backText, markText, shareText, actionbarTitle);
    }

    /**
     * Wraps the inherited four-argument getProductDetail and passes 2 as its first argument. The
     * loading layout is hidden in both the success and error callbacks. When parsing fails or the
     * server reports an error, nothing is bound and only a toast is shown.
     */
    private void getProductDetail() {
        showLoadingLayout();
        getProductDetail(
                2,
                productId,
                new HttpResponse.Listener() {
                    @Override
                    public void onResponse(@NonNull ResponseBean response) {
                        hideLoadingLayout();
                        // A head code of 0 is treated as success. Any other code shows the
                        // server's message after the failure text.
                        if (response.getHead().getCode() == 0) {
                            productDetailBean = JSON.parseObject(response.getBody(), HotelProductDetailBean.class);
                            if (productDetailBean != null) {
                                bindDataToView();
                            } else {
                                toast("数据解析异常");
                            }
                        } else {
                            toast("获取失败:" + response.getHead().getMessage());
                        }
                    }
                },
                new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        hideLoadingLayout();
                        toast("获取失败");
                    }
                }
        );
    }

    /**
     * Requires productDetailBean to be non-null, and both callers check this. It changes the bean:
     * tags and the album may be added to it. Each call inserts the cashback and gift-card tags
     * again and appends the recommend reasons to the text already in the view, so it is meant to
     * run once per bean.
     */
    private void bindDataToView() {
        if (productDetailBean.getProductList() == null || productDetailBean.getProductList().size() == 0) {
            mLayoutProductOthers.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        } else {
            // With more than three products the fold row shows how many are hidden and the adapter
            // starts collapsed. For example, 5 products give "查看其他2条产品". With three or fewer, the
            // fold row keeps its layout state and gets no listener.
            if (productDetailBean.getProductList().size() > 3) {
                //显示展开收起
                mLlFoldingProductOthers.setVisibility(View.VISIBLE);
                mLlFoldingProductOthers.setOnClickListener(this);
                mTvFoldingProductOthersText.setText(String.format(Locale.getDefault(), "查看其他%d条产品", productDetailBean.getProductList().size() - 3));
                mAdapter.setSpread(false);
            }
            if (productDetailBean.getGroupon() == 1) {//如果是团购产品，展示原价
                mAdapter.setShowOldPrice(true);
            }
            mAdapter.setDatas(productDetailBean.getProductList());//设置其他产品列表
            mLayoutProductOthers.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        }

        // The label is the sum of both cashback amounts; for example, basis 10 and phone 5 give
        // "返现15元". The null check on the tag list lets the label be inserted even when the server
        // sent no tags.
        if (productDetailBean.getCashback() != null && (productDetailBean.getCashback().getBasisCashback() > 0 || productDetailBean.getCashback().getPhoneCashback() > 0)) {
            //添加返现图标
            LableBean lableBean = new LableBean();
            lableBean.setValue(String.format(Locale.getDefault(), "返现%d元", productDetailBean.getCashback().getBasisCashback() + productDetailBean.getCashback().getPhoneCashback()));
            if (productDetailBean.getTags() == null)
                productDetailBean.setTags(new ArrayList<LableBean>());
            productDetailBean.getTags().add(0, lableBean);
        }

        // This is also inserted at index 0, after the cashback tag. The final order is: gift-card
        // tag, cashback tag, then the server's tags.
        if (productDetailBean.getCanUseGiftCard() == 1) {
            //添加礼品卡立减
            LableBean lableBean = new LableBean();
            lableBean.setValue("礼品卡立减");
            if (productDetailBean.getTags() == null)
                productDetailBean.setTags(new ArrayList<LableBean>());
            productDetailBean.getTags().add(0, lableBean);
        }

        if (productDetailBean.getTags() == null || productDetailBean.getTags().size() <= 0) {
            mFlowlayoutDetailTags.setVisibility(View.GONE);
        } else {
            // Removing the old views first means a repeat bind does not show every tag view twice.
            mFlowlayoutDetailTags.removeAllViews();
            mFlowlayoutDetailTags.setVisibility(View.VISIBLE);
            // Converts 8dp into pixels for each tag's top margin. For example, at density 3 this
            // gives 24px.
            int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
            for (int i = 0; i < productDetailBean.getTags().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_homepage_tag, mFlowlayoutDetailTags, false);
                ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLP.setMargins(0, marginTop, 0, 0);
                view.setLayoutParams(marginLP);
                TextView tvTag = (TextView) view.findViewById(R.id.homepage_tag);
                tvTag.setText(productDetailBean.getTags().get(i).getValue());
                mFlowlayoutDetailTags.addView(view);
            }
        }


        //购买状态相关
        mBtnProductBuy.setVisibility(View.VISIBLE);
        // The countdown appears when the server marks the product as buying, or when the caller
        // asked for it through the intent flag. Even then, both the start and end times must be
        // non-empty. Otherwise the buy button keeps the text and enabled state it has in the
        // layout.
        if ((productDetailBean.getIsBuying() == 1 || isShowTimer) && !TextUtils.isEmpty(productDetailBean.getSaleStartTime()) && !TextUtils.isEmpty(productDetailBean.getSaleEndTime())) {
            //显示抢购倒计时
            mLlProductBuying.setVisibility(View.VISIBLE);

            // The view reports its state through the listener. State 1 is before the sale starts,
            // 2 is during the sale and 3 is after it, as the button texts below show. Each state
            // sets the button's enabled flag, so the user can tap buy only in state 2.
            mBuyingTimeviewProduct.setBuyingDates(productDetailBean.getSaleStartTime(), productDetailBean.getSaleEndTime(), 1, new BuyingTimeView.BuySateChangeListener() {
                @Override
                public void notifySateChange(int buySate) {
                    switch (buySate) {
                        case 1:
                            String startTime = productDetailBean.getSaleStartTime();
                            // Drops the last three characters of the start time, for example
                            // "12:30:00" becomes "12:30", to shorten the button text. The length
                            // check leaves strings of three characters or fewer unchanged.
                            if (startTime != null && startTime.length() > 3)
                                startTime = startTime.substring(0, startTime.length() - 3);

                            mBtnProductBuy.setEnabled(false);
                            mBtnProductBuy.setText(String.format(Locale.getDefault(), "%s 开售", startTime));
                            mTvBuyingTimeText.setText("距离开始");
                            mItvBuyingState.setText(R.string.product_buy_prepare);
                            mItvBuyingState.setTextColor(ContextCompat.getColor(HotelProductDetailActivity.this, R.color.orange_light));
                            break;
                        case 2:
                            mBtnProductBuy.setEnabled(true);
                            mBtnProductBuy.setText("立即抢购");
                            mTvBuyingTimeText.setText("距离结束");
                            mItvBuyingState.setText(R.string.product_buy_ing);
                            mItvBuyingState.setTextColor(ContextCompat.getColor(HotelProductDetailActivity.this, R.color.red_mark));
                            break;
                        case 3:
                            mBtnProductBuy.setEnabled(false);
                            mBtnProductBuy.setText("抢购结束");
                            mBuyingTimeviewProduct.setVisibility(View.GONE);
                            mTvBuyingTimeText.setText("来迟一步，抢购已经结束了~（T_T）");
                            mTvBuyingTimeText.setTextColor(ContextCompat.getColor(HotelProductDetailActivity.this, R.color.gray_deep_text));
                            mItvBuyingState.setText(R.string.product_buy_end);
                            mItvBuyingState.setTextColor(ContextCompat.getColor(HotelProductDetailActivity.this, R.color.gray_deep_text));
                            break;
                    }
                }
            });
        }


        mTvDetailZoneTitle.setText(productDetailBean.getHotelName());
        // The price arrives in cents and is divided by 100, so 29900 becomes 299.0 before
        // FormatUtil formats it. The two spans below shrink only the first character (the currency
        // sign) and the last one ("起") to 10dp; the true argument makes the size use dip units.
        SpannableString sbs = new SpannableString(getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(productDetailBean.getPrice() / 100.0) + "起");
        sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new AbsoluteSizeSpan(10, true), sbs.length() - 1, sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProductPrice.setText(sbs);
        mTvProductSaleCount.setText(String.format(Locale.getDefault(), "已售%d", productDetailBean.getSales()));

        PicassoImageUtil.loadImage(this, productDetailBean.getHotelCover(), mRivDetailZoneCover);

        mTvDetailZoneName.setText(productDetailBean.getHotelName());
        mTvDetailZoneAddress.setText(productDetailBean.getHotelAddress());


        // The reasons are joined with newlines, with no newline after the last one. append adds to
        // whatever text the view already holds.
        if (productDetailBean.getRecommendReasonList() == null || productDetailBean.getRecommendReasonList().size() == 0) {
            mLayoutZoneDesInfo.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < productDetailBean.getRecommendReasonList().size(); i++) {
                mTvZoneDesInfo.append(productDetailBean.getRecommendReasonList().get(i));
                if (i != productDetailBean.getRecommendReasonList().size() - 1)
                    mTvZoneDesInfo.append("\n");
            }
        }

        // The fee text is built as HTML so Html.fromHtml can color and bold the two headings. If
        // only one part is present, only its heading appears.
        if (TextUtils.isEmpty(productDetailBean.getManualFeeInclude()) && TextUtils.isEmpty(productDetailBean.getManualFeeNotInclude())) {//如果都为空
            mTvItemProductExplain.setText("暂无");
        } else {
            StringBuilder contentStrBuild = new StringBuilder("");
            if (!TextUtils.isEmpty(productDetailBean.getManualFeeInclude())) {
                contentStrBuild.append("<font color=\"#FF9B2B\"><strong>费用包含：</strong></font><br/>").append(productDetailBean.getManualFeeInclude());//费用包含内容
            }

            if (!TextUtils.isEmpty(productDetailBean.getManualFeeNotInclude())) {
                // The blank-line separator is added only when the "included" part was written
                // first, so a lone "not included" part does not start with empty lines.
                if (!contentStrBuild.toString().equals("")) {
                    contentStrBuild.append("<br/><br/>");
                }
                contentStrBuild.append("<font color=\"#FF9B2B\"><strong>费用不包含：</strong></font><br/>").append(productDetailBean.getManualFeeNotInclude());//费用不包含内容
            }

            mTvItemProductExplain.setText(Html.fromHtml(contentStrBuild.toString()));
        }

        // Missing refund and use notices show the "暂无" placeholder, but missing tips hide the
        // whole tips section instead.
        if (TextUtils.isEmpty(productDetailBean.getRefundNotice())) {
            mTvItemRefundExplain.setText("暂无");
        } else {
            mTvItemRefundExplain.setText(Html.fromHtml(productDetailBean.getRefundNotice()));//退款政策
        }

        if (TextUtils.isEmpty(productDetailBean.getManualUseNotice())) {
            mTvItemUseExplain.setText("暂无");
        } else {
            mTvItemUseExplain.setText(Html.fromHtml(productDetailBean.getManualUseNotice()));//使用说明
        }

        if (TextUtils.isEmpty(productDetailBean.getTips())) {
            mLayoutProductTips.setVisibility(View.GONE);
        } else {
            mTvItemProductTips.setText(Html.fromHtml(productDetailBean.getTips()));//小贴士
        }

        // A group-buy product shows its validity period and a struck-through list price. A room
        // product shows room-name plus product-name as the subtitle, and room-attribute tags.
        if (productDetailBean.getGroupon() == 1) {//如果是团购产品
            actionbarTitle.setText("团购详情");
            mTvDetailZoneSubtitle.setText(Html.fromHtml(productDetailBean.getProductName()));

            mTvDetailOtherProductText.setText("该酒店的其他团购");

            mTvProductValidity.setVisibility(View.VISIBLE);
            mTvProductValidity.setText(String.format(Locale.getDefault(), getResources().getString(R.string.product_validity), productDetailBean.getStartTime(), productDetailBean.getEndTime()));
            mTvProductPriceOld.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags with strike-through alone, which clears
            // anti-aliasing, so the next line turns anti-aliasing back on.
            mTvProductPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            mTvProductPriceOld.getPaint().setAntiAlias(true);//抗锯齿
            // The list price is in cents like the sale price; for example, 49900 becomes 499.0
            // before formatting.
            mTvProductPriceOld.setText(String.format(Locale.getDefault(), "原价￥%s", FormatUtil.doubleFormatToIntOrDoubleStr_2(productDetailBean.getListPrice() / 100.0)));

        } else {
            actionbarTitle.setText("产品详情");
            mTvDetailZoneSubtitle.setText(Html.fromHtml(String.format(Locale.getDefault(), "<strong>%s</strong> - %s", productDetailBean.getRoomName(), productDetailBean.getProductName())));

            // Fits four tags per row: (screen width minus 32dp) / 4. For example, a 1080px screen
            // at density 3 gives (1080 - 96) / 4 = 246px.
            int itemWidth = (DisplayUtil.getScreenWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, getResources().getDisplayMetrics())) / 4;
            // Each of the seven room fields is optional. The tag area is only ever switched to
            // VISIBLE here, so with no fields it keeps its layout visibility.
            boolean isShowRommTags = false;
            if (!TextUtils.isEmpty(productDetailBean.getBedType())) {
                isShowRommTags = true;
                addRoomInfoTagItem(getString(R.string.ic_hotel_tag_bedtype), productDetailBean.getBedType(), itemWidth);//床型

            }
            if (!TextUtils.isEmpty(productDetailBean.getArea())) {
                isShowRommTags = true;
                addRoomInfoTagItem(getString(R.string.ic_hotel_tag_area), productDetailBean.getArea(), itemWidth);//面积
            }
            if (!TextUtils.isEmpty(productDetailBean.getFloor())) {
                isShowRommTags = true;
                addRoomInfoTagItem(getString(R.string.ic_hotel_tag_floor), productDetailBean.getFloor(), itemWidth);//楼层
            }
            if (!TextUtils.isEmpty(productDetailBean.getSmoke())) {
                isShowRommTags = true;
                addRoomInfoTagItem(getString(R.string.ic_hotel_tag_smoke), productDetailBean.getSmoke(), itemWidth);//吸烟
            }
            if (!TextUtils.isEmpty(productDetailBean.getMaxGuest())) {
                isShowRommTags = true;
                addRoomInfoTagItem(getString(R.string.ic_hotel_tag_maxguest), productDetailBean.getMaxGuest(), itemWidth);//最多入住
            }
            if (!TextUtils.isEmpty(productDetailBean.getAddBed())) {
                isShowRommTags = true;
                addRoomInfoTagItem(getString(R.string.ic_hotel_tag_addbed), productDetailBean.getAddBed(), itemWidth);//加床
            }
            if (!TextUtils.isEmpty(productDetailBean.getNetwork())) {
                isShowRommTags = true;
                addRoomInfoTagItem(getString(R.string.ic_hotel_tag_network), productDetailBean.getNetwork(), itemWidth);//宽带
            }

            if (isShowRommTags)
                mFlowlayoutRoomTags.setVisibility(View.VISIBLE);
        }

        // These listeners are set only after data is bound, which is why onClick can read
        // productDetailBean for these ids without a null check.
        mLlCheckZoneDetail.setOnClickListener(this);
        mBtnProductBuy.setOnClickListener(this);
        mLlFoldingProductExplain.setOnClickListener(this);
        mLlFoldingUseExplain.setOnClickListener(this);
        mLlFoldingProductTips.setOnClickListener(this);

        mTvItemProductExplain.setMaxLines(MAX_LINE);
        // The check is posted to run after layout, because getLineCount has no layout to read
        // before then. The fold row appears only when the text runs past MAX_LINE lines.
        mTvItemProductExplain.post(new Runnable() {
            @Override
            public void run() {
                if (mTvItemProductExplain.getLineCount() > MAX_LINE) {
                    mLlFoldingProductExplain.setVisibility(View.VISIBLE);
                } else {
                    mLlFoldingProductExplain.setVisibility(View.GONE);
                }
            }
        });
        mTvItemUseExplain.setMaxLines(MAX_LINE);
        mTvItemUseExplain.post(new Runnable() {
            @Override
            public void run() {
                if (mTvItemUseExplain.getLineCount() > MAX_LINE) {
                    mLlFoldingUseExplain.setVisibility(View.VISIBLE);
                } else {
                    mLlFoldingUseExplain.setVisibility(View.GONE);
                }
            }
        });
        mTvItemProductTips.setMaxLines(MAX_LINE);
        mTvItemProductTips.post(new Runnable() {
            @Override
            public void run() {
                if (mTvItemProductTips.getLineCount() > MAX_LINE) {
                    mLlFoldingProductTips.setVisibility(View.VISIBLE);
                } else {
                    mLlFoldingProductTips.setVisibility(View.GONE);
                }
            }
        });


        bindTopImageViewPager();
    }

    /**
     * Inflating with the parent but without attaching keeps the root LayoutParams from the XML, so
     * the fixed width can be applied before addView. The icon string goes into an IconTextView and
     * the attribute value into a plain TextView.
     */
    private void addRoomInfoTagItem(String tagIcon, String tagTitle, int itemWidth) {
        View tagView = LayoutInflater.from(this).inflate(R.layout.tagitem_hotel_product_detail, mFlowlayoutRoomTags, false);
        ViewGroup.LayoutParams vglp = tagView.getLayoutParams();
        vglp.width = itemWidth;
        tagView.setLayoutParams(vglp);
        ((IconTextView) tagView.findViewById(R.id.itv_tag_icon)).setText(tagIcon);
        ((TextView) tagView.findViewById(R.id.itv_tag_text)).setText(tagTitle);
        mFlowlayoutRoomTags.addView(tagView);
    }


    /*滚动时更新动作栏*/
    private NestedScrollView.OnScrollChangeListener mOnScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            int topY = Math.abs(scrollY);
            actionBarUtil.onScroll(topY);
        }
    };

    /**
     * An empty or missing album is replaced on the bean by a one-entry album made from the hotel
     * cover. This way the pager always has at least one page and the counter reads "1/1".
     */
    private void bindTopImageViewPager() {
        if (productDetailBean.getAlbum() == null || productDetailBean.getAlbum().size() == 0) {
            ArrayList<DetailAlbumBean> tempAlbum = new ArrayList<>();
            DetailAlbumBean dab = new DetailAlbumBean();
            dab.setWaterUrl(productDetailBean.getHotelCover());
            tempAlbum.add(dab);
            productDetailBean.setAlbum(tempAlbum);
        }
        HotelDetaiAlbumsPageAdapter topImageAdapter = new HotelDetaiAlbumsPageAdapter(this, productDetailBean.getAlbum());
        mVpImages.setAdapter(topImageAdapter);
        mVpImages.setCurrentItem(0);
        imgsCount = productDetailBean.getAlbum().size();
        // imgIndex counts from 1 while pager positions count from 0. For example, selecting
        // position 2 of 5 shows "3/5".
        mTvImgesCount.setText(imgIndex + "/" + imgsCount);

        mTvDetailTitle.setText(productDetailBean.getHotelName());

        //ViewPager滑动监听
        mVpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                imgIndex = position + 1;
                mTvImgesCount.setText(imgIndex + "/" + imgsCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_folding_product_others://点击收起、展开其他产品
                // The expanded state is read from the label text, not from a flag. The collapsed
                // text starts with "查看" and "收起" does not, so the test tells the two apart.
                if (mTvFoldingProductOthersText.getText().toString().startsWith("查看")) {//展开
                    mTvFoldingProductOthersText.setText("收起");
                    mItvFoldingProductOthersArrow.animate().rotation(180).setDuration(300).start();
                    mAdapter.setSpread(true);
                    mAdapter.notifyDataSetChanged();
                } else {//收起
                    // The hidden count is worked out again from the current list size in the same
                    // way bindDataToView does it.
                    mTvFoldingProductOthersText.setText(String.format(Locale.getDefault(), "查看其他%d条产品", productDetailBean.getProductList().size() - 3));
                    mItvFoldingProductOthersArrow.animate().rotation(0).setDuration(300).start();
                    mAdapter.setSpread(false);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_product_buy://点击购买
                if (productDetailBean != null) {
                    // A group-buy product skips the date calendar and sends type 2 to the order
                    // page, with no date or price list.
                    if (productDetailBean.getGroupon() == 1) {//如果是团购产品
                        Intent intent = new Intent(this, HotelFillOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("HotelId", productDetailBean.getHotelID());//酒店ID
                        bundle.putInt("ProductId", productId);//产品ID
                        bundle.putString("ProductName", productDetailBean.getProductName());//产品名字
                        bundle.putDouble("ProductPrice", productDetailBean.getPrice() / 100.0);//产品单价
                        bundle.putInt("ProductType", 2);//产品类型
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Room products go through the price calendar. The first tap fetches
                        // prices and opens the calendar. Once a list is cached, later taps go
                        // straight to the order page with the last date chosen there, or reopen
                        // the calendar if no date has been picked yet.
                        if (priceDateBeanList == null) {
                            // priceDateBeanList is set only when this request succeeds, so after a
                            // failure the next tap fetches again.
                            getHotelProductPriceList(productId);
                        } else if (selectedDate == null) {
                            openCalendarAct(priceDateBeanList);
                        } else {
                            goHotelRoomOrder(selectedDate, priceDateBeanList);//打开订单填写页面
                        }
                    }
                }
                break;
            case R.id.ll_product_check_hotel_detail://点击查看酒店详情
                // Passes the hotel id and name to the inherited starter, with null as its third
                // argument.
                startHotelDetailActivity(productDetailBean.getHotelID(), productDetailBean.getHotelName(), null);
                break;
            case R.id.ll_folding_product_explain://点击展开收起费用说明
                // The state is read from the label. Only the exact text "展开" counts as collapsed,
                // and any other text is handled as expanded, so the next tap collapses it. The
                // same rule applies to the use-notice and tips toggles below.
                if (mTvFoldingProductExplainText.getText().toString().equals("展开")) {
                    mTvFoldingProductExplainText.setText("收起");
                    mTvItemProductExplain.setMaxLines(Integer.MAX_VALUE);
                    mItvFoldingProductExplainArrow.animate().rotation(180).setDuration(300).start();
                } else {
                    mTvFoldingProductExplainText.setText("展开");
                    mTvItemProductExplain.setMaxLines(MAX_LINE);
                    mItvFoldingProductExplainArrow.animate().rotation(0).setDuration(300).start();
                }
                break;
            case R.id.ll_folding_use_explain://点击展开收起使用说明
                if (mTvFoldingUseExplainText.getText().toString().equals("展开")) {
                    mTvFoldingUseExplainText.setText("收起");
                    mTvItemUseExplain.setMaxLines(Integer.MAX_VALUE);
                    mItvFoldingUseExplainArrow.animate().rotation(180).setDuration(300).start();
                } else {
                    mTvFoldingUseExplainText.setText("展开");
                    mTvItemUseExplain.setMaxLines(MAX_LINE);
                    mItvFoldingUseExplainArrow.animate().rotation(0).setDuration(300).start();
                }
                break;
            case R.id.ll_folding_product_tips://点击展开收起小贴士
                if (mTvFoldingProductTipsText.getText().toString().equals("展开")) {
                    mTvFoldingProductTipsText.setText("收起");
                    mTvItemProductTips.setMaxLines(Integer.MAX_VALUE);
                    mItvFoldingProductTipsArrow.animate().rotation(180).setDuration(300).start();
                } else {
                    mTvFoldingProductTipsText.setText("展开");
                    mTvItemProductTips.setMaxLines(MAX_LINE);
                    mItvFoldingProductTipsArrow.animate().rotation(0).setDuration(300).start();
                }
                break;
        }
    }


    /**
     * 获取酒店产品价格列表
     */
    public void getHotelProductPriceList(int productId) {
        // Asks for prices from today to the same day eleven months later, both formatted as
        // yyyy-MM-dd. Calendar.add clamps the day when the target month is shorter; for example,
        // the 31st moves to that month's last day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        //往后推11个月
        calendar.add(Calendar.MONTH, 11);
        String enddate = sdf.format(calendar.getTime());
        String nowdate = sdf.format(new Date());
        Map<String, Object> params = new HashMap<>();
        params.put("productID", productId);
        params.put("checkInDate", nowdate);
        params.put("checkOutDate", enddate);
        params.put("version", "V2");

        showProgressDialog();
        // The progress dialog is hidden in both callbacks. On success the parsed list is cached in
        // priceDateBeanList before the calendar opens, so later taps can reuse it.
        post(Hotel.HotelProductPriceList, params,
                new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        hideProgressDialog();
                        if (response.getHead().getCode() != 0) {
                            toast("无法获取价格信息");
                        } else {
                            priceDateBeanList = JSON.parseArray(response.getBody(), PriceDateBean.class);
                            openCalendarAct(priceDateBeanList);
                        }
                    }
                },
                new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        hideProgressDialog();
                        toast("无法获取价格信息");
                    }
                }
        );
    }

    /**
     * Cache of the room price list. It is filled only by a successful price request, sent to the
     * calendar and order pages, and never cleared while the activity lives.
     */
    private List<PriceDateBean> priceDateBeanList;
    /**
     * Filled only from the calendar's result. It is handed back to the calendar as the preselected
     * day and to the order page as the stay date.
     */
    private String selectedDate;

    /**
     * 打开日历
     */
    private void openCalendarAct(List<PriceDateBean> priceDateBeanList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRAS_KEY_PRICE_LIST", (Serializable) priceDateBeanList);
        // The show-price flag is set only when a list exists, so a null list from parsing opens
        // the calendar without prices.
        if (priceDateBeanList != null)
            bundle.putBoolean("EXTRAS_KEY_SHOW_PRICE", true);
        bundle.putBoolean("EXTRAS_KEY_PRICE_YUAN", false);
        bundle.putString("EXTRAS_KEY_SELECTED_DAY", selectedDate);
        Intent intent = new Intent(this, PriceCalendarAct.class);
        intent.putExtras(bundle);
        // Uses the request code from HotelDetailActivity, and onActivityResult matches that same
        // code to take the chosen date.
        startActivityForResult(intent, HotelDetailActivity.REQ_CODE_SELECT_DATE);
    }

    /**
     * 打开订单填写页面
     */
    public void goHotelRoomOrder(String dateTime, List<PriceDateBean> pricesArray) {
        // Room products are sent with type 1, the chosen date and, when present, the price list.
        // The price is converted from cents, so 29900 goes out as 299.0.
        if (productDetailBean != null) {
            Intent intent = new Intent(this, HotelFillOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("HotelId", productDetailBean.getHotelID());//酒店ID
            bundle.putString("HotelName", productDetailBean.getHotelName());//酒店名字
            bundle.putInt("ProductId", productId);//产品ID
            // The name sent to the order page is room name, " - ", product name. A null room name
            // becomes the text "null" through string concatenation.
            bundle.putString("ProductName", productDetailBean.getRoomName() + " - " + productDetailBean.getProductName());//产品名字
            bundle.putDouble("ProductPrice", productDetailBean.getPrice() / 100.0);//产品单价
            bundle.putInt("ProductType", 1);//产品类型
            bundle.putString("SELECTED_DATE", dateTime);//选中的时间
            if (pricesArray != null)
                bundle.putSerializable("PircesArray", (Serializable) pricesArray);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 点击分享
     */
    public void onClickShare(View view) {
        // Cached templates allow sharing at once. Otherwise one request is made, and sharing goes
        // ahead whatever the outcome, with null templates if the request failed or the server
        // returned a non-zero code.
        if (shareTemplateList != null) {
            startShare();
        } else {
            if (productDetailBean != null) {
                if (shareRequestDialog == null) {
                    shareRequestDialog = new ProgressDialog(this);
                    shareRequestDialog.setMessage("正在请求...");
                }
                ContextUtil.safeShowDialog(shareRequestDialog, this);
                Map<String, Object> params = new HashMap<>();
                // The share type sent is 6 for group-buy products and 5 for room products. The
                // hotel id goes out under the key "zoneID".
                if (productDetailBean.getGroupon() == 1)
                    params.put("type", 6);
                else
                    params.put("type", 5);
                params.put("id", productId);
                params.put("zoneID", productDetailBean.getHotelID());
                post(user.GetAppShareV2, params,
                        new HttpResponse.Listener() {
                            @Override
                            public void onResponse(ResponseBean response) {
                                ContextUtil.safeDismissDialog(shareRequestDialog, HotelProductDetailActivity.this);
                                if (response.getHead().getCode() == 0) {
                                    shareTemplateList = JSON.parseArray(response.getBody(), ShareTemplate.class);
                                }
                                startShare();
                            }
                        },
                        new HttpResponse.ErrorListener() {
                            @Override
                            public void onErrorResponse(Exception error) {
                                ContextUtil.safeDismissDialog(shareRequestDialog, HotelProductDetailActivity.this);
                                startShare();
                            }
                        }
                );
            }
        }
    }

    /**
     * The link points at the group-buy or hotel product page, depending on the groupon flag. The
     * thumbnail, product name, price (cents divided by 100, so 29900 becomes 299) and hotel
     * description go to ShareUtil with whatever template list is cached, which may be null.
     */
    private void startShare() {
        if (productDetailBean != null) {
            String url;
            if (productDetailBean.getGroupon() == 1)
                url = UrlUtil.groupProduct(productId);
            else
                url = UrlUtil.hotelProduct(productId);
            ShareInfoModel shareInfoModel = new ShareInfoModel(2);
            shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(PicassoImageUtil.getThumbUrl(productDetailBean.getHotelCover(), PicassoImageUtil.DEFAULT_WIDTH, PicassoImageUtil.DEFAULT_QUALITY), url));
            shareInfoModel.setHotelShareInfo(shareInfoModel.new HotelShareInfo(productDetailBean.getProductName(), StringUtil.getDecimalString(productDetailBean.getPrice() / 100f), productDetailBean.getHotelDescription()));
            shareUtil.startShare(shareInfoModel, shareTemplateList, null);
        }
    }

    @Override
    public void onNotShowRequestPermission(int requestCode) {
        // Forwards to ShareUtil only if init created it. That does not happen when init finishes
        // early because the product id is missing.
        if (shareUtil != null)
            shareUtil.onNotShowRequestPermission(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (shareUtil != null)
            shareUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ShareUtil sees the result before the superclass handles it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        // After the inherited handling runs, the main scroll view is scrolled back to the top,
        // which also resets the action bar through the scroll listener.
        mScrollviewMain.smoothScrollTo(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to ShareUtil, and then the date result is handled.
        if (shareUtil != null)
            shareUtil.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // -1 is Activity.RESULT_OK. A cancelled calendar leaves selectedDate unchanged and
            // opens nothing.
            case -1:
                switch (requestCode) {
                    case HotelDetailActivity.REQ_CODE_SELECT_DATE:
                        selectedDate = data.getStringExtra("selectTime");
                        // The chosen date is stored before the order page opens, so later buy taps
                        // skip the calendar and reuse this date.
                        goHotelRoomOrder(selectedDate, priceDateBeanList);//打开订单填写页面
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume and pause calls are made in pairs as the activity's visibility
        // changes.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }

}
