/*
 * Small static helpers around an activity or dialog: showing and dismissing dialogs only while the
 * activity is alive, hiding and showing the soft keyboard, cancelling notifications, and finding
 * the current process name. Each helper fetches its system service itself and skips the work when
 * that service comes back null.
 */
package com.torverex.zhoubianyou.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 对话框、软键盘、通知和进程相关的工具方法
 */
public class ContextUtil {

    /**
     * 所在Activity还未结束时才显示对话框，避免窗口已销毁时崩溃
     */
    public static void safeShowDialog(Dialog dialog, Activity activity) {
        // A dialog that is already visible is skipped, so calling this twice shows it once.
        if (dialog != null && activity != null && !activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 对话框正在显示且所在Activity还未结束时才关闭
     */
    public static void safeDismissDialog(Dialog dialog, Activity activity) {
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public static void hideKeyboard(Context context, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view the decor view is used, so there is still a window token to hide
        // the keyboard from.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            // Flags 0 puts no limit on hiding, so the keyboard closes however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The same for a dialog's window. */
    public static void hideKeyboard(Context context, Dialog dialog) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing in the dialog has focus, its window's decor view supplies the token, so the
        // dialog must already have a window.
        View view = dialog.getCurrentFocus();
        if (view == null) {
            view = dialog.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Without a focused view there is nothing to show the keyboard for, and the call does
        // nothing.
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 取消通知：all为true时取消本应用的全部通知，否则只取消id对应的通知
     */
    public static void cancelNofification(Context context, boolean all, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (all) {
            nm.cancelAll();
        } else {
            nm.cancel(id);
        }
    }

    /**
     * 当前进程名，用来判断是否主进程
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            // Scans the running processes for this pid; null is returned when the list is missing
            // or holds no match.
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
