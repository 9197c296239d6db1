/*
 * Lists the user's saved invoices, fetched from user.GetInvoice by user id, in one of two modes
 * chosen by the "param_invoice_select" intent extra. In browse mode, a list header opens the add
 * screen and tapping a row opens that invoice read-only. In select mode, the header is a "no
 * invoice" choice, tapping a row returns that invoice as the activity result and finishes, and an
 * action-bar toggle switches the adapter into edit mode. Edit and delete requests come back from
 * the adapter as OnItemOperationListener calls. Deleting asks for confirmation, posts
 * user.DelInvoice, and then updates the rows, the empty state and the selection. The list reloads
 * whenever the add-success event arrives.
 */
package com.torverex.zhoubianyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.InvoiceListAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.InvoiceBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.user;
import com.torverex.zhoubianyou.util.DisplayUtil;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class InvoiceListActivity extends BaseActivity implements View.OnClickListener, InvoiceListAdapter.OnItemOperationListener, AdapterView.OnItemClickListener {

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;
    @BindView(R.id.lv_invoice_main)
    ListView mLvInvoiceMain;
    @BindView(R.id.btn_invoice_add)
    Button mBtnInvoiceAdd;
    @BindView(R.id.vs_invoice_nodate)
    ViewStub mVsNoData;

    /**
     * Inflated from the ViewStub by showNoDataLayout the first time the list is empty; null until
     * then.
     */
    private View mNoDataLayout;
    /**
     * Check mark on the "no invoice" header. It is shown checked when no invoice is selected.
     */
    private IconTextView unNeedSelectedIcon;
    private InvoiceListAdapter mAdapter;
    private boolean isSelectMode;  // 是否选发票模式
    /**
     * Part of the "no invoice" header; it is shown only while the adapter is in edit mode.
     */
    private View unNeedOpView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);
        // When the extra is absent, the default false puts the screen in browse mode.
        isSelectMode = getIntent().getBooleanExtra("param_invoice_select", false);
        // 设置标题
        if (isSelectMode) {
            mActionbarTitle.setText("开具发票");
        } else {
            mActionbarTitle.setText("常用发票");
        }
        initViews();
        initDatas();
    }

    private void initViews() {
        if (isSelectMode) {
            // The edit toggle exists only in select mode. getInvoiceListData hides it again when
            // there are no invoices.
            mActionbarRight.setVisibility(View.VISIBLE);
            mActionbarRight.setText("编辑");
            mActionbarRight.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
            mActionbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mActionbarRight.setOnClickListener(this);
        }

        // header
        View headerView = LayoutInflater.from(this).inflate(R.layout.listheader_invoice_unwanted, mLvInvoiceMain, false);
        View headerUnwantedView = headerView.findViewById(R.id.fl_header_unwanted);
        View headerAddView = headerView.findViewById(R.id.ll_header_add);
        unNeedSelectedIcon = (IconTextView) headerView.findViewById(R.id.itv_item_selected);
        unNeedOpView = headerView.findViewById(R.id.view_item_op);
        // Added before setAdapter runs in initDatas, which is the order ListView requires on older
        // Android versions. The header takes list position 0, so each row's list position is its
        // adapter index plus one.
        mLvInvoiceMain.addHeaderView(headerView);
        if (!isSelectMode) {
            // 显示添加发票
            headerAddView.setVisibility(View.VISIBLE);
            headerUnwantedView.setVisibility(View.GONE);
            headerAddView.setOnClickListener(this);
            // In browse mode the header itself offers "add", so the bottom button is hidden. In
            // select mode the button keeps its layout visibility.
            mBtnInvoiceAdd.setVisibility(View.GONE);

        } else {
            // 显示不要发票
            headerAddView.setVisibility(View.GONE);
            headerUnwantedView.setVisibility(View.VISIBLE);
            headerUnwantedView.setOnClickListener(this);
        }
        mBtnInvoiceAdd.setOnClickListener(this);

        if (noNetWorkLayout != null) {
            noNetWorkLayout.setPadding(0, 0, 0, DisplayUtil.px2dp(48));
        }
    }

    private void initDatas() {
        mAdapter = new InvoiceListAdapter(this, new ArrayList<InvoiceBean>());
        mAdapter.setSelectMode(isSelectMode);
        mLvInvoiceMain.setAdapter(mAdapter);
        mLvInvoiceMain.setOnItemClickListener(this);
        mAdapter.setOnItemOperationListener(this);

        if (isSelectMode) {
            unNeedSelectedIcon.setVisibility(View.VISIBLE);
            // An invoice passed in becomes the preselected row, and the "no invoice" mark is shown
            // unchecked. Without one, "no invoice" starts checked.
            if (getIntent().getParcelableExtra("param_invoice_bean") != null) {
                InvoiceBean selectedBean = getIntent().getParcelableExtra("param_invoice_bean");
                mAdapter.setSelectedBean(selectedBean);
                unCheckUnNeed();
            } else {
                checkUnCheck();
            }
        }
        getInvoiceListData();
    }

    private void getInvoiceListData() {
        Map<String, Object> reqParams = new HashMap<>();
        // The user id comes from shared preferences, or an empty string if none is stored.
        reqParams.put("fdUserID", sp.getString("user_id", ""));

        // The empty-state layout is hidden before reloading, so it does not stay on screen while
        // new data loads.
        if (mNoDataLayout != null) {
            mNoDataLayout.setVisibility(View.GONE);
        }

        showLoadingLayout();
        post(user.GetInvoice, reqParams, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                hideLoadingLayout();
                hideSpecialLayout();
                if (response.getHead().getCode() == 0) {
                    // 成功
                    List<InvoiceBean> tempDatas = JSON.parseArray(response.getBody(), InvoiceBean.class);
                    // An empty or unparsable body leaves the adapter's current rows in place.
                    // Browse mode then shows the empty layout, and select mode hides the edit
                    // toggle.
                    if (tempDatas != null && mAdapter != null && tempDatas.size() > 0) {
                        mAdapter.setDatas(tempDatas);
                        if (mNoDataLayout != null) {
                            mNoDataLayout.setVisibility(View.GONE);
                        }
                        if (isSelectMode) {
                            mActionbarRight.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!isSelectMode) {
                            showNoDataLayout();
                        } else {
                            mActionbarRight.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A server-side failure only shows the head code in a toast; the list is left
                    // as it was.
                    toast("获取数据失败 : " + response.getHead().getCode());
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideLoadingLayout();
                // A transport error switches to the base class's no-network view.
                // onNoNetworkReloadData retries from there.
                showNoNetworkView();
            }
        });
    }

    private void deleteInvoiceData(final int position) {
        // Here position is an adapter index from the adapter's callbacks, not a list position, so
        // no header offset is subtracted.
        final InvoiceBean bean = mAdapter.getItem(position);
        if (bean != null) {
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("id", bean.getId());
            reqParams.put("fdUserID", sp.getString("user_id", ""));
            showProgressDialog("提交中...");
            post(user.DelInvoice, reqParams, new HttpResponse.Listener() {
                @Override
                public void onResponse(ResponseBean response) {
                    hideProgressDialog();
                    if (response.getHead().getCode() == 0) {
                        // Success needs two checks: head code 0 means the call went through, and
                        // body "code" 1 means the invoice was deleted. Any other body code shows
                        // the body's "msg".
                        JSONObject obj = JSON.parseObject(response.getBody());
                        if (obj.getIntValue("code") == 1) {
                            // 删除成功
                            toast("已删除");
                            if (mAdapter != null) {
                                mAdapter.deleteData(position);
                            }
                            // When the last invoice is gone, the toggle is hidden. If edit mode is
                            // still on, it is switched off through the same click path, which
                            // restores the label and hides the header's edit view. Then the empty
                            // layout is shown.
                            if (mAdapter.getCount() == 0) {
                                mActionbarRight.setVisibility(View.GONE);
                                if (isSelectMode && mAdapter.isEditMode()) {
                                    mActionbarRight.performClick();
                                }
                                showNoDataLayout();
                            }
                            // Deleting the invoice that is currently selected falls back to "no
                            // invoice" and stores that as the result without finishing. The ids
                            // are compared rather than the objects.
                            if (isSelectMode && mAdapter.getSelectedBean() != null && bean.getId().equals(mAdapter.getSelectedBean().getId())) {
                                selectUnNeedInvoice();
                                callBackAndFinish(null, false);
                            }
                        } else {
                            toast(obj.getString("msg"));
                        }
                    } else {
                        toast("删除失败" + response.getHead().getCode());
                    }
                }
            }, new HttpResponse.ErrorListener() {
                @Override
                public void onErrorResponse(Exception error) {
                    hideProgressDialog();
                    toast("删除失败");
                }
            });
        }
    }

    private void showNoDataLayout () {
        // A ViewStub can be inflated only once. The first call inflates it, which also makes it
        // visible, and later calls only change its visibility.
        if (mNoDataLayout == null) {
            mNoDataLayout = mVsNoData.inflate();
            mNoDataLayout.setBackgroundResource(R.color.transparent);
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_right: // 编辑模式
                // Flips edit mode. The label and the header's edit view then follow the new state.
                mAdapter.setEditMode(mAdapter.isEditMode() ? false : true);
                if (mAdapter.isEditMode()) {
                    mActionbarRight.setText("完成");
                    unNeedOpView.setVisibility(View.VISIBLE);
                } else {
                    mActionbarRight.setText("编辑");
                    unNeedOpView.setVisibility(View.GONE);
                }
                break;
            case R.id.fl_header_unwanted:
                // Leaving with "no invoice" returns a null bean as an OK result.
                if (isSelectMode) {
                    selectUnNeedInvoice();
                    callBackAndFinish(null, true);
                }
                break;
            // Both the bottom button and the browse-mode header open the add screen. This list is
            // reloaded by addInvoiceSuccess, not by an activity result.
            case R.id.btn_invoice_add: // 新增发票
            case R.id.ll_header_add:
                start(AddInvoiceActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // While editing, a row tap leaves edit mode through the toggle's click path instead of
        // selecting or opening the row.
        if (mAdapter.isEditMode()) {
            mActionbarRight.performClick();
        } else {
            // Position 0 is the header, which has its own click listener. A row maps to adapter
            // index position - 1, so list position 3 is adapter item 2.
            if (position > 0) {
                if (isSelectMode) {
                    // notifyDataSetChanged redraws the check marks before the result is set and
                    // the screen finishes.
                    mAdapter.setSelectedBean(mAdapter.getItem(position - 1));
                    mAdapter.notifyDataSetChanged();
                    unCheckUnNeed();
                    callBackAndFinish(mAdapter.getSelectedBean(), true);
                } else {
                    // 只读查看
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("param_invoice_bean", mAdapter.getItem(position - 1));
                    bundle.putBoolean("param_invoice_readonly", true);
                    start(AddInvoiceActivity.class, bundle);
                }
            }
        }
    }

    private void selectUnNeedInvoice() {
        mAdapter.setSelectedBean(null);
        mAdapter.notifyDataSetChanged();
        checkUnCheck();
    }

    private void checkUnCheck () {
        unNeedSelectedIcon.setText(R.string.ic_round_check_p);
        unNeedSelectedIcon.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
    }

    private void unCheckUnNeed () {
        unNeedSelectedIcon.setText(R.string.ic_invoice_check);
        unNeedSelectedIcon.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
    }

    @Override
    protected void onNoNetworkReloadData() {
        super.onNoNetworkReloadData();
        getInvoiceListData();
    }

    private void callBackAndFinish (InvoiceBean invoiceBean, boolean isFinish) {
        Intent intent = new Intent();
        // A null bean stands for "no invoice wanted". The result code is always RESULT_OK.
        intent.putExtra("param_invoice_bean", invoiceBean);
        setResult(Activity.RESULT_OK, intent);
        // When isFinish is false, the screen stays open with the result already set for when it is
        // closed.
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void onItemEidtClick(int position) {
        Bundle bundle = new Bundle();
        // Unlike a row tap in browse mode, no "param_invoice_readonly" flag is added here.
        bundle.putParcelable("param_invoice_bean", mAdapter.getItem(position));
        start(AddInvoiceActivity.class, bundle);
    }

    @Override
    public void onItemDeleteClick(final int position) {
        TipsDialog dialog = new TipsDialog(this);
        dialog.setContentStr("确定删除该发票信息？");
        dialog.setCancelStr("否");
        dialog.setOkStr("是");
        dialog.setLayoutGravity(Gravity.CENTER);
        dialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request is sent only after the dialog is confirmed, using the adapter
                // index captured when the dialog was built.
                deleteInvoiceData(position);
            }
        });
        dialog.show();
    }

    @Override
    public void onClickScrollToTop(View view) {
        super.onClickScrollToTop(view);
        if (mLvInvoiceMain != null) {
            // Position 0 is the header, so this scrolls to the very top of the list.
            mLvInvoiceMain.smoothScrollToPosition(0);
        }
    }

    /**
     * Reloads the whole list from the server when an event with this tag is delivered. The
     * received bean is not used to insert a row.
     */
    @Subscriber(tag = "com.torverex.zhoubianyou.action.ADD_INVOICE_SUCCESS")
    public void addInvoiceSuccess(InvoiceBean invoiceBean) {
        getInvoiceListData();
    }
}
