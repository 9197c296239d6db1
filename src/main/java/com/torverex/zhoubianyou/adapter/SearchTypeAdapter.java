/*
 * Shows a grid of activity types, each with an optional icon and a name coloured green when chosen
 * and gray otherwise. A Vector of Boolean flags, one for each item in the list given to the
 * constructor, holds the choice state. changeState toggles a flag in single- or multi-choice mode,
 * clearCheck drops a single choice, and getSelcetypeId reads back the first chosen type's id. Each
 * change of state calls notifyDataSetChanged so that getView recolours the rows, and getView also
 * sets which divider lines show and their margins from each cell's position.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ActivityTypesGridBean;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.List;
import java.util.Vector;

public class SearchTypeAdapter extends BaseAdapter<ActivityTypesGridBean> {

    /**
     * One flag for each item, indexed by position; it is filled with false only once, in the
     * constructor, so it matches only a list of that length.
     */
    private Vector<Boolean> mItem_bs = new Vector<Boolean>();
    /**
     * Index of the single chosen item in single-choice mode, or -1 for none; multi-choice mode
     * leaves it at -1.
     */
    private int lastPosition = -1;
    private boolean multiChoose;

    public SearchTypeAdapter(Context ctx, List<ActivityTypesGridBean> list, boolean isMulti) {
        super(ctx, list);
        this.multiChoose = isMulti;
        for (int i = 0; i < list.size(); i++) {
            mItem_bs.add(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions get type 0 and odd ones type 1, so rows are recycled only between
        // positions of the same parity, although both types inflate the same layout.
        return position % 2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_activity_type);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ActivityTypesGridBean atb = getItem(position);
        // The icon shows only for a non-empty URL and loads at width 60; otherwise it is hidden
        // and the cell shows just the name.
        if (atb.getImgUrl() != null && !TextUtils.isEmpty(atb.getImgUrl())) {
            holder.btnIcon.setVisibility(View.VISIBLE);
            ImageUtil.display(atb.getImgUrl(), holder.btnIcon, 60);
        } else {
            holder.btnIcon.setVisibility(View.GONE);
        }
        holder.btnType.setText(atb.getTypeName());
        if (mItem_bs.get(position))
            holder.btnType.setTextColor(ctx.getResources().getColor(R.color.green));
        else
            holder.btnType.setTextColor(ctx.getResources().getColor(R.color.gray_text));

        int type = getItemViewType(position);
        int size = list.size();

        // Positions that leave 2 when divided by 3 (2, 5, 8, ...) hide the vertical divider; for
        // example, position 5 gives 5 % 3 = 2.
        if (position % 3 > 1) {
            holder.verLine.setVisibility(View.GONE);
        }
        // Applies only when the item count is even. With 6 items, position 5 gets a 10dp right
        // margin on the across line and position 4 a 10dp left margin, each aligned to the bottom,
        // left and right of ll_activity.
        if (size % 2 == 0 && position == size - 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtil.dp2px(ctx, 10), 0);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_activity);
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_activity);
            params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ll_activity);
            holder.acrLine.setLayoutParams(params);
        } else if (size % 2 == 0 && position == size - 2) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtil.dp2px(ctx, 10), 0, 0, 0);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_activity);
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_activity);
            params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ll_activity);
            holder.acrLine.setLayoutParams(params);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_activity_ic)
        ImageView btnIcon;
        @BindView(R.id.tv_activity_type)
        TextView btnType;

        @BindView(R.id.iv_line_vertical)
        ImageView verLine;
        @BindView(R.id.iv_line_across)
        ImageView acrLine;
        @BindView(R.id.ll_activity)
        LinearLayout llActivity;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Returns the stypesel drawable for a chosen state and stypenosel otherwise.
     */
    private int makeBmp(boolean isChosen) {
        return isChosen ? R.drawable.stypesel : R.drawable.stypenosel;
    }

    /**
     * In multi-choice mode this flips the flag at position. In single-choice mode it first clears
     * the previous choice; a new position then becomes the only chosen one, and tapping the
     * current choice again leaves none. For example, tapping 2 sets [2] and last becomes 2;
     * tapping 4 clears [2], sets [4] and last becomes 4; tapping 4 again clears [4] and last
     * becomes -1.
     */
    public void changeState(final int position) {
        if (multiChoose)
            mItem_bs.setElementAt(!mItem_bs.elementAt(position), position);
        else {
            if (lastPosition != -1) {
                mItem_bs.setElementAt(false, lastPosition);
            }

            if (position != lastPosition) {
                mItem_bs.setElementAt(mItem_bs.elementAt(position) ? false : true, position);
                lastPosition = position;
            } else {
                lastPosition = -1;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears only the choice that lastPosition tracks; in multi-choice mode lastPosition stays -1,
     * so the flags stay as they are and no refresh happens.
     */
    public void clearCheck() {
        if (lastPosition != -1) {
            mItem_bs.setElementAt(false, lastPosition);
            lastPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * 获取选择的旅行主题ID
     *
     * @return id, Zero means nil
     */
    public int getSelcetypeId() {
        int typeID = 0; // default nil

        // Scans the positions in order and returns the typeID of the first chosen item, so any
        // later choices in multi-choice mode are not returned; 0 comes back when nothing is
        // chosen.
        for (int i = 0; i < mItem_bs.size(); i++) {
            if (mItem_bs.get(i)) {
                typeID = list.get(i).getTypeID();
                break;
            }
        }
        return typeID;
    }
}
