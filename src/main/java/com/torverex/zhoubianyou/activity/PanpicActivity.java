/*
 * Shows the panorama images of one object in a vertical RecyclerView. init reads a serializable
 * PanPicBean from the "panpic_bean" extra and closes the page with an error toast if it is
 * missing; otherwise it hands the bean's object name and detail list to PanpicAdapter.
 */
package com.torverex.zhoubianyou.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.adapter.PanpicAdapter;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.entity.PanPicBean;

import java.util.ArrayList;

/**
 * 全景图Activity
 */

public class PanpicActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private PanPicBean panPicBean;
    private PanpicAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_panpic;
    }

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        initActionBar();

        if ((panPicBean = (PanPicBean) getIntent().getSerializableExtra("panpic_bean")) == null) {
            toast("参数错误");
            finish();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // A null detail list is replaced by an empty one so the adapter always receives a
            // list.
            adapter = new PanpicAdapter(this, panPicBean.getFdObjectName()
                    , (panPicBean.getPanDetail() == null ? new ArrayList<PanPicBean.PanDetail>() : panPicBean.getPanDetail()));
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void initActionBar() {
        setActionbarTitle("全景图");
    }
}
