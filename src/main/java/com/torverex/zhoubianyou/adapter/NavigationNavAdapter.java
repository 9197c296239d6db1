/*
 * Shows a list of tab names from GuideMapTabBean items and keeps one of them highlighted. The
 * selected index starts at 0 and is stored in selectedPositon. onBindViewHolder paints the row at
 * that index white and marks its title selected, and paints every other row transparent. Tapping a
 * title stores its index, redraws all rows and tells the owning NavigationActivity to switch to
 * that tab.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.activity.NavigationActivity;
import com.torverex.zhoubianyou.entity.GuideMapTabBean;

import java.util.ArrayList;

public class NavigationNavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<GuideMapTabBean> guideMapTabBeans;
    private Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first tab is highlighted before any
     * tap.
     */
    private int selectedPositon = 0;


    /**
     * The context must be a NavigationActivity, because the click handler casts it to call
     * switchTab and any other context fails with a ClassCastException.
     */
    public NavigationNavAdapter(Context context, ArrayList<GuideMapTabBean> guideMapTabBeans) {
        this.context = context;
        this.guideMapTabBeans = guideMapTabBeans;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so it gets no layout params from the RecyclerView.
        View itemView = View.inflate(context, R.layout.recycleitem_left_nav, null);
        return new MenuItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        GuideMapTabBean gmtb = guideMapTabBeans.get(position);
        MenuItemViewHolder itemHolder = (MenuItemViewHolder) holder;

        itemHolder.navTitleView.setText(gmtb.getName());
        if (selectedPositon == position) {
            itemHolder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            itemHolder.navTitleView.setSelected(true);
        } else {
            itemHolder.rootView.setBackgroundColor(Color.parseColor("#00000000"));
            itemHolder.navTitleView.setSelected(false);
        }

        itemHolder.navTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every row, so the previously highlighted row is
                // repainted transparent. Rebinding only the tapped row would leave two rows
                // highlighted.
                selectedPositon = position;
                notifyDataSetChanged();
                ((NavigationActivity) context).switchTab(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return guideMapTabBeans.size();
    }


    class MenuItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView navTitleView;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            navTitleView = (TextView) itemView.findViewById(R.id.tv_nav_title);
        }
    }
}
