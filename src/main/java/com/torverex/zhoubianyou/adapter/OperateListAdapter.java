/*
 * Backs a ListView of condition-search results. Each row shows a cover image, name, address, city
 * tag, distance, optional badges and a formatted price. Rows are recycled through a ViewHolder
 * kept in the view tag, so each visibility, text size and padding set in getView is set on every
 * branch. The adapter owns its list and changes it only through reFreshData (replace), addData
 * (append) and clearData (empty), and each of these redraws the list.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ConditonSearchResult;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.util.PicassoImageUtil;
import com.torverex.zhoubianyou.util.StringUtil;
import com.torverex.zhoubianyou.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class OperateListAdapter extends BaseAdapter {
    private List<ConditonSearchResult> mList;
    private Context context;

    public OperateListAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not stay attached to an item when the data is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperateListAdapter.ViewHolder viewHolder;
        ConditonSearchResult result = (ConditonSearchResult) getItem(position);
        // On first use the row is inflated against the parent without being attached, and its
        // holder is stored in the tag. Later calls reuse that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_operate, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PicassoImageUtil.loadImage(context,
                result.getPictureUrl(),
                R.drawable.loading_square_middle,
                DisplayUtil.dp2px(120),
                DisplayUtil.dp2px(90),
                viewHolder.itemImageviewCover);
        viewHolder.textviewItemTitle.setText(result.getName());
        viewHolder.textviewItemSubtitle.setText(result.getAddress());
        viewHolder.textviewTagCity.setText(result.getDestName());
        // Distance is treated as metres and shown in km through StringUtil's two-decimal
        // formatter.
        viewHolder.textviewItemDistance.setText("距您" + StringUtil.getTwoDecimalString(result.getDistance() / 1000.0f) + "km");

        // The today badge applies only to type 1 items with today == 1. The selection badge below
        // applies only to type 2 items with confirm == 1.
        if (result.getType() == 1 && result.getToday() == 1) {
            viewHolder.textviewTagTodayPlay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textviewTagTodayPlay.setVisibility(View.GONE);
        }

        if (result.getType() == 2 && result.getConfirm() == 1) {
            viewHolder.imageviewTagGoodSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageviewTagGoodSelect.setVisibility(View.GONE);
        }

        // The price is stored in hundredths and divided by 100. The text is the currency text, a
        // space, the amount, a space and 起. The first two and last two characters are drawn at
        // 10sp, and the middle is bold at the 18sp base size. When the currency string is one
        // character, the first span covers it plus the space.
        if (result.getPrice() > 0) {
            SpannableString sbs = new SpannableString(context.getText(R.string.rmb) + " " +
                    StringUtil.getDecimalString(result.getPrice() / 100.0f) +
                    " 起");
            sbs.setSpan(new AbsoluteSizeSpan(10, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbs.setSpan(new StyleSpan(Typeface.BOLD), 2, sbs.length() - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbs.setSpan(new AbsoluteSizeSpan(10, true), sbs.length() - 2, sbs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.textviewItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    18);
            viewHolder.textviewItemPrice.setText(sbs);
            viewHolder.textviewItemPrice.setVisibility(View.VISIBLE);
        } else if (result.getType() != 3) {
            viewHolder.textviewItemPrice.setVisibility(View.GONE);
        } else {
            viewHolder.textviewItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            viewHolder.textviewItemPrice.setText("免费");
            viewHolder.textviewItemPrice.setVisibility(View.VISIBLE);
        }

        // The last row gets 10 px of bottom padding and every other row gets 1 px. Left and right
        // are forced to 0 and the top is kept.
        if (position == mList.size() - 1) {
            convertView.setPadding(0, convertView.getPaddingTop(), 0, 10);
        } else {
            convertView.setPadding(0, convertView.getPaddingTop(), 0, 1);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_imageview_cover)
        RoundedImageView itemImageviewCover;
        @BindView(R.id.textview_tag_today_play)
        TextView textviewTagTodayPlay;
        @BindView(R.id.textview_tag_city)
        TextView textviewTagCity;
        @BindView(R.id.imageview_tag_good_select)
        ImageView imageviewTagGoodSelect;
        @BindView(R.id.textview_item_title)
        TextView textviewItemTitle;
        @BindView(R.id.textview_item_subtitle)
        TextView textviewItemSubtitle;
        @BindView(R.id.textview_item_distance)
        TextView textviewItemDistance;
        @BindView(R.id.textview_item_price)
        TextView textviewItemPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the contents with the given list. A null list leaves the adapter empty.
     */
    public void reFreshData(List<ConditonSearchResult> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows. A null list changes nothing but still triggers a redraw.
     */
    public void addData(List<ConditonSearchResult> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the rows and redraws, so the ListView shows no items.
     */
    public void clearData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        notifyDataSetChanged();
    }
}
