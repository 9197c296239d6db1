/*
 * Feeds a ListView with one row per ConditonSearchResult. Each recycled row is filled from its
 * entity: image, title, subtitle, distance in km, a type label with a collect mark, old and new
 * prices, a sales text and tag chips. The adapter keeps its own copy of the results in mList,
 * which refreshData, clearData and addDatas rewrite before calling notifyDataSetChanged. getView
 * also writes back into some entities, zeroing their prices. Taps on the collect mark go to the
 * registered HomeCollectItemOnClickListener with the row position, and updateMarkState stores a
 * new ifColl value and redraws.
 */
package com.torverex.zhoubianyou.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.ActivityTypeBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.LogUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomePageListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter's own list, created by whichever data method runs first. The constructor calls
     * refreshData, so it is non-null for every later getView, getItem and updateMarkState.
     */
    private List<ConditonSearchResult> mList;
    /**
     * Read on each getView to choose the subtitle anchor and whether the distance shows.
     */
    private boolean isShowDistance = false;

    public HomePageListAdapter(Context context, List<ConditonSearchResult> list) {
        this.context = context;
        refreshData(list);
    }

    /**
     * Replaces the whole contents: it clears first, then copies the elements of datas, so later
     * changes to the caller's list are not seen. A null datas leaves the list empty and still
     * notifies the view.
     */
    public void refreshData(List<ConditonSearchResult> datas) {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        mList.clear();

        if (datas != null) {
            mList.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void clearData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        mList.clear();

        notifyDataSetChanged();
    }

    /**
     * Appends a further page of results. Null or empty input returns before notifyDataSetChanged,
     * so nothing is redrawn.
     */
    public void addDatas(List<ConditonSearchResult> datas) {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        if (datas == null || datas.size() == 0) {
            return;
        }

        mList.addAll(datas);

        notifyDataSetChanged();
    }

    /**
     * Calls no notifyDataSetChanged, so the new flag shows only when rows are next drawn.
     */
    public void setShowDistance(boolean flag) {
        isShowDistance = flag;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no bounds check: a position outside 0 to getCount()-1 throws from List.get.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when rows are inserted or removed.
        return position;
    }

    // 视图重用
    class ViewHolder {
        @BindView(R.id.homepage_image)
        ImageView image;
        @BindView(R.id.homepage_cityandtype)
        TextView cityAndType;
        @BindView(R.id.homepage_mark)
        ImageView mark;
        @BindView(R.id.homepage_pricelayout)
        View priceLayout;
        @BindView(R.id.homepage_oldpricelayout)
        View oldPriceLayout;
        @BindView(R.id.homepage_oldprice)
        TextView oldPrice;
        @BindView(R.id.homepage_newpricelayout)
        View newPriceLayout;
        @BindView(R.id.homepage_newprice)
        TextView newPrice;
        @BindView(R.id.homepage_salecount)
        TextView saleCount;
        @BindView(R.id.homepage_title)
        TextView title;
        @BindView(R.id.homepage_subtitle)
        TextView subTitle;
        @BindView(R.id.homepage_tagslayout)
        LinearLayout tagLayout;
        @BindView(R.id.homepage_distance)
        IconTextView distance;

        /**
         * Built once per inflated row and kept as the row's tag. ButterKnife.bind fills every
         * annotated field before oldPrice is used below.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // setFlags replaces the paint's whole flag set with strike-through, which clears
            // anti-aliasing, so the next line turns it back on.
            oldPrice.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.getPaint().setAntiAlias(true);
            LogUtil.d("ViewHolder init");
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated with a new
        // holder as its tag; otherwise the stored holder is reused. Every branch below must set
        // each view's state fully, because a recycled row still shows the previous item's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_homepage, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // subtitle排在距离（显示时）或销量的左侧
        RelativeLayout.LayoutParams subTitleLp = ( RelativeLayout.LayoutParams) holder.subTitle.getLayoutParams();
        // addRule keeps one anchor per verb, so setting LEFT_OF here, and START_OF through
        // subTitleAddRule, replaces whatever anchor the recycled row had from the other mode.
        if (isShowDistance) {
            subTitleLp.addRule(RelativeLayout.LEFT_OF, R.id.homepage_distance);
            subTitleAddRule(subTitleLp, R.id.homepage_distance);
            holder.distance.setVisibility(View.VISIBLE);
        } else {
            subTitleLp.addRule(RelativeLayout.LEFT_OF, R.id.homepage_salecount);
            subTitleAddRule(subTitleLp, R.id.homepage_salecount);
            holder.distance.setVisibility(View.GONE);
        }
        // Reassigning the params makes the subtitle request a new layout with the changed rules.
        holder.subTitle.setLayoutParams(subTitleLp);

        final ConditonSearchResult result = mList.get(position);
        // A null entity skips all binding, leaving the recycled row with whatever it showed
        // before.
        if (result != null) {
            PicassoImageUtil.loadImage(context, result.getPictureUrl(), R.drawable.loading_wide_big, holder.image);

            if (TextUtils.isEmpty(result.getName())) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(result.getName());
            }

            if (TextUtils.isEmpty(result.getOneword())) {
                // When the distance is shown, an empty subtitle becomes INVISIBLE and still takes
                // its space in the layout; otherwise it is GONE.
                holder.subTitle.setVisibility(isShowDistance ? View.INVISIBLE : View.GONE);
            } else {
                holder.subTitle.setVisibility(View.VISIBLE);
                holder.subTitle.setText(result.getOneword());
            }

            // 距离转换成以km为单位
            holder.distance.setText(context.getString(R.string.ic_homepage_distance, StringUtil.getTwoDecimalString(result.getDistance() / 1000F)));

            // 标志区域
            String type = null;
            // Types 1, 2 and 3 show the collect mark. Types 4, 6 and any unlisted type have list
            // price and price set to 0 on the entity itself, which hides the price area below; the
            // zeros stay in mList. Type 12 keeps its prices but hides the mark.
            switch (result.getType()) {
                case 1:
                    type = "景区";
                    holder.mark.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    type = "酒店";
                    holder.mark.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    type = "活动";
                    holder.mark.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    type = "专题";
                    result.setListPrice(0);
                    result.setPrice(0);
                    holder.mark.setVisibility(View.GONE);
                    break;
                case 6:
                    type = "资讯";
                    result.setListPrice(0);
                    result.setPrice(0);
                    holder.mark.setVisibility(View.GONE);
                    break;
                case 12: // 客栈
                    type = "客栈";
                    holder.mark.setVisibility(View.GONE);
                    break;
                default:
                    result.setListPrice(0);
                    result.setPrice(0);
                    holder.mark.setVisibility(View.GONE);
                    break;
            }

            // The icon and click listener are set only while the mark is visible. A GONE mark on a
            // recycled row may keep an old listener, but it cannot receive taps.
            if (holder.mark.getVisibility() == View.VISIBLE) {
                if (result.getIfColl() == 1) {
                    holder.mark.setImageResource(R.drawable.icon_homepage_collect);
                } else {
                    holder.mark.setImageResource(R.drawable.icon_homepage_uncollect);
                }

                holder.mark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (collectItemOnClickListener != null) {
                            // result and position are captured for this bind. isCollected is the
                            // state before the tap; updateMarkState is the path that stores the
                            // new state and redraws the icon.
                            collectItemOnClickListener.onItemClickForCollect(result.getType(), result.getId(), result.getIfColl() == 1 ? true : false, position);
                        }
                    }
                });
            }

            // 城市和类型
            if (TextUtils.isEmpty(result.getDestName()) && TextUtils.isEmpty(type)) {
                holder.cityAndType.setVisibility(View.GONE);
            } else {
                holder.cityAndType.setVisibility(View.VISIBLE);
                // With both present the text is destName·type from the format below, for example a
                // name and 酒店 joined by a middle dot; with only one present, that one is shown
                // alone.
                if (TextUtils.isEmpty(result.getDestName())) {
                    holder.cityAndType.setText(type);
                } else {
                    if (TextUtils.isEmpty(type)) {
                        holder.cityAndType.setText(result.getDestName());
                    } else {
                        holder.cityAndType.setText(String.format(Locale.getDefault(), "%1$s·%2$s", result.getDestName(), type));
                    }
                }
            }

            // The price block's height depends on whether the old price shows, so its params are
            // edited below and reassigned afterwards.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.priceLayout.getLayoutParams();

            // 是否显示原价
            if (result.getListPrice() > 0 && result.getType() != 3) {
                // Type 3 never shows a struck-through old price, even with a positive list price.
                // Prices are in hundredths: a list price of 12800 is formatted from 128.0F.
                holder.oldPriceLayout.setVisibility(View.VISIBLE);
                holder.oldPrice.setText(context.getString(R.string.rmb_and_price, StringUtil.getDecimalString(result.getListPrice() / 100F)));

                holder.newPriceLayout.setBackgroundResource(R.drawable.bg_homepage_newprice);
                // Two stacked prices get 48dp; a single new price gets 34dp.
                lp.height = DisplayUtil.dp2px(48F);
            } else {
                holder.oldPriceLayout.setVisibility(View.GONE);
                holder.newPriceLayout.setBackgroundResource(R.drawable.bg_bounder_orange);
                lp.height = DisplayUtil.dp2px(34F);
            }
            holder.priceLayout.setLayoutParams(lp);
            // For a formatted string of length n, index 0 and index n-1 are set to 11sp, and
            // indices 1 to n-2 are bold at the 20sp base size. For n = 5 that gives small, three
            // bold, small. These ranges are valid only when the string has at least two
            // characters.
            if (result.getPrice() > 0) {
                SpannableString sbs = new SpannableString(context.getString(R.string.discover_price_start, StringUtil.getDecimalString(result.getPrice() / 100F)));
                sbs.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbs.setSpan(new StyleSpan(Typeface.BOLD), 1, sbs.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbs.setSpan(new AbsoluteSizeSpan(11, true), sbs.length() - 1, sbs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.newPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                holder.newPrice.setText(sbs);
                holder.priceLayout.setVisibility(View.VISIBLE);
                // The small negative top padding depends on whether the old price sits above. The
                // type 3 free branch resets it to 0, so a recycled row loses the offset.
                if (holder.oldPriceLayout.getVisibility() == View.VISIBLE) {
                    holder.newPrice.setPadding(0, DisplayUtil.dp2px(-2F), 0, 0);
                } else {
                    holder.newPrice.setPadding(0, DisplayUtil.dp2px(-1.5F), 0, 0);
                }
            } else {
                // A zero price hides the whole price block, except for type 3, which shows 免费 at
                // 15sp instead.
                if (result.getType() == 3) {
                    holder.newPrice.setVisibility(View.VISIBLE);
                    holder.newPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    holder.newPrice.setText("免费");
                    holder.priceLayout.setVisibility(View.VISIBLE);
                    holder.newPrice.setPadding(0, 0, 0, 0);
                } else {
                    holder.priceLayout.setVisibility(View.GONE);
                }
            }

            // 销量
            if (result.getSales() < 10) {
                // Fewer than 10 sales shows a fixed label instead of a count; 25 sales gives 已售25.
                holder.saleCount.setText("新品推荐");
            } else {
                holder.saleCount.setText(String.format(Locale.getDefault(), "已售%1$d", result.getSales()));
            }

            // 以下是标签
            if (result.getUserType() == null || result.getUserType().size() <= 0) {
                // An absent or empty tag list only hides the layout. Old chips stay inside,
                // unseen, until a later non-empty bind removes them.
                holder.tagLayout.setVisibility(View.GONE);
            } else {
                // Recycled rows still hold the previous item's chips, so they are removed before
                // one chip is inflated per entry.
                holder.tagLayout.removeAllViews();
                holder.tagLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < result.getUserType().size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_homepage_tag, holder.tagLayout, false);
                    TextView tvTag = (TextView) view.findViewById(R.id.homepage_tag);
                    // Each tag is read as an ActivityTypeBean, so any other element type throws
                    // ClassCastException.
                    tvTag.setText(result.getUserType().get(i).getTypeName());
                    holder.tagLayout.addView(view);
                }

            }

        }
        return convertView;
    }

    /**
     * START_OF mirrors LEFT_OF in right-to-left layouts. The TargetApi annotation covers this
     * method's use of that API 17 constant.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void subTitleAddRule(RelativeLayout.LayoutParams lp, int verb) {
        lp.addRule(RelativeLayout.START_OF, verb);
    }

    /**
     * 更新某条收藏状态。
     * @param position
     * @param flag 是否收藏
     */
    public void updateMarkState(int position, boolean flag) {
        // Changes the entity in mList in place and redraws all rows, so the mark picks the
        // collected or uncollected icon from the new ifColl value. An out-of-range position throws
        // from getItem.
        ConditonSearchResult result = (ConditonSearchResult) getItem(position);
        if (flag) {
            result.setIfColl(1);
        } else {
            result.setIfColl(0);
        }
        notifyDataSetChanged();
    }

    /**
     * dataType and dataId come from the tapped entity, and isCollected is true only when its
     * ifColl equals 1.
     */
    public interface HomeCollectItemOnClickListener {
        void onItemClickForCollect(int dataType, int dataId, boolean isCollected, int position);
    }

    /**
     * Null until set; taps on the mark do nothing while it is null.
     */
    private HomeCollectItemOnClickListener collectItemOnClickListener;

    public void setCollectItemOnClickListener(HomeCollectItemOnClickListener collectItemOnClickListener) {
        this.collectItemOnClickListener = collectItemOnClickListener;
    }
}
