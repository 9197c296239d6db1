/*
 * Builds passenger rows for an adapter view and tracks which rows the user has picked. getView
 * recycles row views through a tagged ViewHolder, fills in names and document numbers, and chooses
 * which controls appear from two flags. In select mode each row shows a check icon, and the
 * edit/delete bar appears only when edit mode is also on. Outside select mode the bar always shows
 * and the icon is hidden. checked adds or removes positions in a position-ordered map capped by
 * maxSelect, and edit and delete taps go to an OnItemOperationListener by position. The mode and
 * limit setters do not refresh the list themselves.
 */
package com.torverex.zhoubianyou.adapter;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.PassengerBean;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class PassengerListAdapter extends BaseAdapter<PassengerBean> {

    private boolean isSelectMode;
    private boolean isEditMode;
    private OnItemOperationListener mOnItemOperationListener;
    /**
     * Selected passengers keyed by row position. The comparator keeps ascending order, so
     * iteration yields picks in list order: checking 5 then 2 iterates 2 then 5. Keys are indexes,
     * so they stand for whatever passenger sits at that position.
     */
    private Map<Integer, PassengerBean> checkedData = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer obj1, Integer obj2) {
            return obj1.compareTo(obj2);
        }
    });
    /**
     * With the default of 0, the multi-select branch in checked refuses every new pick.
     */
    private int maxSelect;

    public PassengerListAdapter(Context ctx, List<PassengerBean> data) {
        super(ctx, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PassengerBean passenger = getItem(position);
        final ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the view's tag, while a recycled row gets
        // its holder back from the tag. Every branch below must therefore set each view's state
        // explicitly.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.listitem_passenger, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (isSelectMode) {
            if (isEditMode) {
                // A 50ms transition slides the operation bar in when edit mode is on. A duration
                // of 0 elsewhere makes recycled rows change state instantly.
                viewHolder.transition.setDuration(50);
                viewHolder.mLlItemOperation.setVisibility(View.VISIBLE);
            } else {
                viewHolder.transition.setDuration(0);
                viewHolder.mLlItemOperation.setVisibility(View.GONE);
            }

            viewHolder.mItvItemSelected.setVisibility(View.VISIBLE);
            if (checkedData.containsKey(position)) {
                viewHolder.mItvItemSelected.setText(R.string.ic_round_check_p);
                viewHolder.mItvItemSelected.setTextColor(ContextCompat.getColor(ctx,R.color.app_main_color));
            } else {
                viewHolder.mItvItemSelected.setText(R.string.ic_invoice_check);
                viewHolder.mItvItemSelected.setTextColor(ContextCompat.getColor(ctx,R.color.gray_text));
            }
        } else {
            viewHolder.transition.setDuration(0);
            viewHolder.mLlItemOperation.setVisibility(View.VISIBLE);
            viewHolder.mItvItemSelected.setVisibility(View.GONE);
        }

        // The Chinese name halves are joined without a space and the romanized halves with one.
        String name = String.format(Locale.getDefault(),"%s%s",passenger.getFdCnFirstName(),passenger.getFdCnLastName());
        viewHolder.mTvItemName.setText(name);
        viewHolder.mTvItemNamePinyin.setText(String.format(Locale.getDefault(), "%s %s", passenger.getFdEnFirstName(), passenger.getFdEnLastName()));
        // A null or empty phone or ID number shows placeholder text instead.
        viewHolder.mTvItemMobile.setText(TextUtils.isEmpty(passenger.getFdPhone()) ? "待补充" : passenger.getFdPhone());
        viewHolder.mTvItemIdcard.setText(TextUtils.isEmpty(passenger.getFdIDCardNum()) ? "待补充" : passenger.getFdIDCardNum());
        // The passport and pass rows are hidden when their number is empty, and shown again
        // otherwise because the row may be recycled.
        if (TextUtils.isEmpty(passenger.getFdPassportNum())) {
            viewHolder.mLlPassengerPassport.setVisibility(View.GONE);
        } else {
            viewHolder.mLlPassengerPassport.setVisibility(View.VISIBLE);
            viewHolder.mTvItemPassport.setText(passenger.getFdPassportNum());
        }
        if (TextUtils.isEmpty(passenger.getFdHKPassportNum())) {
            viewHolder.mLlPassengerHkpass.setVisibility(View.GONE);
        } else {
            viewHolder.mLlPassengerHkpass.setVisibility(View.VISIBLE);
            viewHolder.mTvItemPasscard.setText(passenger.getFdHKPassportNum());
        }

        // Listeners are reattached on every call so the captured position matches the row's
        // current index. With no listener set, the taps do nothing.
        viewHolder.mItvItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemOperationListener != null) {
                    mOnItemOperationListener.onItemEidtClick(position);
                }
            }
        });

        viewHolder.mItvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemOperationListener != null) {
                    mOnItemOperationListener.onItemDeleteClick(position);
                }
            }
        });

        return convertView;
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public void setOnItemOperationListener(OnItemOperationListener onItemOperationListener) {
        mOnItemOperationListener = onItemOperationListener;
    }

    public void clearCheckedPassenger() {
        if (checkedData != null) {
            checkedData.clear();
        }
    }

    public void checked(int position, boolean notifyChanged) {
        // Single-select: tapping the chosen row keeps it and tapping another replaces it, so the
        // map never holds more than one entry.
        if (maxSelect == 1) {
            if (checkedData.containsKey(position)) {
                return;
            }
            checkedData.clear();
            checkedData.put(position, getItem(position));
        } else {
            // Multi-select toggles. A chosen row is removed. A new row is added only when its
            // position is below getCount and fewer than maxSelect rows are chosen; anything else
            // shows a short toast stating the limit. With maxSelect 3 and picks {0, 2, 5},
            // checking 7 is refused while checking 2 removes it.
            if (checkedData.containsKey(position)) {
                checkedData.remove(position);
            } else if (!checkedData.containsKey(position) && position < getCount() && checkedData.size() < maxSelect) {
                checkedData.put(position, getItem(position));
            } else {
                Toast.makeText(ctx, "最多只能选择" + maxSelect + "位旅客哦", Toast.LENGTH_SHORT).show();
            }
        }
        // Callers updating several rows can pass false and refresh once at the end.
        if (notifyChanged) {
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the live map, so changes made through it alter the adapter's selection.
     */
    public Map<Integer, PassengerBean> getCheckedData() {
        return checkedData;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public interface OnItemOperationListener {
        void onItemEidtClick(int position);

        void onItemDeleteClick(int position);
    }

    static class ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView mTvItemName;
        @BindView(R.id.tv_item_name_pinyin)
        TextView mTvItemNamePinyin;
        @BindView(R.id.tv_item_mobile)
        TextView mTvItemMobile;
        @BindView(R.id.tv_item_idcard)
        TextView mTvItemIdcard;
        @BindView(R.id.tv_item_passport)
        TextView mTvItemPassport;
        @BindView(R.id.ll_passenger_passport)
        LinearLayout mLlPassengerPassport;
        @BindView(R.id.tv_item_passcard)
        TextView mTvItemPasscard;
        @BindView(R.id.ll_passenger_hkpass)
        LinearLayout mLlPassengerHkpass;
        @BindView(R.id.ll_passenger_listitem_formbg)
        LinearLayout mLlPassengerListitemFormbg;
        @BindView(R.id.itv_item_selected)
        IconTextView mItvItemSelected;
        @BindView(R.id.itv_item_edit)
        IconTextView mItvItemEdit;
        @BindView(R.id.itv_item_delete)
        IconTextView mItvItemDelete;
        @BindView(R.id.ll_item_operation)
        LinearLayout mLlItemOperation;

        LayoutTransition transition;

        /**
         * The root view must be a ViewGroup. Its layout transition slides appearing children in
         * from 65dp to the right and slides disappearing ones out by the same distance. getView
         * later replaces the 50ms duration on every bind.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            int transWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, view.getContext().getResources().getDisplayMetrics());
            transition = new LayoutTransition();
            ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "translationX", transWidth, 0f);
            transition.setAnimator(LayoutTransition.APPEARING, animIn);
            ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "translationX", 0f, transWidth);
            transition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
            transition.setDuration(50);
            ((ViewGroup) view).setLayoutTransition(transition);
        }
    }
}
