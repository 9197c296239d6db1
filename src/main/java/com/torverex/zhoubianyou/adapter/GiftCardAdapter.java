/*
 * Shows gift cards as list rows and, when selection is enabled, lets the user pick one usable
 * card. refreshData and addData replace or extend an internal copy of the cards and trigger a
 * redraw. getView inflates or reuses a row, sorts its card into used, expired or usable, and
 * styles the row to match. A usable row's tag holds its card, and the click handler, which acts
 * only while that tag is set, records the selected position, redraws, and informs the listener.
 * getSelectGiftCard reads that position back.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.commons.widget.RatioImageView;
import com.torverex.zhoubianyou.entity.GiftCardBean;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftCardAdapter extends BaseAdapter {

    private Context context;
    private List<GiftCardBean> mList;
    private GiftCardItemClickListener itemClickListener;
    /**
     * When false, taps never change the selection or reach the listener, and no selection mark is
     * drawn.
     */
    private boolean canSelect = false;
    /**
     * Index into mList of the chosen card, or -1 when none is chosen; set only by row clicks.
     */
    private int selectPosition = -1;

    public interface GiftCardItemClickListener {
        void onItemClick(GiftCardBean giftcard);
    }

    /**
     * The cards are copied into the adapter's own list, so later changes to the caller's list
     * appear only after refreshData or addData.
     */
    public GiftCardAdapter(Context ctx, List<GiftCardBean> list, boolean canselect) {
        this.context = ctx;
        refreshData(list);
        this.canSelect = canselect;
    }

    /**
     * Reuses the held list by clearing it in place; a null argument leaves the adapter empty.
     */
    public void refreshData(List<GiftCardBean> lists) {
        if (mList != null) {
            mList.clear();
        } else {
            mList = new ArrayList<>();
        }
        if (lists != null) {
            mList.addAll(lists);
        }
        notifyDataSetChanged();
    }
    /**
     * A null argument appends nothing but still triggers a redraw.
     */
    public void addData(List<GiftCardBean> more){
        if (mList == null) {
            mList = new ArrayList<>();
        }

        if (more != null) {
            mList.addAll(more);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards the state before any data has been set, where mList may still be null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getViewCommon(position, convertView, parent);
    }

    private View getViewCommon(final int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        // The holder is created once per inflated row and kept in the row's default tag for reuse.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_card, parent, false);
            holder = new ViewHolder(convertView);
            // The background's aspect ratio is applied only when nonzero and only at inflation, so
            // reused rows keep the ratio they were given then.
            if (DisplayUtil.getImageRatio(context,R.drawable.bg_giftcart_appmain) != 0)
                holder.giftcardImageBg.setRatio(DisplayUtil.getImageRatio(context,R.drawable.bg_giftcart_appmain));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftCardBean gcb = (GiftCardBean) getItem(position);
        if (gcb != null) {
            // Used means status "1" or "2" with a zero balance. For example, status "2" with
            // balance "0" lands here, while balance "30" falls through to the expired check. A
            // balance that is not a plain integer string makes parseInt throw
            // NumberFormatException.
            if ((gcb.getFdStatus().equals("1") || gcb.getFdStatus().equals("2"))
                    && Integer.parseInt(gcb.getFdBalance()) == 0) {
                holder.giftcardImageBg.setImageResource(R.drawable.bg_giftcart_gray);
                holder.giftcardValidDays.setVisibility(View.VISIBLE);
                holder.giftcardChoice.setImageResource(R.drawable.ic_yisiyong);
                holder.giftcardChoice.setVisibility(View.VISIBLE);
                holder.giftcardTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_deep_text));
                holder.giftcardValidDays.setText("已使用");
                holder.giftcardValidDays.setBackgroundResource(R.drawable.bg_bounder_gray);

                // Clearing the card tag keeps a click handler left on a recycled usable row from
                // selecting this card.
                convertView.setTag(R.id.tag_gift_card, null);
            } else if (gcb.getValidDays() <= 0 || gcb.getFdStatus().equals("0") || gcb.getFdStatus().equals("3")) {
                convertView.setTag(R.id.tag_gift_card, null);
                holder.giftcardImageBg.setImageResource(R.drawable.bg_giftcart_gray);
                holder.giftcardValidDays.setVisibility(View.VISIBLE);
                holder.giftcardChoice.setImageResource(R.drawable.ic_yiguoqi);
                holder.giftcardChoice.setVisibility(View.VISIBLE);
                holder.giftcardTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_deep_text));
                holder.giftcardValidDays.setText("已过期");
                holder.giftcardValidDays.setBackgroundResource(R.drawable.bg_bounder_gray);
            } else {
                // The row's current card is stored on the view so that the click handler reads the
                // card bound now, not one from an earlier binding.
                convertView.setTag(R.id.tag_gift_card, gcb);
                // Hidden by default because a recycled row may still show the mark of the card it
                // displayed before.
                holder.giftcardChoice.setVisibility(View.GONE);
                // For example, with canSelect true and selectPosition 2, only row 2 shows the
                // fingerprint mark.
                if (canSelect && selectPosition != -1) {
                    if (selectPosition == position) {
                        holder.giftcardChoice.setImageResource(R.drawable.ic_zhiwen);
                        holder.giftcardChoice.setVisibility(View.VISIBLE);
                    }
                }
                // A new handler is set on every bind and captures this row's position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canSelect && v.getTag(R.id.tag_gift_card) != null) {
                            // The list is redrawn only when the selection moves, but the listener
                            // is called on every tap, including a repeat tap on the selected row.
                            if (selectPosition != position) {
                                selectPosition = position;
                                notifyDataSetChanged();
                            }
                            if (itemClickListener != null)
                                itemClickListener.onItemClick((GiftCardBean) v.getTag(R.id.tag_gift_card));
                        }
                    }
                });
                // The apply type picks the background, title color and badge border. Any other
                // value changes none of the three, so the row keeps the styling it had before.
                switch (gcb.getFdApplyType()){
                    case "1":
                        holder.giftcardImageBg.setImageResource(R.drawable.bg_giftcart_appmain);
                        holder.giftcardTitle.setTextColor(ContextCompat.getColor(context,R.color.giftcard_green_appmain));
                        holder.giftcardValidDays.setBackgroundResource(R.drawable.bg_bounder_green_appmain);
                        break;
                    case "2":
                        holder.giftcardImageBg.setImageResource(R.drawable.bg_giftcart_bule);
                        holder.giftcardTitle.setTextColor(ContextCompat.getColor(context, R.color.giftcard_blue));
                        holder.giftcardValidDays.setBackgroundResource(R.drawable.bg_bounder_blue);
                        break;
                    case "3":
                        holder.giftcardImageBg.setImageResource(R.drawable.bg_giftcart_purple);
                        holder.giftcardTitle.setTextColor(ContextCompat.getColor(context, R.color.giftcard_pouple));
                        holder.giftcardValidDays.setBackgroundResource(R.drawable.bg_bounder_pouple);
                        break;
                    case "4":
                        holder.giftcardImageBg.setImageResource(R.drawable.bg_giftcart_orange);
                        holder.giftcardTitle.setTextColor(ContextCompat.getColor(context, R.color.giftcard_orange));
                        holder.giftcardValidDays.setBackgroundResource(R.drawable.bg_bounder_orange);
                        break;
                }
                holder.giftcardValidDays.setVisibility(View.VISIBLE);
                // The remaining days are formatted by the card itself and put into a string
                // resource template.
                holder.giftcardValidDays.setText(context.getResources().getString(R.string.ic_giftcard_lefttime, gcb.getValidDaysString(gcb.getValidDays())));
            }

            // These four fields are filled for used, expired and usable cards alike.
            holder.giftcardBalance.setText(gcb.getFdBalanceRmbSpannableText(context));
            holder.giftcardTitle.setText(gcb.getTitle());
            holder.giftcardDesc.setText(gcb.getDesc());
            holder.giftcardExpireTime.setText(gcb.getFdExpireDateString());
        }

        return convertView;
    }

    public GiftCardItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(GiftCardItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns null when no card has been chosen.
     */
    public GiftCardBean getSelectGiftCard(){
        if (selectPosition != -1){
            return mList.get(selectPosition);
        }
        return null;
    }

    /**
     * The fields are filled by ButterKnife.bind, which looks each one up by the id in its
     * annotation.
     */
    static class ViewHolder {
        @BindView(R.id.giftcard_balance)
        TextView giftcardBalance;
        @BindView(R.id.giftcard_validdays)
        IconTextView giftcardValidDays;
        @BindView(R.id.giftcard_title)
        TextView giftcardTitle;
        @BindView(R.id.giftcard_desc)
        TextView giftcardDesc;
        @BindView(R.id.giftcard_expiretime)
        TextView giftcardExpireTime;
        @BindView(R.id.giftcard_imagebg)
        RatioImageView giftcardImageBg;
        @BindView(R.id.giftcard_choice)
        ImageView giftcardChoice;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
