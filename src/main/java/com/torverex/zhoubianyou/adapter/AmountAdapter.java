/*
 * Adapts an int array to a spinner, with one dropdown row per entry labelled with the amount and
 * the yuan sign. Positions index straight into the array.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner of the amounts a phone can be charged with, shown as "N元".
 */
public class AmountAdapter extends BaseAdapter {

    private final Context ctx;
    private final int[] amounts;

    public AmountAdapter(Context ctx, int[] amounts) {
        this.ctx = ctx;
        this.amounts = amounts;
    }

    @Override
    public int getCount() {
        return amounts.length;
    }

    @Override
    public Integer getItem(int position) {
        // The int is boxed; position is used as an array index without a range check.
        return amounts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its text is replaced. Both branches cast the row
        // to TextView, which the framework dropdown layout is.
        TextView tv = (TextView) (convertView != null ? convertView
                : View.inflate(ctx, android.R.layout.simple_spinner_dropdown_item, null));
        tv.setText(amounts[position] + "元");
        return tv;
    }
}
