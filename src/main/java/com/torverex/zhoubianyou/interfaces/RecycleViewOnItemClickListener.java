/*
 * Item click callback that passes the clicked RecyclerView holder and an int position.
 */
package com.torverex.zhoubianyou.interfaces;

import android.support.v7.widget.RecyclerView;

public interface RecycleViewOnItemClickListener {
    void recycleOnItemClick(RecyclerView.ViewHolder viewHolder, int position);
}
