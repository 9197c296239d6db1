/*
 * A dialog as wide as the screen, with two tappable text rows; show(topStr, bottomStr) sets their
 * labels and each row passes its taps to its own list of listeners. onCreate inflates the layout
 * and wires both rows: a tap first dismisses the dialog through ContextUtil, then calls the row's
 * registered listeners in order. It then applies any stored labels and sets the window width to
 * DisplayUtil's screen width. show stores the labels and calls updateInfo, which skips the views
 * while they are still null; onCreate's own updateInfo call applies them once the views exist. The
 * context is cast to Activity on every show and dismiss, so a non-Activity context throws
 * ClassCastException there.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.util.ContextUtil;
import com.torverex.zhoubianyou.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class EditMyInfoDialog extends Dialog {
    private TextView topItem;
    private TextView bottomItem;
    private String topStr;
    private String bottomStr;
    /**
     * Used for inflation and cast to Activity for the ContextUtil show and dismiss calls.
     */
    private Context context;
    /**
     * The add and clean methods create these lists lazily; null means nothing was registered,
     * which the click handlers check before iterating.
     */
    private List<View.OnClickListener> topItemClickListeners;
    private List<View.OnClickListener> bottomItemClickListeners;

    public EditMyInfoDialog(Context context) {
        this(context, R.style.SettingDialog);
    }

    public EditMyInfoDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against the window's content frame with attachToRoot false gives the root view
        // layout params from that parent without adding it; setContentView adds it.
        ViewGroup rootGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_setting, rootGroup, false);
        setContentView(view);
        topItem = (TextView) view.findViewById(R.id.edit_myinfo_top);
        bottomItem = (TextView) view.findViewById(R.id.edit_myinfo_bottom);
        topItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before any listener runs. The list size is read once
                // before the loop, so a listener added during dispatch is only called from the
                // next tap on.
                ContextUtil.safeDismissDialog(EditMyInfoDialog.this, (Activity) context);
                if (topItemClickListeners != null) {
                    int length = topItemClickListeners.size();
                    for (int i = 0; i < length; i++) {
                        View.OnClickListener listener = topItemClickListeners.get(i);
                        // A null listener can be registered through the add methods and is skipped
                        // here.
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                }
            }
        });
        bottomItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextUtil.safeDismissDialog(EditMyInfoDialog.this, (Activity) context);
                if (bottomItemClickListeners != null) {
                    int length = bottomItemClickListeners.size();
                    for (int i = 0; i < length; i++) {
                        View.OnClickListener listener = bottomItemClickListeners.get(i);
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                }
            }
        });
        // Applies labels passed to show before the views existed.
        updateInfo();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Set after setContentView, so the screen width replaces the theme's window width; the
        // height is left as the theme gives it.
        layoutParams.width = DisplayUtil.getScreenWidth();
        getWindow().setAttributes(layoutParams);
    }

    /**
     * A null or empty string leaves the row's current text, which is the layout default or an
     * earlier label. For example, show("A", null) changes only the top row.
     */
    private void updateInfo() {
        if (topItem != null && !TextUtils.isEmpty(topStr)) {
            topItem.setText(topStr);
        }
        if (bottomItem != null && !TextUtils.isEmpty(bottomStr)) {
            bottomItem.setText(bottomStr);
        }
    }

    public void show(String topStr, String bottomStr) {
        this.topStr = topStr;
        this.bottomStr = bottomStr;
        updateInfo();
        ContextUtil.safeShowDialog(this, (Activity) context);
    }

    public void addTopItemClickListener(View.OnClickListener topItemClickListener) {
        if (topItemClickListeners == null) {
            topItemClickListeners = new ArrayList<>();
        }
        // contains uses equals, so registering the same listener instance twice keeps one entry
        // and it fires once per tap.
        if (!topItemClickListeners.contains(topItemClickListener)) {
            topItemClickListeners.add(topItemClickListener);
        }
    }

    /**
     * With isClean true, this listener replaces all existing top-row listeners.
     */
    public void addTopItemClickListener(boolean isClean, View.OnClickListener topItemClickListener) {
        if (isClean) {
            cleanTopItemClickListener();
        }
        addTopItemClickListener(topItemClickListener);
    }

    public void addBottomItemClickListener(View.OnClickListener bottomItemClickListener) {
        if (bottomItemClickListeners == null) {
            bottomItemClickListeners = new ArrayList<>();
        }
        if (!bottomItemClickListeners.contains(bottomItemClickListener)) {
            bottomItemClickListeners.add(bottomItemClickListener);
        }
    }

    public void addBottomItemClickListener(boolean isClean, View.OnClickListener bottomItemClickListener) {
        if (isClean) {
            cleanBottomItemClickListener();
        }
        addBottomItemClickListener(bottomItemClickListener);
    }

    /**
     * Afterwards the list is always non-null and empty, whether or not it existed before.
     */
    public void cleanTopItemClickListener() {
        if (topItemClickListeners == null) {
            topItemClickListeners = new ArrayList<>();
        }
        topItemClickListeners.clear();
    }

    public void cleanBottomItemClickListener() {
        if (bottomItemClickListeners == null) {
            bottomItemClickListeners = new ArrayList<>();
        }
        bottomItemClickListeners.clear();
    }
}
