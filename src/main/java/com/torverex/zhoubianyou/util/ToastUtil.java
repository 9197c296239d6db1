/*
 * Shows short or long toasts from text or from a string resource id. The overloads without a
 * Context use App.getInstance() as the Context.
 */
package com.torverex.zhoubianyou.util;

import android.content.Context;
import android.widget.Toast;

import com.torverex.zhoubianyou.App;

public class ToastUtil {

    public static void showShortMessage(String message){
        showShortMessage(App.getInstance(),message);
    }

    public static void showShortMessage(Context mContext,CharSequence message){
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongMessage(CharSequence message){
        showLongMessage(App.getInstance(), message);
    }

    public static void showLongMessage(Context mContext,CharSequence message){
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * id is a string resource id passed to Toast.makeText(Context, int, int).
     */
    public static void showShortMessageByID(Context mContext,int id){
        Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
    }

    public static void showShortMessageByID(int id){
        showShortMessageByID(App.getInstance(),id);
    }

    public static void showLongMessageByID(int id){
        showLongMessageByID(App.getInstance(), id);
    }

    public static void showLongMessageByID(Context mContext,int id){
        Toast.makeText(mContext, id, Toast.LENGTH_LONG).show();
    }
}
