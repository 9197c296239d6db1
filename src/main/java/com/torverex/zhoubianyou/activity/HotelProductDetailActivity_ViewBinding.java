/*
 * Binds the hotel product detail activity's views by id from a given root view into the activity's
 * fields, and releases them on unbind. The constructor runs the base binding, then performs one
 * independent lookup per field: action bar parts, image pager and count, titles and tag layouts,
 * price and sales texts, the zone card, the buying countdown group, the explanation texts, four
 * foldable sections and their containers. Any missing id or wrong view class throws during
 * construction and stops the remaining lookups. unbind() runs the base unbind first and then nulls
 * each field this constructor set, in the same order.
 */
package com.torverex.zhoubianyou.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity_ViewBinding;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.commons.widget.WideViewPager;
import com.torverex.zhoubianyou.widget.BuyingTimeView;
import com.torverex.zhoubianyou.widget.FlowLayout;

/**
 * The type parameter lets any subclass of the activity use this binding; the same fields are
 * written regardless of subclass.
 */
public class HotelProductDetailActivity_ViewBinding<T extends HotelProductDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Must be called on the main thread with source being the inflated root of the activity's
   * layout; lookups use source, so views outside it are not found even if the activity's window
   * holds them.
   */
  @UiThread
  public HotelProductDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The three action bar containers are bound as plain View with no cast, so any view class
    // works here; the back, title, mark and share items that follow are cast to TextView and must
    // be TextViews or subclasses.
    target.actionbarLayout = Utils.findRequiredView(source, R.id.actionbar_layout, "field 'actionbarLayout'");
    target.actionbarTopView = Utils.findRequiredView(source, R.id.actionbar_toplayout, "field 'actionbarTopView'");
    target.actionbarBottomLine = Utils.findRequiredView(source, R.id.actionbar_bottomline, "field 'actionbarBottomLine'");
    target.backText = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'backText'", TextView.class);
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.markText = Utils.findRequiredViewAsType(source, R.id.actionbar_mark, "field 'markText'", TextView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.actionbar_share, "field 'shareText'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_content, "field 'mListView'", ListView.class);
    // The view under vp_images must be a WideViewPager or a subclass; a plain ViewPager in the
    // layout would fail the cast and throw IllegalStateException.
    target.mVpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mVpImages'", WideViewPager.class);
    target.mTvImgesCount = Utils.findRequiredViewAsType(source, R.id.tv_imges_count, "field 'mTvImgesCount'", TextView.class);
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mTvDetailZoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_zone_title, "field 'mTvDetailZoneTitle'", TextView.class);
    target.mTvDetailZoneSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_zone_subtitle, "field 'mTvDetailZoneSubtitle'", TextView.class);
    // Two separate FlowLayout containers with distinct ids; both must exist in the layout even if
    // one stays empty at runtime.
    target.mFlowlayoutDetailTags = Utils.findRequiredViewAsType(source, R.id.flowlayout_detail_tags, "field 'mFlowlayoutDetailTags'", FlowLayout.class);
    target.mFlowlayoutRoomTags = Utils.findRequiredViewAsType(source, R.id.flowlayout_room_tags, "field 'mFlowlayoutRoomTags'", FlowLayout.class);
    // Although the field is named like a TextView, it is cast to IconTextView, so the field's
    // declared type must accept IconTextView.
    target.mTvProductValidity = Utils.findRequiredViewAsType(source, R.id.tv_product_validity, "field 'mTvProductValidity'", IconTextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvProductPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_product_price_old, "field 'mTvProductPriceOld'", TextView.class);
    target.mTvProductSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_product_sale_count, "field 'mTvProductSaleCount'", TextView.class);
    target.mTvZoneDetailText = Utils.findRequiredViewAsType(source, R.id.tv_zone_detail_text, "field 'mTvZoneDetailText'", TextView.class);
    target.mRivDetailZoneCover = Utils.findRequiredViewAsType(source, R.id.riv_detail_zone_cover, "field 'mRivDetailZoneCover'", RatioImageView.class);
    target.mTvDetailZoneName = Utils.findRequiredViewAsType(source, R.id.tv_detail_zone_name, "field 'mTvDetailZoneName'", TextView.class);
    target.mTvDetailZoneAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_zone_address, "field 'mTvDetailZoneAddress'", TextView.class);
    // Only the reference to the scroll container is stored; no scroll listener or state is set up
    // by this binding.
    target.mScrollviewMain = Utils.findRequiredViewAsType(source, R.id.scrollview_main, "field 'mScrollviewMain'", NestedScrollView.class);
    // The buying group is four lookups: the container, a state icon, a time label and the
    // BuyingTimeView widget; binding only stores references and starts nothing.
    target.mLlProductBuying = Utils.findRequiredViewAsType(source, R.id.ll_product_buying, "field 'mLlProductBuying'", LinearLayout.class);
    target.mItvBuyingState = Utils.findRequiredViewAsType(source, R.id.itv_buying_state, "field 'mItvBuyingState'", IconTextView.class);
    target.mTvBuyingTimeText = Utils.findRequiredViewAsType(source, R.id.tv_buying_time_text, "field 'mTvBuyingTimeText'", TextView.class);
    target.mBuyingTimeviewProduct = Utils.findRequiredViewAsType(source, R.id.buying_timeview_product, "field 'mBuyingTimeviewProduct'", BuyingTimeView.class);
    target.mTvZoneDesInfo = Utils.findRequiredViewAsType(source, R.id.tv_zone_des_info, "field 'mTvZoneDesInfo'", TextView.class);
    // The four item text views are independent lookups; binding them does not tie them to any of
    // the section containers bound further down.
    target.mTvItemProductExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_product_explain, "field 'mTvItemProductExplain'", TextView.class);
    target.mTvItemRefundExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_refund_explain, "field 'mTvItemRefundExplain'", TextView.class);
    target.mTvItemUseExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_use_explain, "field 'mTvItemUseExplain'", TextView.class);
    target.mTvItemProductTips = Utils.findRequiredViewAsType(source, R.id.tv_item_product_tips, "field 'mTvItemProductTips'", TextView.class);
    target.mTvDetailOtherProductText = Utils.findRequiredViewAsType(source, R.id.tv_detail_other_product_text, "field 'mTvDetailOtherProductText'", TextView.class);
    target.mBtnProductBuy = Utils.findRequiredViewAsType(source, R.id.btn_product_buy, "field 'mBtnProductBuy'", Button.class);
    // Each foldable section is bound as three separate views, a text label, an IconTextView arrow
    // and a LinearLayout; removing any one of the three ids from the layout makes the whole
    // binding throw.
    target.mTvFoldingProductExplainText = Utils.findRequiredViewAsType(source, R.id.tv_folding_product_explain_text, "field 'mTvFoldingProductExplainText'", TextView.class);
    target.mItvFoldingProductExplainArrow = Utils.findRequiredViewAsType(source, R.id.itv_folding_product_explain_arrow, "field 'mItvFoldingProductExplainArrow'", IconTextView.class);
    target.mLlFoldingProductExplain = Utils.findRequiredViewAsType(source, R.id.ll_folding_product_explain, "field 'mLlFoldingProductExplain'", LinearLayout.class);
    target.mTvFoldingUseExplainText = Utils.findRequiredViewAsType(source, R.id.tv_folding_use_explain_text, "field 'mTvFoldingUseExplainText'", TextView.class);
    target.mItvFoldingUseExplainArrow = Utils.findRequiredViewAsType(source, R.id.itv_folding_use_explain_arrow, "field 'mItvFoldingUseExplainArrow'", IconTextView.class);
    target.mLlFoldingUseExplain = Utils.findRequiredViewAsType(source, R.id.ll_folding_use_explain, "field 'mLlFoldingUseExplain'", LinearLayout.class);
    target.mTvFoldingProductTipsText = Utils.findRequiredViewAsType(source, R.id.tv_folding_product_tips_text, "field 'mTvFoldingProductTipsText'", TextView.class);
    target.mItvFoldingProductTipsArrow = Utils.findRequiredViewAsType(source, R.id.itv_folding_product_tips_arrow, "field 'mItvFoldingProductTipsArrow'", IconTextView.class);
    target.mLlFoldingProductTips = Utils.findRequiredViewAsType(source, R.id.ll_folding_product_tips, "field 'mLlFoldingProductTips'", LinearLayout.class);
    // This container is cast to RelativeLayout while the section containers after it are
    // LinearLayout; changing a container's type in XML needs a matching change to the cast here
    // and to the field.
    target.mLayoutZoneDesInfo = Utils.findRequiredViewAsType(source, R.id.layout_zone_des_info, "field 'mLayoutZoneDesInfo'", RelativeLayout.class);
    target.mLayoutProductExplain = Utils.findRequiredViewAsType(source, R.id.layout_product_explain, "field 'mLayoutProductExplain'", LinearLayout.class);
    target.mLayoutProductRefundExplain = Utils.findRequiredViewAsType(source, R.id.layout_product_refund_explain, "field 'mLayoutProductRefundExplain'", LinearLayout.class);
    target.mLayoutProductUseExplain = Utils.findRequiredViewAsType(source, R.id.layout_product_use_explain, "field 'mLayoutProductUseExplain'", LinearLayout.class);
    target.mLayoutProductTips = Utils.findRequiredViewAsType(source, R.id.layout_product_tips, "field 'mLayoutProductTips'", LinearLayout.class);
    target.mLayoutProductOthers = Utils.findRequiredViewAsType(source, R.id.layout_product_others, "field 'mLayoutProductOthers'", LinearLayout.class);
    // The "others" section follows the same text, arrow and container pattern; lookup order does
    // not matter because no lookup depends on another.
    target.mTvFoldingProductOthersText = Utils.findRequiredViewAsType(source, R.id.tv_folding_product_others_text, "field 'mTvFoldingProductOthersText'", TextView.class);
    target.mItvFoldingProductOthersArrow = Utils.findRequiredViewAsType(source, R.id.itv_folding_product_others_arrow, "field 'mItvFoldingProductOthersArrow'", IconTextView.class);
    target.mLlFoldingProductOthers = Utils.findRequiredViewAsType(source, R.id.ll_folding_product_others, "field 'mLlFoldingProductOthers'", LinearLayout.class);
    // The field name and the id differ; the layout must provide ll_product_check_hotel_detail.
    target.mLlCheckZoneDetail = Utils.findRequiredViewAsType(source, R.id.ll_product_check_hotel_detail, "field 'mLlCheckZoneDetail'", LinearLayout.class);
  }

  @Override public void unbind() {
    // The target is saved in a local before super.unbind(), so the assignments below still reach
    // this activity even if the base class clears its own reference.
    T target = this.target;

    super.unbind();

    // Every field set in the constructor is nulled here; a new binding added to the constructor
    // needs a matching line here, or that view stays referenced after unbind.
    target.actionbarLayout = null;
    target.actionbarTopView = null;
    target.actionbarBottomLine = null;
    target.backText = null;
    target.actionbarTitle = null;
    target.markText = null;
    target.shareText = null;
    target.mListView = null;
    target.mVpImages = null;
    target.mTvImgesCount = null;
    target.mTvDetailTitle = null;
    target.mTvDetailZoneTitle = null;
    target.mTvDetailZoneSubtitle = null;
    target.mFlowlayoutDetailTags = null;
    target.mFlowlayoutRoomTags = null;
    target.mTvProductValidity = null;
    target.mTvProductPrice = null;
    target.mTvProductPriceOld = null;
    target.mTvProductSaleCount = null;
    target.mTvZoneDetailText = null;
    target.mRivDetailZoneCover = null;
    target.mTvDetailZoneName = null;
    target.mTvDetailZoneAddress = null;
    target.mScrollviewMain = null;
    target.mLlProductBuying = null;
    target.mItvBuyingState = null;
    target.mTvBuyingTimeText = null;
    target.mBuyingTimeviewProduct = null;
    target.mTvZoneDesInfo = null;
    target.mTvItemProductExplain = null;
    target.mTvItemRefundExplain = null;
    target.mTvItemUseExplain = null;
    target.mTvItemProductTips = null;
    target.mTvDetailOtherProductText = null;
    target.mBtnProductBuy = null;
    target.mTvFoldingProductExplainText = null;
    target.mItvFoldingProductExplainArrow = null;
    target.mLlFoldingProductExplain = null;
    target.mTvFoldingUseExplainText = null;
    target.mItvFoldingUseExplainArrow = null;
    target.mLlFoldingUseExplain = null;
    target.mTvFoldingProductTipsText = null;
    target.mItvFoldingProductTipsArrow = null;
    target.mLlFoldingProductTips = null;
    target.mLayoutZoneDesInfo = null;
    target.mLayoutProductExplain = null;
    target.mLayoutProductRefundExplain = null;
    target.mLayoutProductUseExplain = null;
    target.mLayoutProductTips = null;
    target.mLayoutProductOthers = null;
    target.mTvFoldingProductOthersText = null;
    target.mItvFoldingProductOthersArrow = null;
    target.mLlFoldingProductOthers = null;
    target.mLlCheckZoneDetail = null;
  }
}
