/*
 * Shows a bottom-anchored, full-width, scrollable single-choice list. setDatas and setSelectedObj
 * each rebuild every row from scratch and colour the row whose id matches the selection. Tapping a
 * row stores it as the selection, rebuilds, notifies the listener and dismisses. The selection is
 * kept across showings of the same instance.
 */
package com.torverex.zhoubianyou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.PickerItemBean;

import java.util.List;

/**
 * 底部弹出的单选列表（如开票内容）。点中一项即记为已选、回调并关闭
 */
public class ListPickerDialog extends Dialog {

    /**
     * Used to create row views and to resolve colours and the display metrics that turn 48dp into
     * pixels.
     */
    private final Activity activity;
    private final LinearLayout itemsLayout;
    private List<PickerItemBean> datas;
    private PickerItemBean selectedObj;
    private PickerItemOnClickListener pickerItemOnClickListener;

    public interface PickerItemOnClickListener {
        void popItemOnClick(PickerItemBean itemBean, int position);
    }

    public ListPickerDialog(Activity activity) {
        super(activity, R.style.TipsDialog);
        this.activity = activity;
        itemsLayout = new LinearLayout(activity);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(0xFFFFFFFF);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(itemsLayout);
        setContentView(scrollView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    public void setDatas(List<PickerItemBean> datas) {
        this.datas = datas;
        refreshItems();
    }

    public void setPickerItemOnClickListener(PickerItemOnClickListener listener) {
        this.pickerItemOnClickListener = listener;
    }

    public PickerItemBean getSelectedObj() {
        return selectedObj;
    }

    public void setSelectedObj(PickerItemBean selectedObj) {
        this.selectedObj = selectedObj;
        refreshItems();
    }

    private boolean isSelected(PickerItemBean item) {
        // Ids are compared by their String.valueOf forms, so a selection held as a different bean
        // object still highlights the row with the same id; with no selection nothing is
        // highlighted.
        return selectedObj != null && String.valueOf(selectedObj.getId()).equals(String.valueOf(item.getId()));
    }

    private void refreshItems() {
        // Old rows are removed first, so repeated calls never duplicate rows; a null list leaves
        // the dialog empty.
        itemsLayout.removeAllViews();
        if (datas == null) {
            return;
        }
        // 48dp is converted once per rebuild; each row is full width at this fixed height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < datas.size(); i++) {
            final PickerItemBean item = datas.get(i);
            // Captured per row so the callback receives the row's index in the current list.
            final int position = i;
            TextView itemView = new TextView(activity);
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(item.getContent());
            itemView.setTextColor(ContextCompat.getColor(activity, isSelected(item) ? R.color.app_main_color : R.color.black_text));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated and the rows are recoloured before the listener
                    // runs, so getSelectedObj already returns the tapped item inside the callback.
                    selectedObj = item;
                    refreshItems();
                    if (pickerItemOnClickListener != null) {
                        pickerItemOnClickListener.popItemOnClick(item, position);
                    }
                    // Dismisses after the listener, including when no listener is set.
                    dismiss();
                }
            });
            itemsLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
