/*
 * Caches a row's child views by id so that list adapters skip repeated findViewById calls when
 * rows are reused.
 */
package com.torverex.zhoubianyou.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Row view holder kept in the row's tag: each view is looked up once by id, then served from
 * the tag.
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        // The row's tag must be null or the SparseArray stored here; any other tag object makes
        // this cast fail. An id that is not found caches null, so it is searched again on every
        // call.
        SparseArray<View> holder = (SparseArray<View>) row.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            row.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = row.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
