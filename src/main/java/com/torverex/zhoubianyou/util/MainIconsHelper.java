/*
 * Supplies the icons for the three bottom tabs of the home screen. fetchIcons downloads each
 * item's selected and unselected images with Picasso on a new background thread. When asked to, it
 * stores the item in a SparseArray keyed by tab position. The getters read that array under the
 * same lock and return either the stored item or a new item filled with bundled drawables. The
 * single instance holds only the application context.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.squareup.picasso.Picasso;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.MainTabItem;

import java.io.IOException;
import java.util.List;

/**
 * 首页底部三个tab（首页、发现、我的）的图标。服务端下发的图标下载好后替换默认图标；
 * 没有下发或还没下载完时用本地默认图标
 */
public class MainIconsHelper {

    public static final int TAB_HOME = 0;
    public static final int TAB_DISCOVER = 1;
    public static final int TAB_MY = 2;

    private static MainIconsHelper instance;

    private final Context context;
    /** tab位置 -> 已下载好图标的项 */
    private final SparseArray<MainTabItem> icons = new SparseArray<>();

    private MainIconsHelper(Context context) {
        // Only the application context is kept, so the long-lived instance never holds an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized MainIconsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MainIconsHelper(context);
        }
        return instance;
    }

    /**
     * 在后台下载各项的选中/未选中图标。isUpdateBean为true时下载完即用于tab，
     * 否则只下载进图片缓存，下次启动时再用
     */
    public void fetchIcons(final List<MainTabItem> items, final boolean isUpdateBean) {
        if (items == null) {
            return;
        }
        // Picasso's get() blocks until the image has loaded, so each call to fetchIcons starts its
        // own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Picasso picasso = Picasso.with(context);
                for (MainTabItem item : items) {
                    try {
                        Bitmap selected = picasso.load(item.getSelectedIcon()).get();
                        Bitmap unselect = picasso.load(item.getUnselectIcon()).get();
                        // Both bitmaps must be non-null; if either is missing, the tab keeps its
                        // default icons.
                        if (isUpdateBean && selected != null && unselect != null) {
                            item.setSelectedDawb(new BitmapDrawable(context.getResources(), selected));
                            item.setUnselectDawb(new BitmapDrawable(context.getResources(), unselect));
                            // Locks because the getters read this array from another thread.
                            synchronized (icons) {
                                // A later item with the same position replaces an earlier one.
                                icons.put(item.getPosition(), item);
                            }
                        }
                    } catch (IOException | RuntimeException e) {
                        // A failed item is logged and skipped, and the loop goes on with the next
                        // one.
                        LogUtil.e("tab图标下载失败:" + e.getMessage());
                    }
                }
            }
        }).start();
    }

    public MainTabItem getHomeIcons() {
        return getIcons(TAB_HOME, R.drawable.ic_tab_home_selected, R.drawable.ic_tab_home_normal);
    }

    public MainTabItem getDiscoverIcons() {
        return getIcons(TAB_DISCOVER, R.drawable.ic_tab_discover_selected, R.drawable.ic_tab_discover_normal);
    }

    public MainTabItem getMyIcons() {
        return getIcons(TAB_MY, R.drawable.ic_tab_my_selected, R.drawable.ic_tab_my_normal);
    }

    private MainTabItem getIcons(int position, int selectedRes, int unselectRes) {
        synchronized (icons) {
            // A stored item is shared by every caller, while the default item is built fresh on
            // each call, outside the lock.
            MainTabItem item = icons.get(position);
            if (item != null) {
                return item;
            }
        }
        MainTabItem item = new MainTabItem();
        item.setPosition(position);
        item.setSelectedDawb(ContextCompat.getDrawable(context, selectedRes));
        item.setUnselectDawb(ContextCompat.getDrawable(context, unselectRes));
        return item;
    }
}
