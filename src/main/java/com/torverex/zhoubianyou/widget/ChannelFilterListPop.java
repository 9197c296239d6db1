/*
 * Shows a full-screen, single-choice filter list that drops down below an anchor view. The
 * constructor inflates the layout, hides the list above its resting place by its full height and
 * makes the dim background transparent. show and dismiss slide and fade these two views over 300
 * ms, and the real PopupWindow dismissal waits for the dismiss animation to finish. Picking a row
 * moves the selected flag from selectIndex to that row, tells the listener and closes the popup.
 * The adapter updates selectIndex whenever it draws a selected item.
 */
package com.torverex.zhoubianyou.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.FilterItemBean;

import java.util.List;

public class ChannelFilterListPop extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context;

    private int mTranslationY;
    /**
     * Position whose item is unselected on the next click. It is set by setSelectIndex or by
     * getView when it renders a selected item, and it is 0 otherwise.
     */
    private int selectIndex;
    private View mBgView;
    private ListView mListView;
    private FilterListAdapter mAdapter;

    private OnPopResultListener mOnPopResultListener;

    public ChannelFilterListPop(Context context, List<FilterItemBean> datas) {
        super(context);
        this.context = context;
        initPopWindow(datas);
    }

    private void initPopWindow(List<FilterItemBean> datas) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_channel_list_filter, null);
        mBgView = view.findViewById(R.id.view_pop_bg);
        mListView = (ListView) view.findViewById(R.id.listview);
        setContentView(view);
        //PopupWindow的显示和消失时的动画效果, 设置为0表示没有动画效果
        setAnimationStyle(0);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        //设为true之后, 点击外部区域会消失
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap anywhere on the content outside the list closes the popup through the animated
        // dismiss.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The item height of 44 dp is converted to pixels and truncated before being multiplied by
        // the item count. For example, at density 3 with 5 items, the offset is 132 × 5 = 660 px.
        mTranslationY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources()
                .getDisplayMetrics()) * datas.size();
        mAdapter = new FilterListAdapter(context, datas);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setY(-mTranslationY);
        mBgView.setAlpha(0);
    }

    public void show(View v) {
        if (!this.isShowing() && v != null) {
            showAsDropDown(v);
            mBgView.animate().alpha(1).setDuration(300).start();
            // Clearing the listener matters because animate() returns the view's shared animator.
            // Otherwise the end listener from a previous dismiss would run again and close the
            // popup right after showing it.
            mListView.animate().translationY(0).setDuration(300).setListener(null).start();
        }
    }

    @Override
    public void dismiss() {
        // Both slide-out and fade run before the window closes, so isShowing stays true for the
        // 300 ms.
        mBgView.animate().alpha(0).setDuration(300).start();
        mListView.animate().translationY(-mTranslationY).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeAllListeners();
                // Calls PopupWindow's own dismiss to avoid starting this override's animation
                // again.
                ChannelFilterListPop.super.dismiss();
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If position equals selectIndex, the item is unselected and then selected again, so
        // nothing changes.
        mAdapter.getItem(selectIndex).setSelect(false);
        mAdapter.getItem(position).setSelect(true);
        mAdapter.notifyDataSetChanged();
        if (mOnPopResultListener != null) {
            // The listener gets the clicked item before the close animation starts.
            mOnPopResultListener.onPopSelectResult(mAdapter.getItem(position));
        }
        dismiss();
    }

    public void setOnPopResultListener(OnPopResultListener onPopResultListener) {
        mOnPopResultListener = onPopResultListener;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    static class ViewHolder {

        @BindView(R.id.tv_item_title) TextView mTvItemTitle;
        @BindView(R.id.itv_item_selected) IconTextView mItvItemSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private class FilterListAdapter extends BaseAdapter<FilterItemBean> {

        FilterListAdapter(Context ctx, List<FilterItemBean> list) {
            super(ctx, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterItemBean filterItemBean = getItem(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_filter_list_pop, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mTvItemTitle.setText(filterItemBean.getTitle());
            if (filterItemBean.isSelect()) {
                // Keeps selectIndex in step with the data, so the next click unselects the item
                // actually shown as selected.
                selectIndex = position;
                viewHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(ctx, R.color.app_main_color));
                viewHolder.mItvItemSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvItemTitle.setTextColor(ContextCompat.getColor(ctx, R.color.black_text));
                viewHolder.mItvItemSelected.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    public interface OnPopResultListener {

        void onPopSelectResult(FilterItemBean filterItemBean);
    }
}
