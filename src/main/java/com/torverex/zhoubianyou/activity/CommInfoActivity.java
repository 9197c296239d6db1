/*
 * Shows a common-info menu with two rows. The activity acts as its own click listener and opens
 * the invoice list or the passenger list depending on the row tapped.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;

public class CommInfoActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.ll_item_invoice)
    LinearLayout mLlItemInvoice;
    @BindView(R.id.ll_item_passenger)
    LinearLayout mLlItemPassenger;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comm_info;
    }



    @Override
    protected void init(Bundle savedInstanceState) {
        // The base init runs first, then the status view, the title and the two row listeners are
        // set up.
        super.init(savedInstanceState);
        initStatusView(true);
        mActionbarTitle.setText("常用信息");
        mLlItemInvoice.setOnClickListener(this);
        mLlItemPassenger.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id are ignored.
        switch (v.getId()){
            case R.id.ll_item_invoice:
                start(InvoiceListActivity.class);
                break;
            case R.id.ll_item_passenger:
                start(PassengerListActivity.class);
                break;
        }
    }
}
