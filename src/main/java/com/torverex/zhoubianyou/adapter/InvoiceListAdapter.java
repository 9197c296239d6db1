/*
 * Renders a list of invoice entries, each row showing title, addressee, address, phone and type
 * text, and switches rows between modes driven by two flags. Outside select mode every row shows
 * its edit/delete bar and hides the selection mark. In select mode the mark shows which bean is
 * chosen, and the bar appears only when edit mode is also on. Callers set the flags and the
 * selected bean before rows are bound in getView, and edit and delete taps are forwarded by
 * position to an OnItemOperationListener.
 */
package com.torverex.zhoubianyou.adapter;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.InvoiceBean;

import java.util.List;

public class InvoiceListAdapter extends BaseAdapter<InvoiceBean> {

    /**
     * Only matters while isSelectMode is true; otherwise the operation bar is always shown.
     */
    private boolean isEditMode;
    /**
     * When false, rows ignore both isEditMode and selectedBean.
     */
    private boolean isSelectMode;
    /**
     * Matched to rows by id rather than by identity, so a separate copy of the same entry still
     * shows as selected.
     */
    private InvoiceBean selectedBean;
    private OnItemOperationListener mOnItemOperationListener;

    public InvoiceListAdapter(Context ctx, List<InvoiceBean> list) {
        super(ctx, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InvoiceBean itemBean = getItem(position);
        ViewHolder holder;
        if(convertView == null) {
            // Inflated against the parent without attaching, so the row's layout params come from
            // the list.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.listitem_invoice, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvItemTitle.setText(itemBean.getFdTitle());
        holder.mTvItemContacts.setText(itemBean.getFdAddressee());
        holder.mTvItemAddress.setText(itemBean.getFdAddress());
        holder.mTvItemTel.setText(itemBean.getFdPhone());
        holder.mTvItemType.setText(itemBean.getActionText());

        if(isSelectMode){
            if(isEditMode){
                // A short duration lets the operation bar slide in when edit mode turns on. The
                // other states use zero, so hiding the bar or rebinding a recycled row changes it
                // at once.
                holder.transition.setDuration(50);
                holder.mLlItemOperation.setVisibility(View.VISIBLE);
            }else {
                holder.transition.setDuration(0);
                holder.mLlItemOperation.setVisibility(View.GONE);
            }
            holder.mItvItemSeleted.setVisibility(View.VISIBLE);
            // The selected bean's id must be non-null, because equals is called on it; a null
            // selectedBean means no row is marked.
            if(selectedBean != null && selectedBean.getId().equals(itemBean.getId())){
                holder.mItvItemSeleted.setText(R.string.ic_round_check_p);
                holder.mItvItemSeleted.setTextColor(ContextCompat.getColor(ctx, R.color.app_main_color));
            }else {
                holder.mItvItemSeleted.setText(R.string.ic_invoice_check);
                holder.mItvItemSeleted.setTextColor(ContextCompat.getColor(ctx, R.color.gray_text));
            }
        }else{
            holder.transition.setDuration(0);
            holder.mLlItemOperation.setVisibility(View.VISIBLE);
            holder.mItvItemSeleted.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row reports its current position
        // rather than the one it was created for. Without a listener, a tap does nothing.
        holder.mItvItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemOperationListener != null)
                    mOnItemOperationListener.onItemEidtClick(position);
            }
        });
        holder.mItvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemOperationListener != null)
                    mOnItemOperationListener.onItemDeleteClick(position);
            }
        });
        return convertView;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // Rebinding every row re-runs the mode branch, so the transition animates the operation
        // bar in or out.
        notifyDataSetChanged();
    }
    /**
     * Unlike setEditMode, this does not notify the list; rows change only on their next getView.
     */
    public void setSelectMode(boolean selectMode){
        isSelectMode = selectMode;
    }
    public InvoiceBean getSelectedBean(){
        return selectedBean;
    }

    /**
     * No refresh here either; the mark moves only when rows are rebound.
     */
    public void setSelectedBean(InvoiceBean selectedBean) {
        this.selectedBean = selectedBean;
    }

    public void setOnItemOperationListener(OnItemOperationListener onItemOperationListener) {
        mOnItemOperationListener = onItemOperationListener;
    }

    /**
     * Built once per inflated row and kept in its tag; besides the bound views, it owns the row's
     * LayoutTransition.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView mTvItemTitle;
        @BindView(R.id.tv_item_type)
        TextView mTvItemType;
        @BindView(R.id.tv_item_contacts)
        TextView mTvItemContacts;
        @BindView(R.id.tv_item_tel)
        TextView mTvItemTel;
        @BindView(R.id.tv_item_address)
        TextView mTvItemAddress;
        @BindView(R.id.itv_item_edit)
        IconTextView mItvItemEdit;
        @BindView(R.id.itv_item_delete)
        IconTextView mItvItemDelete;
        @BindView(R.id.ll_item_operation)
        LinearLayout mLlItemOperation;
        @BindView(R.id.itv_item_selected)
        IconTextView mItvItemSeleted;
        LayoutTransition transition;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Slide distance of 65dp converted to pixels; at a display density of 2.0 this is 130
            // px.
            int dis = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65,
                    view.getContext().getResources().getDisplayMetrics());
            transition = new LayoutTransition();
            // Targets stay null because LayoutTransition assigns each animator to the child that
            // appears or disappears. Appearing children slide from dis to 0, and disappearing ones
            // slide from 0 to dis.
            ObjectAnimator oa = ObjectAnimator.ofFloat(null, "translationX", dis, 0);
            transition.setAnimator(LayoutTransition.APPEARING, oa);
            oa = ObjectAnimator.ofFloat(null, "translationX", 0, dis);
            transition.setAnimator(LayoutTransition.DISAPPEARING, oa);
            // Default duration, which getView overrides on every bind. The transition goes on the
            // row's root, which must be a ViewGroup, and animates visibility changes of its
            // children.
            transition.setDuration(50);
            ((ViewGroup) view).setLayoutTransition(transition);
        }
    }
    /**
     * Receives the adapter position of the row whose edit or delete icon was tapped.
     */
    public interface OnItemOperationListener{
        void onItemEidtClick(int postion);
        void onItemDeleteClick(int postion);
    }
}
