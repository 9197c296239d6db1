/*
 * Shows the detail page of one ticket product. It reads a product id, a countdown flag and an
 * optional preloaded SpotProductDetailBean from the Intent, then either binds that bean at once or
 * fetches it with getProductDetail. bindDataToView fills every section from productDetailBean:
 * tags, flash-sale countdown, price, zone info, notices and the image pager. onClick then toggles
 * the folded sections or opens the order and zone pages. Sharing fetches share templates on the
 * first tap and caches them in shareTemplateList, and shareUtil receives the permission and
 * activity-result callbacks.
 */
package com.torverex.zhoubianyou.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.commons.widget.WideViewPager;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;
import com.torverex.zhoubianyou.entity.LableBean;
import com.torverex.zhoubianyou.entity.ShareInfoModel;
import com.torverex.zhoubianyou.entity.ShareTemplate;
import com.torverex.zhoubianyou.entity.SpotProductDetailBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DetailPageActionBarUtil;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.ShareUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.BuyingTimeView;
import com.torverex.zhoubianyou.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements OnClickListener so a single onClick, switching on view id, serves the fold toggles,
 * the buy button and the zone row.
 */
public class TicketProductDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.riv_detail_zone_cover)
    RatioImageView mRivDetailZoneCover;
    @BindView(R.id.scrollview_main)
    NestedScrollView mScrollviewMain;
    @BindView(R.id.tv_zone_detail_text)
    TextView mTvZoneDetailText;
    @BindView(R.id.tv_zone_des_info)
    TextView mTvZoneDesInfo;
    @BindView(R.id.tv_detail_other_product_text)
    TextView mTvDetailOtherProductText;
    @BindView(R.id.listview_content)
    ListView mListView;
    @BindView(R.id.btn_product_buy)
    Button mBtnProductBuy;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_product_sale_count)
    TextView mTvProductSaleCount;
    @BindView(R.id.itv_buying_state)
    IconTextView mItvBuyingState;
    @BindView(R.id.buying_timeview_product)
    BuyingTimeView mBuyingTimeviewProduct;
    @BindView(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @BindView(R.id.tv_detail_zone_name)
    TextView mTvDetailZoneName;
    @BindView(R.id.tv_detail_zone_address)
    TextView mTvDetailZoneAddress;
    @BindView(R.id.ll_product_check_hotel_detail)
    LinearLayout mLlCheckZoneDetail;
    @BindView(R.id.flowlayout_room_tags)
    FlowLayout mFlowlayoutRoomTags;
    @BindView(R.id.flowlayout_detail_tags)
    FlowLayout mFlowlayoutDetailTags;
    @BindView(R.id.tv_buying_time_text)
    TextView mTvBuyingTimeText;
    @BindView(R.id.tv_product_validity)
    IconTextView mTvProductValidity;
    @BindView(R.id.layout_product_explain)
    LinearLayout mLayoutProductExplain;
    @BindView(R.id.tv_item_product_explain)
    TextView mTvItemProductExplain;
    @BindView(R.id.ll_folding_product_explain)
    LinearLayout mLlFoldingProductExplain;
    @BindView(R.id.tv_folding_product_explain_text)
    TextView mTvFoldingProductExplainText;
    @BindView(R.id.itv_folding_product_explain_arrow)
    IconTextView mItvFoldingProductExplainArrow;
    @BindView(R.id.layout_product_use_explain)
    LinearLayout mLayoutProductUseExplain;
    @BindView(R.id.tv_item_use_explain)
    TextView mTvItemUseExplain;
    @BindView(R.id.ll_folding_use_explain)
    LinearLayout mLlFoldingUseExplain;
    @BindView(R.id.tv_folding_use_explain_text)
    TextView mTvFoldingUseExplainText;
    @BindView(R.id.itv_folding_use_explain_arrow)
    IconTextView mItvFoldingUseExplainArrow;
    @BindView(R.id.layout_product_refund_explain)
    LinearLayout mLayoutProductRefundExplain;
    @BindView(R.id.tv_item_refund_explain)
    TextView mTvItemRefundExplain;
    @BindView(R.id.layout_product_others)
    LinearLayout mLayoutProductOthers;
    @BindView(R.id.tv_imges_count)
    TextView mTvImgesCount;
    @BindView(R.id.tv_item_product_tips)
    TextView mTvItemProductTips;
    @BindView(R.id.ll_folding_product_tips)
    LinearLayout mLlFoldingProductTips;
    @BindView(R.id.tv_folding_product_tips_text)
    TextView mTvFoldingProductTipsText;
    @BindView(R.id.itv_folding_product_tips_arrow)
    IconTextView mItvFoldingProductTipsArrow;
    @BindView(R.id.layout_product_tips)
    LinearLayout mLayoutProductTips;
    @BindView(R.id.tv_product_price_old)
    TextView mTvProductPriceOld;
    @BindView(R.id.layout_zone_des_info)
    RelativeLayout mLayoutZoneDesInfo;
    @BindView(R.id.ll_product_buying)
    LinearLayout mLlProductBuying;
    @BindView(R.id.vp_images)
    WideViewPager mVpImages;
    @BindView(R.id.tv_detail_zone_title)
    TextView mTvDetailZoneTitle;
    @BindView(R.id.tv_detail_zone_subtitle)
    TextView mTvDetailZoneSubtitle;
    @BindView(R.id.ll_folding_product_others)
    LinearLayout mLlFoldingProductOthers;
    @BindView(R.id.tv_folding_product_others_text)
    TextView mTvFoldingProductOthersText;
    @BindView(R.id.itv_folding_product_others_arrow)
    IconTextView mItvFoldingProductOthersArrow;

    /**
     * Comes either from the Intent or from the detail response; bindDataToView changes it in
     * place, adding labels to the front of its tag list and filling an empty album.
     */
    private SpotProductDetailBean productDetailBean;

    @BindView(R.id.actionbar_layout)
    View actionbarLayout;
    @BindView(R.id.actionbar_toplayout)
    View actionbarTopView;
    @BindView(R.id.actionbar_bottomline)
    View actionbarBottomLine;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_back)
    TextView backText;
    @BindView(R.id.actionbar_mark)
    TextView markText;
    @BindView(R.id.actionbar_share)
    TextView shareText;
    /**
     * When true, the countdown is shown even if the product's isBuying flag is not 1, though both
     * sale times must still be non-empty.
     */
    private boolean isShowTimer;
    /**
     * Defaults to 0 when the extra is missing, and init closes the page for any value of 0 or
     * below.
     */
    private int productId;
    private DetailPageActionBarUtil actionBarUtil;
    /**
     * Stays null until a share request succeeds; once set, later share taps skip the network call,
     * while a failed request leaves it null so the next tap retries.
     */
    private List<ShareTemplate> shareTemplateList;
    private ShareUtil shareUtil;
    private ProgressDialog shareRequestDialog;
    /**
     * Collapsed height, in lines, of the description and use-notice texts; their fold bars appear
     * only when the text needs more than this.
     */
    private final int MAX_LINE = 11;

    private OtherProductListAdapter mAdapter;
    /**
     * Total album pages and the one-based current page, shown as "index/count"; both start at 1 so
     * the label reads 1/1 before binding.
     */
    private int imgsCount = 1;
    private int imgIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);
        initActionBar();
        actionbarTitle.setText("门票详情");
        isShowTimer = getIntent().getBooleanExtra("param_product_isshowtimer", false);
        productId = getIntent().getIntExtra("param_product_id", 0);
        productDetailBean = (SpotProductDetailBean) getIntent().getSerializableExtra("param_product_bean");
        // The id is checked even when a full bean was passed, so a bean without a positive id
        // still closes the page.
        if (productId <= 0) {
            toast("缺少必要参数");
            finish();
        } else {
            // shareUtil exists only on this branch, which is why the permission and
            // activity-result forwarders check it for null.
            shareUtil = new ShareUtil(this);

            mTvZoneDetailText.setText("景区信息");
            mTvDetailOtherProductText.setText("该景区的其他产品");

            // Starts empty; bindDataToView later supplies the real list through setDatas.
            mAdapter = new OtherProductListAdapter(this, Collections.emptyList(), 1);
            mListView.setAdapter(mAdapter);

            // Registered before any data arrives, so the action bar follows scrolling even while
            // the request is pending.
            mScrollviewMain.setOnScrollChangeListener(mOnScrollChangeListener);
            // A bean passed in the Intent is used as-is and no detail request is made.
            if (productDetailBean != null) {
                bindDataToView();
            } else {
                getProductDetail();
            }
        }
    }

    private void initActionBar() {
        // INVISIBLE rather than GONE keeps the mark button's space in the action bar, and
        // disabling it keeps it from taking taps.
        markText.setVisibility(View.INVISIBLE);
        markText.setEnabled(false);
        actionBarUtil = new DetailPageActionBarUtil(this, actionbarLayout, actionbarTopView, actionbarBottomLine);
        actionBarUtil.init(isSetBlackStatusBarTextColor, isSetBlackStatusBarTextColorSuccess, backText, markText, shareText, actionbarTitle);
    }

    private void getProductDetail() {
        // The loading layout is hidden in both the success and error callbacks, so it never stays
        // up after the request ends.
        showLoadingLayout();
        getProductDetail(1, productId, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                TicketProductDetailActivity.this.hideLoadingLayout();
                // A head code of 0 means success; any other code shows the server message and
                // leaves the views unbound.
                if (response.getHead().getCode() == 0) {
                    productDetailBean = JSON.parseObject(response.getBody(), SpotProductDetailBean.class);
                    // A parse result of null shows a toast and skips binding, leaving the page
                    // with only its static texts.
                    if (productDetailBean != null) {
                        bindDataToView();
                    } else {
                        toast("数据解析异常");
                    }
                } else {
                    toast("获取失败:" + response.getHead().getMessage());
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                TicketProductDetailActivity.this.hideLoadingLayout();
                toast("获取失败");
            }
        });
    }

    /**
     * Passes the absolute vertical offset to actionBarUtil, which updates the action bar for how
     * far the page has scrolled.
     */
    private NestedScrollView.OnScrollChangeListener mOnScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX,
                                   int scrollY, int oldScrollX, int oldScrollY) {
            int topY = Math.abs(scrollY);
            actionBarUtil.onScroll(topY);
        }
    };

    /**
     * Fills every section from productDetailBean in a single pass and ends with the image pager.
     * Each call adds labels to the front of the bean's tags and appends reasons to mTvZoneDesInfo,
     * so running it again on the same bean would repeat them.
     */
    private void bindDataToView() {

        // A null or empty list hides both the section header and the list.
        if (productDetailBean.getProductList() == null || productDetailBean.getProductList().size() == 0) { //没有其它产品
            mLayoutProductOthers.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        } else {
            // Above three products the adapter starts collapsed and the fold bar shows how many
            // are hidden; for example, 5 products gives a count of 2. With three or fewer, spread
            // is left at the adapter's default and the fold bar keeps its layout visibility.
            if (productDetailBean.getProductList().size() > 3) {
                mLlFoldingProductOthers.setVisibility(View.VISIBLE);
                mLlFoldingProductOthers.setOnClickListener(this);
                mTvFoldingProductOthersText.setText(String.format(Locale.getDefault(), "查看其他%d条产品", productDetailBean.getProductList().size() - 3));
                mAdapter.setSpread(false);
            }
            mAdapter.setDatas(productDetailBean.getProductList());
            mLayoutProductOthers.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        }

        if (productDetailBean.getCashback() != null) { //返现
            // The label shows the sum of both cashback amounts, so basis 5 and phone 3 read as 8;
            // it is added only when at least one of them is positive.
            if (productDetailBean.getCashback().getBasisCashback() > 0 || productDetailBean.getCashback().getPhoneCashback() > 0) {
                LableBean lableBean = new LableBean();
                lableBean.setValue(String.format(Locale.getDefault(), "返现%d元", productDetailBean.getCashback().getBasisCashback() + productDetailBean.getCashback().getPhoneCashback()));
                if (productDetailBean.getTags() == null) {
                    productDetailBean.setTags(new ArrayList<LableBean>());
                }
                // Each synthetic label is inserted at index 0. Because the pay-type label is
                // inserted last, the final order is pay type, gift card, cashback, then the
                // server's own tags.
                productDetailBean.getTags().add(0, lableBean);
            }
        }

        if (productDetailBean.getCanUseGiftCard() == 1) { //礼品卡可抵
            LableBean lableBean = new LableBean();
            lableBean.setValue("礼品卡立减");
            if (productDetailBean.getTags() == null) {
                productDetailBean.setTags(new ArrayList<LableBean>());
            }
            productDetailBean.getTags().add(0, lableBean);
        }

        // Only values 1 and 2 add a pay label; any other value adds none.
        if (productDetailBean.getFdPayTime() == 1) { //景区到付
            LableBean lableBean = new LableBean();
            lableBean.setValue("景区到付");
            if (productDetailBean.getTags() == null) {
                productDetailBean.setTags(new ArrayList<LableBean>());
            }
            productDetailBean.getTags().add(0, lableBean);
        } else if (productDetailBean.getFdPayTime() == 2) { //在线支付
            LableBean lableBean = new LableBean();
            lableBean.setValue("在线支付");
            if (productDetailBean.getTags() == null) {
                productDetailBean.setTags(new ArrayList<LableBean>());
            }
            productDetailBean.getTags().add(0, lableBean);
        }

        if (productDetailBean.getTags() != null && productDetailBean.getTags().size() > 0) {
            // Clearing first prevents duplicate chips if the layout already holds views.
            mFlowlayoutDetailTags.removeAllViews();
            mFlowlayoutDetailTags.setVisibility(View.VISIBLE);
            // Converts 8dp into pixels for the current screen; at a density of 3.0 this gives 24px
            // of top margin per chip.
            int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getResources().getDisplayMetrics());
            for (int i = 0; i < productDetailBean.getTags().size(); i++) {
                // Inflating against the FlowLayout without attaching gives the chip layout params
                // generated by that parent, and the cast on the next line relies on them being
                // margin params.
                View tagView = LayoutInflater.from(this).inflate(R.layout.item_homepage_tag, mFlowlayoutDetailTags, false);
                ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) tagView.getLayoutParams();
                marginLP.setMargins(0, marginTop, 0, 0);
                tagView.setLayoutParams(marginLP);
                TextView tvTag = (TextView) tagView.findViewById(R.id.homepage_tag);
                tvTag.setText(productDetailBean.getTags().get(i).getValue());
                mFlowlayoutDetailTags.addView(tagView);
            }
        } else {
            mFlowlayoutDetailTags.setVisibility(View.GONE);
        }

        // The buy button is always shown; its enabled state and text change only through the
        // countdown callback below.
        mBtnProductBuy.setVisibility(View.VISIBLE);
        // Without a sale window, or when neither isBuying nor isShowTimer applies, the countdown
        // row keeps its layout visibility and the button keeps its default state.
        if ((productDetailBean.getIsBuying() == 1 || isShowTimer) && !TextUtils.isEmpty(productDetailBean.getSaleStartTime()) && !TextUtils.isEmpty(productDetailBean.getSaleEndTime())) {
            mLlProductBuying.setVisibility(View.VISIBLE);
            mBuyingTimeviewProduct.setBuyingDates(productDetailBean.getSaleStartTime(), productDetailBean.getSaleEndTime(), 1, new BuyingTimeView.BuySateChangeListener() {

                @Override
                public void notifySateChange(int buySate) {
                    // BuyingTimeView reports 1 before the window, 2 inside it and 3 after it; any
                    // other value leaves the views unchanged.
                    switch (buySate) {
                        case 1: // not started yet
                            mBtnProductBuy.setEnabled(false);
                            mBtnProductBuy.setText(String.format(Locale.getDefault(), "%s 开售", productDetailBean.getSaleStartTime()));
                            mTvBuyingTimeText.setText("距离开始");
                            mItvBuyingState.setText(R.string.product_buy_prepare);
                            mItvBuyingState.setTextColor(ContextCompat.getColor(TicketProductDetailActivity.this, R.color.orange_light));
                            break;
                        case 2: // on sale
                            mBtnProductBuy.setEnabled(true);
                            mBtnProductBuy.setText("立即抢购");
                            mTvBuyingTimeText.setText("距离结束");
                            mItvBuyingState.setText(R.string.product_buy_ing);
                            mItvBuyingState.setTextColor(ContextCompat.getColor(TicketProductDetailActivity.this, R.color.red_mark));
                            break;
                        case 3: // sale ended
                            mBtnProductBuy.setEnabled(false);
                            mBtnProductBuy.setText("抢购结束");
                            // Once the sale ends, the timer is hidden and the label shows a
                            // closing message in grey in its place.
                            mBuyingTimeviewProduct.setVisibility(View.GONE);
                            mTvBuyingTimeText.setText("来迟一步，抢购已经结束了~（T_T）");
                            mTvBuyingTimeText.setTextColor(ContextCompat.getColor(TicketProductDetailActivity.this, R.color.gray_deep_text));
                            mItvBuyingState.setText(R.string.product_buy_end);
                            mItvBuyingState.setTextColor(ContextCompat.getColor(TicketProductDetailActivity.this, R.color.gray_deep_text));
                            break;
                    }
                }
            });
        }
        mTvDetailZoneTitle.setText(productDetailBean.getZoneName());
        // Formatting with %s turns a null product name into the text "null" before it is parsed as
        // HTML.
        mTvDetailZoneSubtitle.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s", productDetailBean.getProductName())));

        // Price is stored in cents, so 12800 becomes 128.0 before FormatUtil formats it. The spans
        // shrink the first character, where the rmb string begins, and the trailing character to
        // 10dp.
        SpannableString sbs = new SpannableString(getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(productDetailBean.getPrice() / 100d) + "起");
        sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(new AbsoluteSizeSpan(10, true), sbs.length() - 1, sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProductPrice.setText(sbs);

        mTvProductSaleCount.setText(String.format(Locale.getDefault(), "已售%d", productDetailBean.getSales()));

        PicassoImageUtil.loadImage(this, productDetailBean.getZoneCover(), mRivDetailZoneCover);
        mTvDetailZoneName.setText(productDetailBean.getZoneName());
        mTvDetailZoneAddress.setText(productDetailBean.getZoneAddress());

        // Reasons are joined with newlines and no newline follows the last one; because append is
        // used, the text view's existing content is kept.
        if (productDetailBean.getRecommendReasonList() == null || productDetailBean.getRecommendReasonList().size() == 0) {
            mLayoutZoneDesInfo.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < productDetailBean.getRecommendReasonList().size(); i++) {
                mTvZoneDesInfo.append(productDetailBean.getRecommendReasonList().get(i));
                if (i != productDetailBean.getRecommendReasonList().size() - 1) {
                    mTvZoneDesInfo.append("\n");
                }
            }
        }

        // Each notice shows a placeholder when empty and is otherwise rendered as HTML; the refund
        // notice has no fold bar and is never limited in lines.
        if (TextUtils.isEmpty(productDetailBean.getDescription())) {
            mTvItemProductExplain.setText("暂无");
        } else {
            mTvItemProductExplain.setText(Html.fromHtml(productDetailBean.getDescription()));
        }
        if (TextUtils.isEmpty(productDetailBean.getRefundNotice())) {
            mTvItemRefundExplain.setText("暂无");
        } else {
            mTvItemRefundExplain.setText(Html.fromHtml(productDetailBean.getRefundNotice()));
        }

        if (TextUtils.isEmpty(productDetailBean.getUseNotice())) {
            mTvItemUseExplain.setText("暂无");
        } else {
            mTvItemUseExplain.setText(Html.fromHtml(productDetailBean.getUseNotice()));
        }

        // The tips section is always hidden on this page.
        mLayoutProductTips.setVisibility(View.GONE);

        mLlCheckZoneDetail.setOnClickListener(this);
        mBtnProductBuy.setOnClickListener(this);

        mLlFoldingProductExplain.setOnClickListener(this);
        mLlFoldingUseExplain.setOnClickListener(this);

        // The line count is only valid after layout, so it is read in a posted Runnable. The fold
        // bar is shown only when the text lays out to more than MAX_LINE lines.
        mTvItemProductExplain.setMaxLines(MAX_LINE);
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

        // Runs last, because for an empty album it falls back to the zone cover.
        bindTopImageViewPager();
    }

    private void bindTopImageViewPager() {
        // For a null or empty album, a one-item album holding the zone cover is stored back into
        // the bean, so the pager always has at least one page and the counter reads 1/1.
        if (productDetailBean.getAlbum() == null || productDetailBean.getAlbum().size() == 0) {
            ArrayList<DetailAlbumBean> tempAlbum = new ArrayList<>();
            DetailAlbumBean dab = new DetailAlbumBean();
            dab.setWaterUrl(productDetailBean.getZoneCover());
            tempAlbum.add(dab);
            productDetailBean.setAlbum(tempAlbum);
        }

        HotelDetaiAlbumsPageAdapter topImageAdapter = new HotelDetaiAlbumsPageAdapter(this, productDetailBean.getAlbum());
        mVpImages.setAdapter(topImageAdapter);
        mVpImages.setCurrentItem(0);
        imgsCount = productDetailBean.getAlbum().size();
        mTvImgesCount.setText("" + imgIndex + "/" + imgsCount);
        mTvDetailTitle.setText(productDetailBean.getZoneName());

        mVpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at zero and the counter is one-based, so position 2 of
                // 3 pages shows 3/3.
                imgIndex = position + 1;
                mTvImgesCount.setText("" + imgIndex + "/" + imgsCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_folding_product_others:
                // The expanded or collapsed state is read from the label: collapsed text starts
                // with "查看" and expanded text is "收起". Rotating the arrow 180 degrees flips it to
                // match.
                if (mTvFoldingProductOthersText.getText().toString().startsWith("查看")) {
                    mTvFoldingProductOthersText.setText("收起");
                    mItvFoldingProductOthersArrow.animate().rotation(180f).setDuration(300).start();
                    mAdapter.setSpread(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The hidden count is recomputed from the list size minus the three rows that
                    // are always visible.
                    mTvFoldingProductOthersText.setText(String.format(Locale.getDefault(), "查看其他%d条产品", productDetailBean.getProductList().size() - 3));
                    mItvFoldingProductOthersArrow.animate().rotation(0).setDuration(300).start();
                    mAdapter.setSpread(false);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_product_buy:
                Bundle b = new Bundle();
                // The order page receives the price in yuan, divided from cents, together with a
                // product type of 1.
                b.putInt("product_id", productId);
                b.putInt("ZONE_ID", productDetailBean.getZoneID());
                b.putDouble("DEFAULT_PRICE", productDetailBean.getPrice() / 100d);
                b.putInt("product_type", 1);

                Intent intent = new Intent(this, TicketOrderActivity.class);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.ll_product_check_hotel_detail:
                startSpotDetailActivity(productDetailBean.getZoneID(), productDetailBean.getZoneName(), null);
                break;
            case R.id.ll_folding_product_explain:
                // The state is read from the label text; Integer.MAX_VALUE lifts the line limit,
                // and collapsing restores MAX_LINE.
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
            case R.id.ll_folding_use_explain:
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
            default:
                break;
        }
    }

    /**
     * With cached templates this shares at once. Otherwise it asks the server for templates (type
     * 4, product id, zone id) behind a progress dialog that is created once and reused. The share
     * opens after success, failure or a non-zero code alike, possibly with null templates, and
     * nothing happens until the bean has loaded.
     */
    public void onClickShare(View view) {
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
                params.put("type", 4);
                params.put("id", productId);
                params.put("zoneID", productDetailBean.getZoneID());
                post(user.GetAppShareV2, params, new HttpResponse.Listener() {
                    @Override
                    public void onResponse(ResponseBean response) {
                        ContextUtil.safeDismissDialog(shareRequestDialog, TicketProductDetailActivity.this);
                        if (response.getHead().getCode() == 0) {
                            shareTemplateList = JSON.parseArray(response.getBody(), ShareTemplate.class);
                        }
                        startShare();
                    }
                }, new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        ContextUtil.safeDismissDialog(shareRequestDialog, TicketProductDetailActivity.this);
                        startShare();
                    }
                });
            }
        }
    }

    private void startShare() {
        if (productDetailBean != null) {
            // Builds the share payload from the zone cover thumbnail, the product link from
            // UrlUtil, the product name, the price converted from cents to yuan with float
            // division, and the zone description.
            ShareInfoModel shareInfoModel = new ShareInfoModel(1);
            shareInfoModel.setShareInfo(shareInfoModel.new ShareInfo(
                    PicassoImageUtil.getThumbUrl(productDetailBean.getZoneCover(), PicassoImageUtil.DEFAULT_WIDTH, PicassoImageUtil.DEFAULT_QUALITY),
                    UrlUtil.zoneProduct(productId, productDetailBean.getZoneID())
            ));
            shareInfoModel.setSpotShareInfo(shareInfoModel.new SpotShareInfo(
                    productDetailBean.getProductName(),
                    StringUtil.getDecimalString(productDetailBean.getPrice() / 100f),
                    productDetailBean.getZoneDescription()
            ));
            shareUtil.startShare(shareInfoModel, shareTemplateList, null);
        }
    }

    @Override
    public void onNotShowRequestPermission(int requestCode) {
        // shareUtil is null when init closed the page for a missing id, hence the guard in this
        // forwarder and the two below.
        if (shareUtil != null) {
            shareUtil.onNotShowRequestPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (shareUtil != null) {
            shareUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareUtil != null) {
            shareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        // Also scrolls the main NestedScrollView back to the top after the base handling.
        mScrollviewMain.smoothScrollTo(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page resume and pause to the app's analytics helper, in step with the lifecycle.
        app.analysisUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.analysisUtil.onPause(this);
    }
}
