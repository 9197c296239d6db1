/*
 * Switches the status bar icons between dark and light using whichever mechanism the device
 * offers. setStatusTextBlack probes in this order: a getprop check of ro.miui.ui.version.name,
 * then a reflection write to hidden window flags in setFlymeStatusBarDark, then the API 23 View
 * flag. Static flags record which probe matched and are shared by every caller. The two reflection
 * setters catch and log their failures.
 */
package com.torverex.zhoubianyou.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * Detection results kept across calls; once isGetPhoneState is set, setStatusTextBlack reads
     * these flags instead of probing.
     */
    private static boolean isAndroidM    = false;
    private static boolean isFlyme       = false;
    private static boolean isMiui        = false;
    private static boolean isGetPhoneState     = false;


    /**
     * isLight true asks for dark icons. The return value says whether this call applied a setter,
     * and in the probing branch setFlymeStatusBarDark both tests and applies in one call.
     */
    public static boolean setStatusTextBlack(Window window, boolean isLight) {
        boolean set = false;

        if (isGetPhoneState) {
            if (isAndroidM) {
                setAndroidMStatusBarDark(window, isLight);
                set = true;
            } else if (isFlyme) {
                setFlymeStatusBarDark(window, isLight);
            } else if (isMiui) {
                // isLight true maps to style 2 (dark text) and false maps to style 3 (dark text
                // cleared).
                setMiuiStatusBarDark(window, isLight ? 2 : 3);
            }
        } else {
            if (isMiUi()) {
                isMiui = true;
                setMiuiStatusBarDark(window, isLight ? 2 : 3);
                set = true;
            } else if (setFlymeStatusBarDark(window, isLight)) {
                isFlyme = true;
                set = true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isAndroidM = true;
                setAndroidMStatusBarDark(window, isLight);
                set = true;
            } else {
                isGetPhoneState = true;
            }
        }

        return set;
    }

    /**
     * 6.0设置状态栏颜色
     * @param isLight
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void setAndroidMStatusBarDark(Window window, boolean isLight) {
        // Reads the current flags and changes only LIGHT_STATUS_BAR, so all other system UI bits
        // stay as they were.
        View decor = window.getDecorView();
        if (decor != null) {
            int ui = window.getDecorView().getSystemUiVisibility();
            if (isLight) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(ui);
        }
    }

    /**
     * Looks up a hasSmartBar method on Build by reflection; a missing method, a failed call or a
     * null result all give false.
     */
    private static boolean isFlyme() {
        try {
            final Method method = Build.class.getMethod("hasSmartBar");
            return (Boolean) method.invoke(null);
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * 设置fly状态栏颜色
     * @param isLight
     */
    private static boolean setFlymeStatusBarDark(Window window, boolean isLight) {
        // Returns true only when both hidden fields exist and the write succeeds; on other windows
        // getDeclaredField throws and the failure is logged. A null window gives false.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static constant, so null is the target; the flags value belongs to
                // this window's LayoutParams and is applied through setAttributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isLight) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                LogUtil.e("setFlymeStatusBarDark failed:" + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Styles: 0 makes the bar transparent, 1 makes it transparent with dark text, 2 sets dark
     * text, and any other value clears dark text. Both flag bits are read by reflection and passed
     * to the window's setExtraFlags as two ints; only the last branch passes 0 as the first.
     */
    private static void setMiuiStatusBarDark(Window window, int miuiStatusBarStyle) {
        try {
            Class<? extends Window> clazz = window.getClass();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
            int statusTransparent = field.getInt(layoutParams);
            int extraTransparent = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (miuiStatusBarStyle == 0) {//状态栏透明
                extraFlagField.invoke(window, statusTransparent, statusTransparent);
            } else if (miuiStatusBarStyle == 1) {//状态栏透明且黑色字体
                extraFlagField.invoke(window, statusTransparent | extraTransparent, statusTransparent | extraTransparent);
            } else if (miuiStatusBarStyle == 2) {//黑色字体
                extraFlagField.invoke(window, extraTransparent, extraTransparent);
            } else {//清除黑色字体
                extraFlagField.invoke(window, 0, extraTransparent);
            }
        } catch (Exception e) {
            LogUtil.e("Exception while setMiuiStatusBarDark:" + e.getMessage());
        }
    }

    /**
     * Matches only V6, V7 or V8, ignoring case; null or any other value gives false.
     */
    private static boolean isMiUi() {
        boolean result = false;
        try {
            String version = getSystemProperty("ro.miui.ui.version.name");
            if ("V6".equalsIgnoreCase(version)
                    || "V7".equalsIgnoreCase(version)
                    || "V8".equalsIgnoreCase(version)) {
                result = true;
                LogUtil.d("isMiUi", "success:" + version);
            }
        } catch (Exception e) {
            LogUtil.e("isMiUi", "failed:" + e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Runs the getprop shell command and returns its first output line, or null if reading fails
     * or nothing is printed. The finally block closes the reader on every path.
     */
    private static String getSystemProperty(String sysprop) {
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + sysprop);
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            return line;
        } catch (IOException e) {
            LogUtil.e("getSystemProperty","Unable to read sysprop:" + sysprop + ",error:" + e.getMessage());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LogUtil.e("getSystemProperty","Exception while closing InputStream:" + e.getMessage());
                }
            }
        }
        return null;
    }

}
