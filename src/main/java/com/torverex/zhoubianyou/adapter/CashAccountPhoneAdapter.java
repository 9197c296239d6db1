/*
 * Backs a grid of phone-credit amounts with single selection. The grid's owner reports a tap
 * through updatePosition, which redraws every cell. getView marks the cell at selectPosition as
 * selected and draws it in the main colour, and getSelectPosition tells the caller which amount
 * was chosen.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

import java.util.Locale;

/**
 * 话费提现面额：每格一个金额（元），单选，默认选中第一格。
 */
public class CashAccountPhoneAdapter extends BaseAdapter {

    private Context context;
    private int[] amounts;
    /**
     * Never -1: a top-up always has a denomination.
     */
    private int selectPosition = 0;

    public CashAccountPhoneAdapter(Context context, int[] amounts) {
        this.context = context;
        this.amounts = amounts;
    }

    /**
     * Stores position without a check. notifyDataSetChanged makes every visible cell rebind, so
     * the old selection loses its highlight.
     */
    public void updatePosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getCount() {
        // A null array counts as no cells.
        return amounts == null ? 0 : amounts.length;
    }

    @Override
    public Integer getItem(int position) {
        return amounts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView amountText;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_cash_account_phone, parent, false);
            amountText = (TextView) convertView.findViewById(R.id.tv_phone_amount);
            // The tag holds the TextView itself rather than a holder object, because it is the
            // only view updated.
            convertView.setTag(amountText);
        } else {
            amountText = (TextView) convertView.getTag();
        }
        amountText.setText(String.format(Locale.getDefault(), "%d元", amounts[position]));
        boolean isSelect = position == selectPosition;
        // Selected state and colour are set on every bind, so a recycled cell cannot keep another
        // cell's highlight.
        amountText.setSelected(isSelect);
        amountText.setTextColor(ContextCompat.getColor(context, isSelect ? R.color.app_main_color : R.color.black_text));
        return convertView;
    }
}
