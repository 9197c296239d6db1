/*
 * Shows the local-area tab fragment as a standalone screen: it reads the city passed in the
 * intent, builds a back-capable fragment for that city and puts it in the layout's container, or
 * closes at once when no city was passed.
 */
package com.torverex.zhoubianyou.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torverex.zhoubianyou.R;
import com.torverex.zhoubianyou.commons.BaseActivity;
import com.torverex.zhoubianyou.entity.CityParameter;
import com.torverex.zhoubianyou.fragment.TabInLocalFragment;

public class InlocalActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inlocal;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initStatusView(true);

        // A missing extra yields null; a present extra of another type would make this cast throw.
        CityParameter city = (CityParameter) getIntent().getSerializableExtra("global_cityparameter");
        if (city == null) {
            finish();
        } else {
            TabInLocalFragment getInlocalInfoFragment = TabInLocalFragment.getCanBackInstance(city);
            // The fragment is asked to set its status bar only when black status-bar text was
            // requested but the base class could not apply it.
            if (isSetBlackStatusBarTextColor && (!isSetBlackStatusBarTextColorSuccess)) {
                getInlocalInfoFragment.setStatusBar();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container, so it holds only this one.
            ft.replace(R.id.fragment_container, getInlocalInfoFragment);
            ft.commit();
        }
    }
}
