/*
 * Puts a summary row ahead of the comments held by the base adapter, so every position is shifted
 * by one: getCount adds one and getItem subtracts one, returning null for the summary. The summary
 * and comment rows use separate view types, so a recycled view is never passed to the other
 * layout.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.commons.adapter.IAddMore;
import com.torverex.zhoubianyou.entity.Comment;

import java.util.List;

/**
 * Comments of one object: a first row with their number and the average star, then one row per
 * comment (user and score, then the text). Later pages are appended through addMore.
 */
public class CommentListAdapter extends BaseAdapter<Comment> implements IAddMore {

    private final int total;
    private final double star;

    public CommentListAdapter(Context ctx, List<Comment> list, int total, double star) {
        super(ctx, list);
        this.total = total;
        this.star = star;
    }

    @Override
    public void addMore(List more) {
        // Appends to the base list; the offset for the summary row stays at one.
        appendDatas(more);
    }

    @Override
    public int getCount() {
        // The summary row shows even with no comments, so the count is at least 1.
        return super.getCount() + 1;
    }

    @Override
    public Comment getItem(int position) {
        // Position 3 maps to comment index 2 in the base list.
        return position == 0 ? null : super.getItem(position - 1);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            TextView tv = (TextView) (convertView != null ? convertView
                    : View.inflate(ctx, android.R.layout.simple_list_item_1, null));
            // total and star are fixed at construction, so addMore does not change this line.
            tv.setText("共" + total + "条点评  评分" + star);
            return tv;
        }
        View v = convertView != null ? convertView : View.inflate(ctx, android.R.layout.simple_list_item_2, null);
        Comment comment = getItem(position);
        ((TextView) v.findViewById(android.R.id.text1)).setText(comment.getUserName() + "  " + comment.getStar() + "分");
        ((TextView) v.findViewById(android.R.id.text2)).setText(comment.getContent());
        return v;
    }
}
