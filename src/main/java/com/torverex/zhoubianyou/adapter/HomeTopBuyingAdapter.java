/*
 * Lists a private copy of ConditonSearchResult items in a grid, using the platform's one-line text
 * row for each item. The items are copied at construction. Afterwards they can only be cleared,
 * not replaced.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torverex.zhoubianyou.entity.ConditonSearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the home page's "疯抢" (type 0) and "猜你喜欢" (type 1) products: name and price.
 */
public class HomeTopBuyingAdapter extends BaseAdapter {

    private final Context ctx;
    private final List<ConditonSearchResult> list = new ArrayList<>();
    private final int type;

    public HomeTopBuyingAdapter(Context ctx, List<ConditonSearchResult> list, int type) {
        this.ctx = ctx;
        this.type = type;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ConditonSearchResult getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused as it is, since the row is a single TextView. New rows are
        // inflated with no parent.
        TextView tv = (TextView) (convertView != null ? convertView
                : View.inflate(ctx, android.R.layout.simple_list_item_1, null));
        ConditonSearchResult result = list.get(position);
        // Type 0 appends the raw getPrice value after ¥ with no scaling; for example, a price of
        // 12900 shows as name + " ¥12900". Any type other than 0 shows the name only.
        tv.setText(type == 0 ? result.getName() + " ¥" + result.getPrice() : result.getName());
        return tv;
    }
}
