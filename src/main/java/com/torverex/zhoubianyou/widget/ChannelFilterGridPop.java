/*
 * Holds two versions of the filter groups. datas is the caller's list and holds the last confirmed
 * choice; tempDatas holds clones that the window edits. Every click changes tempDatas and rebuilds
 * all item views through refreshGroups. confirmAction copies tempDatas back into datas, reports
 * the selected items and closes. Every other way of closing goes through dismiss, which reloads
 * tempDatas from datas. The clickConfirm flag tells dismiss which of the two paths it is on and is
 * cleared on every dismiss.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.FilterGroupBean;
import com.torverex.zhoubianyou.entity.FilterItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表的格子筛选窗口：每组一个标题（可隐藏）和一行行可点的选项，组可设“不限”、单选或多选。
 * 底部“重置”“确定”；隐藏底部按钮时点选即生效。没点确定就关闭时，选择回到上次确定的状态。
 */
public class ChannelFilterGridPop extends PopupWindow {

    private final Context context;
    /** 上次确定的状态（调用方传入的列表，确定时原地替换为副本） */
    private final List<FilterGroupBean> datas;
    /** 窗口里正在编辑的状态 */
    private final List<FilterGroupBean> tempDatas = new ArrayList<>();
    /**
     * Set only by confirmAction, just before its own dismiss call, so that dismiss keeps the edits
     * instead of reverting them.
     */
    private boolean clickConfirm;
    private boolean hiddenBottomConfirm;

    private final LinearLayout mGroupsLayout;
    private final LinearLayout mBottomLayout;
    private OnPopResultListener mOnPopResultListener;

    public interface OnPopResultListener {
        void onPopSelectResult(List<FilterItemBean> selectedItems, boolean isRefresh);
    }

    public ChannelFilterGridPop(Context context, List<FilterGroupBean> datas) {
        super(context);
        this.context = context;
        this.datas = datas;
        // Must run before the refreshGroups call at the end of the constructor, because the views
        // are built only from tempDatas.
        copyDatasToTemp();

        FrameLayout root = new FrameLayout(context);
        View bgView = new View(context);
        // Half-transparent black covers the area outside the panel. Tapping it dismisses the
        // window, which reverts unconfirmed edits.
        bgView.setBackgroundColor(0x80000000);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable so that taps on empty space in the panel are handled here. Otherwise they
        // would reach bgView behind it and dismiss the window.
        panel.setClickable(true);
        mGroupsLayout = new LinearLayout(context);
        mGroupsLayout.setOrientation(LinearLayout.VERTICAL);
        mGroupsLayout.setPadding(dip(12), dip(6), dip(12), dip(6));
        panel.addView(mGroupsLayout);

        mBottomLayout = new LinearLayout(context);
        mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView resetView = createBottomButton("重置", R.color.black_text);
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAction();
            }
        });
        TextView confirmView = createBottomButton("确定", R.color.app_main_color);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAction(true);
            }
        });
        mBottomLayout.addView(resetView, new LinearLayout.LayoutParams(0, dip(44), 1));
        mBottomLayout.addView(confirmView, new LinearLayout.LayoutParams(0, dip(44), 1));
        panel.addView(mBottomLayout);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setAnimationStyle(0);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refreshGroups();
    }

    private int dip(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private TextView createBottomButton(String text, int colorRes) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        return view;
    }

    private void copyDatasToTemp() {
        tempDatas.clear();
        for (FilterGroupBean bean : datas) {
            // Groups are cloned one by one rather than shared, so the window edits its own group
            // objects.
            tempDatas.add(bean.clone());
        }
    }

    public void setOnPopResultListener(OnPopResultListener listener) {
        mOnPopResultListener = listener;
    }

    /**
     * 为true时不显示底部按钮，点选项即确定
     */
    public void setHiddenBottomConfirm(boolean hidden) {
        this.hiddenBottomConfirm = hidden;
        mBottomLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void show(View anchor) {
        if (!isShowing() && anchor != null) {
            // Rebuilds from tempDatas before showing. A call made while the window is already
            // showing, or with a null anchor, does nothing.
            refreshGroups();
            showAsDropDown(anchor);
        }
    }

    @Override
    public void dismiss() {
        // Without a confirm, the edits are dropped by recloning datas and rebuilding the views, so
        // reopening shows the last confirmed choice.
        if (!clickConfirm) {
            copyDatasToTemp();
            refreshGroups();
        }
        // Cleared here so that the next plain close reverts again.
        clickConfirm = false;
        super.dismiss();
    }

    /**
     * 清空所有选择（各组回到“不限”），不确定也不关闭
     */
    public void resetAction() {
        // Deselects items in the edited copy only; datas and the listener are untouched until
        // confirmAction. A group with showUnlimit then shows "不限" highlighted, because
        // refreshGroups marks it whenever no item is selected.
        for (FilterGroupBean group : tempDatas) {
            if (group.getItems() != null) {
                for (FilterItemBean item : group.getItems()) {
                    item.setSelect(false);
                }
            }
        }
        refreshGroups();
    }

    /**
     * 确定当前选择：回调所有选中项后关闭
     */
    public void confirmAction(boolean isRefresh) {
        clickConfirm = true;
        // datas is the caller's own list, cleared and refilled in place, so the caller's reference
        // sees the new confirmed state. The reported items come from tempDatas, not from the
        // clones put in datas, so later clicks in the window change their select flag.
        datas.clear();
        List<FilterItemBean> result = new ArrayList<>();
        for (FilterGroupBean group : tempDatas) {
            datas.add(group.clone());
            if (group.getItems() != null) {
                for (FilterItemBean item : group.getItems()) {
                    if (item.isSelect()) {
                        result.add(item);
                    }
                }
            }
        }
        if (mOnPopResultListener != null) {
            mOnPopResultListener.onPopSelectResult(result, isRefresh);
        }
        // dismiss sees clickConfirm set to true and keeps tempDatas as the confirmed state.
        dismiss();
    }

    /**
     * 取消标题为title的选项（如点掉已选条件的标签）并立即确定
     */
    public void removeSelectedItemForTitle(String title, boolean isRefresh) {
        for (FilterGroupBean group : tempDatas) {
            if (group.getItems() != null) {
                for (FilterItemBean item : group.getItems()) {
                    // Matches every item with that title in every group, so equal titles in two
                    // groups are both cleared. The confirm below runs even when nothing matched.
                    if (item.getTitle() != null && item.getTitle().equals(title)) {
                        item.setSelect(false);
                    }
                }
            }
        }
        refreshGroups();
        confirmAction(isRefresh);
    }

    private void onItemClick(FilterGroupBean group, FilterItemBean clicked) {
        // A null item stands for the "不限" cell built in refreshGroups.
        if (clicked == null) {
            // “不限”
            List<FilterItemBean> items = group.getItems() == null ? new ArrayList<FilterItemBean>() : group.getItems();
            for (FilterItemBean item : items) {
                item.setSelect(false);
            }
        } else if (group.isMultiChoice()) {
            clicked.setSelect(!clicked.isSelect());
        } else {
            // In a single-choice group, clicking the chosen item deselects it. With A selected,
            // clicking A computes select as false, clears all items and leaves none chosen.
            // Clicking B instead clears A and selects B.
            boolean select = !clicked.isSelect();
            for (FilterItemBean item : group.getItems()) {
                item.setSelect(false);
            }
            clicked.setSelect(select);
        }
        refreshGroups();
        // With the buttons hidden, each click confirms and closes at once, always with isRefresh
        // set to true.
        if (hiddenBottomConfirm) {
            confirmAction(true);
        }
    }

    private void refreshGroups() {
        mGroupsLayout.removeAllViews();
        for (final FilterGroupBean group : tempDatas) {
            if (group.isShowTitle() && group.getTitle() != null) {
                TextView titleView = new TextView(context);
                titleView.setText(group.getTitle());
                titleView.setTextColor(ContextCompat.getColor(context, R.color.black_text));
                titleView.setPadding(0, dip(6), 0, dip(6));
                mGroupsLayout.addView(titleView);
            }
            FlowLayout flowLayout = new FlowLayout(context);
            List<FilterItemBean> items = group.getItems() == null ? new ArrayList<FilterItemBean>() : group.getItems();
            if (group.isShowUnlimit()) {
                // "不限" is highlighted exactly when no item in the group is selected. It carries a
                // null item, so clicking it clears the whole group.
                boolean noneSelected = true;
                for (FilterItemBean item : items) {
                    if (item.isSelect()) {
                        noneSelected = false;
                        break;
                    }
                }
                flowLayout.addView(createItemView(group, null, "不限", noneSelected));
            }
            for (FilterItemBean item : items) {
                flowLayout.addView(createItemView(group, item, item.getTitle(), item.isSelect()));
            }
            mGroupsLayout.addView(flowLayout);
        }
    }

    private View createItemView(final FilterGroupBean group, final FilterItemBean item, String text, boolean selected) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dip(12), dip(6), dip(12), dip(6));
        // A selected cell uses the main color for both its text and its border; other cells use
        // black text and a light gray border.
        int color = ContextCompat.getColor(context, selected ? R.color.app_main_color : R.color.black_text);
        view.setTextColor(color);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dip(2));
        // The stroke is half a dp but at least one pixel. At density 1, dip(1)/2 is 0 and becomes
        // 1; at density 3 it is 3/2 = 1.
        bg.setStroke(Math.max(1, dip(1) / 2), selected ? color : Color.LTGRAY);
        view.setBackgroundDrawable(bg);
        view.setSelected(selected);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(group, item);
            }
        });
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin spaces the cells within a row, and the top and bottom margins space the
        // rows.
        lp.setMargins(0, dip(4), dip(8), dip(4));
        view.setLayoutParams(lp);
        return view;
    }
}
