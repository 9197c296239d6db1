/*
 * Shows one service-guarantee image, chosen by the intent's "type" extra, under an action-bar
 * title taken from the "title" extra.
 */
package com.torverex.zhoubianyou.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;

public class DiscriptActivity extends BaseActivity {
    @BindView(R.id.img_detail)
    ImageView img_detail;

    @Override
    protected void init() {
        super.init();
        initStatusView(true);
        initActionBar();
        // A missing type defaults to 2, which shows the hotel image. The value 3 shows the
        // group-buy image, and every other value shows the scenic-spot one.
        if (getIntent().getIntExtra("type", 2) == 2) {//酒店服务保障
            img_detail.setImageResource(R.drawable.service_hotel);
        } else if (getIntent().getIntExtra("type", 2) == 3) {//团购
            img_detail.setImageResource(R.drawable.hotel_groupon_service);
        } else {//景区服务保障
            img_detail.setImageResource(R.drawable.service_sightspot);
        }

    }

    private void initActionBar() {
        String title = getIntent().getStringExtra("title");
        // A null or empty title falls back to "服务保障".
        if (TextUtils.isEmpty(title)) {
            title = "服务保障";
        }
        setActionbarTitle(title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discript;
    }
}
