/*
 * Shows a vertical list of nearby destination cities, handed over as an intent extra, and opens
 * the in-local page for the city that is tapped. init() reads the list and closes the screen with
 * a toast if it is missing; otherwise it sets up the RecyclerView with an InlocalTargetAdapter and
 * hands it the list. Clicks come back through recycleOnItemClick, which reads the city from the
 * adapter by position.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torverex.zhoubianyou.AppPageDispatch;
import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.InlocalTargetAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.entity.AroundCity;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.interfaces.RecycleViewOnItemClickListener;

import java.util.List;

public class ArroundCityActivity extends BaseActivity implements RecycleViewOnItemClickListener {

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.recycleview_content)
    RecyclerView mRecycleviewContent;

    /**
     * Stays null until init() reads it from the "param_arround_city" extra.
     */
    private List<AroundCity> arroundCityList;

    private InlocalTargetAdapter mNearbyTargetAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_arround_city;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initStatusView(true);
        mActionbarTitle.setText("周边目的地");
        // getSerializableExtra gives null when the extra is absent, which sends control into the
        // error branch below.
        arroundCityList = (List<AroundCity>) getIntent().getSerializableExtra("param_arround_city");
        if (arroundCityList == null) {
            toast("参数错误");
            // finish() does not return from init(), so the else branch is what keeps the list
            // setup from running with a null list.
            finish();
        }else {
            LinearLayoutManager targetLayoutManager = new LinearLayoutManager(this);
            targetLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycleviewContent.setLayoutManager(targetLayoutManager);

            mNearbyTargetAdapter = new InlocalTargetAdapter(this);
            mNearbyTargetAdapter.setLimitCount(false);
            mNearbyTargetAdapter.setDirection(LinearLayoutManager.VERTICAL);
            mNearbyTargetAdapter.setOnItemClickListener(this);
            mRecycleviewContent.setAdapter(mNearbyTargetAdapter);
            mRecycleviewContent.setOverScrollMode(View.OVER_SCROLL_NEVER);

            mNearbyTargetAdapter.setDatas(arroundCityList);

        }
    }

    @Override
    public void recycleOnItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // The position comes from the adapter's own click, so it indexes the same list that
        // setDatas supplied.
        AroundCity city = mNearbyTargetAdapter.getItemData(position);
        CityParameter cityParameter=new CityParameter(city.getFdAroundCityID(),city.getFdName());
        AppPageDispatch.startInlocalAct(this,cityParameter);
    }

    @Override
    public void onClickScrollToTop(View v) {
        super.onClickScrollToTop(v);
        // Guards against the list view being null, as it is once the binding has been unbound.
        if (mRecycleviewContent != null) {
            mRecycleviewContent.smoothScrollToPosition(0);
        }
    }
}
