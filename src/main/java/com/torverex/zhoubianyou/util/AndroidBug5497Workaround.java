/*
 * Resizes an activity's content view when the soft keyboard shows or hides, for screens where the
 * window itself isn't resized. A global layout listener on the content's first child measures the
 * visible window frame on every layout pass and compares it with the root view height. It then
 * sets the child's layout height and requests a new layout. The last usable height and a shown
 * flag are kept, so work is done only on real changes and the optional listener hears each show or
 * hide once.
 */
package com.torverex.zhoubianyou.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.torverex.zhoubianyou.interfaces.KeybordChangedListener;

/**
 * 全屏/透明状态栏下 adjustResize 不生效（Android issue 5497）的处理：
 * 软键盘弹出/收起时按可见区域高度调整内容视图的高度，并可通知监听者
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final boolean isTranslucentStatus;
    private final KeybordChangedListener listener;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;
    private boolean isKeyboardShown;

    public static void assistActivityTranslucentStatus(Activity activity, boolean isTranslucentStatus) {
        // The new instance isn't stored here; it stays reachable through the layout listener
        // registered in its constructor.
        new AndroidBug5497Workaround(activity, isTranslucentStatus, null);
    }

    public static void assistActivityTransListener(Activity activity, boolean isTranslucentStatus, KeybordChangedListener listener) {
        new AndroidBug5497Workaround(activity, isTranslucentStatus, listener);
    }

    private AndroidBug5497Workaround(Activity activity, boolean isTranslucentStatus, KeybordChangedListener listener) {
        this.isTranslucentStatus = isTranslucentStatus;
        this.listener = listener;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The content FrameLayout must already have a child, so this has to be called after the
        // activity's content view is set.
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Runs on every layout pass; skipping an unchanged height stops the requestLayout below
        // from causing layout after layout. The previous height starts at 0, so the first positive
        // measurement is always handled.
        if (usableHeightNow <= 0 || usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        if (usableHeightSansKeyboard <= 0) {
            return;
        }
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // A loss of more than a quarter of the root height counts as a keyboard. For example, a
        // root of 1920 and a usable height of 1000 give a difference of 920, which is above 480,
        // so the child is set to 1000 px.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // 键盘弹出
            frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            // The listener is told only on the change from hidden to shown, with the keyboard
            // height in px.
            if (listener != null && !isKeyboardShown) {
                listener.onKeyboardShown(heightDifference);
            }
            isKeyboardShown = true;
        } else {
            // 键盘收起
            frameLayoutParams.height = usableHeightSansKeyboard;
            if (listener != null && isKeyboardShown) {
                listener.onKeyboardHidden();
            }
            isKeyboardShown = false;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        // Fills r with the part of the window that the keyboard and system bars leave visible, in
        // screen coordinates.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // 透明状态栏时内容从屏幕顶部开始，可用高度算到可见区域底部
        return isTranslucentStatus ? r.bottom : (r.bottom - r.top);
    }
}
