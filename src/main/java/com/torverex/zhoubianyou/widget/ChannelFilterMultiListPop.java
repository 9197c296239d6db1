/*
 * Drop-down filter panel with three linked columns: groups, the items of the chosen group, and the
 * sub-items of the chosen item. The caller's list is cloned into tempDatas, which the adapters
 * edit; a click in one column re-points the next column through setDatas and refreshes the others.
 * Confirming copies tempDatas back into the caller's list, passes the selected leaf items and
 * sub-items to OnPopResultListener and dismisses. Any other dismissal rebuilds tempDatas from the
 * caller's list, dropping unconfirmed edits. An id of -1 marks a list's 'all' entry.
 */
package com.torverex.zhoubianyou.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.FilterGroupBean;
import com.torverex.zhoubianyou.entity.FilterItemBean;
import com.torverex.zhoubianyou.entity.FilterSubItemBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 多组多选的列表筛选(筛选项有分组)
 */

public class ChannelFilterMultiListPop extends PopupWindow implements View.OnClickListener {

    /**
     * Used to inflate layouts and resolve colors, both in the popup and in all three adapters.
     */
    private Context context;

    /**
     * confirmAction clears this caller-owned list and refills it in place with the clone() of each
     * working group, so the caller sees committed choices through the same list object.
     */
    private List<FilterGroupBean> datas;    // 对外传入的数据
    /**
     * Every column edits these entries; dismiss without confirm rebuilds them from datas.
     */
    private List<FilterGroupBean> tempDatas;    // 实际使用的数据

    // 多列内容
    private RecyclerView rvContent3;
    /**
     * Kept as fields because each column's click handler re-points or refreshes the other columns.
     */
    private FirstRvAdapter firstAdapter;
    private SecondRvAdapter secondAdapter;
    private ThirdRvAdapter thirdAdapter;

    // 放所有视图的容器
    private LinearLayout mAllViews;
    /**
     * Dimmed backdrop that show fades to alpha 1 and dismiss fades back to 0.
     */
    private View mBgView;
    /**
     * Measured panel height; the panel sits this far up while hidden and slides down by this
     * amount when shown.
     */
    private int mTranslationY;

    /**
     * confirmAction sets this just before it dismisses, so dismiss keeps the edits; dismiss then
     * clears it, so one confirm covers one dismissal.
     */
    private boolean clickConfirm;

    /**
     * 是否所有分组的子节点只能单选(全局单选)
     */
    private boolean globalSingle;

    // 全局单选时当前有选中项的分组
    private FilterGroupBean singleSelectGroupBean;

    // 全局单选时当前有选中子项的条目
    private FilterItemBean singleSelectItemBean;

    /**
     * Global single mode off: each group keeps its own selection.
     */
    public ChannelFilterMultiListPop(Context context, List<FilterGroupBean> datas) {
        this(context, datas, false);
    }

    /**
     * Clones each group into tempDatas before building the views, because initPopWindow hands
     * tempDatas to the adapters; a null list throws in the loop.
     */
    public ChannelFilterMultiListPop(Context context, List<FilterGroupBean> datas, boolean globalSingle) {
        super(context);

        this.context = context;
        this.datas = datas;
        this.globalSingle = globalSingle;

        tempDatas = new ArrayList<>();
        for (FilterGroupBean groupBean : this.datas) {
            tempDatas.add(groupBean.clone());
        }

        initPopWindow();
    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_channel_list_multi_filter, null);
        mBgView = contentView.findViewById(R.id.view_pop_bg);
        mAllViews = (LinearLayout) contentView.findViewById(R.id.ll_pop_allviews);
        // The panel gets this listener only so taps inside it are consumed; onClick has no case
        // for its id, so those taps do nothing and never reach the content view's dismiss listener
        // below.
        mAllViews.setOnClickListener(this);
        TextView mTvRest = (TextView) contentView.findViewById(R.id.tv_pop_reset);
        mTvRest.setOnClickListener(this);
        TextView mTvConfirm = (TextView) contentView.findViewById(R.id.tv_pop_confirm);
        mTvConfirm.setOnClickListener(this);

        // 3个recyclerview
        RecyclerView rvContent1 = (RecyclerView) contentView.findViewById(R.id.rv_pop_1);
        rvContent1.setLayoutManager(new LinearLayoutManager(context));
        rvContent1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView rvContent2 = (RecyclerView) contentView.findViewById(R.id.rv_pop_2);
        rvContent2.setLayoutManager(new LinearLayoutManager(context));
        rvContent2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Kept as a field because the adapters show or hide this third column.
        rvContent3 = (RecyclerView) contentView.findViewById(R.id.rv_pop_3);
        rvContent3.setLayoutManager(new LinearLayoutManager(context));
        rvContent3.setOverScrollMode(View.OVER_SCROLL_NEVER);

        setContentView(contentView);

        // 0 turns off the window's own animation; show and dismiss animate the views themselves.
        setAnimationStyle(0);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(false);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Taps on the full-screen content outside the panel, i.e. the backdrop, close the window
        // through the animated dismiss override.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        firstAdapter = new FirstRvAdapter(tempDatas);
        rvContent1.setAdapter(firstAdapter);

        // The second column starts on the first group's items, whichever group is marked selected;
        // passing null leaves the column empty.
        if (tempDatas.size() > 0 && tempDatas.get(0).getItems() != null) {
            secondAdapter = new SecondRvAdapter(tempDatas.get(0));
        } else {
            secondAdapter = new SecondRvAdapter(null);
        }
        rvContent2.setAdapter(secondAdapter);

        // The third column starts on group 0's first item only if that item has a sub-list;
        // otherwise it is hidden. It is also hidden when group 0 has no items.
        if (tempDatas.size() > 0 && tempDatas.get(0).getItems() != null && tempDatas.get(0).getItems().size() > 0 && tempDatas.get(0).getItems().get(0).getItems() != null) {
            thirdAdapter = new ThirdRvAdapter(tempDatas.get(0), tempDatas.get(0).getItems().get(0));
            rvContent3.setVisibility(View.VISIBLE);
        } else {
            thirdAdapter = new ThirdRvAdapter(null, null);
            rvContent3.setVisibility(View.GONE);
        }
        rvContent3.setAdapter(thirdAdapter);

        // 开场动画前设置条目高度
        mAllViews.measure(0, 0);
        mTranslationY = mAllViews.getMeasuredHeight();
        mAllViews.setY(-mTranslationY);

        // The backdrop starts invisible so show can fade it in.
        mBgView.setAlpha(0f);
    }

    /**
     * Does nothing if the window is already showing or the anchor is null; otherwise opens below
     * the anchor and runs both 300 ms animations.
     */
    public void show(View anchor) {
        if (!isShowing() && anchor != null) {
            showAsDropDown(anchor);

            mBgView.animate().alpha(1f).setDuration(300).start();
            // setListener(null) is needed because a view's property animator keeps its listener
            // between runs; without it, the end listener set by dismiss would fire after this
            // slide-in and close the window.
            mAllViews.animate().translationY(0)
                    .setDuration(300)
                    .setListener(null)
                    .start();
        }
    }

    /**
     * Only starts the 300 ms slide-out; the window really closes in onAnimationEnd. The
     * restore-or-keep step below runs at once, not after the animation.
     */
    @Override
    public void dismiss() {
        mBgView.animate().alpha(0f).setDuration(300).start();
        mAllViews.animate().translationY(-mTranslationY)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeAllListeners();
                        // Calls PopupWindow's own dismiss; calling this override instead would
                        // start another slide-out.
                        ChannelFilterMultiListPop.super.dismiss();
                    }
                })
                .start();

        // 点击筛选item外的空白区域回到初始状态
        if (!clickConfirm) {
            // Unconfirmed close: rebuild tempDatas from the last committed datas, then point the
            // columns back at the restored selection.
            tempDatas.clear();
            for (FilterGroupBean bean : datas) {
                tempDatas.add(bean.clone());
            }

            // FirstRvAdapter re-reads its selected group from the rebuilt list.
            firstAdapter.setDatas(tempDatas);
            for (FilterGroupBean groupBean : tempDatas) {
                // Only the first group marked isSelect is restored into the second and third
                // columns; the loop breaks after it.
                if (groupBean.isSelect()) {
                    // 是否全局单选
                    if (globalSingle && singleSelectGroupBean != null) {
                        if (groupBean.isChildSelected()) {
                            singleSelectGroupBean = groupBean;
                        }
                    }
                    secondAdapter.setDatas(groupBean);
                    // Hidden first; shown again below only if this group's items have sub-lists
                    // and one of them is selected.
                    rvContent3.setVisibility(View.GONE);
                    // As in initPopWindow, the first item's sub-list decides whether this group
                    // uses the third column.
                    if (groupBean.getItems() != null && groupBean.getItems().size() > 0 && groupBean.getItems().get(0).getItems() != null) {
                        for (FilterItemBean itemBean : groupBean.getItems()) {
                            if (itemBean.isSelect()) {
                                // 是否全局单选
                                if (globalSingle && singleSelectItemBean != null) {
                                    // The 'all' entry (-1) is never tracked.
                                    if (itemBean.getId() != -1) {
                                        singleSelectItemBean = itemBean;
                                    }
                                }
                                rvContent3.setVisibility(View.VISIBLE);
                                thirdAdapter.setDatas(groupBean, itemBean);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        } else {
            clickConfirm = false;
        }
    }

    /**
     * 删除已选中的
     */
    public void removeSelectedItemForPosition(int groupPosition, int itemPosition, int subItemPosition, boolean isCallBack) {
        // Deselects one committed choice by position, then commits through confirmAction, which
        // also dismisses. A group or item position of -1 returns at once. subItemPosition -1 means
        // the item itself; any other value means one of its sub-items. Positions index tempDatas
        // directly.
        if (groupPosition == -1 || itemPosition == -1) {
            return;
        }

        FilterGroupBean groupBean = tempDatas.get(groupPosition);
        FilterItemBean itemBean = groupBean.getItems().get(itemPosition);

        // Example: items [All(-1), A, B] with only A selected. Removing A leaves no selected
        // non-'all' item, so the group loses its mark and 'All' is selected again; if B were still
        // selected the group would stay marked.
        if (subItemPosition == -1) {
            itemBean.setSelect(false);
            boolean childSelected = false;
            for (FilterItemBean bean : groupBean.getItems()) {
                if (bean.getId() != -1 && bean.isSelect()) {
                    childSelected = true;
                    break;
                }
            }
            groupBean.setChildSelected(childSelected);
            if (!childSelected && groupBean.getItems().get(0).getId() == -1) {
                groupBean.getItems().get(0).setSelect(true);
            }
        } else {
            // Sub-item case: index 0 is treated as the sub-list's 'all' entry and selected again,
            // and the item and group marks are cleared.
            FilterSubItemBean subItemBean = itemBean.getItems().get(subItemPosition);
            subItemBean.setSelect(false);
            itemBean.getItems().get(0).setSelect(true);
            itemBean.setChildSelected(false);
            groupBean.setChildSelected(false);
        }
        // All three columns redraw, because the marks shown in columns one and two may have
        // changed.
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.notifyDataSetChanged();

        // Commits and dismisses; isCallBack becomes the listener's refresh flag.
        confirmAction(isCallBack);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_reset:
                resetAction();
                break;

            case R.id.tv_pop_confirm:
                confirmAction(true);
                break;
        }
    }

    /**
     * 重置
     */
    public void resetAction() {
        // Every group, item and sub-item goes back to having only its first entry selected and no
        // marks, which treats index 0 as each list's 'all' entry. Which group is shown stays the
        // same, and nothing is committed or dismissed.
        for (int i = 0; i < tempDatas.size(); i++) {
            FilterGroupBean groupBean = tempDatas.get(i);
            groupBean.setChildSelected(false);
            if (groupBean.getItems() != null) {
                for (int j = 0; j < groupBean.getItems().size(); j++) {
                    FilterItemBean itemBean = groupBean.getItems().get(j);
                    itemBean.setChildSelected(false);
                    itemBean.setSelect(j == 0 ? true : false);
                    if (itemBean.getItems() != null) {
                        for (int x = 0; x < itemBean.getItems().size(); x++) {
                            FilterSubItemBean subItemBean = itemBean.getItems().get(x);
                            subItemBean.setSelect(x == 0 ? true : false);
                        }
                    }
                }
            }
        }

        // Nothing holds a selection any more, so global single mode tracks nothing.
        singleSelectGroupBean = null;
        singleSelectItemBean = null;

        // Each adapter re-reads its selection, so its next single-choice click deselects the right
        // entry; the second and third columns re-read only in single-choice mode.
        firstAdapter.takeSelectedItem();
        firstAdapter.notifyDataSetChanged();
        secondAdapter.takeSelectedItem();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.takeSelectedItem();
        thirdAdapter.notifyDataSetChanged();
    }

    /**
     * 确定
     */
    public void confirmAction(boolean isCallBackRefresh) {
        // Set before the dismiss at the end, so that dismiss keeps tempDatas instead of restoring
        // it.
        clickConfirm = true;
        datas.clear();
        // result1 collects selected non-'all' items with no sub-items; result2 collects selected
        // non-'all' sub-items of selected non-'all' items. Example: items [All, A, B], where A is
        // a leaf and B holds [All, x, y]; with A, B and x selected, result1 is [A] and result2 is
        // [x]. Both lists hold tempDatas objects, not the entries added to datas.
        List<FilterItemBean> result1 = new ArrayList<>();
        List<FilterSubItemBean> result2 = new ArrayList<>();
        for (FilterGroupBean groupBean : tempDatas) {
            datas.add(groupBean.clone());

            // 是否全局单选
            if (globalSingle && singleSelectGroupBean != null) {
                if (groupBean.isChildSelected()) {
                    singleSelectGroupBean = groupBean;
                }
            }

            if (groupBean.getItems() != null) {
                for (FilterItemBean itemBean : groupBean.getItems()) {
                    if (itemBean.getId() != -1 && itemBean.isSelect()) {
                        // An item with a non-empty sub-list contributes only its sub-items; a null
                        // or empty sub-list makes the item itself a leaf result.
                        if (itemBean.getItems() != null && !itemBean.getItems().isEmpty()) {
                            // 是否全局单选
                            if (globalSingle && singleSelectItemBean != null) {
                                singleSelectItemBean = itemBean;
                            }
                            for (FilterSubItemBean subItemBean : itemBean.getItems()) {
                                if (subItemBean.getId() != -1 && subItemBean.isSelect()) {
                                    result2.add(subItemBean);
                                }
                            }
                        } else {
                            result1.add(itemBean);
                        }
                    }
                }
            }
        }

        // The listener is optional; without one the choices are still committed to datas.
        if (mOnPopResultListener != null) {
            mOnPopResultListener.onPopSelectResult(result1, result2, isCallBackRefresh);
        }

        // clickConfirm is true here, so this dismiss keeps the edits and then clears the flag.
        dismiss();
    }

    /**
     * 重置另一组
     */
    private void resetGroup(FilterGroupBean resetGroupBean, FilterGroupBean currentGroupBean) {
        // Clears the previously tracked group in global single mode when another group gains a
        // selection. A null group, or one with the same title as the current group, returns at
        // once, so titles act as the group's identity here. The group's item list must be
        // non-null.
        if (resetGroupBean == null || (currentGroupBean != null && resetGroupBean.getTitle().equals(currentGroupBean.getTitle())))
            return;

        resetGroupBean.setChildSelected(false);
        // Each item goes back to having only index 0 selected, treated as the 'all' entry;
        // sub-items change only through the tracked item below.
        for (int i = 0; i < resetGroupBean.getItems().size(); i++) {
            FilterItemBean itemBean = resetGroupBean.getItems().get(i);
            itemBean.setChildSelected(false);
            itemBean.setSelect(i == 0 ? true : false);
        }

        // The tracked item also loses its selection. If it has sub-items, its first one is
        // selected again and handed to the third column as its selection; if not, the item itself
        // is deselected. The tracker is then cleared.
        if (singleSelectItemBean != null) {
            if (singleSelectItemBean.getItems() != null) {
                for (int i = 0; i < singleSelectItemBean.getItems().size(); i++) {
                    FilterSubItemBean subItemBean = singleSelectItemBean.getItems().get(i);
                    if (i == 0) {
                        subItemBean.setSelect(true);
                        thirdAdapter.setSelectedItem(subItemBean);
                    } else {
                        subItemBean.setSelect(false);
                    }
                }
            } else {
                singleSelectItemBean.setSelect(false);
            }
            singleSelectItemBean = null;
        }
    }

    /**
     * 重置另一item
     */
    private void resetItem(FilterItemBean resetItemBean, FilterItemBean currentItemBean) {
        // Clears the mark of the previously tracked item and leaves its first sub-item as the only
        // selected one. A null item, or one with the same title as the current item, is skipped;
        // the item's sub-list must be non-null.
        if (resetItemBean == null || (currentItemBean != null && resetItemBean.getTitle().equals(currentItemBean.getTitle())))
            return;

        resetItemBean.setChildSelected(false);
        for (int i = 0; i < resetItemBean.getItems().size(); i++) {
            FilterSubItemBean subItemBean = resetItemBean.getItems().get(i);
            subItemBean.setSelect(i == 0 ? true : false);
        }
    }

    // 第一列
    class FirstRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<FilterGroupBean> mDatas;
        /**
         * The group currently shown in the second column, i.e. the one marked isSelect.
         */
        private FilterGroupBean selectedItem;

        FirstRvAdapter(List<FilterGroupBean> datas) {
            this.mDatas = datas;
            takeSelectedItem();
        }

        /**
         * Takes the first group marked isSelect; if there is none, the previous value stays.
         */
        void takeSelectedItem() {
            if (mDatas != null) {
                for (FilterGroupBean bean : mDatas) {
                    if (bean.isSelect()) {
                        selectedItem = bean;
                        return;
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_filter_list_multi_pop, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final FilterGroupBean groupBean = mDatas.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.mTvItemTitle.setText(mDatas.get(position).getTitle());

            // The shown group gets a white background and the app color; the point glyph marks
            // groups that have a child selected.
            if (groupBean.isSelect()) {
                // 选中状态
                itemHolder.itemView.setBackgroundResource(R.drawable.bg_item_ripple_white);
                itemHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
            } else {
                itemHolder.itemView.setBackgroundResource(R.drawable.bg_item_ripple_transparent);
                itemHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(context, R.color.black_text));
            }

            if (groupBean.isChildSelected()) {
                itemHolder.mItvItemPoint.setVisibility(View.VISIBLE);
            } else {
                itemHolder.mItvItemPoint.setVisibility(View.INVISIBLE);
            }

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is read at click time through getAdapterPosition, because the
                    // position captured at bind time can be stale after notifyDataSetChanged.
                    FilterGroupBean clickItemBean = mDatas.get(holder.getAdapterPosition());
                    // Clicking the shown group does nothing. Otherwise the selection moves to this
                    // group, the second column switches to its items, and the third column appears
                    // only if the group's first item has a sub-list, pointed at the group's first
                    // selected item.
                    if (!clickItemBean.isSelect()) {
                        clickItemBean.setSelect(true);
                        if (selectedItem != null) {
                            selectedItem.setSelect(false);
                        }
                        selectedItem = clickItemBean;
                        notifyDataSetChanged();
                        secondAdapter.setDatas(clickItemBean);
                        if (clickItemBean.getItems() != null && clickItemBean.getItems().size() > 0 && clickItemBean.getItems().get(0).getItems() != null) {
                            rvContent3.setVisibility(View.VISIBLE);
                            for (FilterItemBean bean : clickItemBean.getItems()) {
                                if (bean.isSelect()) {
                                    thirdAdapter.setDatas(groupBean, bean);
                                    break;
                                }
                            }
                        } else {
                            rvContent3.setVisibility(View.GONE);
                        }
                    }
                }
            });

            ((ItemViewHolder) holder).mIvItemSelected.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        /**
         * Null is ignored; otherwise the list is taken and the selected group re-read before
         * redrawing.
         */
        public void setDatas(List<FilterGroupBean> datas) {
            if (datas != null) {
                mDatas = datas;
                takeSelectedItem();
                notifyDataSetChanged();
            }
        }
    }

    // 第二列
    class SecondRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The group's own item list, so selections made here land directly in tempDatas.
         */
        private List<FilterItemBean> mDatas;
        private FilterGroupBean groupBean;
        private FilterItemBean selectedItem;
        /**
         * Copied from the group; decides whether clicks toggle items or move a single selection.
         */
        private boolean multiChoice;

        /**
         * A null group leaves mDatas null, so the column shows no rows.
         */
        SecondRvAdapter(FilterGroupBean groupBean) {
            this.groupBean = groupBean;
            if (this.groupBean != null) {
                mDatas = this.groupBean.getItems();
                multiChoice = this.groupBean.isMultiChoice();
                takeSelectedItem();
            }
        }

        /**
         * Only single-choice lists track one selected item; in multi-choice mode selectedItem is
         * left as it was.
         */
        void takeSelectedItem() {
            if (mDatas != null && !multiChoice) {
                for (FilterItemBean bean : mDatas) {
                    if (bean.isSelect()) {
                        selectedItem = bean;
                        return;
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_filter_list_multi_pop, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            FilterItemBean itemBean = mDatas.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.mTvItemTitle.setText(mDatas.get(position).getTitle());

            if (itemBean.isSelect()) {
                itemHolder.mIvItemSelected.setImageResource(R.drawable.ic_channel_pop_check_s);
            } else {
                itemHolder.mIvItemSelected.setImageResource(R.drawable.ic_channel_pop_check_n);
            }

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilterItemBean clickItemBean = mDatas.get(holder.getAdapterPosition());
                    if (multiChoice) {
                        // In a multi-choice list, picking 'all' (id -1) clears every other item
                        // and the group's mark; picking it again while selected does nothing.
                        if (clickItemBean.getId() == -1) {
                            // -1 表示全部
                            if (clickItemBean.isSelect()) return;
                            clickItemBean.setSelect(true);
                            for (FilterItemBean bean : mDatas) {
                                if (bean.getId() != -1) {
                                    bean.setSelect(false);
                                }
                            }
                            groupBean.setChildSelected(false);
                            firstAdapter.notifyDataSetChanged();
                            // 是否全局单选
                            if (globalSingle) {
                                singleSelectGroupBean = null;
                            }
                        } else {
                            clickItemBean.setSelect(!clickItemBean.isSelect());

                            // With an 'all' entry at index 0, the number of other selected items
                            // decides its state. Example [All, A, B, C]: selecting A and B gives
                            // 2, so 'All' turns off and the group is marked; selecting C as well
                            // gives 3, which equals size - 1, so only 'All' stays selected and the
                            // mark is cleared; 0 reselects 'All'.
                            if (mDatas.get(0).getId() == -1) {
                                // 包含「全部」选项
                                int selectedCount = 0;
                                for (FilterItemBean bean : mDatas) {
                                    if (bean.getId() != -1 && bean.isSelect()) {
                                        selectedCount++;
                                    }
                                }
                                if (selectedCount == 0) {
                                    // 没有选中项则自动更换为「全部」选中
                                    mDatas.get(0).setSelect(true);
                                } else if (selectedCount == mDatas.size() - 1) {
                                    // 如果选中项达到所有项的数量则将「全部」设为选中状态除去其他项
                                    mDatas.get(0).setSelect(true);
                                    for (FilterItemBean bean : mDatas) {
                                        if (bean.getId() != -1) {
                                            bean.setSelect(false);
                                        }
                                    }
                                } else {
                                    // 取消「全部」
                                    mDatas.get(0).setSelect(false);
                                }
                                // The group is marked exactly when 'All' is not selected.
                                groupBean.setChildSelected(!mDatas.get(0).isSelect());

                                // 是否全局单选
                                if (globalSingle) {
                                    // In global single mode, a newly marked group resets the
                                    // previously tracked group (unless the titles match) and
                                    // becomes the tracked one; an unmarked group drops the
                                    // tracker.
                                    if (groupBean.isChildSelected()) {
                                        resetGroup(singleSelectGroupBean, groupBean);
                                        singleSelectGroupBean = groupBean;
                                    } else {
                                        singleSelectGroupBean = null;
                                    }
                                }
                            } else {
                                // Without an 'all' entry, every toggle marks the group.
                                groupBean.setChildSelected(true);
                                // 是否全局单选
                                if (globalSingle) {
                                    resetGroup(singleSelectGroupBean, groupBean);
                                    singleSelectGroupBean = groupBean;
                                }
                            }
                            firstAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Single choice: clicking the selected item does nothing; otherwise the
                        // previous selection is cleared.
                        if (clickItemBean.isSelect()) return;
                        clickItemBean.setSelect(true);
                        if (selectedItem != null) {
                            selectedItem.setSelect(false);
                        }
                        selectedItem = clickItemBean;

                        // Picking 'all' unmarks the group and drops the group tracker in either
                        // mode. Picking a leaf marks the group and, in global single mode, first
                        // resets the previously tracked group. Picking an item with sub-items
                        // leaves the marks to the third column.
                        if (selectedItem.getId() == -1) {
                            groupBean.setChildSelected(false);
                            singleSelectGroupBean = null;
                        } else {
                            if (selectedItem.getItems() == null || selectedItem.getItems().isEmpty()) {
                                groupBean.setChildSelected(true);
                                if (globalSingle) {
                                    resetGroup(singleSelectGroupBean, groupBean);
                                }
                                singleSelectGroupBean = groupBean;
                            }
                        }

                        firstAdapter.notifyDataSetChanged();
                    }
                    // The rows redraw, and an item with a sub-list becomes the third column's
                    // source; this does not change the third column's visibility.
                    notifyDataSetChanged();
                    if (clickItemBean.getItems() != null) {
                        thirdAdapter.setDatas(groupBean, clickItemBean);
                    }
                }
            });

            // Every branch sets the point glyph's visibility, text and size, because one row
            // layout and its recycled holders serve every kind of row.
            if (itemBean.getItems() == null) {
                itemHolder.mRightLine.setVisibility(View.GONE);

                // Multi-choice non-'all' leaves show a checkbox image; every other leaf, 'all'
                // included, shows a check glyph when selected.
                if (multiChoice && itemBean.getId() != -1) {
                    // 多选状态
                    itemHolder.mIvItemSelected.setVisibility(View.VISIBLE);
                    itemHolder.mItvItemPoint.setVisibility(View.GONE);
                    itemHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(context, R.color.black_text));

                    if (itemBean.isSelect()) {
                        itemHolder.mIvItemSelected.setImageResource(R.drawable.ic_channel_pop_check_s);
                    } else {
                        itemHolder.mIvItemSelected.setImageResource(R.drawable.ic_channel_pop_check_n);
                    }
                } else {
                    itemHolder.mIvItemSelected.setVisibility(View.GONE);
                    itemHolder.mItvItemPoint.setVisibility(View.VISIBLE);
                    itemHolder.mItvItemPoint.setText(R.string.ic_check_thin);
                    itemHolder.mItvItemPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    if (itemBean.isSelect()) {
                        itemHolder.mItvItemPoint.setVisibility(View.VISIBLE);
                        itemHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
                    } else {
                        itemHolder.mItvItemPoint.setVisibility(View.INVISIBLE);
                        itemHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(context, R.color.black_text));
                    }
                }
            } else {
                // Rows with sub-items show a right-hand line (arrow background when selected) and
                // a smaller dot that appears once one of their sub-items is marked.
                itemHolder.mRightLine.setVisibility(View.VISIBLE);

                itemHolder.mIvItemSelected.setVisibility(View.GONE);
                itemHolder.mItvItemPoint.setVisibility(View.VISIBLE);
                itemHolder.mItvItemPoint.setText(R.string.ic_dot);
                itemHolder.mItvItemPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                if (itemBean.isSelect()) {
                    itemHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
                    itemHolder.mRightLine.setBackgroundResource(R.drawable.img_pop_item_arrow);
                } else {
                    itemHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(context, R.color.black_text));
                    itemHolder.mRightLine.setBackgroundResource(R.drawable.img_pop_item_normal);
                }
                if (itemBean.isChildSelected()) {
                    itemHolder.mItvItemPoint.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.mItvItemPoint.setVisibility(View.INVISIBLE);
                }
            }

            itemHolder.itemView.setBackgroundResource(R.drawable.bg_item_ripple_white);
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        /**
         * Null is ignored; otherwise the column switches to that group's items and choice mode. A
         * group whose item list is null gives an empty column.
         */
        void setDatas(FilterGroupBean groupBean) {
            if (groupBean != null) {
                this.groupBean = groupBean;
                mDatas = this.groupBean.getItems();
                multiChoice = this.groupBean.isMultiChoice();
                takeSelectedItem();
                notifyDataSetChanged();
            }
        }
    }

    // 第三列
    class ThirdRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<FilterSubItemBean> mDatas;
        /**
         * The owners whose marks change when a sub-item is picked in single-choice mode.
         */
        private FilterGroupBean groupBean;
        private FilterItemBean parentItemBean;
        /**
         * The single-choice selection; resetGroup can overwrite it through setSelectedItem.
         */
        private FilterSubItemBean selectedItem;
        private boolean multiChoice;

        ThirdRvAdapter(FilterGroupBean groupBean, FilterItemBean parentItemBean) {
            this.groupBean = groupBean;
            this.parentItemBean = parentItemBean;
            if (this.parentItemBean != null) {
                mDatas = this.parentItemBean.getItems();
                multiChoice = this.parentItemBean.isMultiChoice();
                takeSelectedItem();
            }
        }

        /**
         * Same rule as the second column: only single-choice lists pick up the first selected
         * entry.
         */
        void takeSelectedItem() {
            if (mDatas != null && !multiChoice) {
                for (FilterSubItemBean bean : mDatas) {
                    if (bean.isSelect()) {
                        selectedItem = bean;
                        return;
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_filter_list_multi_pop, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            FilterSubItemBean itemBean = mDatas.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.mTvItemTitle.setText(mDatas.get(position).getTitle());

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilterSubItemBean clickItemBean = mDatas.get(holder.getAdapterPosition());
                    // Multi-choice sub-lists only toggle; marks and trackers are left unchanged.
                    if (multiChoice) {
                        clickItemBean.setSelect(!clickItemBean.isSelect());
                    } else {
                        if (clickItemBean.isSelect()) return;
                        clickItemBean.setSelect(true);
                        if (selectedItem != null) {
                            selectedItem.setSelect(false);
                        }
                        selectedItem = clickItemBean;

                        // Picking 'all' (id -1) unmarks both the group and the parent item, and in
                        // global single mode drops both trackers.
                        if (selectedItem.getId() == -1) {
                            groupBean.setChildSelected(false);
                            parentItemBean.setChildSelected(false);

                            if (globalSingle) {
                                singleSelectGroupBean = null;
                                singleSelectItemBean = null;
                            }
                        } else {
                            groupBean.setChildSelected(true);
                            parentItemBean.setChildSelected(true);

                            // 是否全局单选
                            if (globalSingle) {
                                // resetGroup clears the previous group when its title differs. For
                                // the same group it returns early, and resetItem then clears the
                                // previously tracked item if that item's title differs.
                                resetGroup(singleSelectGroupBean, groupBean);
                                singleSelectGroupBean = groupBean;
                                resetItem(singleSelectItemBean, parentItemBean);
                                singleSelectItemBean = parentItemBean;
                                // resetGroup may have called setSelectedItem with the old tracked
                                // item's first sub-item, so the clicked entry is set back as this
                                // column's selection.
                                selectedItem = clickItemBean;
                            }
                        }
                        // Columns one and two redraw to show the new marks.
                        firstAdapter.notifyDataSetChanged();
                        secondAdapter.notifyDataSetChanged();
                    }
                    notifyDataSetChanged();
                }
            });

            // Set on every bind, because holders are reused from rows that may have used a
            // different glyph.
            itemHolder.mItvItemPoint.setText(R.string.ic_check_thin);
            itemHolder.mItvItemPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (itemBean.isSelect()) {
                itemHolder.mItvItemPoint.setVisibility(View.VISIBLE);
                itemHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
            } else {
                itemHolder.mItvItemPoint.setVisibility(View.INVISIBLE);
                itemHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(context, R.color.black_text));
            }

            ((ItemViewHolder) holder).mIvItemSelected.setVisibility(View.GONE);
            itemHolder.itemView.setBackgroundResource(R.drawable.bg_item_ripple_white);
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        /**
         * The call is ignored unless both arguments are non-null; then the column takes the parent
         * item's sub-list and choice mode.
         */
        public void setDatas(FilterGroupBean groupBean, FilterItemBean parentItemBean) {
            if (groupBean != null && parentItemBean != null) {
                this.groupBean = groupBean;
                this.parentItemBean = parentItemBean;
                mDatas = this.parentItemBean.getItems();
                multiChoice = this.parentItemBean.isMultiChoice();
                takeSelectedItem();
                notifyDataSetChanged();
            }
        }

        /**
         * Lets resetGroup point this column's single-choice selection at the sub-item it selected
         * again.
         */
        public void setSelectedItem(FilterSubItemBean selectedItem) {
            this.selectedItem = selectedItem;
        }
    }

    /**
     * Row holder shared by all three columns; ButterKnife fills the four views by id when it is
     * constructed.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itv_item_point)
        IconTextView mItvItemPoint;
        @BindView(R.id.iv_item_selected)
        ImageView mIvItemSelected;
        @BindView(R.id.tv_item_title)
        TextView mTvItemTitle;
        @BindView(R.id.tv_item_right_line)
        TextView mRightLine;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives confirmed choices: result holds selected leaf items, subResult holds selected
     * sub-items, and isCallBackRefresh is confirmAction's argument passed through unchanged.
     */
    public interface OnPopResultListener {
        void onPopSelectResult(List<FilterItemBean> result, List<FilterSubItemBean> subResult, boolean isCallBackRefresh);
    }

    private OnPopResultListener mOnPopResultListener;

    /**
     * confirmAction reads this on each commit; if it is null, commits still update datas.
     */
    public void setOnPopResultListener(OnPopResultListener onPopResultListener) {
        mOnPopResultListener = onPopResultListener;
    }
}
