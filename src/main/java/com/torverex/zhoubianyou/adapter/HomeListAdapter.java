/*
 * Fills each ListView row with a search result: cover picture, title, one-line summary, a
 * destination and type label, original and current prices, user-group tags, a collect mark and a
 * bottom spacer. Rows are recycled through a ViewHolder stored in the view's tag, so every bind
 * sets the visibility of each part explicitly. The result's type code chooses the type label and
 * whether the collect mark shows. For some types it also writes zero prices into the data item
 * itself, which then hides the price area. A tap on the mark sends type, id, current collect state
 * and position to the listener. updateMarkState then records the new state on the item and
 * redraws. setDatas, appendDatas and clearData all work on the adapter's own list.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.WideImageView;
import com.torverex.zhoubianyou.entity.ActivityTypeBean;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.FormatUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {
    private Context context;
    private List<ConditonSearchResult> datas;
    private HomeCollectItemOnClickListener collectItemOnClickListener;

    /**
     * 购物车及收藏点击事件
     */
    public interface HomeCollectItemOnClickListener {
        /**
         * isCollect is the state before the tap, true when ifColl is 1. position is the row index,
         * which can be passed back to updateMarkState.
         */
        void onItemClickForCollect(int type, int activityId, boolean isCollect,int position);
    }

    public HomeListAdapter(Context context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ConditonSearchResult result = datas.get(position);
        ViewHolder holder;

        // A row is only inflated and bound by ButterKnife when there is no view to recycle.
        // Otherwise the holder is taken back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_home, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /************************* 填充数据 ***********************************/
        // 图标
        PicassoImageUtil.loadImage(context, result.getPictureUrl(), R.drawable.loading_wide_middle, holder.ivItemCover);

        // 标题
        if (TextUtils.isEmpty(result.getName())) {
            // Both branches set visibility because a recycled row may carry the hidden or shown
            // state of an earlier item.
            holder.tvItemTitle.setVisibility(View.GONE);
        } else {
            holder.tvItemTitle.setVisibility(View.VISIBLE);
            holder.tvItemTitle.setText(result.getName());
        }

        // 一句话简介
        if (TextUtils.isEmpty(result.getOneword())) {
            holder.tvItemSubtitle.setVisibility(View.GONE);
        } else {
            holder.tvItemSubtitle.setVisibility(View.VISIBLE);
            holder.tvItemSubtitle.setText(result.getOneword());
        }

        // typeName stays null for type codes not listed below, and the label then falls back to
        // the destination alone.
        String typeName = null;

        // 服务商类型、目的地、收藏
        switch (result.getType()) {
            case 1:
                typeName = "景区";
                holder.itvActivityMark.setVisibility(View.VISIBLE);
                break;

            case 2:
                typeName = "酒店";
                holder.itvActivityMark.setVisibility(View.VISIBLE);
                break;

            case 3:
                typeName = "活动";
                holder.itvActivityMark.setVisibility(View.VISIBLE);
                break;

            case 4:
                typeName = "专题";
                // Writing 0 into the result changes the data item itself, not just this row. The
                // price checks below then hide both prices for this type (4) and for types 6 and
                // default.
                result.setPrice(0);
                result.setListPrice(0);
                holder.itvActivityMark.setVisibility(View.GONE);
                break;

            case 6:
                typeName = "资讯";
                result.setPrice(0);
                result.setListPrice(0);
                holder.itvActivityMark.setVisibility(View.GONE);
                break;

            case 12:
                // Type 12 gets a label but no collect mark, and its prices are left as they are.
                typeName = "客栈";
                // 收藏暂缺
                holder.itvActivityMark.setVisibility(View.GONE);
                break;

            default:
                result.setPrice(0);
                result.setListPrice(0);
                holder.itvActivityMark.setVisibility(View.GONE);
                break;
        }

        // For example, destination A with type 2 shows "A·酒店". An empty destination with type 1
        // shows "景区", and an empty destination with an unknown type hides the label.
        if (TextUtils.isEmpty(result.getDestName()) && TextUtils.isEmpty(typeName)) {
            holder.tvItemCityandtype.setVisibility(View.GONE);
        } else {
            holder.tvItemCityandtype.setVisibility(View.VISIBLE);
            // 如果目的地名称为空
            if (TextUtils.isEmpty(result.getDestName())) {
                holder.tvItemCityandtype.setText(typeName);
            } else {
                if (TextUtils.isEmpty(typeName)) {
                    holder.tvItemCityandtype.setText(result.getDestName());
                } else {
                    holder.tvItemCityandtype.setText(result.getDestName() + "·" + typeName);
                }
            }
        }

        // 如果原价大于0,并且类型不是“活动”
        if (result.getListPrice() > 0 && result.getType()!=3) {
            holder.tvItemOldPrice.setVisibility(View.VISIBLE);
            holder.tvItemOldPrice.setText("￥" + FormatUtil.doubleFormatToIntOrDoubleStr_2(result.getListPrice() / 100f));
        } else {
            holder.tvItemOldPrice.setVisibility(View.GONE);
        }

        // 新价格
        String priceTxt;
        if (result.getPrice() > 0) {
            // The text is the rmb string, a space, the amount and " 起". Characters 0-2 and the
            // last two are set to 11sp, and the amount between them is bold. If the rmb string is
            // one character, "x 128 起" has length 7, so 2-5 ("128") is bold and 5-7 (" 起") is
            // small.
            priceTxt = context.getText(R.string.rmb) + " " + FormatUtil.doubleFormatToIntOrDoubleStr_2(result.getPrice() / 100f) + " 起";
            SpannableString sbs = new SpannableString(priceTxt);
            sbs.setSpan(new AbsoluteSizeSpan(11, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbs.setSpan(new StyleSpan(Typeface.BOLD), 2, sbs.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbs.setSpan(new AbsoluteSizeSpan(11, true), sbs.length() - 2, sbs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The 20sp size is set on every bind because a recycled row may still have the 11sp
            // size from the "免费" branch.
            holder.tvItemNewPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 字号20sp
            holder.tvItemNewPrice.setText(sbs);
            holder.tvItemNewPrice.setVisibility(View.VISIBLE);
        } else {
            // 类型为“活动”时显示免费
            if (result.getType()== 3) {
                holder.tvItemNewPrice.setVisibility(View.VISIBLE);
                holder.tvItemNewPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11); // 字号11sp
                holder.tvItemNewPrice.setText("免费");
            } else {
                holder.tvItemNewPrice.setVisibility(View.GONE);
            }
            // With no current price the original price is hidden too, overriding whatever the
            // branch above decided.
            holder.tvItemOldPrice.setVisibility(View.GONE);
        }

        // 人群标签
        if (result.getUserType() != null && result.getUserType().size() > 0) {
            // The old tags are removed first, since a recycled row still holds the tags of the
            // item it showed before.
            holder.llItemTags.removeAllViews();
            holder.llItemTags.setVisibility(View.VISIBLE);
            for (int i = 0; i < result.getUserType().size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_homepage_tag, holder.llItemTags, false);
                TextView tvTag = (TextView) view.findViewById(R.id.homepage_tag);
                // The colours repeat every four tags. For example, the fifth tag (i = 4) gets the
                // same purple style as the first.
                switch (i % 4) {
                    case 0:
                        tvTag.setTextColor(ContextCompat.getColor(context,R.color.giftcard_pouple));
                        tvTag.setBackgroundResource(R.drawable.bg_bounder_pouple_stroke);
                        break;
                    case 1:
                        tvTag.setTextColor(ContextCompat.getColor(context,R.color.giftcard_blue));
                        tvTag.setBackgroundResource(R.drawable.bg_bounder_blue_stroke);
                        break;
                    case 2:
                        tvTag.setTextColor(ContextCompat.getColor(context,R.color.app_main_color));
                        tvTag.setBackgroundResource(R.drawable.bg_bounder_green_stroke);
                        break;
                    case 3:
                        tvTag.setTextColor(ContextCompat.getColor(context,R.color.giftcard_orange));
                        tvTag.setBackgroundResource(R.drawable.bg_bounder_orange_stroke);
                        break;
                }
                // Each element of getUserType must be an ActivityTypeBean, or reading it throws.
                tvTag.setText(result.getUserType().get(i).getTypeName());

                // view的布局规则要设置为父布局的
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 5dp gap on the right of each tag, converted to pixels for the current screen
                // density.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                lp.setMargins(0, 0, margin, 0);
                tvTag.setLayoutParams(lp);

                holder.llItemTags.addView(view);
            }
        } else {
            holder.llItemTags.setVisibility(View.GONE);
        }

        // 购物车(收藏)
        if (holder.itvActivityMark.getVisibility() == View.VISIBLE) {
            // The mark is red when the item is collected (ifColl == 1) and white otherwise.
            if (result.getIfColl() == 1) {
                holder.itvActivityMark.setTextColor(ContextCompat.getColor(context,R.color.red_mark));
            } else {
                holder.itvActivityMark.setTextColor(Color.WHITE);
            }

            holder.itvActivityMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (collectItemOnClickListener != null) {
                        // The collect state is read from the item at tap time, so after
                        // updateMarkState the next tap reports the new state.
                        collectItemOnClickListener.onItemClickForCollect(result.getType(),
                                result.getId(), result.getIfColl() == 1, position);
                    }
                }
            });
        }

        // 最后一项隐藏底部间隔
        if (position == datas.size() - 1) {
            holder.viewItemBottomSpace.setVisibility(View.GONE);
        } else {
            holder.viewItemBottomSpace.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 带Holder类
     */
    static class ViewHolder {
        @BindView(R.id.iv_item_cover)
        WideImageView ivItemCover;
        @BindView(R.id.tv_item_cityandtype)
        TextView tvItemCityandtype;
        @BindView(R.id.itv_activity_mark)
        IconTextView itvActivityMark;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_item_subtitle)
        TextView tvItemSubtitle;
        @BindView(R.id.ll_item_tags)
        LinearLayout llItemTags;
        @BindView(R.id.buying_old_price)
        TextView tvItemOldPrice;
        @BindView(R.id.tv_item_new_price)
        TextView tvItemNewPrice;
        @BindView(R.id.view_item_bottom_space)
        View viewItemBottomSpace;

        ViewHolder(View view) {
            // The holder is only built when a row is inflated, so the strike-through is set once
            // per row view.
            ButterKnife.bind(this, view);
            tvItemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);    // 添加删除线
            // setFlags replaces every paint flag, so anti-aliasing has to be switched back on
            // after it.
            tvItemOldPrice.getPaint().setAntiAlias(true);
        }
    }

    /**
     * 外部设置数据
     *
     * @param datas
     */
    public void setDatas(List<ConditonSearchResult> datas) {
        // A null argument keeps the current items, but the list is still refreshed.
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearData() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param datas
     */
    public void appendDatas(List<ConditonSearchResult> datas) {
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        // A null or empty batch changes nothing and causes no refresh.
        if (datas != null && datas.size() != 0) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 更新收藏状态
     */
    public void updateMarkState(int position, boolean isMarked) {
        // An invalid position makes getItem throw. The object changed here is the same item the
        // caller passed in, because addAll copies references, not items.
        ConditonSearchResult result = (ConditonSearchResult) getItem(position);
        if (isMarked) {
            result.setIfColl(1);
        } else {
            result.setIfColl(0);
        }
        // A full refresh rebinds the row, so the mark colour follows the new ifColl value.
        notifyDataSetChanged();
    }

    /**
     * 收藏点击事件
     *
     * @param collectItemOnClickListener
     */
    public void setCollectItemOnClickListener(HomeCollectItemOnClickListener collectItemOnClickListener) {
        this.collectItemOnClickListener = collectItemOnClickListener;
    }
}
