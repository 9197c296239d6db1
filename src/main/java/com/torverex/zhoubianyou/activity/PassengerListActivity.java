/*
 * Shows the signed-in user's saved travellers in a list, either for managing them or for picking
 * some and returning them to the calling screen. `init` reads the intent extras, sets up the
 * adapter and the header row, and starts the first load. Each load posts to
 * `Account.ListPassenger` and replaces the adapter's data. Taps, the edit/done toggle, deletes
 * confirmed in a dialog and the add/edit screens then act on that adapter. The selection and
 * edit-mode state live in the adapter and are shared by all of these paths. A list reload is
 * triggered by a tagged add-success event.
 */
package com.torverex.zhoubianyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.PassengerListAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.commons.http.ResponseBean;
import com.torverex.zhoubianyou.commons.widget.IconTextView;
import com.torverex.zhoubianyou.entity.PassengerBean;
import com.torverex.zhoubianyou.interfaces.HttpResponse;
import com.torverex.zhoubianyou.url.Account;
import com.torverex.zhoubianyou.widget.TipsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class PassengerListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PassengerListAdapter.OnItemOperationListener {
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.actionbar_right)
    IconTextView mActionbarRight;
    @BindView(R.id.lv_passenger_main)
    ListView mLvPassengerMain;
    @BindView(R.id.vs_passenger_nodate)
    ViewStub mVsPassengerNodate;
    @BindView(R.id.iv_loading_anim)
    ImageView mIvLoadingAnim;
    @BindView(R.id.loading_data_layout)
    LinearLayout mLoadingDataLayout;
    @BindView(R.id.btn_select_confirm)
    Button mBtnSelectConfirm;
    @BindView(R.id.fl_sellect_confirm)
    FrameLayout mFlSellectConfirm;

    /**
     * Header row placed above the passengers, so every `ListView` position is one more than the
     * matching adapter index.
     */
    private View mHeaderView;
    private TextView mTvSelectCount;
    private View mAddLayout;
    /**
     * Stays null until the first empty result inflates the `ViewStub`. A stub can be inflated only
     * once, so later calls reuse this view.
     */
    private View mNoDataLayout;
    private PassengerListAdapter mAdapter;

    // 再次选择的数据
    private List<String> selectedIds;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_passenger_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);

        // 获取传参： 是否是选择操作
        boolean isSelectMode = getIntent().getBooleanExtra("param_passenger_select", false);
        // Unchecked cast: the caller must put a `List<String>` here, or the loop in the response
        // handler fails.
        selectedIds = (List<String>)getIntent().getSerializableExtra("param_passenger_select_ids");

        // 最多可选择的旅客数量
        int maxSelect = getIntent().getIntExtra("param_passenger_max_select", 1);

        mHeaderView = LayoutInflater.from(this).inflate(R.layout.listheader_passenger_add, mLvPassengerMain, false);
        mTvSelectCount = (TextView)mHeaderView.findViewById(R.id.tv_header_select_count);
        mAddLayout = mHeaderView.findViewById(R.id.ll_header_add);


        mAddLayout.setOnClickListener(this);

        // Starts empty; rows appear only after the response handler calls `setDatas`.
        mAdapter = new PassengerListAdapter(this, Collections.<PassengerBean>emptyList());
        mAdapter.setMaxSelect(maxSelect);
        mAdapter.setSelectMode(isSelectMode);
        mAdapter.setOnItemOperationListener(this);

        mLvPassengerMain.setAdapter(mAdapter);
        mLvPassengerMain.addHeaderView(mHeaderView);
        mLvPassengerMain.setOnItemClickListener(this);

        mBtnSelectConfirm.setOnClickListener(this);

        if (!isSelectMode) {
            mActionbarTitle.setText("常用旅客");
            mTvSelectCount.setVisibility(View.GONE);
        } else {
            mActionbarTitle.setText("选择常用旅客");
            mActionbarRight.setText("编辑");
            mActionbarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mActionbarRight.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
            mActionbarRight.setVisibility(View.VISIBLE);
            mActionbarRight.setOnClickListener(this);

            // 设置ListView 距离底部为 74dp
            int sDown = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics());
            mLvPassengerMain.setPadding(0, 0, 0, sDown);
        }

        loadDatas();
    }

    private void loadDatas() {
        getPassengerDatas();
    }

    @Override
    protected void onNoNetworkReloadData() {
        super.onNoNetworkReloadData();
        getPassengerDatas();
    }

    /**
     * Shows the loading view, then posts an empty request. Both the success and error callbacks
     * hide the loading view again.
     */
    private void getPassengerDatas() {
        showLoadingLayout();
        Map<String, Object> reqParams = new HashMap<>();
        post(Account.ListPassenger, reqParams, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                hideLoadingLayout();
                hideSpecialLayout();

                // A head code of 0 means success. Any other code only shows a toast with that
                // code, and the list and views stay as they were.
                if (response.getHead().getCode() == 0) {
                    JSONObject jsonObject = JSON.parseObject(response.getBody());
                    if (jsonObject.containsKey("list")) {
                        // An empty or missing `list` string is turned into `"[]"`, so the parse
                        // yields an empty list and the empty-state branch runs.
                        List<PassengerBean> tempData = JSON.parseArray(TextUtils.isEmpty(jsonObject.getString("list"))
                                ? "[]" : jsonObject.getString("list"), PassengerBean.class);

                        if (tempData != null && tempData.size() > 0 && mAdapter != null) {
                            // Old checks are cleared before new data arrives, because checks are
                            // tied to row indices that may now point at different passengers.
                            mAdapter.clearCheckedPassenger();
                            mAdapter.setDatas(tempData);

                            // Re-checks the caller's ids by matching them against the fresh data.
                            // The inner `break` stops at the first row with that id. For example,
                            // ids `["b"]` against rows `a,b,c` calls `checked(1, false)`.
                            if (selectedIds != null && mAdapter.isSelectMode()) {
                                for (String id : selectedIds) {
                                    for (int i = 0; i < tempData.size(); i++) {
                                        PassengerBean bean = tempData.get(i);
                                        if (id.equals(bean.getId())) {

                                            mAdapter.checked(i, false);
                                            break;
                                        }
                                    }
                                }
                            }

                            if (mNoDataLayout != null) {
                                mNoDataLayout.setVisibility(View.GONE);
                            }
                            mActionbarRight.setVisibility(View.VISIBLE);

                            if (mAdapter.isSelectMode()) { // 设置底部按钮可见
                                mFlSellectConfirm.setVisibility(View.VISIBLE);
                                updateSelectCount();
                            }

                        } else {
                            // 显示空布局
                            showNoDataLayout();
                            mActionbarRight.setVisibility(View.GONE);
                            mFlSellectConfirm.setVisibility(View.GONE);
                        }
                    } else {
                        toast("解析游客信息失败");
                    }
                } else {
                    toast("获取游客信息失败 : " + response.getHead().getCode());
                }

            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideLoadingLayout();

                showNoNetworkView();

                toast("获取游客信息失败，请稍后重试");

            }
        });
    }

    /**
     * `position` is an adapter index, not a `ListView` position, and it is captured when the
     * dialog is confirmed. The same index is removed locally on success, so it must still point at
     * the same row when the response arrives.
     */
    private void deletePassengerData(final int position) {
        showProgressDialog("正在删除...");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("contactId", mAdapter.getItem(position).getId());
        post(Account.DeletePassenger, reqParams, new HttpResponse.Listener() {
            @Override
            public void onResponse(ResponseBean response) {
                hideProgressDialog();

                if (response.getHead().getCode() == 0) {
                    // Success needs both head code 0 and a body mentioning `contactId`; anything
                    // else is reported with the raw body.
                    if (response.getBody().contains("contactId")) {
                        mAdapter.deleteData(position);
                        if (mAdapter.getCount() == 0) {
                            showNoDataLayout();
                            mActionbarRight.setVisibility(View.GONE);

                            // When the last passenger is deleted in select mode while editing, the
                            // click handler is run to leave edit mode. This works even though the
                            // button was just hidden.
                            if (mAdapter.isSelectMode() && mAdapter.isEditMode()) {
                                mActionbarRight.performClick();
                            }

                            mFlSellectConfirm.setVisibility(View.GONE);
                        }

                        toast("删除成功");

                    } else {
                        toast("删除失败 : " + response.getBody());
                    }
                } else {
                    toast("删除失败，请稍后重试 : "+response.getHead().getCode());
                }
            }
        }, new HttpResponse.ErrorListener() {
            @Override
            public void onErrorResponse(Exception error) {
                hideProgressDialog();

                toast("删除失败，请稍后重试");
            }
        });
    }

    private void showNoDataLayout() {
        if (mNoDataLayout == null) {
            mNoDataLayout = mVsPassengerNodate.inflate();
            // Styling and text are applied only on the first inflation; later calls just make the
            // view visible again.
            mNoDataLayout.setBackgroundResource(R.color.transparent);
            ImageView imageView = (ImageView)mNoDataLayout.findViewById(R.id.iv_nodata_icon);
            imageView.setImageResource(R.drawable.ic_passenger_nodata);

            TextView textView = (TextView)mNoDataLayout.findViewById(R.id.tv_nodata_des);
            textView.setText("还没有常用旅客\n添加后预订更方便");
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_right:
                changeEditMode(); // 改变编辑/完成的状态
                break;
            case R.id.btn_select_confirm:
                // The beans are returned in the map's key iteration order, and an empty selection
                // still returns `RESULT_OK` with an empty list.
                Map<Integer, PassengerBean> checkedData = mAdapter.getCheckedData();
                ArrayList<PassengerBean> postBeans = new ArrayList<>();
                for (Integer integer : checkedData.keySet()) {
                    postBeans.add(checkedData.get(integer));
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("param_passenger_bean", postBeans);
                setResult(RESULT_OK, intent);

                finish();
                break;
            case R.id.ll_header_add:
                // The new passenger is offered as the default only when no existing row has
                // `fdDefault` equal to `"1"`.
                boolean addDefault = true;
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    if ("1".equals(mAdapter.getItem(i).getFdDefault())) {
                        addDefault = false;
                        break;
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("param_passenger_default", addDefault);
                start(AddPassengerActivity.class, bundle);
                break;

        }
    }

    /**
     * Shows the remaining slots and the checked/max counts. For example, with max 3 and 1 checked
     * it displays `可以选择2位旅客(1/3)`.
     */
    private void updateSelectCount() {
        String selectCount = String.format(Locale.getDefault(), "可以选择%d位旅客(%d/%d)", (mAdapter.getMaxSelect() - mAdapter.getCheckedData().size()), mAdapter.getCheckedData().size(), mAdapter.getMaxSelect());
        mTvSelectCount.setText(selectCount);
    }

    /*******************************************************************************************************************
     * Description: ListView的点击事件：用于处理选择的点击以及其他点击
     ******************************************************************************************************************/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, which handles its own clicks. Rows map to adapter index
        // `position - 1`, so tapping position 3 checks item 2. While editing, a row tap only
        // leaves edit mode and checks nothing.
        if (position != 0) {
            if (mAdapter.isEditMode()) {
                changeEditMode();
            } else if (mAdapter.isSelectMode()) {
                mAdapter.checked(position - 1, true);
                updateSelectCount();
            }
        }
    }

    /**
     * Opens the add screen with the existing bean, using the same extra key that the confirm
     * button uses for its result.
     */
    @Override
    public void onItemEidtClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_passenger_bean", mAdapter.getItem(position));
        start(AddPassengerActivity.class, bundle);
    }


    /**
     * Deletion waits for the dialog's confirm button; cancelling does nothing.
     */
    @Override
    public void onItemDeleteClick(final int position) {
        TipsDialog dialog = new TipsDialog(this);
        dialog.setContentStr("确定删除该旅客信息？");
        dialog.setCancelStr("否");
        dialog.setOkStr("是");
        dialog.setLayoutGravity(Gravity.CENTER);
        dialog.addConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePassengerData(position);
            }
        });
        dialog.show();
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        // The null check covers calls made when the view field is not bound.
        if (mLvPassengerMain != null) {
            mLvPassengerMain.smoothScrollToPosition(0);
        }
    }

    /**
     * The adapter's edit flag decides how rows draw, so `notifyDataSetChanged` is needed for
     * visible rows to redraw. The button label then follows the new state.
     */
    private void changeEditMode() {
        mAdapter.setEditMode(!mAdapter.isEditMode());
        mAdapter.notifyDataSetChanged();

        if (mAdapter.isEditMode()) {
            mActionbarRight.setText("完成");
        } else {
            mActionbarRight.setText("编辑");
        }
    }


   /*******************************************************************************************************************
     * Description: EventBus 操作
     ******************************************************************************************************************/


    @Subscriber(tag = "com.torverex.zhoubianyou.action.ADD_PASENGER_SUCCESS")
    protected void onAddPassengerSuccess(PassengerBean passengerBean) {
        // Any non-null bean posted with this tag causes a full reload rather than an insert, so
        // the list order and pre-checked ids come from the server again.
        if (passengerBean != null) {
            loadDatas();
        }

    }
}
