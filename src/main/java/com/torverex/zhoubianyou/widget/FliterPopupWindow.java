/*
 * A full-window drop-down popup that lists (Integer, String) pairs as single-choice filter
 * options. The private adapter keeps its own copy of the data and a selected index, which every
 * setData resets to 0. Each row shows the pair's string; the selected row gets the main color and
 * a visible icon. Tapping a row that differs from the current selection moves the selection and
 * passes its pair to the registered OnFliterItemClickListener; any tap closes the popup.
 * showPopupWindow toggles: it shows below the anchor when hidden and dismisses when already
 * showing.
 */
package com.torverex.zhoubianyou.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

public class FliterPopupWindow extends PopupWindow {

    private Context mContext;
    private FliterAdapter fliterAdapter;
    private OnFliterItemClickListener onFliterItemClickListener;

    public FliterPopupWindow(Context context) {
        // Uses the scale animation style when no other style is given.
        this(context, R.style.popupwindowScaleAnimation);
    }

    public FliterPopupWindow(Context context, int themeResId) {
        super(context);
        this.init(context, themeResId);
    }

    private void init(Context context, int themeResId) {
        // 初始化
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_fliter_layout, null);
        ListView listView = (ListView) view.findViewById(R.id.popupwindow_fliterlistview);
        if (fliterAdapter == null) {
            fliterAdapter = new FliterAdapter(new ArrayList<Pair<Integer, String>>());
        }
        listView.setAdapter(fliterAdapter);
        // Row taps are handled by the inner listener, which updates the selection, notifies the
        // listener and dismisses.
        listView.setOnItemClickListener(new FliterOnitemClickListener());
        this.setContentView(view);
        // 点击消失
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置PopupWindow
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.ripple_my_light)));
        this.setAnimationStyle(themeResId);
        this.update();
    }

    /**
     * The list is copied and the selection goes back to the first item. A null list empties the
     * popup, so showPopupWindow then does nothing.
     */
    public void setData(List<Pair<Integer, String>> data) {
        if (fliterAdapter == null) {
            fliterAdapter = new FliterAdapter(new ArrayList<Pair<Integer, String>>());
        }
        fliterAdapter.refreshData(data);
    }

    /**
     * Changes the highlighted row without notifying the listener. With 3 items: a position of 3
     * returns false and changes nothing. Position 1, with 0 selected, returns true and redraws.
     * Repeating position 1 returns false.
     */
    public boolean updateChoosePosition(int position) {
        return fliterAdapter != null && fliterAdapter.getCount() > position && fliterAdapter.refreshSelect(position);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showPopupWindow(View anchor) {
        // A null anchor or an empty list makes this a no-op, even when the popup is showing.
        if((null == anchor) || (null == fliterAdapter) || (0 == fliterAdapter.getCount())){
            return;
        }
        if (!this.isShowing()) {
            // Rebinds the rows so they show the current selection before the popup appears.
            fliterAdapter.notifyDataSetChanged();
            this.showAsDropDown(anchor);
        } else {
            this.dismiss();
        }
    }

    public OnFliterItemClickListener getOnFliterItemClickListener() {
        return onFliterItemClickListener;
    }

    public void setOnFliterItemClickListener(OnFliterItemClickListener onFliterItemClickListener) {
        this.onFliterItemClickListener = onFliterItemClickListener;
    }

    public interface OnFliterItemClickListener {
        void onFliterItemClick(Pair<Integer, String> data);
    }

    private class FliterAdapter extends BaseAdapter {

        private List<Pair<Integer, String>> mList;
        /**
         * Starts at 0, so the first row is highlighted until another is chosen.
         */
        private int selectPosition = 0;

        public FliterAdapter(List<Pair<Integer, String>> list) {
            refreshData(list);
        }

        /**
         * Copies into the adapter's own list, so later changes to the caller's list have no effect
         * until the next refresh. The selection resets to 0.
         */
        public void refreshData(List<Pair<Integer, String>> list) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            selectPosition = 0;
            notifyDataSetChanged();
        }

        /**
         * Returns false without redrawing when the position is already selected; callers use this
         * to skip repeat notifications.
         */
        public boolean refreshSelect(int selectPosition) {
            if (this.selectPosition == selectPosition) {
                return false;
            }
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
            return true;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Pair<Integer, String> getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder is cached in the row's tag, so recycled rows skip the findViewById
            // lookups.
            FliterHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_orderlist_typefliter, parent, false);
                holder = new FliterHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FliterHolder) convertView.getTag();
            }
            Pair<Integer, String> pair = getItem(position);
            if (pair != null) {
                holder.showText.setText(pair.second);
                if (selectPosition == position) {
                    holder.showText.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
                    holder.selectedText.setVisibility(View.VISIBLE);
                } else {
                    holder.showText.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
                    holder.selectedText.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        public class FliterHolder {
            TextView showText;
            IconTextView selectedText;

            public FliterHolder(View rootView) {
                showText = (TextView) rootView.findViewById(R.id.orderlist_typefliter_text);
                selectedText = (IconTextView) rootView.findViewById(R.id.orderlist_typefliter_icon);
            }
        }
    }

    private class FliterOnitemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The listener fires only when the selection actually changes; tapping the
            // already-selected row just closes the popup.
            if (fliterAdapter != null && fliterAdapter.refreshSelect(position)) {
                // 选中刷新
                if (onFliterItemClickListener != null) {
                    onFliterItemClickListener.onFliterItemClick(fliterAdapter.getItem(position));
                }
            }
            dismiss();
        }
    }
}
