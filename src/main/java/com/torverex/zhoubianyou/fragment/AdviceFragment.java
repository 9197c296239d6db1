/*
 * Shows the settings advice layout and does no setup of its own, since init is empty.
 */
package com.torverex.zhoubianyou.fragment;

import com.torverex.commons.BaseFragment;
import com.torverex.zhoubianyou.R;

public class AdviceFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_advice;
    }

    @Override
    protected void init() {
    }
}
