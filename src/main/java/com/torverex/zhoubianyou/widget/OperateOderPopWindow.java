/*
 * Shows a fixed list of five sort options as a full-width dropdown under an anchor view. Each
 * option is a Pair of an int value and a label, and selectedObj starts at the first one and is
 * highlighted by reference. A tap sets selectedObj, notifies the listener with the pair and its
 * index, and dismisses. Rows are recoloured only when the menu is shown again.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营列表的排序菜单。每项是(排序值, 名称)，selectedObj为当前选中项，默认推荐排序
 */
public class OperateOderPopWindow extends PopupWindow {

    private final Activity activity;
    private final LinearLayout itemsLayout;
    /**
     * Filled once in the constructor and never changed; the listener's position indexes into this
     * order.
     */
    private final List<Pair<Integer, String>> items = new ArrayList<>();
    /**
     * Public and compared with ==, so a value assigned from outside must be one of the Pair
     * objects in items for any row to be highlighted.
     */
    public Pair<Integer, String> selectedObj;
    private PopItemOnClickListener popItemOnClickListener;

    public interface PopItemOnClickListener {
        void popItemOnClick(Pair<Integer, String> pair, int position);
    }

    public OperateOderPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        items.add(new Pair<>(0, "推荐排序"));
        items.add(new Pair<>(9, "销量优先"));
        items.add(new Pair<>(7, "低价优先"));
        items.add(new Pair<>(8, "高价优先"));
        items.add(new Pair<>(5, "离我最近"));
        selectedObj = items.get(0);

        itemsLayout = new LinearLayout(activity);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        setContentView(itemsLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside or the back key close the
        // window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refreshItems();
    }

    public void setPopItemOnClickListener(PopItemOnClickListener listener) {
        this.popItemOnClickListener = listener;
    }

    /**
     * 在anchor（标题栏）下方显示
     */
    public void showPopWindow(TextView anchor) {
        // Calling while already shown does nothing; rows are rebuilt first so the colouring
        // reflects the latest selectedObj.
        if (!isShowing()) {
            refreshItems();
            showAsDropDown(anchor);
        }
    }

    private void refreshItems() {
        itemsLayout.removeAllViews();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final Pair<Integer, String> item = items.get(i);
            final int position = i;
            TextView itemView = new TextView(activity);
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(item.second);
            itemView.setTextColor(ContextCompat.getColor(activity, item == selectedObj ? R.color.app_main_color : R.color.black_text));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the field changes here, with no rebuild, because the window is
                    // dismissed right after.
                    selectedObj = item;
                    if (popItemOnClickListener != null) {
                        popItemOnClickListener.popItemOnClick(item, position);
                    }
                    dismiss();
                }
            });
            itemsLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
