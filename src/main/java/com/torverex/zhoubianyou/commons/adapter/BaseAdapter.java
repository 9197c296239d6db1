/*
 * Gives concrete list adapters a shared data store plus operations that replace, append, clear and
 * delete rows, each followed by a redraw. Subclasses supply only getView, building their rows with
 * inflate.
 */
package com.torverex.zhoubianyou.commons.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a List&lt;T&gt;. The list is kept by reference and may be null (then the
 * adapter is empty). Every data method refreshes the list view.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context ctx;
    protected List<T> list;

    public BaseAdapter(Context ctx, List<T> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Throws when the list is null or the position is outside it. Calls coming from the
        // ListView stay within getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 替换全部数据
     */
    public void setDatas(List<T> datas) {
        // The store becomes the caller's own list, so later appendDatas, clearDatas and deleteData
        // calls modify that list too.
        this.list = datas;
        notifyDataSetChanged();
    }

    /**
     * 追加数据（加载更多）
     */
    public void appendDatas(List<T> datas) {
        if (datas == null) {
            return;
        }
        // Appending to a null store starts a new list, so null plus 3 items gives 3 rows. A null
        // argument returns without a redraw.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void deleteData(int position) {
        // There is no range or null check. A null list or bad position throws before any redraw.
        list.remove(position);
        notifyDataSetChanged();
    }

    protected View inflate(int resource) {
        // Inflates with no parent, so the row gets its layout params later from the ListView.
        return View.inflate(ctx, resource, null);
    }
}
