/*
 * Shows a list of strings in a popup, one per row, using the platform's single-line text layout.
 * No behavior is added beyond ArrayAdapter.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of a filter popup (distances, times): one line of text each.
 */
public class PopupListAdapter extends ArrayAdapter<String> {

    public PopupListAdapter(Context ctx, List<String> items) {
        super(ctx, android.R.layout.simple_list_item_1, items);
    }
}
