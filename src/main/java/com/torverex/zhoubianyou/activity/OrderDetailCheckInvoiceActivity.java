/*
 * Displays an invoice passed in the Intent: the InvoiceBean and a flag saying whether the order is
 * cancelled are read once in init. A missing bean shows a toast and closes the screen. Otherwise
 * the status code chooses the banner background and icon, the banner is hidden for cancelled
 * orders, and the title, action hint and recipient fields are filled from the bean.
 */
package com.torverex.zhoubianyou.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.InvoiceBean;

/**
 * 查看发票状态页
 */

public class OrderDetailCheckInvoiceActivity extends BaseActivity {

    /**
     * Index 0 is used for statuses 1, 2 and 3, and index 1 for status 4.
     */
    private static final int[] invoiceStatusIcons = new int[]{
            R.string.ic_order_state_unplay,
            R.string.ic_order_state_played,
    };

    @BindView(R.id.orderinvoice_statusbg)
    RelativeLayout invoiceStatusBg;
    @BindView(R.id.orderinvoice_status)
    TextView invoiceStatus; //发票状态
    @BindView(R.id.orderinvoice_statusicon)
    IconTextView invoiceStatusIcon; //状态图标
    @BindView(R.id.orderinvoice_title)
    TextView invoiceTitle;  //发票抬头
    @BindView(R.id.orderinvoice_action)
    TextView invoiceAction;     //发票操作提示
    @BindView(R.id.orderinvoice_addressee)
    TextView invoiceAddressee; //收件人
    @BindView(R.id.orderinvoice_phone)
    TextView invoicePhone;      //收件人电话
    @BindView(R.id.orderinvoice_address)
    TextView invoiceAddress;    //收件地址

    private InvoiceBean invoiceBean;
    private boolean isCancelStatus; //当前订单是否是已取消状态

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_orderdetail_checkinvoice;
    }

    @Override
    protected void init() {
        initStatusView(true);
        setActionbarTitle("查看发票");
        // These Intent keys must match the ones used by the screen that starts this activity.
        invoiceBean = getIntent().getParcelableExtra("order_detail_checkinvoicedata");
        isCancelStatus = getIntent().getBooleanExtra("order_detail_checkinvoice_orderhidestatus", false);

        if (invoiceBean == null) {
            toast("发票信息错误！");
            finish();
        } else {
            initData();
        }
    }

    private void initData() {
        // The status is compared as text "1" to "4"; an empty or unmatched value leaves the
        // layout's default background and icon, and the text fields below are still filled.
        if (!TextUtils.isEmpty(invoiceBean.getFdStatus())) {
            switch (invoiceBean.getFdStatus()) {
                case "1":
                    invoiceStatusBg.setBackgroundResource(R.drawable.bg_order_state_orange);
                    invoiceStatusIcon.setText(invoiceStatusIcons[0]);
                    break;
                case "2":
                case "3":
                    invoiceStatusBg.setBackgroundResource(R.drawable.bg_order_state_orange);
                    invoiceStatusIcon.setText(invoiceStatusIcons[0]);
                    break;
                case "4":
                    invoiceStatusBg.setBackgroundResource(R.drawable.bg_order_state_gray);
                    invoiceStatusIcon.setText(invoiceStatusIcons[1]);
                    break;
            }
        }
        //如果订单已作废的情况下，不显示发票状态信息
        if (isCancelStatus) {
            // This runs after the status switch, so a cancelled order hides the banner whatever
            // its status.
            invoiceStatusBg.setVisibility(View.GONE);
        }
        invoiceStatus.setText(invoiceBean.getFdStatusMsg());
        invoiceTitle.setText(invoiceBean.getFdTitle());
        invoiceAction.setText(invoiceBean.getActionText());
        invoiceAddressee.setText(invoiceBean.getFdAddressee());
        invoicePhone.setText(invoiceBean.getFdPhone());
        invoiceAddress.setText(invoiceBean.getFdAddress());
    }
}
