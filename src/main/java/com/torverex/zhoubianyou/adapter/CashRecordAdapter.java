/*
 * Shows the user's cash-out records, one row per CashRecord: the kind of withdrawal, the submit
 * time, the amount and the status. refreshData replaces the rows and addData appends the next
 * page. Both fill the adapter's own list and call notifyDataSetChanged, so the caller's list is
 * copied rather than held. getView recycles rows through the ViewHolder in the view tag and
 * colours the status by its code.
 */
package com.torverex.zhoubianyou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.entity.CashRecord;
import com.torverex.zhoubianyou.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录：方式、提交时间、金额和处理状态。
 */
public class CashRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter and created lazily by refreshData or addData. After that it is only
     * cleared and refilled, never replaced.
     */
    private List<CashRecord> mList;

    public CashRecordAdapter(Context context, List<CashRecord> list) {
        this.context = context;
        // The constructor goes through refreshData, so a null list gives an empty adapter rather
        // than a null field.
        refreshData(list);
    }

    /**
     * Replaces the rows with a copy of the given items. Null empties the list.
     */
    public void refreshData(List<CashRecord> list) {
        // On the constructor's call mList is still null, so it is created here.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public void addData(List<CashRecord> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // A null page adds nothing but still triggers a redraw.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CashRecord getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_cash_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CashRecord record = getItem(position);
        // 提现方式，如"提现到支付宝"
        holder.nameText.setText(record.getAction_name());
        holder.timeText.setText(record.getSubmit_time());
        // The formatted amount is substituted into the rmb_and_price string resource, so the
        // currency sign and layout come from that resource.
        holder.moneyText.setText(context.getString(R.string.rmb_and_price, StringUtil.getDecimalString(record.getMoney())));
        holder.statusText.setText(record.getStatusText());
        // 失败和过期用灰色，其余用主色
        if (record.getStatus() == CashRecord.STATUS_FAILED || record.getStatus() == CashRecord.STATUS_EXPIRED) {
            // Both branches set a colour, so a recycled row that showed a failed record does not
            // keep grey text for a successful one.
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
        } else {
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
        }
        return convertView;
    }

    /**
     * Caches the four text views of listitem_cash_record, so findViewById runs once per inflated
     * row.
     */
    static class ViewHolder {
        TextView nameText;
        TextView timeText;
        TextView moneyText;
        TextView statusText;

        ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.tv_cash_record_name);
            timeText = (TextView) view.findViewById(R.id.tv_cash_record_time);
            moneyText = (TextView) view.findViewById(R.id.tv_cash_record_money);
            statusText = (TextView) view.findViewById(R.id.tv_cash_record_status);
        }
    }
}
