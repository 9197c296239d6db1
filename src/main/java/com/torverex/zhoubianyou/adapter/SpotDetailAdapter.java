/*
 * Renders a scenic-spot detail page as one RecyclerView list: a header with photos, rating and map
 * entries, an optional block of bookable ticket products, an info block with panorama, nearby
 * picks and up to two comments, and a "you may like" grid at the end. Callers fill the adapter
 * through its setters, and onBindViewHolder reads those shared fields each time a row is drawn.
 * getItemCount and getItemViewType both derive the row layout from getTicketItemCount, which also
 * records how many products are hidden behind the "more" row. Tapping that row flips isShowMore,
 * and the adapter then notifies the inserted or removed product rows.
 */
package com.torverex.zhoubianyou.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.LinePageIndicator;
import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.CommentListActivity;
import com.torverex.zhoubianyou.activity.PanpicActivity;
import com.torverex.zhoubianyou.activity.ScenicSpotDetailActivity;
import com.torverex.zhoubianyou.activity.TicketOrderActivity;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.entity.CommentListNewBean;
import com.torverex.zhoubianyou.entity.DetailAlbumBean;
import com.torverex.zhoubianyou.entity.PanPicBean;
import com.torverex.zhoubianyou.entity.SearchPoiResult;
import com.torverex.zhoubianyou.entity.SpotDetailBean;
import com.torverex.zhoubianyou.entity.SpotProductBean;
import com.torverex.zhoubianyou.entity.SpotProductCashBack;
import com.torverex.zhoubianyou.interfaces.CommentImagesItemOnClickListener;
import com.torverex.zhoubianyou.util.AnalysisUtil;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.KF5Util;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.UrlUtil;
import com.torverex.zhoubianyou.widget.DetailMapShowDialog;
import com.torverex.zhoubianyou.widget.MyImageSpan;
import com.torverex.zhoubianyou.widget.ProductDetailDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Row order is fixed: position 0 is the header, then (only when products exist) a group title, the
 * product rows and a "more" row, then the info row and the you-like row last. Every row type is
 * created and bound here; the nested holders keep per-row widgets and child adapters.
 */
public class SpotDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; any new row
     * kind needs a new code handled in both places.
     */
    private static final int TOP_ITEM_TYPE = 0;
    private static final int PRODUCT_GROUP_TITLE_TYPE = 1;
    private static final int PRODUCT_GROUP_ITEM_TYPE = 2;
    private static final int PRODUCT_GROUP_MORE_TYPE = 3;
    private static final int INFO_ITEM_TYPE = 4;
    private static final int YOULIKE_ITEM_TYPE = 5;

    /**
     * Rating, feedback count and comment list; the header rating and the info-row comments are
     * both skipped while this is null.
     */
    private CommentListNewBean mCommentsBean;
    /**
     * Receives the comment row view when its like icon is tapped on a comment not yet liked.
     */
    private OnCommentLikeClickListener mOnCommentLikeClickListener;

    private Context context;
    private LayoutInflater layoutInflater;
    private SpotDetailBean detailBean;
    private SpotProductBean spotProductBean;
    private PanPicBean panPicBean;
    /**
     * Starts as an empty list rather than null, so the size checks in binding and in the grid
     * click handler work before any data is set.
     */
    private  List<SearchPoiResult> youlikeBeans;
    private List<SearchPoiResult> nearbyRecommendBeans;
    /**
     * True while every product is listed; false while only the first maxShowLength are. Read by
     * getTicketItemCount and flipped by the "more" row.
     */
    private boolean isShowMore;
    /**
     * Number of products hidden when collapsed. It is written only inside getTicketItemCount, on
     * the path where there are more than maxShowLength products and the list is collapsed.
     */
    private int moreCount;
    private SharedPreferences sp;
    /**
     * One dialog instance built up front and reused by every product row to show that product's
     * description.
     */
    private ProductDetailDialog productDetailDialog;
    /**
     * Album size from the last header bind; the pager listener reads it to rebuild the
     * "index/count" label.
     */
    private int imgsCount;
    /**
     * 1-based index of the visible photo, kept on the adapter so a rebind of the header shows the
     * current page rather than resetting to 1.
     */
    private int imgIndex = 1;
    /**
     * Products shown before the list must be expanded. With 8 products, 5 are shown and moreCount
     * becomes 3.
     */
    private final int maxShowLength = 5;

    /**
     * Both recommendation lists start empty, and the shared preferences and product dialog are
     * fetched once here so that binding does not create them repeatedly.
     */
    public SpotDetailAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        youlikeBeans = Collections.emptyList();
        nearbyRecommendBeans = Collections.emptyList();
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        productDetailDialog = new ProductDetailDialog(context);
    }

    /**
     * Inflates the layout for the code from getItemViewType. A code outside the six known ones
     * leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TOP_ITEM_TYPE) {
            View itemView = layoutInflater.inflate(R.layout.recycleitem_spot_detail_topimg, parent, false);
            holder = new TopViewHolder(itemView);
        }else if (viewType == PRODUCT_GROUP_TITLE_TYPE) {
            View itemView = layoutInflater.inflate(R.layout.item_spotticket_grouptitle, parent, false);
            holder = new TicketGroupTitleViewHolder(itemView);
        }else if (viewType == PRODUCT_GROUP_ITEM_TYPE) {
            View itemView = layoutInflater.inflate(R.layout.listitem_spot_product, parent, false);
            holder = new TicketGroupItemViewHolder(itemView);
        }else if (viewType == PRODUCT_GROUP_MORE_TYPE) {
            View itemView = layoutInflater.inflate(R.layout.item_spotticket_more, parent, false);
            holder = new TicketGroupMoreViewHolder(itemView);
        }else if (viewType == INFO_ITEM_TYPE) {
            View itemView = layoutInflater.inflate(R.layout.recycleitem_hotel_detail_recommend, parent, false);
            holder = new SpotInfoViewHolder(itemView);
        }else if (viewType == YOULIKE_ITEM_TYPE) {
            View itemView = layoutInflater.inflate(R.layout.recycleitem_hotel_youlike, parent, false);
            holder = new YouLikeViewHolder(itemView);
        }

        return holder;
    }

    /**
     * Branches on the holder class, not on position. Product rows still use the position to index
     * the product lists, which only works because of the row order set in getItemViewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder)holder;
            if (detailBean != null) {
                // A missing or empty album is replaced by a one-entry album built from the cover
                // image and written back into detailBean, so the pager always has a page and later
                // binds skip this step.
                if (detailBean.getAlbum() == null || detailBean.getAlbum().size() == 0) {
                    ArrayList<DetailAlbumBean> tempAlbum = new ArrayList<DetailAlbumBean>();
                    DetailAlbumBean dab = new DetailAlbumBean();
                    dab.setWaterUrl(detailBean.getCover());
                    tempAlbum.add(dab);
                    detailBean.setAlbum(tempAlbum);
                }

                // The pager adapter is created only once per holder. A later rebind with a new
                // album does not replace it, though the count label below still uses the new size.
                if (topViewHolder.imgsAdapter == null) {
                    topViewHolder.imgsAdapter = new HotelDetaiAlbumsPageAdapter(context, detailBean.getAlbum());
                    topViewHolder.imgsViewPage.setAdapter(topViewHolder.imgsAdapter);
                    topViewHolder.imgsViewPage.setCurrentItem(0);
                }
                // The label combines the current page index with the album size, for example "3/7"
                // while the third of seven photos shows.
                imgsCount = detailBean.getAlbum().size();
                topViewHolder.imgsCountTextView.setText(imgIndex + "/" + imgsCount);

                // 设置酒店名称
                topViewHolder.hotelNameTextView.setText(detailBean.getName());

                // 设置地址
                topViewHolder.addressTextView.setText("地址 : " + detailBean.getAddress());

                //开放时间
                if (TextUtils.isEmpty(detailBean.getOpenTime()) || "0".equals(detailBean.getOpenTime())) {
                    // INVISIBLE instead of GONE keeps the line's space, so the layout does not
                    // shift when the time is absent or is the literal "0".
                    topViewHolder.openTimeTextView.setVisibility(View.INVISIBLE);
                }else {
                    topViewHolder.openTimeTextView.setVisibility(View.VISIBLE);
                    topViewHolder.openTimeTextView.setText("开放时间 : " + detailBean.getOpenTime());
                }

                // 评分
                if (mCommentsBean != null) {
                    // The same float drives both the star bar and the one-decimal score text, for
                    // example 4.0 gives "4.0分".
                    topViewHolder.rantingBar.setRating(mCommentsBean.getTotalStarFloat());
                    topViewHolder.rankTextView.setText(String.format(Locale.getDefault(), "%.1f分", mCommentsBean.getTotalStarFloat()));
                    // Both "0" and an empty feedback count show the "no reviews" text; otherwise
                    // the count is followed by the reviewer suffix.
                    topViewHolder.commentCountTextView.setText(
                            "0".equals(mCommentsBean.getFeedbacks()) || TextUtils.isEmpty(mCommentsBean.getFeedbacks())
                                    ? "暂无点评" : mCommentsBean.getFeedbacks() + "人点评"
                    );
                }

                // Without recommendation reasons, the divider, pager and indicator are all hidden.
                // With them, the pager adapter and indicator are attached only the first time this
                // holder is bound.
                if (detailBean.getRecommendReasonList()== null || detailBean.getRecommendReasonList().size() <= 0) {
                    topViewHolder.recommendTopLine.setVisibility(View.GONE);
                    topViewHolder.recommendViewPage.setVisibility(View.GONE);
                    topViewHolder.recommendPageIndicator.setVisibility(View.GONE);
                } else {
                    if (topViewHolder.recommendAdapter == null) {
                        topViewHolder.recommendAdapter = new HotelDetailRecommendPageAdapter(detailBean.getRecommendReasonList(), context);
                        topViewHolder.recommendViewPage.setAdapter(topViewHolder.recommendAdapter);
                        topViewHolder.recommendPageIndicator.setViewPager(topViewHolder.recommendViewPage);
                    }
                }

                // The map entry appears if either an online map or a panorama exists, and each
                // icon/text pair inside it shows only for its own flag. When neither flag is 1,
                // these views keep the GONE state set in the holder constructor.
                if (detailBean.getHasMap() == 1 || detailBean.getPanState() == 1) {
                    topViewHolder.mapsTopLine.setVisibility(View.VISIBLE);
                    topViewHolder.showMapDetailView.setVisibility(View.VISIBLE);

                    if (detailBean.getHasMap() == 1) {
                        topViewHolder.onlineMapIcon.setVisibility(View.VISIBLE);
                        topViewHolder.onlineMapText.setVisibility(View.VISIBLE);
                    } else {
                        topViewHolder.onlineMapIcon.setVisibility(View.GONE);
                        topViewHolder.onlineMapText.setVisibility(View.GONE);
                    }

                    if (detailBean.getPanState() == 1) {
                        topViewHolder.panpicIcon.setVisibility(View.VISIBLE);
                        topViewHolder.panpicText.setVisibility(View.VISIBLE);
                        // With the online-map icon hidden, the panorama icon's margins are zeroed
                        // so it isn't offset by spacing meant to separate it from the map icon.
                        if (detailBean.getHasMap() == 0) {
                            LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) topViewHolder.panpicIcon.getLayoutParams();
                            lllp.setMargins(0, 0, 0, 0);
                            topViewHolder.panpicIcon.setLayoutParams(lllp);
                        }
                    } else {
                        topViewHolder.panpicIcon.setVisibility(View.GONE);
                        topViewHolder.panpicText.setVisibility(View.GONE);
                    }
                }
            }
        } else if (holder instanceof TicketGroupTitleViewHolder) {
            TicketGroupTitleViewHolder groupTitleViewHolder = (TicketGroupTitleViewHolder) holder;
            // The title row is created hidden and made visible only when there are products to
            // list.
            int groupItemCount = getTicketGroupItemCount();
            if (groupItemCount > 0) {
                groupTitleViewHolder.titleTopLine.setVisibility(View.VISIBLE);
                groupTitleViewHolder.groupTitleView.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof TicketGroupItemViewHolder) {
            TicketGroupItemViewHolder ticketOrderHolder = (TicketGroupItemViewHolder) holder;

            // Product data is held as parallel lists (id, name, price, mode and so on) that all
            // share the same index for one product.
            final SpotProductBean.ProductBean productBean = spotProductBean.getProduct();
            // Product rows start at position 2, after the header and the group title, so position
            // 2 maps to product index 0.
            final int itemPosition = position - 2;

            // A popular flag of 1 puts a drawable span over the four-character placeholder "icon"
            // ahead of the name. Otherwise the title is cleared first, because the name is
            // appended and a recycled row would still hold old text.
            if (productBean.getPopularLable().get(itemPosition) == 1) {
                MyImageSpan imgSpan = new MyImageSpan(context, R.drawable.ic_popular_tag);
                SpannableString spanString = new SpannableString("icon");
                spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ticketOrderHolder.tvItemTitle.setText(spanString);
                ticketOrderHolder.tvItemTitle.append(" ");
            } else {
                ticketOrderHolder.tvItemTitle.setText("");
            }

            // The name is appended after the optional tag span, so both end up in one TextView.
            ticketOrderHolder.tvItemTitle.append(productBean.getName().get(itemPosition));

            /*门票原价*/
            ticketOrderHolder.tvItemPriceOld.setText(context.getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(productBean.getListprice().get(itemPosition)));
            // Strike-through marks the list price as the pre-discount price, and anti-aliasing is
            // set again because setFlags replaces all paint flags.
            ticketOrderHolder.tvItemPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); /* 加删除线*/
            ticketOrderHolder.tvItemPriceOld.getPaint().setAntiAlias(true);//抗锯齿
            /*门票折扣价*/
            SpannableString sbs = new SpannableString(context.getText(R.string.rmb) + FormatUtil.doubleFormatToIntOrDoubleStr_2(productBean.getPrice().get(itemPosition)));
            // Only the first character, the currency sign from R.string.rmb, is drawn at 10dp. The
            // rest of the price keeps the view's own text size.
            sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //改变货币单位的字体大小
            ticketOrderHolder.tvItemPrice.setText(sbs);

            //返现
            SpotProductCashBack cashBack = spotProductBean.getCashBack();

            // Cashback data is indexed with the same product index as the product lists; the tag
            // is hidden when there is no cashback data or the total is zero.
            if (cashBack != null) {
                SpotProductCashBack.DataBean dataBean = cashBack.getData().get(itemPosition);
                // The total adds the base, phone and WeChat amounts. For example 2 + 1 + 1 gives
                // "返现4元", and with user_type 2 a VIP amount of 3 makes it "返现7元".
                int cashNumber = dataBean.getBasisCashback() + dataBean.getPhoneCashback() + dataBean.getWeixinCashback();
                //2=>VIP
                if (cashBack.getUser_type() == 2) {
                    cashNumber += dataBean.getVipCashback();
                }

                if (cashNumber > 0) {
                    ticketOrderHolder.tagSpotFanxian.setText("返现"+cashNumber+"元");
                    ticketOrderHolder.tagSpotFanxian.setVisibility(View.VISIBLE);
                } else {
                    ticketOrderHolder.tagSpotFanxian.setVisibility(View.GONE);
                }
            } else {
                ticketOrderHolder.tagSpotFanxian.setVisibility(View.GONE);
            }

            //支付方式
            String paymode =  productBean.getMode().get(itemPosition);
            // Two server mode texts are shown under different labels: "只能预付" becomes "在线支付" and
            // "景区到付" becomes "景区现付". Any other mode text is shown unchanged.
            ticketOrderHolder.tagSpotPaytype.setText(paymode.equals("只能预付") ? "在线支付" : (paymode.equals("景区到付") ? "景区现付" : paymode));

            /*可订票时间*/
            if (productBean.getAheaddays().get(itemPosition) == 0 && productBean.getAheadtime().get(itemPosition).length() > 5) {
                // A same-day product (0 ahead days) whose cut-off text is longer than five
                // characters shows its first five, so "18:00:00" reads "18:00前可订今日票". Every other
                // product is shown as bookable for tomorrow.
                ticketOrderHolder.tvSpotItemTime.setText(productBean.getAheadtime().get(itemPosition).substring(0, 5) + "前可订今日票");
            } else {
                ticketOrderHolder.tvSpotItemTime.setText("可订明日票");
            }
            // The booking extras carry the product id and price at this index plus the spot's zone
            // id and coordinates; product_type 1 marks the order as a ticket for
            // TicketOrderActivity.
            ticketOrderHolder.itemBookingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    // itemPosition and productBean are final locals captured by the listener, so
                    // the tap uses the product this row was last bound to.
                    data.putInt("product_id", productBean.getId().get(itemPosition));
                    data.putInt("ZONE_ID", spotProductBean.getZoneId());
                    data.putDouble("DEFAULT_PRICE", productBean.getPrice().get(itemPosition));
                    data.putDouble("LATITUDE", spotProductBean.getLatitude());
                    data.putDouble("LONGITUDE", spotProductBean.getLongitude());
                    data.putInt("product_type", 1);//传送门票

                    Intent intent = new Intent(context, TicketOrderActivity.class);
                    intent.putExtras(data);
                    context.startActivity(intent);                }
                });

            ticketOrderHolder.layoutProductDes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productDetailDialog.showSpotTuanDetail(context.getResources().getString(R.string.title_menpiaoshuoming), productBean.getDescription().get(itemPosition));
                }
            });

            // An empty sale time, or one that can't be parsed, counts as bookable. Only a
            // parseable future time swaps the booking button for the presale label showing when
            // sales open.
            String availableTime = productBean.getAvailable().get(itemPosition);
            // canBooking returns false only for a parseable time that is still in the future.
            if (!TextUtils.isEmpty(availableTime) && !canBooking(availableTime)) {
                ticketOrderHolder.tvPresaleTime.setText(getProductSaleTime(availableTime));
                ticketOrderHolder.layoutBtnPresale.setVisibility(View.VISIBLE);
                ticketOrderHolder.itemBookingBtn.setVisibility(View.GONE);
            }else {
                ticketOrderHolder.layoutBtnPresale.setVisibility(View.GONE);
                ticketOrderHolder.itemBookingBtn.setVisibility(View.VISIBLE);
            }

            // This itemView is the holder's own bound field for the content layout, which hides
            // the inherited row root, so the tap area is the content block.
            ticketOrderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //产品
                    productDetailDialog.showSpotTuanDetail(context.getResources().getString(R.string.title_menpiaoshuoming), productBean.getDescription().get(itemPosition));
                }
            });
        } else if (holder instanceof TicketGroupMoreViewHolder) {
            TicketGroupMoreViewHolder moreViewHolder = (TicketGroupMoreViewHolder) holder;
            // The "more" row stays hidden, as its constructor left it, unless products are hidden
            // behind it. Its text then depends on isShowMore: collapse text when expanded,
            // "查看其他N个产品" with the hidden count when collapsed.
            if (moreCount > 0) {
                moreViewHolder.moreViewTopLine.setVisibility(View.VISIBLE);
                moreViewHolder.moreView.setVisibility(View.VISIBLE);
                // moreCount is kept while expanded, so the same count can be shown again after
                // collapsing.
                if (isShowMore) {
                    moreViewHolder.moreNumberTextView.setText("点击收起");
                    moreViewHolder.moreArrowIcon.setText(context.getResources().getString(R.string.ic_arrow_up));
                } else {
                    moreViewHolder.moreNumberTextView.setText("查看其他" + moreCount + "个产品");
                    moreViewHolder.moreArrowIcon.setText(context.getResources().getString(R.string.ic_arrow_down));
                }
            }
        } else if (holder instanceof SpotInfoViewHolder) {
            SpotInfoViewHolder infoViewHolder = (SpotInfoViewHolder) holder;
            // The panorama card needs all three: loaded detail, a panorama state of 1, and the
            // panorama bean with its cover URL.
            if (detailBean != null && detailBean.getPanState() == 1 && panPicBean != null) {
                infoViewHolder.panpicTopLine.setVisibility(View.VISIBLE);
                infoViewHolder.panpicDetailView.setVisibility(View.VISIBLE);
                infoViewHolder.panpicImgView.setVisibility(View.VISIBLE);
                PicassoImageUtil.loadImage(context, panPicBean.getFdFile_url(), infoViewHolder.panpicImgView);
            } else {
                infoViewHolder.panpicTopLine.setVisibility(View.GONE);
                infoViewHolder.panpicDetailView.setVisibility(View.GONE);
                infoViewHolder.panpicImgView.setVisibility(View.GONE);
            }

            sp.getString("online_call_service_url", null);
            infoViewHolder.serviceCallLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KF5Util.startKFChatActivity(context);
                }
            });
            // The nearby adapter is attached the first time data is present. After that, a bind
            // with a non-empty list changes nothing, so this holder keeps its first list.
            if (infoViewHolder.adapter == null && nearbyRecommendBeans.size() > 0) {
                infoViewHolder.adapter = new NearySpotAdapter(context, nearbyRecommendBeans);
                infoViewHolder.nearySpotRecycleView.setAdapter(infoViewHolder.adapter);
                infoViewHolder.nearySpotRecycleView.setVisibility(View.VISIBLE);
               if (infoViewHolder.nearyEmptyView != null) {
                    infoViewHolder.nearyEmptyView.setVisibility(View.GONE);
                }
            } else if (nearbyRecommendBeans.size() == 0) {
                // An empty list hides the strip and shows the empty tip instead.
                infoViewHolder.nearySpotRecycleView.setVisibility(View.GONE);
                // A ViewStub can be inflated only once, so the inflated tip view is cached on the
                // holder and only its visibility is toggled on later binds.
                if (infoViewHolder.nearyEmptyView == null) {
                    infoViewHolder.nearyEmptyView = infoViewHolder.nearyEmptyViewStub.inflate();
                    IconTextView tipsIcon = (IconTextView) infoViewHolder.nearyEmptyView.findViewById(R.id.itv_tips_icon);
                    tipsIcon.setText(R.string.ic_lipinhe);
                    TextView tipsTitle = (TextView) infoViewHolder.nearyEmptyView.findViewById(R.id.tv_tips_title);
                    tipsTitle.setText("暂无周边精选");
                } else {
                    infoViewHolder.nearyEmptyView.setVisibility(View.VISIBLE);
                }
            }

            // The comment block is shown only when at least one comment exists, and is hidden
            // otherwise.
            if (mCommentsBean != null && mCommentsBean.getComments() != null && mCommentsBean.getComments().size() > 0) {
                List<CommentListNewBean.CommentsBean> commentsList = mCommentsBean.getComments();
                infoViewHolder.zoneComments.setVisibility(View.VISIBLE);
                // Comment views are added only when the list doesn't already hold one or two
                // children, which keeps a rebind from appending the same comments again.
                int itemCount = ((ViewGroup) (infoViewHolder.zoneCommentsList)).getChildCount();
                if (itemCount == 1 || itemCount == 2) {
                    //无须处理
                } else {
                    // At most two comments are previewed here; the rest are reached through the
                    // comment list page.
                    int count = commentsList.size();
                    if (count > 2) {
                        count = 2;
                    }
                    for (int i = 0; i < count; i++) {
                        CommentListNewBean.CommentsBean commentBean = commentsList.get(i);
                        View commentView =  layoutInflater.inflate(R.layout.listitem_comment_new, ((ViewGroup) infoViewHolder.zoneCommentsList), false);
                        bindCommentDataToView(commentBean, commentView);
                        ((ViewGroup) (infoViewHolder.zoneCommentsList)).addView(commentView);
                    }
                    // The "see all" link appears only when there are more than two comments, and
                    // its text uses the feedback total rather than the list size.
                    if (commentsList.size() > 2) {
                        infoViewHolder.zoneMoreComments.setVisibility(View.VISIBLE);
                        infoViewHolder.zoneCommentCountTv.setText(String.format(Locale.getDefault(), "查看全部%s条点评", mCommentsBean.getFeedbacks()));
                    } else {
                        infoViewHolder.zoneMoreComments.setVisibility(View.GONE);
                    }
                }
            } else {
                infoViewHolder.zoneComments.setVisibility(View.GONE);
            }
        } else if (holder instanceof YouLikeViewHolder) {
            YouLikeViewHolder likeViewHolder = (YouLikeViewHolder) holder;
            // Same pattern as the nearby strip: the grid adapter is attached once, when the list
            // first has data.
            if (likeViewHolder.adapter == null && youlikeBeans.size() > 0) {
                likeViewHolder.adapter = new HotelDetailLikeAdapter(context, youlikeBeans);
                likeViewHolder.gridView.setAdapter(likeViewHolder.adapter);
                likeViewHolder.gridView.setVisibility(View.VISIBLE);
                if (likeViewHolder.tipsView != null) {
                    likeViewHolder.tipsView.setVisibility(View.GONE);
                }
            } else if (youlikeBeans.size() == 0) {
                // With no recommendations, the grid is hidden and a tip view is shown in its
                // place.
                likeViewHolder.gridView.setVisibility(View.GONE);
                // The stub is inflated the first time only; later empty binds just make the cached
                // tip view visible.
                if (likeViewHolder.tipsView == null) {
                    likeViewHolder.tipsView = likeViewHolder.tipsViewStub.inflate();
                    IconTextView tipsIcon = (IconTextView) likeViewHolder.tipsView.findViewById(R.id.itv_tips_icon);
                    tipsIcon.setText(R.string.ic_like_heat);
                    TextView tipsTitle = (TextView) likeViewHolder.tipsView.findViewById(R.id.tv_tips_title);
                    tipsTitle.setText("暂无猜你喜欢");
                } else {
                    likeViewHolder.tipsView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header, info and you-like rows are always present, plus the product group. For 8
        // collapsed products this is 7 + 3 = 10 rows; with no products it is 3.
        return getTicketGroupItemCount() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The last two positions are checked before any product position, so with no products the
        // list is header, info, you-like at positions 0, 1, 2.
        int itemType = TOP_ITEM_TYPE;
        if (position == 0) {
            itemType = TOP_ITEM_TYPE;
        } else if (position == getItemCount() - 2) {
            // The info row is always second from the end, wherever the product block ends.
            itemType = INFO_ITEM_TYPE;
        } else if (position == getItemCount() - 1) {
            itemType = YOULIKE_ITEM_TYPE;
        } else if (getTicketGroupItemCount() > 0) {
            // With n products shown, the title sits at 1 and the products at 2 through n+1. The
            // "more" row sits at n+2, which equals getTicketGroupItemCount().
            if (position == 1) {
                itemType = PRODUCT_GROUP_TITLE_TYPE;
            } else if (position == getTicketGroupItemCount()){
                // For 5 shown products the group count is 7, so position 7 is the "more" row;
                // every position between the title and it is a product.
                itemType = PRODUCT_GROUP_MORE_TYPE;
            } else {
                itemType = PRODUCT_GROUP_ITEM_TYPE;
            }
        }

        return itemType;
    }

    /**
     * Adds the title and "more" rows to the shown product count, or returns 0 so that none of the
     * three kinds of product row exist.
     */
    public int getTicketGroupItemCount() {
        int ticketItemCount = getTicketItemCount();
        return ticketItemCount > 0? ticketItemCount + 2: 0;
    }

    /**
     * Called from getItemCount and getItemViewType, so it runs often and also updates moreCount as
     * a side effect.
     */
    public int getTicketItemCount() {
        int result = 0;
        // Products are counted by the size of the id list, which the other parallel lists are
        // indexed against.
        if (spotProductBean != null && spotProductBean.getProduct() != null && spotProductBean.getProduct().getId().size() > 0) {
            result = spotProductBean.getProduct().getId().size();
            // When collapsed with 8 products, moreCount becomes 3 and 5 is returned. When
            // expanded, all 8 are returned and moreCount keeps its earlier value.
            if (result > maxShowLength && !isShowMore) {
                moreCount = result - maxShowLength;
                result = maxShowLength;
            }
        }
        return result;
    }

    /**
     * Fills one freshly inflated comment view through the comment holder class declared in
     * HotelDetailAdapter. The tapped view carries this comment's id and like count as tags for the
     * like listener.
     */
    private void bindCommentDataToView(final CommentListNewBean.CommentsBean comment, final View itemView) {
        final HotelDetailAdapter.CommentViewHolder holder = new HotelDetailAdapter.CommentViewHolder(itemView);

        // The listener receives only the view, so the comment id and current like count travel as
        // view tags.
        itemView.setTag(R.id.tag_comment_id,comment.getCommentID());
        itemView.setTag(R.id.tag_comment_good_num, comment.getUsefulNum());

        holder.bottomLine.setVisibility(View.VISIBLE);

        PicassoImageUtil.loadImage(context, comment.getUserIcon(), R.drawable.ic_default_avatar_comment, holder.mItemCommentUsericon);
        holder.mItemCommentUsername.setText(comment.getName());
        holder.mItemCommentUserstar.setRating(comment.getRank());
        // Only the first ten characters of the time are shown. A longer value is cut; a shorter
        // one is shown as it is.
        holder.mItemCommentUsertime.setText(comment.getTime().length() <= 10 ? comment.getTime() :comment.getTime().substring(0, 10));
        holder.mItemCommentSource.setText(comment.getFrom());
        holder.mItemProductName.setText(comment.getOtherName());
        //点评类型
        if (TextUtils.isEmpty(comment.getTravelType())) {
            // INVISIBLE keeps the layout steady when the comment has no travel type.
            holder.mItemProductType.setVisibility(View.INVISIBLE);
        } else {
            holder.mItemProductType.setVisibility(View.VISIBLE);
            holder.mItemProductType.setText(comment.getTravelType());
        }

        // With no photos the image strip is hidden. With more than four, a "共N张" count appears
        // because at most four thumbnails are shown.
        if (comment.getPhotos().size() == 0) {
            holder.mLlCommentImgs.setVisibility(View.GONE);
        } else {
            holder.mLlCommentImgs.setVisibility(View.VISIBLE);
            if (comment.getPhotos().size() > 4) {
                holder.mItemCommentImgCount.setVisibility(View.VISIBLE);
                holder.mItemCommentImgCount.setText(String.format(Locale.getDefault(), "共%d张", comment.getPhotos().size()));
            } else {
                holder.mItemCommentImgCount.setVisibility(View.GONE);
                holder.mItemCommentImgCount.setText("");
            }

            // Four fixed slots are handled. A slot with a photo loads it and opens the image
            // viewer at that index; a slot beyond the photo count is made INVISIBLE so the others
            // keep their place.
            for (int i = 0; i < 4; i++) {
                if (i < comment.getPhotos().size()) {
                    String imgUrl = comment.getPhotos().get(i);
                    switch (i) {
                        case 0:
                            holder.mIvCommentImg1.setVisibility(View.VISIBLE);
                            PicassoImageUtil.loadImage(context, imgUrl, holder.mIvCommentImg1);
                            holder.mIvCommentImg1.setOnClickListener(new CommentImagesItemOnClickListener(context, comment, 0));
                        case 1:
                            holder.mIvCommentImg2.setVisibility(View.VISIBLE);
                            PicassoImageUtil.loadImage(context, imgUrl, holder.mIvCommentImg2);
                            holder.mIvCommentImg2.setOnClickListener(new CommentImagesItemOnClickListener(context, comment, 1));
                            break;
                        case 2:
                            holder.mIvCommentImg3.setVisibility(View.VISIBLE);
                            PicassoImageUtil.loadImage(context, imgUrl, holder.mIvCommentImg3);
                            holder.mIvCommentImg3.setOnClickListener(new CommentImagesItemOnClickListener(context, comment, 2));
                            break;
                        case 3:
                            holder.mFlCommentImg4.setVisibility(View.VISIBLE);
                            PicassoImageUtil.loadImage(context, imgUrl, holder.mIvCommentImg4);
                            holder.mFlCommentImg4.setOnClickListener(new CommentImagesItemOnClickListener(context, comment, 3));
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

        // 回复
        if (comment.getFeedback() != null && comment.getFeedback().size() > 0) {
            // Only the first reply is shown, with the replier's name and colon in orange, parsed
            // as HTML.
            CommentListNewBean.CommentsBean.FeedBack feedBack = comment.getFeedback().get(0);
            holder.mItemCommentReply.setVisibility(View.VISIBLE);
            holder.mItemCommentReply.setText(Html.fromHtml("<font color=\"#ff9d00\">" + feedBack.getFeedbackName() + "回复：</font>" + feedBack.getFeedbackText()));
        } else {
            holder.mItemCommentReply.setVisibility(View.GONE);
        }

        // 精华
        if (comment.getIsEssence() == 1) {
            // The essence badge shows for a value of 1; any other value hides it with INVISIBLE.
            holder.mItemCommentGood.setVisibility(View.VISIBLE);
        } else {
            holder.mItemCommentGood.setVisibility(View.INVISIBLE);
        }

        // 已赞
        if (comment.getIsUseful() == 1) {
            holder.mItemCommentGoodCount.setTextColor(ContextCompat.getColor(context, R.color.orange));
            holder.mItvCommentGood.setTextColor(ContextCompat.getColor(context, R.color.orange));
            // Once liked, the icon turns orange and stops taking taps, so a comment can't be liked
            // twice from this view.
            holder.mItvCommentGood.setEnabled(false);
            holder.mItvCommentGood.setOnClickListener(null);
        } else {
            holder.mItemCommentGoodCount.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
            holder.mItvCommentGood.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
            holder.mItvCommentGood.setEnabled(true);
            // For a comment not yet liked, the tap is forwarded with the whole item view so the
            // listener can read the tags set above.
            holder.mItvCommentGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCommentLikeClickListener != null) {
                        mOnCommentLikeClickListener.onCommentLikeClick(itemView);
                    }
                }
            });
        }

        // 点赞数量
        if (comment.getUsefulNum() > 0) {
            // A zero like count hides the "(n)" text instead of showing "(0)".
            holder.mItemCommentGoodCount.setVisibility(View.VISIBLE);
            holder.mItemCommentGoodCount.setText(String.format(Locale.getDefault(), "(%d)", comment.getUsefulNum()));
        } else {
            holder.mItemCommentGoodCount.setVisibility(View.INVISIBLE);
            holder.mItemCommentGoodCount.setText("");
        }

        // 评论正文
        holder.mItemCommentContent.setMaxLines(Integer.MAX_VALUE);
        // The text starts unbounded with the fold control hidden, then is clamped only if it needs
        // more than four lines.
        holder.mItemCommentFolding.setVisibility(View.GONE);
        holder.mItemCommentContent.setText(comment.getText());
        // The available width is the screen width minus 32dp of padding, and the line count is
        // measured at 14 size against it.
        int textViewWidth = DisplayUtil.getScreenWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        // True when the text at this width needs more than four lines.
        boolean hasMore = DisplayUtil.calTextViewLines(comment.getText(), 14, textViewWidth, 4);
        // The bean's expanded flag is checked so a comment the user already opened stays open when
        // it is bound again.
        if (hasMore && !comment.isExp()) {
            holder.mItemCommentContent.setMaxLines(4);
            holder.mItemCommentFolding.setVisibility(View.VISIBLE);
            holder.mItemCommentFolding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mItemCommentFolding.setVisibility(View.GONE);
                    holder.mItemCommentContent.setMaxLines(Integer.MAX_VALUE);
                    // Recording the expansion on the bean, not just on the view, lets a later bind
                    // keep the text unfolded.
                    comment.setExp(true);
                }
            });
        }
    }

    /**
     * The title row starts hidden and is shown by onBindViewHolder when products exist. Tapping it
     * opens a titleless dialog that closes when its root layout is tapped.
     */
    class TicketGroupTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lineview_products_top)
        View titleTopLine;

        @BindView(R.id.layout_product_group_title)
        View groupTitleView;

        TicketGroupTitleViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Hidden by default so the title doesn't flash on screen before the product count is
            // known.
            titleTopLine.setVisibility(View.GONE);
            groupTitleView.setVisibility(View.GONE);

            groupTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every tap, so nothing is reused between opens.
                    final Dialog dialog = new Dialog(context, R.style.TipsDialog);// 创建自定义样式dialog
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_spot_detail_safeguard);
                    View decorView = dialog.getWindow().getDecorView();
                    if (decorView != null) {
                        decorView.findViewById(R.id.ll_dialog_root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                    dialog.show();
                }
            });
        }
    }

    /**
     * Views for one product row, bound by ButterKnife from the product layout.
     */
    class TicketGroupItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * This field hides the inherited ViewHolder.itemView, so code that uses it through this
         * holder reaches the content layout and not the row root.
         */
        @BindView(R.id.layout_group_content)
        View itemView;

        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;

        @BindView(R.id.tv_item_price_old)
        TextView tvItemPriceOld;

        @BindView(R.id.tv_item_price)
        TextView tvItemPrice;

        @BindView(R.id.tv_spot_item_time)
        TextView tvSpotItemTime;

        @BindView(R.id.item_booking_btn)
        Button itemBookingBtn;

        @BindView(R.id.tag_spot_paytype)
        TextView tagSpotPaytype;

        @BindView(R.id.tag_spot_fanxian)
        TextView tagSpotFanxian;

        @BindView(R.id.tag_spot_giftcard)
        TextView tagSpotGiftcard;

        @BindView(R.id.layout_product_des)
        LinearLayout layoutProductDes;

        @BindView(R.id.layout_btn_presale)
        FrameLayout layoutBtnPresale;

        @BindView(R.id.tv_presale_time)
        TextView tvPresaleTime;

        /**
         * The presale block starts hidden; binding decides between it and the booking button. The
         * gift-card tag is hidden here and never shown by this adapter.
         */
        TicketGroupItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            layoutBtnPresale.setVisibility(View.GONE);
            tagSpotGiftcard.setVisibility(View.GONE);
        }
    }

    /**
     * The "more" row toggles between showing all products and only the first five, notifying the
     * list so product rows animate in and out.
     */
    class TicketGroupMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.divider_line_product_bottom)
        View moreViewTopLine;

        @BindView(R.id.layout_other_product)
        View moreView;

        @BindView(R.id.tv_other_product)
        TextView moreNumberTextView;

        @BindView(R.id.itv_other_arrow)
        IconTextView moreArrowIcon;

        TicketGroupMoreViewHolder(View moreView) {
            super(moreView);

            ButterKnife.bind(this, moreView);
            moreViewTopLine.setVisibility(View.GONE);
            this.moreView.setVisibility(View.GONE);
            // Positions 2–6 hold the first five products, so extra products are inserted or
            // removed starting at 7. The "more" row then sits three from the end and is redrawn to
            // update its text and arrow.
            this.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowMore) {
                        isShowMore = false;
                        // isShowMore is already false here, so getItemCount() - 3 is the "more"
                        // row's collapsed position, for example 7 with 8 products.
                        notifyItemRangeRemoved(7, moreCount);
                        notifyItemChanged(getItemCount() - 3);
                    } else {
                        isShowMore = true;
                        // After expanding, 8 products give 13 rows, and 13 - 3 = 10 is the "more"
                        // row's new position.
                        notifyItemRangeInserted(7, moreCount);
                        notifyItemChanged(getItemCount() - 3);
                    }
                }
            });
        }
    }

    /**
     * Holds the header widgets and its two pager adapters. The constructor wires every header
     * click once; the data itself is applied in onBindViewHolder.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        TextView hotelNameTextView;
        TextView imgsCountTextView;
        TextView rankTextView;
        TextView commentCountTextView;

        AppCompatRatingBar rantingBar;
        ViewPager imgsViewPage;
        public View commentView;
        public View addressView;
        TextView addressTextView;
        public View introduceView;
        TextView openTimeTextView;
        ViewPager recommendViewPage;
        LinePageIndicator recommendPageIndicator;

        public View recommendTopLine;

        HotelDetaiAlbumsPageAdapter imgsAdapter;
        HotelDetailRecommendPageAdapter recommendAdapter;

        public View showMapDetailView;
        public View mapsTopLine;
        public View onlineMapIcon, onlineMapText, panpicIcon, panpicText;

        /**
         * Widgets are looked up by id. The map and panorama controls start GONE, and binding
         * reveals them according to the detail flags.
         */
        TopViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            hotelNameTextView = (TextView) itemView.findViewById(R.id.tv_hotel_detail_title);
            imgsCountTextView = (TextView) itemView.findViewById(R.id.tv_hotel_imges_count);
            rankTextView = (TextView) itemView.findViewById(R.id.tv_hotel_detail_rank);
            commentCountTextView = (TextView) itemView.findViewById(R.id.tv_hotel_detail_comment_count);
            rantingBar = (AppCompatRatingBar) itemView.findViewById(R.id.ratingbar_rank);

            imgsViewPage = (ViewPager)itemView.findViewById(R.id.vp_hotel_images);
            commentView = itemView.findViewById(R.id.layout_hotel_comment);
            addressView = itemView.findViewById(R.id.layout_hotel_location);
            addressTextView = (TextView) itemView.findViewById(R.id.tv_hotel_address);
            introduceView = itemView.findViewById(R.id.layout_hotel_introduce);
            openTimeTextView = (TextView) itemView.findViewById(R.id.tv_open_time);
            recommendViewPage = (ViewPager)itemView.findViewById(R.id.viewpager_recommend);
            // Turning off overscroll keeps the edge glow from showing on the recommendation pager.
            recommendViewPage.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recommendPageIndicator = (LinePageIndicator) itemView.findViewById(R.id.pageindicator_recommend);

            recommendTopLine = itemView.findViewById(R.id.divider_line_recommend_top);

            showMapDetailView = itemView.findViewById(R.id.layout_top_showmapdialog);
            mapsTopLine = itemView.findViewById(R.id.divider_line_maps_top);

            onlineMapIcon = itemView.findViewById(R.id.itv_onlinemap_icon);
            onlineMapText = itemView.findViewById(R.id.tv_onlinemap_text);

            panpicIcon = itemView.findViewById(R.id.itv_panpic_icon);
            panpicText = itemView.findViewById(R.id.tv_panpic_text);

            // Before detail data arrives, the name is pre-filled from the hosting detail
            // activity's zone name.
            if (context instanceof ScenicSpotDetailActivity) {
                hotelNameTextView.setText(((ScenicSpotDetailActivity)context).zoneName);
            }

            // The address opens the detail-info page with selection 1 and the introduction with
            // selection 0; nothing opens until detailBean is set.
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goInfoDetailAct(1);
                }
            });

            // Logs a comment-click analytics event with the spot name, then opens the comment list
            // for this zone with type 1.
            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailBean != null) {
                        HashMap<String, String> param = new HashMap<String, String>();
                        param.put("name", detailBean.getName());
                        AnalysisUtil.getInstance().onEvent(context, "scenery_detail_comment", param);
                        CommentListActivity.startCommentList(context, detailBean.getZoneID(), 1);
                    }
                }
            });

            introduceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goInfoDetailAct(0);
                }
            });

            // Only page selection matters: the shared imgIndex is updated so the counter and later
            // rebinds show the current photo.
            imgsViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions are 0-based and the label is 1-based, so page 0 reads as 1.
                    imgIndex = position + 1;
                    imgsCountTextView.setText(imgIndex + "/" + imgsCount);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // All map entry views start GONE; binding shows them only for spots with a map or
            // panorama.
            onlineMapIcon.setVisibility(View.GONE);
            onlineMapText.setVisibility(View.GONE);
            panpicIcon.setVisibility(View.GONE);
            panpicText.setVisibility(View.GONE);
            mapsTopLine.setVisibility(View.GONE);
            showMapDetailView.setVisibility(View.GONE);


            // The dialog builds its buttons from the detail flags. Online map needs a map flag of
            // 1; panorama needs a panorama state of 1 and a loaded panorama bean. Each button
            // dismisses the dialog before opening its page.
            showMapDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailBean != null) {
                        final DetailMapShowDialog showDialog = new DetailMapShowDialog(context);
                        showDialog.setTitleStr("景点展示");

                        // The tour-map URL is built from the zone id and opened in a web page.
                        if (detailBean.getHasMap() == 1) {
                            showDialog.setOnlineMapBtnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ContextUtil.safeDismissDialog(showDialog, (Activity)context);
                                    openWebActivity("景区导览", UrlUtil.zoneMap(detailBean.getZoneID()));
                                }
                            });
                        }

                        // A panorama state of 1 without a loaded bean gives no panorama button.
                        if (detailBean.getPanState() == 1 && panPicBean != null) {
                            showDialog.setPanoramaMapBtnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ContextUtil.safeDismissDialog(showDialog, (Activity)context);
                                    openPanpic();
                                }
                            });
                        }

                        // The context is cast to Activity for the show and dismiss helpers, so
                        // this adapter must be built with an Activity context.
                        ContextUtil.safeShowDialog(showDialog, (Activity)context);
                    }
                }
            });
        }
    }

    /**
     * Opens a web page with the given title and URL.
     */
    private void openWebActivity(String title, String url) {
        AppPageDispatch.startWebViewPage(context, title, url);
    }

    /**
     * Passes the loaded panorama bean to the panorama viewer under the key "panpic_bean".
     */
    private void openPanpic() {
        Intent intent = new Intent(context, PanpicActivity.class);
        intent.putExtra("panpic_bean", panPicBean);
        context.startActivity(intent);
    }

    /**
     * Opens the detail-info page at the given tab index, and does nothing until detailBean is set.
     */
    private void goInfoDetailAct(int selected) {
        if (detailBean != null) {
            AppPageDispatch.startDetailInfoPage(context, selected, detailBean);
        }
    }

    /**
     * Holds the "you may like" grid, its adapter, and the stub or inflated tip shown when the grid
     * is empty.
     */
    class YouLikeViewHolder extends RecyclerView.ViewHolder {

        HotelDetailLikeAdapter adapter;

        GridView gridView;
        View tipsView;
        ViewStub tipsViewStub;

        /**
         * The tip stub is looked up now but inflated lazily by onBindViewHolder.
         */
        YouLikeViewHolder(View itemView) {
            super(itemView);
            tipsViewStub = (ViewStub) itemView.findViewById(R.id.vs_empty_tips);
            gridView = (GridView) itemView.findViewById(R.id.gridview_youlike);
            // A tapped grid item opens another spot detail page, passing that spot's name and id.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position indexes youlikeBeans directly, matching the list given to
                    // the grid adapter.
                    if (youlikeBeans != null && youlikeBeans.size() > 0) {
                        SearchPoiResult sr = youlikeBeans.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("zoneName", sr.getName());
                        bundle.putInt("zoneId", sr.getId());
                        Intent intent = new Intent(context, ScenicSpotDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });

            // The footer image opens the service-guarantee web page for type 2.
            itemView.findViewById(R.id.iv_detail_bottom_vi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebActivity("服务保障", UrlUtil.getServiceProtUrl(2));
                }
            });
        }
    }

    /**
     * Parses the sale-start text as "yyyy-MM-dd HH:mm:ss" and compares it with the current time.
     */
    private boolean canBooking(String availableTime) {
        boolean result = true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(availableTime);
            // Only a start time strictly later than now blocks booking; a time already passed
            // counts as open.
            if (date.getTime() > new Date().getTime()) {
                result = false;
            }
        } catch (ParseException e) {
        }

        // If parsing fails, result stays true, so unreadable times are treated as bookable.
        return result;
    }



    /**
     * Reformats the sale-start text into a month-day and hour-minute label with the pattern "MM-dd
     * /HH:mm". Text that fails to parse yields an empty string.
     */
    private String getProductSaleTime(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String saleTime = "";
        try {
            Date date = sdf.parse(timeStr);
            // The input pattern matches canBooking, so a time that blocked booking there can
            // always be formatted here.
            saleTime = new SimpleDateFormat("MM-dd /HH:mm").format(date);
        } catch (ParseException e) {
        }

        return saleTime;
    }

    /**
     * Holds the info row's widgets. The panorama card, service call, comment preview and a
     * horizontal nearby strip are wired once in the constructor.
     */
    class SpotInfoViewHolder extends RecyclerView.ViewHolder {

        NearySpotAdapter adapter;
        RecyclerView nearySpotRecycleView;
        IconTextView nearbyIcon;
        TextView nearyTitleView;

        ViewStub nearyEmptyViewStub;
        View nearyEmptyView;

        View panpicTopLine;
        View panpicDetailView;
        RatioImageView panpicImgView;

        View serviceCallLayout;

        public View zoneComments;
        public View zoneCommentsList;
        public View zoneMoreComments;
        public TextView zoneCommentCountTv;

        /**
         * The panorama cover and its detail layout both open the panorama viewer.
         */
        SpotInfoViewHolder(View itemView) {
            super(itemView);

            panpicTopLine = itemView.findViewById(R.id.lineview_panpic_top);
            panpicDetailView = itemView.findViewById(R.id.layout_panpic_click);
            panpicDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPanpic();
                }
            });
            panpicImgView = (RatioImageView) itemView.findViewById(R.id.iv_planpic_cover);
            panpicImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPanpic();
                }
            });


            zoneComments = itemView.findViewById(R.id.ll_zone_comments);
            zoneCommentsList = itemView.findViewById(R.id.ll_zone_comments_list);
            zoneCommentCountTv = (TextView) itemView.findViewById(R.id.tv_zone_comment_count);
            zoneMoreComments = itemView.findViewById(R.id.ll_zone_comments_all);
            // "See all comments" logs the same analytics event as the header and opens the same
            // comment list.
            zoneMoreComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (detailBean != null) {
                        HashMap<String, String> param = new HashMap<String, String>();
                        param.put("name", detailBean.getName());
                        AnalysisUtil.getInstance().onEvent(context, "scenery_detail_comment", param);
                        CommentListActivity.startCommentList(context, detailBean.getZoneID(), 1);
                    }
                }
            });
            // Starts hidden; binding shows it only when comments exist.
            zoneComments.setVisibility(View.GONE);


            serviceCallLayout = itemView.findViewById(R.id.layout_service_call);
            nearbyIcon = (IconTextView) itemView.findViewById(R.id.icon_nearby_class_title);
            nearbyIcon.setText(R.string.ic_detail_page_nearby_hotel);
            nearyTitleView = (TextView) itemView.findViewById(R.id.text_nearby_class_title);
            nearyTitleView.setText("周边精选酒店");
            nearySpotRecycleView = (RecyclerView) itemView.findViewById(R.id.recycleview_neary_hotel);

            // The nearby strip scrolls horizontally, and setHasFixedSize tells the RecyclerView
            // its size doesn't depend on its items.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            nearySpotRecycleView.setLayoutManager(layoutManager);
            nearySpotRecycleView.setHasFixedSize(true);

            // Empty-tip stub, inflated on the first bind that finds no nearby items.
            nearyEmptyViewStub = (ViewStub) itemView.findViewById(R.id.vs_empty_tips);

        }
    }

    /**
     * Returns the detail set by setDetailBean, or null before that.
     */
    public SpotDetailBean getDetailBean() {
        return detailBean;
    }

    /**
     * Only assigns; the header, map dialog and click handlers read it on their next bind or tap,
     * and any refresh is up to the caller.
     */
    public void setDetailBean(SpotDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public SpotProductBean getSpotProductBean() {
        return spotProductBean;
    }

    /**
     * Only assigns; getItemCount reads it directly, so the caller must notify the adapter after
     * changing it.
     */
    public void setSpotProductBean(SpotProductBean spotProductBean) {
        this.spotProductBean = spotProductBean;
    }

    /**
     * Only assigns. A grid adapter already attached to a holder keeps the list it was built with.
     */
    public void setYoulikeBeans(List<SearchPoiResult> youlikeBeans) {
        this.youlikeBeans = youlikeBeans;
    }

    public void setNearbyRecommendBeans(List<SearchPoiResult> nearbyRecommendBeans) {
        this.nearbyRecommendBeans = nearbyRecommendBeans;
    }

    public void setPanPicBean(PanPicBean panPicBean) {
        this.panPicBean = panPicBean;
    }

    /**
     * Only assigns; the header rating and comment preview pick it up on the next bind.
     */
    public void setCommentBean(CommentListNewBean commentsBean) {
        mCommentsBean = commentsBean;
    }

    /**
     * Set before comments are bound; taps made while it is null are ignored.
     */
    public void setOnCommentLikeClickListener(OnCommentLikeClickListener onCommentLikeClickListener) {
        mOnCommentLikeClickListener = onCommentLikeClickListener;
    }

    /**
     * Receives the comment row view carrying the comment id and like count tags.
     */
    public interface OnCommentLikeClickListener {
        void onCommentLikeClick(View view);
    }
}
