/*
 * Binds an account list view from its layout and shows the screen. init does no setup, so this
 * class gives the list no adapter or data.
 */
package com.torverex.zhoubianyou.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.torverex.commons.BaseActivity;
import com.torverex.zhoubianyou.R;

public class OauthAccountBindingActivity extends BaseActivity {

    @BindView(R.id.lv_oauth_account)
    ListView lvAccount;

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oauth_account_binding;
    }

}
