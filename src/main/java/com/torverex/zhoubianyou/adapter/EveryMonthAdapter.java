/*
 * Binds month entries to list rows. Each row shows the month's image and shortened name, then
 * fills its LinearLayout with one child view per activity in that month's activity list. Rows are
 * recycled through a ViewHolderMonth kept in the view tag, and the activity children are cleared
 * and rebuilt on each bind. Taps on each activity view and on its mark go to the Context, which
 * must implement View.OnClickListener, with the ActivityBean attached as a tag.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.torverex.zhoubianyou.commons.adapter.BaseAdapter;
import com.torverex.commons.util.ImageUtil;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.ActivityBean;
import com.torverex.zhoubianyou.entity.EveryMonthBean;

import java.util.List;

public class EveryMonthAdapter extends BaseAdapter<EveryMonthBean> {

    public EveryMonthAdapter(Context ctx, List list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderMonth holder;
        if (convertView == null) {
            convertView = inflate(R.layout.item_month);
            holder = new ViewHolderMonth(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderMonth) convertView.getTag();
            // A recycled row still holds the previous month's activity views. Clearing them lets
            // the loop below rebuild the list for this position without stale or duplicated
            // entries.
            holder.ll.removeAllViews();
        }

        EveryMonthBean everyMonthBean = getItem(position);
        ImageUtil.display(everyMonthBean.getImgUrl(), holder.ivMonth, R.drawable.loading_wide_big);
        // Drops the last character of the name, so a seven-character name shows as six characters.
        // An empty name makes substring throw.
        holder.tvMonth.setText(everyMonthBean.getName().substring(0, everyMonthBean.getName().length() - 1));

        if (holder.ll.getChildCount() == 0) {
            for (int i = 0; i < everyMonthBean.getActivityList().size(); i++) {
                ActivityBean ab = everyMonthBean.getActivityList().get(i);
                View v = inflate(R.layout.item_month_activity);
                TextView tvDate = ButterKnife.findById(v, R.id.tv_date);
                TextView tvSuffix = ButterKnife.findById(v, R.id.tv_suffix);

                // day of month from the last two characters, with its English ordinal suffix
                String date = ab.getShowDate().substring(ab.getShowDate().length() - 2);
                tvDate.setText(date);
                String suffix = "th";
                // Only these day strings get "st", "nd" or "rd". "11", "12" and "13" fall through
                // to "th", as English ordinals need: "22" gives "nd" but "12" gives "th".
                // getShowDate must have at least two characters for the substring above.
                switch (date) {
                    case "01":
                    case "21":
                    case "31":
                        suffix = "st";
                        break;
                    case "02":
                    case "22":
                        suffix = "nd";
                        break;
                    case "03":
                    case "23":
                        suffix = "rd";
                        break;
                    default:
                        break;
                }
                tvSuffix.setText(suffix);
                TextView tvTime = ButterKnife.findById(v, R.id.tv_time);
                tvTime.setText(ab.getActivityDate());
                TextView tvTitle = ButterKnife.findById(v, R.id.tv_activity_title);
                tvTitle.setText(ab.getActivityName());
                ImageView iv = ButterKnife.findById(v, R.id.iv_activity);
                ImageUtil.display(ab.getImgUrl(), iv, R.drawable.loading_wide_middle);
                TextView tvMark = ButterKnife.findById(v, R.id.itv_activity_mark);
                // Only an ifColl of 1 gives the red mark colour. Any other value gives the white
                // one.
                if (ab.getIfColl() == 1) {
                    tvMark.setTextColor(ctx.getResources().getColor(R.color.red_mark));
                } else {
                    tvMark.setTextColor(ctx.getResources().getColor(R.color.white_mark));
                }
                // ctx must implement View.OnClickListener, or this cast throws ClassCastException.
                // The mark carries the bean under tag_activity and the whole activity view carries
                // it as its plain tag, so the one handler can find the activity for either kind of
                // tap.
                tvMark.setOnClickListener((View.OnClickListener) ctx);
                tvMark.setTag(R.id.tag_activity, ab);

                v.setTag(ab);
                v.setOnClickListener((View.OnClickListener) ctx);

                holder.ll.addView(v);
            }
        }

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding.
     */
    static class ViewHolderMonth {
        @BindView(R.id.ll_month_activity)
        LinearLayout ll;
        @BindView(R.id.iv_month)
        ImageView ivMonth;
        @BindView(R.id.tv_month)
        TextView tvMonth;

        ViewHolderMonth(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
