/*
 * Renders a feedback conversation from a list it does not own. Each row holds both a user bubble
 * and a reply bubble. getView shows one and hides the other, based on the message type.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.FeedBackBean;

import java.util.List;

/**
 * 意见反馈对话：用户发出的消息（类型"0"）靠右，客服回复靠左。
 * Keeps the caller's list itself: the screen appends a sent message to it and calls
 * notifyDataSetChanged.
 */
public class FeedBackAdapter extends BaseAdapter {

    /**
     * fdMessageType of a message the user sent.
     */
    private static final String TYPE_MINE = "0";

    private Context context;
    private List<FeedBackBean> mList;

    public FeedBackAdapter(Context context, List<FeedBackBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty conversation.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FeedBackBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_feedback, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeedBackBean item = getItem(position);
        // Calling equals on the constant avoids a NullPointerException when the type is null; null
        // or any other value is treated as a reply.
        if (TYPE_MINE.equals(item.getFdMessageType())) {
            // Both layouts' visibility is set on each bind, because a recycled row may have shown
            // the other side.
            holder.replyLayout.setVisibility(View.GONE);
            holder.mineLayout.setVisibility(View.VISIBLE);
            holder.mineText.setText(item.getText());
        } else {
            holder.mineLayout.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyText.setText(item.getText());
        }
        return convertView;
    }

    /**
     * Both bubbles live in one row layout; only their visibility changes.
     */
    static class ViewHolder {
        View replyLayout;
        TextView replyText;
        View mineLayout;
        TextView mineText;

        ViewHolder(View view) {
            replyLayout = view.findViewById(R.id.layout_feedback_reply);
            replyText = (TextView) view.findViewById(R.id.tv_feedback_reply);
            mineLayout = view.findViewById(R.id.layout_feedback_mine);
            mineText = (TextView) view.findViewById(R.id.tv_feedback_mine);
        }
    }
}
